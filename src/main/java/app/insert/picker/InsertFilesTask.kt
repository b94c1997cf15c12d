/*
 * Saves every picked document as a note through the activity, one at a time in list order, then
 * posts MessBean(0, 0) on the default event bus and, on the main thread, hides the loading
 * indicator and shows the success toast. An empty list still posts the event and shows the toast.
 */
package app.insert.picker

import androidx.documentfile.provider.DocumentFile as BackupFile
import org.greenrobot.eventbus.EventBus as MessageBus
import com.zallalin.now.R
import com.zallalin.now.bean.MessBean
import com.zallalin.now.modules.insert.InputActivity
import util.ToastUtils
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 插入文件任务类
 * 负责逐个插入文件
 */
class InsertFilesTask(
    private val files: List<BackupFile>,      // 待插入的文件列表
    private val activity: InputActivity,      // 所属的Activity
    private val insertType: Int               // 插入类型
) {

    /**
     * 执行插入任务
     */
    suspend fun execute() {
        // 遍历插入所有文件
        files.forEach { file ->
            activity.saveFileAsNote(insertType, file)
        }

        // 发送消息
        MessageBus.getDefault().post(MessBean(0, 0))

        // 操作完成，在主线程更新UI
        withContext(Dispatchers.Main) {
            // View updates are done inside the Main context because execute can be called from any
            // dispatcher.
            activity.dismissLoading()
            ToastUtils.showToast(activity, activity.getString(R.string.insert_success))
        }
    }

    /** Runs [execute] in the activity's lifecycle scope (the entry of the Java callbacks). */
    fun start() {
        // The returned Job is dropped, so the task cannot be cancelled on its own; lifecycleScope
        // cancels it when the activity is destroyed, and any steps not yet run are skipped.
        activity.lifecycleScope.launch { execute() }
    }
}
