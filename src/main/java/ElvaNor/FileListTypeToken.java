package ElvaNor;

import com.zallalin.now.bean.AliyunFile;
import types.GsonTypeToken;

import java.util.List;

/**
 * Supplies the Gson type for parsing a list of AliyunFile entries.
 */
public final class FileListTypeToken extends GsonTypeToken<List<? extends AliyunFile>> {
}
