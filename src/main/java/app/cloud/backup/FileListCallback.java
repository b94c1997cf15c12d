package app.cloud.backup;

import com.zallalin.now.bean.BaiduListFile;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type token capturing the list-of-listing-entries type, so a JSON array can be parsed into
 * that list.
 */
public final class FileListCallback extends TypeToken<List<? extends BaiduListFile>> {
}
