/*
 * Reads the reply to an upload-server lookup. When the reply names a server, it posts the local
 * file there as one multipart request. A failed reply, a missing or non-zero error_code, or an
 * empty servers list is reported to uploadCallback as a failure. So is any exception thrown while
 * building or queuing the request. The upload's own response goes to ErrorCodeCallback.
 */
package app.cloud.backup

import callback.ResultCallback
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import hashing.AppSettings
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor

class BaiduSmallUploadCallback(private val uploadCallback: ResultCallback, private val remoteName: String, private val localPath: String) : ResultCallback {
    override fun onResult(message: String, success: Boolean) {
        var msg = message
        if (success) {
            val jsonObject = JsonParser.parseString(msg) as JsonObject
            // The has check runs first, so asInt is never called on a missing key.
            if (jsonObject.has("error_code") && jsonObject["error_code"].asInt == 0) {
                val jsonArray = jsonObject["servers"].asJsonArray
                if (jsonArray.size() > 0) {
                    // Only the first listed server is used.
                    val server = jsonArray[0] as JsonObject
                    val host = server["server"].asString
                    val appName = CloudStorage.CloudApi.getRemoteFolderName()
                    val realPath = "/apps/$appName/$remoteName"
                    // The target path is /apps/<folder>/remoteName. ondup=overwrite asks the
                    // server to replace a file already at that path.
                    val url = "$host/rest/2.0/pcs/file?method=upload&access_token=${AppSettings.getInstance()!!.getString("baidupan_token")}&path=$realPath&ondup=overwrite"
                    try {
                        val httpLoggingInterceptor = HttpLoggingInterceptor(HttpLogForwarder())
                        // The request URL carries the access token, so nothing is logged
                        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
                        // Ten-minute connect, read and write limits give a whole file sent in one
                        // request time to finish.
                        val client = OkHttpClient.Builder()
                            .readTimeout(10, TimeUnit.MINUTES)
                            .writeTimeout(10, TimeUnit.MINUTES)
                            .connectTimeout(10, TimeUnit.MINUTES)
                            .addInterceptor(httpLoggingInterceptor)
                            .build()
                        val requestBody: RequestBody = MultipartBody.Builder().setType(MultipartBody.FORM)
                            .addFormDataPart("file", remoteName, RequestBody.create(null, File(localPath)))
                            .build()
                        val request = Request.Builder().url(url).post(requestBody).build()
                        // enqueue returns at once. The result arrives later through
                        // ErrorCodeCallback, which also gets the URL.
                        client.newCall(request).enqueue(ErrorCodeCallback(uploadCallback, url))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // The failure message starts with the URL.
                        uploadCallback.onResult(url + " fail：" + e.message, false)
                    }
                    return
                }
            }
            // Reached on a bad error_code or an empty server list. The server's reply is replaced
            // by this fixed message.
            msg = "baidupan_getUploadUrl fail"
        }
        uploadCallback.onResult(msg, false)
    }
}
