package app.cloud.backup

import callback.ListCallback
import callback.ResultCallback
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zallalin.now.bean.BaiduDetailFile

/**
 * Turns the file detail response into a list. Success yields onSuccess only when the JSON holds
 * "list". A missing "list" or a failed request goes to onError, never both.
 */
class BaiduDetailCallback(task: DownloadTask) : ResultCallback {
    private val task: ListCallback<BaiduDetailFile> = task

    override fun onResult(message: String, success: Boolean) {
        var msg = message
        if (success) {
            val jsonObject = JsonParser.parseString(msg) as JsonObject
            if (jsonObject.has("list")) {
                val gson = CloudStorage.gson
                val jsonArray = jsonObject["list"].asJsonArray
                val fileList = gson.fromJson<Any>(jsonArray, DetailFileListType().type) as ArrayList<BaiduDetailFile>
                task.onSuccess(fileList)
                return
            } else {
                // The request worked but had no "list", so the raw body is replaced by a fixed
                // error text.
                msg = "baidupan_getFileDetail fail"
            }
        }
        task.onError(msg)
    }
}
