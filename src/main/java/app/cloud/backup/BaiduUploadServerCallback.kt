/*
 * Reads the upload-server reply for a chunked upload and hands the file to
 * CloudStorage.CloudApi.uploadChunk. The uploadid and block_list come from createFile.
 * CreateFileCallback2 gets the path, size, name and callback for the step after the chunks. A
 * failed or unusable reply is sent to uploadCallback as a failure.
 */
package app.cloud.backup

import callback.ResultCallback
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zallalin.now.bean.BaiduCreateFile
import hashing.AppSettings
import java.io.File
import java.io.RandomAccessFile

class BaiduUploadServerCallback(private val appDir: String, private val createFile: BaiduCreateFile, private val localPath: String, private val fileSize: Long, private val blockSize: Int, private val uploadCallback: ResultCallback, private val fileName: String) : ResultCallback {
    override fun onResult(message: String, success: Boolean) {
        var msg = message
        if (success) {
            val jsonObject = JsonParser.parseString(msg) as JsonObject
            if (jsonObject.has("error_code") && jsonObject["error_code"].asInt == 0) {
                val jsonArray = jsonObject["servers"].asJsonArray
                if (jsonArray.size() > 0) {
                    val server = jsonArray[0] as JsonObject
                    val host = server["server"].asString
                    val realPath = "/apps/" + CloudStorage.CloudApi.getRemoteFolderName() + "/" + appDir
                    // The URL ends in an empty partseq=, ready for a part number to be appended.
                    val url = "$host/rest/2.0/pcs/superfile2?method=upload&access_token=${AppSettings.getInstance()!!.getString("baidupan_token")}&type=tmpfile&path=$realPath&uploadid=${createFile.uploadid}&partseq="
                    val uploadid = createFile.uploadid
                    val blockList = createFile.block_list
                    // The file is opened read-only, so blocks can be read at any offset.
                    val fileToUpload = RandomAccessFile(File(localPath), "r")
                    // The first block_list entry is the starting partseq. An empty block_list
                    // would throw here.
                    val partseq = createFile.block_list[0]
                    CloudStorage.CloudApi.uploadChunk(url, uploadid, blockList, fileToUpload, fileSize, blockSize, partseq, CreateFileCallback2(appDir, fileSize, createFile, fileName, uploadCallback))
                    return
                }
            }
            // Replaces the server's reply whenever error_code is missing or non-zero, or servers
            // is empty.
            msg = "baidupan_getUploadUrl fail"
        }
        uploadCallback.onResult(msg, false)
    }
}
