/*
 * Inserts one document into the chosen record book through the activity, then posts MessBean(0, 0)
 * on the default event bus. Last, on the main thread, it hides the loading indicator and shows the
 * success toast. The event is posted only after insertFolder returns.
 */
package app.insert.picker

import androidx.documentfile.provider.DocumentFile as BackupFile
import org.greenrobot.eventbus.EventBus as MessageBus
import com.zallalin.now.R
import com.zallalin.now.bean.BookBean
import com.zallalin.now.bean.MessBean
import com.zallalin.now.modules.insert.InputActivity
import util.ToastUtils
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 记录本选择任务类
 * 负责将文件插入到选定的记录本中
 */
class SelectBookTask(
    private val activity: InputActivity,      // 所属的Activity
    private val item: BackupFile,             // 待插入的文件
    private val book: BookBean                // 目标记录本对象
) {

    /**
     * 执行插入任务
     */
    suspend fun execute() {
        // 插入记录本
        activity.insertFolder(item, book)

        // 发送消息
        MessageBus.getDefault().post(MessBean(0, 0))

        // 操作完成，在主线程更新UI
        withContext(Dispatchers.Main) {
            // Switching to Main here lets execute be called from a background dispatcher without
            // touching views off the UI thread.
            activity.dismissLoading()
            ToastUtils.showToast(activity, activity.getString(R.string.insert_success))
        }
    }

    /** Runs [execute] in the activity's lifecycle scope (the entry of the Java callbacks). */
    fun start() {
        // lifecycleScope starts the coroutine on the main dispatcher and cancels it when the
        // activity is destroyed. The Job is not kept.
        activity.lifecycleScope.launch { execute() }
    }
}
