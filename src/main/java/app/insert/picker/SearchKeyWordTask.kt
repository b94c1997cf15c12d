package app.insert.picker

import backup.BackupFile
import com.zallalin.now.modules.insert.InputActivity
import app.binding.NoteEditorBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.Collections

/**
 * 关键词搜索任务类
 * 负责在当前目录中搜索指定关键词
 */
class SearchKeyWordTask(
    private val activity: InputActivity,      // 所属的Activity
    private val keyword: String               // 搜索关键词
) {

    /**
     * 执行搜索任务
     */
    suspend fun execute() {
        try {
            val resultList = ArrayList<BackupFile>()
            // 在当前目录下按关键词搜索文件
            FileScanner.searchFiles(
                resultList,
                activity.currentFolder,
                keyword
            )

            // 对搜索结果进行排序
            Collections.sort(resultList, FileScanner.NameComparator())
            // The second sort is stable, so folders come first while each group keeps the name
            // order from the first sort; swapping the two sorts would lose that.
            Collections.sort(resultList, FileScanner.DirectoryFirstComparator())

            // 更新文件列表
            val fileList2 = activity.getFileList2()

            val binding = activity.getActBinding() as NoteEditorBinding

            // 搜索完成，在主线程更新UI
            withContext(Dispatchers.Main) {
                // The shared list is changed here on the main thread, right before the adapter is
                // told, so it never holds contents the view has not seen.
                fileList2.clear()
                fileList2.addAll(resultList)
                // 重置全选状态
                activity.allSelected = false
                binding.selectAll.isSelected = false
                activity.dismissLoading()
                activity.getRvAdapter2().notifyDataSetChanged()
            }
        } catch (e: Exception) {
            // Any failure is only printed, so dismissLoading is skipped and the loading state
            // stays up.
            e.printStackTrace()
        }
    }
}
