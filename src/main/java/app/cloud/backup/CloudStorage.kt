/*
 * Wraps a cloud storage service's HTTP API for backup with asynchronous OkHttp calls: creating a
 * remote folder, plain GET downloads, chunked multipart uploads and form POSTs. Each call builds
 * its own client, which forwards body-level logs to HttpLogForwarder and uses ten-minute timeouts.
 * Each call hands its outcome to a ResultCallback, either directly or through FileOpResultCallback
 * or RangeUploadCallback. Addresses combine hosts and the access token from AppSettings with the
 * lazily read remote folder, so paths sit under /apps/<folder>/. The object also holds one shared
 * Gson and one upload buffer that every uploadChunk call reuses.
 */
package app.cloud.backup

import app.common.AppInfo
import callback.ResultCallback
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import hashing.AppSettings
import java.io.IOException
import java.io.RandomAccessFile
import java.net.URL
import java.util.concurrent.TimeUnit
import okhttp3.FormBody
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

object CloudStorage {

    /**
     * The folder name is read once (the app name when none is stored) and kept for the life of
     * the process.
     */
    val remoteFolder: String by lazy {
        AppSettings.getValue("baidupan_folder", AppInfo.getAppName())
    }
    /**
     * A single Gson, created on first use and handed out by getGson; FileListCallback2 also uses
     * it.
     */
    val gson: Gson by lazy { Gson() }

    object CloudApi {
        @JvmStatic
        fun getRemoteFolderName(): String {
            return remoteFolder
        }

        @JvmStatic
        fun getGson(): Gson {
            return gson
        }

        @JvmStatic
        fun createFolder(callback: ResultCallback, folderName: String) {
            // postFormRequest turns the Int values into the strings "1" and "0" and appends the
            // token, so this becomes a POST to .../xpan/file?method=create&access_token=... with
            // path /apps/<folder>/<folderName>.
            postFormRequest(
                "file?method=create",
                mapOf(
                    Pair("path", "/apps/" + getRemoteFolderName() + "/" + folderName),
                    Pair("isdir", 1),
                    Pair("rtype", 0)
                ), callback
            )
        }

        @JvmStatic
        fun downloadFile(callback: ResultCallback, url: String) {
            val logging =
                HttpLoggingInterceptor(HttpLogForwarder())
            logging.level = HttpLoggingInterceptor.Level.BODY
            // A new client is built for every call.
            val client = OkHttpClient.Builder().addInterceptor(logging)
                .readTimeout(10, TimeUnit.MINUTES)
                .writeTimeout(10, TimeUnit.MINUTES)
                .connectTimeout(10, TimeUnit.MINUTES)
                .build()
            val request = Request.Builder()
                .url(url)
                .build()
            try {
                // enqueue returns at once, and the response or failure later reaches callback on
                // an OkHttp thread through FileOpResultCallback, which also receives the url.
                client.newCall(request).enqueue(FileOpResultCallback(callback, url))
            } catch (exception: Exception) {
                // Only an exception thrown while enqueueing lands here; it is printed and callback
                // is not called.
                exception.printStackTrace()
            }
        }

        /**
         * Every chunk is 4,194,304 bytes except the last, which holds whatever remains of the
         * file.
         */
        val chunkSize = 4 * 1024 * 1024L // 4MB
        var chunkBuffer = ByteArray(chunkSize.toInt())
        @JvmStatic
        fun locateUpload(fileName: String, uploadId: String, callback: ResultCallback) {
            // Reuses downloadFile as a plain GET, so the answer comes back through
            // FileOpResultCallback; the query carries the token, the file path under the remote
            // folder and uploadId, and the host comes from settings or the default.
            downloadFile(
                callback,
                AppSettings.getString("baidupan_pcs_url", "https://d.pcs.baidu.com") + "/rest/2.0/pcs/file?method=locateupload&appid=YOUR_APP_ID&access_token=" +
                        AppSettings.instance.getString("baidupan_token") +
                        "&path=/apps/" + getRemoteFolderName() + "/" + fileName + "&uploadid=" + uploadId + "&upload_version=2.0"
            )
        }

