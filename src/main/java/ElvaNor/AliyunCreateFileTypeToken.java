/*
 * Captures the single AliyunCreateFile type so Gson can deserialize a response into it.
 */
package ElvaNor;

import com.zallalin.now.bean.AliyunCreateFile;
import com.google.gson.reflect.TypeToken;

public final class AliyunCreateFileTypeToken extends TypeToken<AliyunCreateFile> {
}
