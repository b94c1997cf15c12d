/*
 * Turns a ResultCallback result into a ListCallback of files. A successful result is parsed as
 * JSON, and its "list" array is bound to BaiduListFile objects with the shared Gson. Entries whose
 * isdir is not 0 are dropped and the rest go to onSuccess; failures and results without "list" go
 * to onError.
 */
package app.cloud.backup

import callback.ListCallback
import callback.ResultCallback
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.internal.bind.JsonTreeReader
import com.google.gson.reflect.TypeToken
import com.zallalin.now.bean.BaiduListFile

    class FileListCallback2(
        private val listCallback: ListCallback<BaiduListFile>
    ) : ResultCallback {
        override fun onResult(result: String, success: Boolean) {
            if (success) {
                val transResult: JsonObject = JsonParser.parseString(result) as JsonObject
                val list: JsonArray
                if (transResult.has("list")) {
                    list = transResult.get("list").asJsonArray
                    // JsonTreeReader lets Gson bind the already parsed array without turning it
                    // back into text.
                    val files: MutableList<BaiduListFile> = CloudStorage.CloudApi.getGson().fromJson<MutableList<BaiduListFile>>(
                        JsonTreeReader(list),  object : TypeToken<MutableList<BaiduListFile>?>() {}.type)
                    val filteredFiles=files.filter { it.isdir==0 }
                    listCallback.onSuccess(ArrayList(filteredFiles))
                } else {
                    listCallback.onError("baidupan_getFileList fail")
                }
            } else {
                listCallback.onError(result)
            }
        }
    }
