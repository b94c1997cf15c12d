package ElvaNor;

import com.zallalin.now.bean.AliyunCreateFile;
import types.GsonTypeToken;

/**
 * Supplies the Gson type for parsing a single AliyunCreateFile reply.
 */
public final class AliyunCreateFileTypeToken extends GsonTypeToken<AliyunCreateFile> {
}
