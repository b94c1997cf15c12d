/*
 * Gives Gson the generic type List<? extends AliyunFile>, so a JSON array becomes a list of
 * AliyunFile entries.
 */
package ElvaNor;

import com.zallalin.now.bean.AliyunFile;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class FileListTypeToken extends TypeToken<List<? extends AliyunFile>> {
}
