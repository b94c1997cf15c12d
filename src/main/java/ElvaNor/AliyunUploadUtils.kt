/*
 * Uploads a local file to the cloud drive's open-file API in fixed 10 MiB parts and sends the JSON
 * calls around that upload. createFile posts a create request, optionally carrying a part list,
 * and completeFile posts the closing call; both go through post, which sends asynchronously with a
 * bearer token. uploadPart reads one part at a time into the shared chunkBuffer and sends it
 * through putPartData, which blocks. It moves to the next index only from the success callback, so
 * parts go strictly in order. chunkBuffer and the request, requestBody and response fields live in
 * the companion object and are shared by every call.
 */
package ElvaNor

import callback.ResultCallback
import com.zallalin.now.bean.AliyunPartInfo
import hashing.AppSettings
import java.io.IOException
import java.io.RandomAccessFile
import java.util.concurrent.TimeUnit
import com.google.gson.JsonObject as JsonBuilder
import com.google.gson.Gson as JsonMapper
import util.ToastUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

class AliyunUploadUtils {
    companion object AliyunFileApi {
        private  val httpClient = OkHttpClient.Builder()
            .readTimeout(10,TimeUnit.MINUTES)
            .writeTimeout(10,TimeUnit.MINUTES)
            .connectTimeout(10,TimeUnit.MINUTES)
            .build()

        //创建云盘根目录
        fun createRootFolder(){
            // Creates a folder named "html" under the configured app file id, with no part list;
            // the create response goes to HtmlFileIdCallback.
            AliyunUploadUtils.createFile("html", "folder", AppSettings.getInstance().get("aliyunpan_app_fileid"), null, HtmlFileIdCallback())
        }

        //创建云盘文件
        fun createFile(name: String, type: String?, parentFileId: String?, partInfoList: ArrayList<*>?, callback: ResultCallback) {
            // A null parentFileId or type still becomes a key, and post turns it into a JSON null
            // through Gson's toJsonTree.
            var mParams = listOf("drive_id" to AppSettings.getInstance().get("aliyunpan_driveid"), "parent_file_id" to parentFileId, "name" to name, "type" to type, "check_name_mode" to "refuse")
            var mBodyParams: Map<String, Any?> = mParams.toMap()
            if (partInfoList != null) {
                // part_info_list is added only when a list is given, so a folder or single-request
                // create sends the base keys alone.
                mBodyParams = mParams.toMap() + ("part_info_list" to partInfoList)
            }
            post(callback, AppSettings.getString("aliyunpan_api_url", "https://openapi.alipan.com") + "/adrive/v1.0/openFile/create", mBodyParams, true)
        }

        //云盘分片上传
        fun putPartData(bs: ByteArray, info: AliyunPartInfo, callback: ResultCallback) {
            // Stores the body, request and response in the shared companion fields rather than in
            // locals.
            requestBody = bs.toRequestBody()
            request = Request.Builder()
                .url(info.upload_url)
                .header("Content-Length", bs.size.toString())
                .put(requestBody!!)
                .build()
            try {
                // execute blocks the calling thread until the part's PUT finishes; on an
                // IOException the callback gets a failure and nothing else runs.
                response = AliyunUploadUtils.httpClient.newCall(request!!).execute()
            } catch (e: IOException) {
                callback.onResult("upload file fail: ${e.message}", false)
                return
            }
            response!!.apply {
                if (!isSuccessful) {
                    // On a non-success status, the response body text is shown as a toast before
                    // the response is closed.
                    response?.body?.string()?.let { ToastUtils.showToast(it) }
                }
                close()
                // isSuccessful is read after close, which is fine because it depends only on the
                // status code.
                callback.onResult("upload file ${if (isSuccessful) "success" else "fail"}", isSuccessful)
            }
        }

        //完成上传
        fun completeFile(listener: ResultCallback, fileId: String?, uploadId: String?) {
            var mParams = listOf("drive_id" to AppSettings.getInstance().get("aliyunpan_driveid"), "file_id" to fileId, "upload_id" to uploadId).toMap()
            AliyunUploadUtils.post(listener, AppSettings.getString("aliyunpan_api_url", "https://openapi.alipan.com") + "/adrive/v1.0/openFile/complete", mParams, true)
        }

        fun uploadPart(partInfos:List<AliyunPartInfo>, file:RandomAccessFile, fileSize:Long, desPath:String, partCount:Int, i:Int, listener: ResultCallback)
        {
            // Index partCount is the end of the chain: the file is closed and success is reported
            // with an empty message.
            if( i >= partCount ) {
                file.close()
                listener.onResult("", true)
                return
            }

            // For example, with a 25 MiB file and i = 2, start is 20 MiB, end is capped from 30
            // MiB to 25 MiB, and the part is 5 MiB.
            var start:Long = (i * AliyunUploadUtils.chunkSize * 1L)
            var end = start + AliyunUploadUtils.chunkSize
            if( end > fileSize ) {
                end = fileSize
            }
            val partSize = end - start
            // the shared buffer is resized to the current part
            if( partSize != AliyunUploadUtils.chunkBuffer.size.toLong()) {
                // The buffer is reallocated only when the size changes, so full 10 MiB parts reuse
                // it and usually only the last, shorter part gets a new array.
                AliyunUploadUtils.chunkBuffer = ByteArray(partSize.toInt())
            }
            if( partSize > 0 ) {
                file.seek(start)
                file.read(AliyunUploadUtils.chunkBuffer)
                putPartData(AliyunUploadUtils.chunkBuffer, partInfos[i], object: ResultCallback {
                    override fun onResult(result: String, success: Boolean) {
                        if( success ) {
                            // Each success starts the next part from inside this callback, so the
                            // parts chain through nested calls on the same thread.
                            uploadPart(partInfos, file, fileSize, desPath, partCount, i+1, listener)
                            return
                        }

                        val errmsg = "uploadFile fail:$result"
                        // On the first failed part the file is closed and the remaining parts are
                        // not sent.
                        file.close()
                        listener.onResult(errmsg, false)
                    }
                })
            }
        }

        private var requestBody: RequestBody? = null
        private var response: Response? = null
        private var request: Request? = null
        @JvmField
        var chunkBuffer = ByteArray(10 * 1024 * 1024)

        /**
         * Has the same size as chunkBuffer's initial array, so full parts need no reallocation.
         */
        private const val chunkSize = (10 * 1024 * 1024).toLong()

        fun post(listener: ResultCallback, url: String, params: Map<String, Any?>, authorization: Boolean) {
            //打印请求体和响应体日志
            val logging = HttpLoggingInterceptor(HttpLogger())
            logging.level = HttpLoggingInterceptor.Level.BODY
            // BODY-level logging prints request and response bodies, but the Authorization header
            // is masked in the log.
            logging.redactHeader("Authorization")
            val json = JsonBuilder()
            // Strings and numbers become JSON primitives, while lists, maps and null values are
            // serialized with Gson.
            params.forEach { (key, value) ->
                if (value is String)
                    json.addProperty(key, value)
                else if (value is Number)
                    json.addProperty(key, value as Int)
                else
                    json.add(key, JsonMapper().toJsonTree(value))
            }

            // Builds a new client for each call so that the logging interceptor is attached; the
            // shared httpClient field has no logger.
            val httpClient = OkHttpClient.Builder()
                .readTimeout(10,TimeUnit.MINUTES)
                .writeTimeout(10,TimeUnit.MINUTES)
                .connectTimeout(10,TimeUnit.MINUTES)
                .addInterceptor(logging)
                .build()
            val body: RequestBody = json.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())         //创建请求
            val request = Request.Builder().apply {             //添加header和url
                url(url)
                post(body) //如果加上authorization参数，就请求的过程添加上一令牌
                if (authorization) {
                    addHeader("Authorization", "Bearer " +  AppSettings.getInstance().get("aliyunpan_token"))
                }
            }.build()
            try {
                // enqueue returns at once, and the listener is reached only through
                // RetryingPostCallback, which also gets the url, params and authorization flag.
                httpClient.newCall(request).enqueue(RetryingPostCallback(listener, url, params, authorization))
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }
}
