/*
 * Collects the names of the .mht and .html files in the request's html folder, sorted by
 * BackupTimeOrderComparator, then switches to the main dispatcher and passes the list to
 * AppHtmlRestoreUiCoroutine. A missing folder or an empty listing yields an empty list.
 */
package app.backup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Arrays

class AppHtmlRestoreCoroutine(private val request: HtmlBackupManager) {
    /**
     * invoke 方法包含协程主体
     **/
    suspend operator fun invoke() {
        val htmlFiles = request.htmlFolder?.let { directory ->
            val files = directory.listFiles()
            if (files.isNotEmpty()) {
                // 排序备份文件
                Arrays.sort(files, BackupTimeOrderComparator())
                val htmlFiles = ArrayList<String>()
                for (file in files) {
                    // Since && binds tighter than ||, both branches require a regular file, so
                    // directories are skipped.
                    if (file.isFile && file.name.toString().endsWith(".mht") || file.isFile && file.name.toString().endsWith(".html")) {
                        htmlFiles.add(file.name.toString())
                    }
                }
                htmlFiles
            } else ArrayList()
        } ?: ArrayList()
        withContext(Dispatchers.Main) {
            // 更新当前界面的Main dispather协程块
            AppHtmlRestoreUiCoroutine(request, htmlFiles).invoke()
        }
    }
}
