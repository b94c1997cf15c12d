/*
 * Gson type token so that create-file replies parse into AliyunCreateFile objects.
 */
package ElvaNor;

import com.google.gson.reflect.TypeToken;
import com.zallalin.now.bean.AliyunCreateFile;

public final class CreateFileTypeToken extends TypeToken<AliyunCreateFile> {
}
