/*
 * Uploads a picture to one of four image hosts chosen by a numeric type, reading every address,
 * account and folder from the shared AppSettings at call time. Type 2 sends base64 text in a JSON
 * PUT to a GitHub repository contents endpoint, and the outcome reaches the caller through
 * UploadCallback. Types 3, 4 and 5 build an S3ClientConfig for their host, wrap it in a
 * UniversalS3Client and launch the matching coroutine object on the IO dispatcher with a local
 * file. Any other type sends nothing and never calls the callback.
 */
package app.photoupload

import callback.Callback2
import com.zallalin.now.bean.MessBean
import com.zallalin.now.bean.S3ClientConfig
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers as CoroutineDispatchers
import kotlinx.coroutines.CoroutineScope as DispatcherFactory
import hashing.AppSettings
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor
import app.cloud.s3.UniversalS3Client
import org.json.JSONObject as JsonParams
import util.ToastUtils
import java.io.File

class CloudStorage {

    /**
     * Passes each HTTP log line to ToastUtils.show, so every logged line appears as a toast.
     */
    class HttpLogSink : HttpLoggingInterceptor.Logger {
        override fun log(message: String) {
            ToastUtils.show(message)
        }
    }

    companion object {
        /**
         * Obtained once when the companion initializes; each upload still reads its keys from it
         * per call, so changed settings apply to the next upload.
         */
        private val settings: AppSettings = AppSettings.getInstance()

        /**
         * 统一上传图床
         *
         * @param type     2 Github 仓库
         * 3 阿里云 OSS
         * 4 腾讯云 COS
         * 5 七牛云 Kodo
         * @param fileName 保存客户端要显示的文件名路径
         * @param base64   Github 时为上传内容，其余为本地文件路径
         * @param callback 上传结果回调
         */


        fun upload(type: Int, fileName: String, base64: String, callback: Callback2<MessBean<String>>) {
            when (type) {
                2 -> {
                    //Github 图床

                    // 创建日志拦截器，隐藏令牌
                    val interceptor = HttpLoggingInterceptor(HttpLogSink()).apply {
                        // BODY level logs whole request and response bodies, which here include
                        // the entire base64 picture content.
                        level = HttpLoggingInterceptor.Level.BODY
                        redactHeader("Authorization")
                    }

                    val data = JsonParams().apply {

                        put("content", base64)
                        // The time in milliseconds is joined to the text with no space, so 123
                        // gives "123upload picture".
                        put("message", System.currentTimeMillis().toString() + "upload picture")
                    }

                    // 创建OkHttpClient 注册拦截器
                    val client = OkHttpClient.Builder()
                        .addInterceptor(interceptor)
                        .build()

                    val mediaTypex = "application/json; charset=utf-8".toMediaTypeOrNull() as MediaType
                    val requestBodyx = data.toString().toRequestBody(mediaTypex)


                    val github_user_name = settings.getString("github_user_name")
                    val github_folder_name = settings.getString("github_folder_name")

                    // The path is repos/{user}/{folder}/contents/{fileName}, and the token goes
                    // out as "token " plus its value. The base URL falls back to the default when
                    // github_api_url is unset.
                    val request = Request.Builder()
                        .addHeader("Accept", "application/vnd.github.v3+json")
                        .addHeader(
                            "Authorization",
                            "token " + settings.getString("github_token_name")
                        )
                        .url(settings.getString("github_api_url", "https://api.github.com") + "/repos/${github_user_name}/${github_folder_name}/contents/${fileName}")
                        .put(requestBodyx)
                        .build()
                    // enqueue runs the call asynchronously, so this catch only sees exceptions
                    // thrown while queueing; failures and responses go to UploadCallback.
                    try {
                        client.newCall(request).enqueue(
                            UploadCallback(
                                callback,
                                github_user_name,
                                github_folder_name
                            )
                        )
                    } catch (e: Exception) {
                        // 捕获并打印异常
                        e.printStackTrace()
                    }
                }

                3 -> {
                    //Alibaba云OSS
                    val s_oss_address = settings.getString("oss_address")
                    val oss_id = settings.getString("oss_id")
                    val oss_secret = settings.getString("oss_secret")
                    val oss_folder = settings.getString("oss_folder")

                    // Takes the text between "oss-" and ".aliyuncs.com", so
                    // "bucket.oss-cn-hangzhou.aliyuncs.com" gives "cn-hangzhou". Without
                    // ".aliyuncs.com", endIndex is -1 and substring throws.
                    val startIndex: Int = s_oss_address.indexOf("oss-") + 4
                    val endIndex: Int = s_oss_address.indexOf(".aliyuncs.com")
                    val endpoint: String = s_oss_address.substring(startIndex, endIndex)

                    val config = S3ClientConfig.forAliyunOSS(
                        endpoint,
                        oss_folder,
                        oss_id,
                        oss_secret
                    )

                    val s3Client = UniversalS3Client(config)

                    // For the storage hosts, the base64 parameter carries a local file path, not
                    // encoded content.
                    val file = File(base64)

                    // A missing file skips the upload silently: no coroutine starts and the
                    // callback is never called.
                    if (file.exists()) {
                        // Each upload gets a new scope on the IO dispatcher that nothing keeps, so
                        // nothing here can cancel the launched work. The coroutine object is cast
                        // to a suspend CoroutineScope block, so the cast throws if it is not one.
                        DispatcherFactory(CoroutineDispatchers.IO).launch(
                            block = OssSyncPostCoroutine(fileName, s3Client, file, callback, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit
                        )
                    }
                }

                4 -> {
                    //腾讯云COS

                    val s_cos_address = settings.getString("cos_address")
                    val cos_id = settings.getString("cos_id")
                    val cos_secret = settings.getString("cos_secret")
                    val cos_folder = settings.getString("cos_folder")

                    val config = S3ClientConfig.forTencentCOS(
                        s_cos_address,
                        cos_folder,
                        cos_id,
                        cos_secret
                    )

                    val s3Client = UniversalS3Client(config)

                    val file = File(base64)

                    if (file.exists()) {
                        DispatcherFactory(CoroutineDispatchers.IO).launch(
                            block = CosSyncPostCoroutine(fileName, s3Client, file, callback, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit
                        )
                    }
                }

                5 -> {
                    //七牛云Kodo
                    val qny_folder = settings.getString("qny_folder")
                    val qny_secret = settings.getString("qny_secret")
                    val qny_id = settings.getString("qny_id")
                    val qny_system_domain = settings.getString("qny_system_domain")
                    val qny_address_domain = settings.getString("qny_address_domain")


                    val config = S3ClientConfig.forQiniuKodo(
                        qny_system_domain,
                        qny_folder,
                        qny_id,
                        qny_secret,
                        qny_address_domain
                    )

                    val s3Client = UniversalS3Client(config)

                    val file = File(base64)

                    if (file.exists()) {
                        // Kodo is the only host that gives its coroutine object the address domain
                        // as well as the config.
                        DispatcherFactory(CoroutineDispatchers.IO).launch(
                            block = QnySyncPostCoroutine(fileName, s3Client, file, qny_address_domain, callback, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit
                        )
                    }
                }
            }
        }
    }
}