        /**
         * Sends chunk i of aFile as a multipart POST, and once i reaches fs.size it closes the
         * file and reports success with an empty result. RangeUploadCallback receives every
         * argument, including i and errnoCounter.
         */
        @JvmStatic
        fun uploadChunk(
            url: String,
            uploadId: String,
            fs: List<Int>,
            aFile: RandomAccessFile,
            fileSize: Long,
            errnoCounter: Int,
            i: Int,
            callback: ResultCallback
        ) {
            if (i >= fs.size) {
                aFile.close()
                callback.onResult("", true)
                return
            }
            // The fs entry for this chunk is appended to url to form the request address.
            val f = fs[i].toInt()
            // i is an Int and chunkSize a Long, so the offset is computed in Long. Example with a
            // 10,000,000-byte file and i = 2: start is 8,388,608 and end is min(10,000,000,
            // 12,582,912) = 10,000,000, so this chunk is 1,611,392 bytes.
            val start = i * chunkSize
            val end = minOf(fileSize, start + chunkSize)
            val currentChunkSize = end - start
            // The buffer is resized whenever its size differs from the current chunk, so read()
            // fills it completely and no stale bytes from an earlier chunk are sent.
            if (chunkBuffer.size.toLong() != currentChunkSize) {
                chunkBuffer = ByteArray(currentChunkSize.toInt())
            }
            // If an index lies past the end of the file, the size is zero or less, and the method
            // returns without sending anything or calling callback.
            if (currentChunkSize <= 0) return
            // 读取当前块数据
            aFile.seek(start)
            aFile.read(chunkBuffer)
            // 创建HTTP客户端
            val logging =
                HttpLoggingInterceptor(HttpLogForwarder())
            logging.level = HttpLoggingInterceptor.Level.BODY
            val client = OkHttpClient.Builder().addInterceptor(logging)
                .readTimeout(10, TimeUnit.MINUTES)
                .writeTimeout(10, TimeUnit.MINUTES)
                .connectTimeout(10, TimeUnit.MINUTES)
                .build()
            val builder: MultipartBody.Builder = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
            builder.addFormDataPart(
                "file",
                i.toString(),
                RequestBody.create(null, chunkBuffer)
            )
            val requestBody = builder.build()

            val request = Request.Builder()
                .url(url + f).post(
                    requestBody
                ).build()
            client.newCall(request)
                .enqueue(
                    RangeUploadCallback(
                        url,
                        uploadId,
                        fs,
                        aFile,
                        fileSize,
                        errnoCounter,
                        i,
                        callback
                    )
                )
        }

        /**
         * POSTs body as a form to the API host + /rest/2.0/xpan/ + requestUrl and then appends
         * &access_token=..., so requestUrl must already carry its own ? query. Keys must be
         * Strings or the cast throws; values are sent as their toString() text.
         */
        @JvmStatic
        fun postFormRequest(requestUrl: String, body: Map<*, *>, callback: ResultCallback) {
            val logging =
                HttpLoggingInterceptor(HttpLogForwarder())
            logging.level = HttpLoggingInterceptor.Level.BODY
            val builder: FormBody.Builder = FormBody.Builder()
            for (entry in body.entries) {
                builder.add(entry.key as String, entry.value.toString())
            }
            val client = OkHttpClient.Builder().addInterceptor(logging)
                .readTimeout(10, TimeUnit.MINUTES)
                .writeTimeout(10, TimeUnit.MINUTES)
                .connectTimeout(10, TimeUnit.MINUTES)
                .build()
            // 创建请求
            val request: Request = Request.Builder()
                .url(
                    URL(
                        AppSettings.getString("baidupan_api_url", "https://pan.baidu.com") + "/rest/2.0/xpan/" + requestUrl +
                                "&access_token=" + AppSettings.instance.getString("baidupan_token")
                    )
                )
                .post(builder.build())
                .build()

            try {
                client.newCall(request).enqueue(object : okhttp3.Callback {
                    override fun onFailure(call: okhttp3.Call, e: IOException) {
                        // Network failures report the exception message, which becomes the text
                        // "null" when the exception has none.
                        callback.onResult(e.message.toString(), false)
                    }

                    override fun onResponse(call: okhttp3.Call, response: Response) {
                        if (response.isSuccessful) {
                            val body2 = response.body
                            if (body2 != null) {
                                // The body is read once here and must be a JSON object with a
                                // numeric errno.
                                val transResult: JsonObject = JsonParser.parseString(body2.string()) as JsonObject
                                val asInt = transResult.get("errno").asInt
                                // errno 为 -8、0 或 31061 时视为成功
                                if (asInt != -8 && asInt != 0 && asInt != 31061) {
                                    // Any other errno is reported with requestUrl and the code,
                                    // for example "file?method=create fail：<code>".
                                    callback.onResult(requestUrl + " fail：" + asInt, false)
                                } else {
                                    callback.onResult(transResult.toString(), true)
                                }
                                return
                            }
                        }
                        callback.onResult(requestUrl + " fail", false)
                    }
                })
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }


}
