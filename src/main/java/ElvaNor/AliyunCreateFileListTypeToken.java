package ElvaNor;

import com.zallalin.now.bean.AliyunCreateFile;
import types.GsonTypeToken;

/**
 * Supplies the Gson type for a single AliyunCreateFile, not a list.
 */
public final class AliyunCreateFileListTypeToken extends GsonTypeToken<AliyunCreateFile> {
}
