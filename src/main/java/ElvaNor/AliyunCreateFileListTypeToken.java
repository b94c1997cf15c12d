/*
 * Gives Gson the type of a single AliyunCreateFile object, captured through a TypeToken subclass.
 */
package ElvaNor;

import com.zallalin.now.bean.AliyunCreateFile;
import com.google.gson.reflect.TypeToken;

public final class AliyunCreateFileListTypeToken extends TypeToken<AliyunCreateFile> {
}
