/*
 * Gson type token that deserializes a JSON array into ArrayList<BaiduDetailFile>.
 */
package app.cloud.backup;

import com.zallalin.now.bean.BaiduDetailFile;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class DetailFileListType extends TypeToken<ArrayList<BaiduDetailFile>> {
}
