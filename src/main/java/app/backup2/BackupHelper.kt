/*
 * Builds backup, restore, page-backup and export jobs, and holds the book, folder and note maps
 * that the file export reads. exportBackup copies chosen MMKV keys into a JSON list, saves it as
 * the type-1 IdeaBean row, then sets up an app.backup.BackupHelper and runs its backup on the IO
 * dispatcher. startBackupTask sets up the same helper with a mode and runs restoreCoroutine.
 * backupHtml and restoreHtml drive an HtmlBackupManager, and exportBookmarks hands a dated folder
 * to BookmarkExporter. Each job shows a loading dialog first and reports back through a callback
 * object given the activity.
 */
package app.backup2

import android.util.Log
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import app.backup.AppHtmlRestoreCoroutine
import app.backup.HtmlBackupManager
import app.backup.backup
import app.backup.restoreCoroutine
import app.backup.runHtmlBackup
import GalbeFen.CloudServiceHolder
import app.base.BaseActivity
import app.base.BaseViewModel
import app.common.AppInfo
import android.content.Context
import android.text.TextUtils
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import callback.Callback2
import com.zallalin.now.R
import com.zallalin.now.bean.AppSettingBean
import com.zallalin.now.bean.BookBean
import com.zallalin.now.bean.IdeaBean
import com.zallalin.now.bean.KNoteBean
import com.zallalin.now.bean.TypeBean
import com.zallalin.now.db.AppDataBase
import com.tencent.mmkv.MMKV
import kotlin.Lazy as SettingsSource
import hashing.AppSettings
import java.io.File
import java.text.SimpleDateFormat

/**
 * View model whose maps are read by createBookFolders and whose resultLiveData is set by
 * onFinished; the companion functions take an instance when they need one.
 */
class BackupHelper : BaseViewModel() {

    /**
     * Set to 1 by onFinished, the only write in this class.
     */
    val resultLiveData = MutableLiveData<Int>()
    /**
     * The only collection that release empties; the maps keep their entries.
     */
    var typeList: ArrayList<TypeBean> = arrayListOf()
    /**
     * Books grouped under a parent id; createBookFolders looks up one group by its childId
     * argument.
     */
    val bookMap = HashMap<Int, ArrayList<BookBean>>()
     /**
      * Folder types keyed by bookId; createBookFolders nests one directory per entry inside that
      * book's directory.
      */
     val typeMap = HashMap<Int, ArrayList<TypeBean>>()
    @JvmField val noteMap = HashMap<Int, ArrayList<KNoteBean>>()
    val ideaMap = HashMap<Int, ArrayList<KNoteBean>>()
    var sortMode: Int = 0
    //构建文件夹
    fun createBookFolders(childId: Int, context: Context, path: String){
        //执行写入
        bookMap[childId]?.let {bookList->

            for (bookBean in bookList) {
                // The folder name is bookName as stored, joined with '/'. For example, path "/d/x"
                // and bookName "Work" give "/d/x/Work".
                val bookPath = path + '/' + bookBean.bookName

                // A new handler is made for each book and given the book, so each callback knows
                // which book the path belongs to.
                val callback: Callback2<Any?> = BookPathHandler(this, context, bookBean)
                //创建文件夹
                if (!File(bookPath).exists()) {
                    // mkdirs also creates any missing parent directories under path.
                    File(bookPath).mkdirs()
                }
                // Runs whether the folder was just made or already existed, so existing folders
                // are filled again too.
                callback.onResult(bookPath)

                //遍历目录
                if (typeMap.containsKey(bookBean.bookId)) {
                    // Books with no typeMap entry get only their own folder, with no subfolders.
                    typeMap[bookBean.bookId]?.let {
                        for (typeBean in it) {
                            val pathType = path + '/' + bookBean.bookName + '/' + typeBean.typeName
                            // One NoteExportTask per type, bound to this view model so it can
                            // reach the shared maps.
                            val callbackType: Callback2<Any?> =
                                NoteExportTask(this@BackupHelper, typeBean, context)

                            //创建文件夹
                            if (!File(pathType).exists()) {
                                File(pathType).mkdirs()
                            }
                            callbackType.onResult(pathType)
                        }

                    }
                }
            }

        }

    }

    override fun release() {
        typeList.clear()
    }

    /** All backup steps have reported: observers of [resultLiveData] hear it. */
    fun onFinished() {
        // LiveData.setValue must run on the main thread, so callers on a background thread have to
        // switch first.
        resultLiveData.value = 1
    }



    companion object {
        //创建导出包
        @JvmStatic
        fun exportBackup(
            CurrentVM: BackupHelper,
            activity: BaseActivity,
            time: Long
        ) {
            val settingsSource: SettingsSource<*> = AppInfo.settingsSource
            // Settings are read from the default MMKV instance, not a named one.
            val mmkv3: MMKV = MMKV.defaultMMKV()
            var myDataList = ArrayList<AppSettingBean>()
            // allKeys can be null. Then the list stays empty and "[]" is still saved below.
            val allKeys = mmkv3.allKeys()
            if (allKeys != null) {
                for (key in allKeys) {
                    if (key != null) {
                        // A key in none of the four lists below keeps a null message and is
                        // skipped, so only listed keys reach the backup.
                        var message: AppSettingBean? = null
                        //string
                        if (TextUtils.equals(key, "webdav_user") || TextUtils.equals(key, "webdav_url")
                            || TextUtils.equals(
                                key,
                                "webdav_folder"
                            ) || TextUtils.equals(key, "webdav_pwd") || TextUtils.equals(
                                key, "oss_address"
                            ) || TextUtils.equals(key, "oss_folder") || TextUtils.equals(
                                key,
                                "oss_id"
                            ) || TextUtils.equals(key, "oss_secret") || TextUtils.equals(key, "cos_address")
                            || TextUtils.equals(key, "cos_folder") || TextUtils.equals(
                                key, "cos_id"
                            ) || TextUtils.equals(key, "cos_secret") || TextUtils.equals(
                                key, "github_user_name"
                            ) || TextUtils.equals(key, "github_folder_name") || TextUtils.equals(
                                key,
                                "github_token_name"
                            ) || TextUtils.equals(key, "github_cdn_name") || TextUtils.equals(
                                key,
                                "qny_id"
                            ) || TextUtils.equals(key, "qny_secret") || TextUtils.equals(
                                key,
                                "qny_folder"
                            ) || TextUtils.equals(key, "qny_system_domain") || TextUtils.equals(
                                key,
                                "qny_address_domain"
                            ) || TextUtils.equals(key, "s3_access") || TextUtils.equals(
                                key, "s3_secret"
                            ) || TextUtils.equals(key, "qny_bucket") || TextUtils.equals(
                                key,
                                "s3_endpoint"
                            ) || TextUtils.equals(key, "menu_setting") || TextUtils.equals(
                                key,
                                "deepseek_api_key"
                            ) || TextUtils.equals(key, "deepseek_api_url") || TextUtils.equals(
                                key,
                                "deepseek_api_model"
                            ) || TextUtils.equals(key, "ai_format_system") || TextUtils.equals(key, "ai_format_content")
                            || TextUtils.equals(key, "ai_summary_system") || TextUtils.equals(key, "ai_summary_content")
                            || TextUtils.equals(key, "ai_creation_system") || TextUtils.equals(key, "ai_creation_content")
                            || TextUtils.equals(key, "custom_ai_api_key") || TextUtils.equals(key, "custom_ai_url")
                            || TextUtils.equals(key, "custom_ai_model") || TextUtils.equals(key, "custom_ai_org_id") || TextUtils.equals(key, "ai_chat_models")
                        ) {
                            // Listed keys are read as strings. A key that disappears between
                            // allKeys and this read gives "".
                            val value = mmkv3.getString(key, "")
                            message = AppSettingBean(key, value)
                        }


                        //int
                        else if (TextUtils.equals(key, "tree_type") || TextUtils.equals(key, "rvlyType")
                            || TextUtils.equals(
                                key,
                                "content_linespace"
                            ) || TextUtils.equals(key, "content_size") || TextUtils.equals(
                                key, "content_padding"
                            ) || TextUtils.equals(key, "copy_type") || TextUtils.equals(
                                key,
                                "auto_web_time"
                            ) || TextUtils.equals(key, "edit_type") || TextUtils.equals(
                                key,
                                "s3_type"
                            ) || TextUtils.equals(key, "sotttype") || TextUtils.equals(key, "custom_ai_max_tokens")
                        ) {
                            // Int keys default to 0. Reading them with the wrong getter would give
                            // the default, not the stored value, which is why each type has its
                            // own list.
                            val value = mmkv3.getInt(key, 0)
                            message = AppSettingBean(key, value)
                        }


                        //boolean
                        else if (TextUtils.equals(key, "sort_type") || TextUtils.equals(key, "open_pencel") ||
                            TextUtils.equals(key, "list_title") || TextUtils.equals(
                                key,
                                "open_preview"
                            ) || TextUtils.equals(key, "edit_swipe") || TextUtils.equals(
                                key, "tts_show"
                            )
                            || TextUtils.equals(key, "img_width") || TextUtils.equals(key, "auto_shit") || TextUtils.equals(
                                key,
                                "auto_shit_two"
                            ) || TextUtils.equals(key, "auto_shit_three") || TextUtils.equals(
                                key,
                                "select_colors"
                            ) || TextUtils.equals(key, "system_brower") || TextUtils.equals(
                                key,
                                "pull_backup"
                            ) || TextUtils.equals(key, "only_cloud") || TextUtils.equals(key, "custom_ai_stream")

                        ) {
                            // Boolean keys default to false.
                            val value = mmkv3.getBoolean(key, false)
                            message = AppSettingBean(key, value)
                        }

                        //float
                        else if (TextUtils.equals(key, "txt_linspace") || TextUtils.equals(
                                key,
                                "tts_speed"
                            ) || TextUtils.equals(key, "custom_ai_temperature")
                            || TextUtils.equals(key, "custom_ai_top_p")
                            || TextUtils.equals(key, "custom_ai_frequency_penalty")
                            || TextUtils.equals(key, "custom_ai_presence_penalty")
                        ) {
                            // Float keys default to 0F.
                            val value = mmkv3.getFloat(key, 0F)
                            message = AppSettingBean(key, value)
                        }

                        if (message != null) {
                            myDataList.add(message)
                        }
                    }
                }
            }

            // Gson writes a JSON array with one object per AppSettingBean, using its field names.
            // The value's runtime type (String, Int, Boolean or Float) decides how each value is
            // written.
            val settings = Gson().toJson(myDataList)

            val dbHolder: AppDataBase =
                AppDataBase.Companion.getInstance()
            val settingsDao = dbHolder.settingsDao
            //保存设置到数据库
            val ideaList = settingsDao.getIdeasByType(1) as ArrayList<IdeaBean>
            // With no type-1 row yet, the current time becomes the creation time.
            if (ideaList.size == 0) {
                val bean = IdeaBean(System.currentTimeMillis(), settings, 1, 0)
                settingsDao.insertIdea(bean)
            } else {
                // Only the first returned row is used. Its createTime is kept, so the saved
                // settings keep their original creation time while the content is replaced by the
                // new JSON.
                val old = ideaList[0]
                val bean = IdeaBean(old.createTime, settings, 1, 0)
                settingsDao.insertIdea(bean)
            }

            Log.d("BackupHelper", "settings exported: " + myDataList.size)


            // A mutable Int box shared by reference with the result poster.
            val resultRef = Ref.IntRef()
            // Cloud mode is on if any of the four AppSettings flags is true; all of them default
            // to false.
            var isCloudBk = false
            //判断是否是云备份
            if (AppSettings.getInstance().getBoolean(
                    "cloud_backup",
                    false
                ) || AppSettings.getInstance().getBoolean("aliyunpan_backup", false) ||
                AppSettings.getInstance().getBoolean("baidupan_backup", false) ||
                AppSettings.getInstance().getBoolean("s3_backup", false)
            ) {
                isCloudBk = true
            } else {
                isCloudBk = false
            }

            if (isCloudBk) {
                // Keeps the screen on during cloud backup. This flag is added here and is not
                // cleared in this method.
                activity.window.addFlags(
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                )
            }

            activity.showLoading(activity.getString(R.string.backing), false)
            val IOscope =
                CoroutineScope(Dispatchers.IO)
            // The fully qualified name picks the app.backup class, not this view model of the same
            // simple name.
            val backupHelper = app.backup.BackupHelper()
            backupHelper.activity = activity
            backupHelper.dbHolder = dbHolder
            // Twelve digits (year, month, day, hour, minute) in the device's default time zone.
            // Backups made within the same minute get the same name.
            val dateFormat = SimpleDateFormat("yyyyMMddHHmm")
            val dateNow: String = dateFormat.format(time)
            backupHelper.backupName = dateNow
            // The storage tree URI saved under "uriTree" tells the helper where to write.
            backupHelper.treeUri = AppSettings.getInstance().getString("uriTree")
            backupHelper.cloudEnabled = isCloudBk
            // Gets the view model, the cloud flag and the shared IntRef, so results go back
            // through this object.
            backupHelper.callback = UiThreadResultPoster(activity, resultRef, isCloudBk, true, CurrentVM)
            // Nothing is launched unless prepare returns true.
            if (backupHelper.prepare()) {
                // The database is closed and the reference cleared after prepare, before the IO
                // job starts. The job therefore runs with no open handle from this helper.
                backupHelper.dbHolder?.close()
                backupHelper.dbHolder = null
                // The helper's activity is read back and null-checked because the backup extension
                // needs a non-null activity.
                val Activity = backupHelper.activity
                if (Activity != null) {
                    // backup is an extension on CoroutineScope, so the work runs on the IO
                    // dispatcher.
                    IOscope.backup(Activity, backupHelper)
                }
            }
        }


        @JvmStatic
        fun startBackupTask(
            activity: FragmentActivity,
            backMode: Int
        ) {
            var isCloudBk: Boolean
            // Unlike exportBackup, this database is left open on the helper when the job is
            // launched.
            val dbHolder: AppDataBase =
                AppDataBase.Companion.getInstance()
            //判断是否是云备份
            if (AppSettings.getInstance().getBoolean(
                    "cloud_backup",
                    false
                ) || AppSettings.getInstance().getBoolean("aliyunpan_backup", false) ||
                AppSettings.getInstance().getBoolean("baidupan_backup", false) ||
                AppSettings.getInstance().getBoolean("s3_backup", false)
            ) {
                isCloudBk = true
            } else {
                isCloudBk = false
            }


            // Same cloud check as exportBackup. Keep-screen-on is set here too and not cleared
            // here.
            if (isCloudBk) {
                activity.window.addFlags(
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                )
            }

            val restoreHelper = app.backup.BackupHelper()
            restoreHelper.activity = activity
            restoreHelper.treeUri = AppSettings.getInstance().getString("uriTree")
            restoreHelper.cloudEnabled = isCloudBk
            restoreHelper.dbHolder = dbHolder
            // backMode is passed to the helper as is; this method does not check it.
            restoreHelper.backupMode = backMode
            // A fresh IntRef is made for this job, so nothing is shared with earlier runs.
            restoreHelper.callback = ResultOnUiThread(activity, Ref.IntRef())
            if (restoreHelper.prepare()) {
                val ioScope =
                    CoroutineScope(Dispatchers.IO)
                // The cast throws ClassCastException if the FragmentActivity passed in is not a
                // BaseActivity.
                val activity2 = restoreHelper.activity as BaseActivity
                // Safe only because activity was set just above, before prepare.
                val context: Context = restoreHelper.activity!!
                activity2.showLoading(context.getString(R.string.reading), false)
                // restoreCoroutine runs on the IO dispatcher. The loading dialog is shown first,
                // on the calling thread.
                ioScope.launch { restoreCoroutine(restoreHelper) }
            }

        }

        /** Home backup menu "backup pages": the saved web pages (files/html) go to the backup folder's html folder. */
        @JvmStatic
        fun backupHtml(activity: BaseActivity) {
            val manager = HtmlBackupManager()
            manager.activity = activity
            if (manager.initHtmlFolders()) {
                // listFiles returns null when files/html is missing, and then nothing is added.
                // Subdirectories are skipped because only regular files are added.
                File(activity.filesDir.path + "/html").listFiles()?.forEach {
                    if (it.isFile) manager.backLocalHtmls.add(it)
                }
                activity.showLoading(activity.getString(R.string.backing), false)
                // With no provider, the cloud upload is skipped and only the local copy below
                // runs. The provider gets its own copy of the list.
                CloudServiceHolder.getProvider()?.backupLocalHtmls(activity, ArrayList(manager.backLocalHtmls))
                // Local copying runs on the IO dispatcher after the cloud call is made on the
                // calling thread.
                CoroutineScope(Dispatchers.IO).launch { runHtmlBackup(manager) }
            }
        }

        /** Home backup menu "restore pages": lists the backed-up pages missing here (dialog of [height] px). */
        @JvmStatic
        fun restoreHtml(activity: BaseActivity, height: Int) {
            val manager = HtmlBackupManager()
            manager.activity = activity
            // The dialog height is passed in through the stage field.
            manager.stage = height
            // ready is true only when a cloud provider exists, so restore can tell whether the
            // cloud is available.
            manager.ready = CloudServiceHolder.getProvider() != null
            manager.callback = ResultPoster(activity)
            if (manager.initHtmlFolders()) {
                activity.showLoading(activity.getString(R.string.reading), false)
                // The restore is launched only if initHtmlFolders succeeds; otherwise no loading
                // dialog is shown.
                CoroutineScope(Dispatchers.IO).launch { AppHtmlRestoreCoroutine(manager).invoke() }
            }
        }

        /** Home backup menu "export": notes as files in book/folder folders plus a bookmarks page, zipped into the store folder. */
        @JvmStatic
        fun exportBookmarks(vm: BackupHelper, activity: BaseActivity) {
            // The app name followed by a twelve-digit minute stamp, so two exports in the same
            // minute share one folder.
            val fileName = AppInfo.getAppName() + SimpleDateFormat("yyyyMMddHHmm").format(System.currentTimeMillis())
            val dirPath = activity.filesDir.path + "/export/" + fileName
            // The folder is made before the job starts, and mkdirs also creates the export parent
            // folder. Its return value is not checked.
            File(dirPath).mkdirs()
            activity.showLoading(activity.getString(R.string.backing), false)
            // The exporter gets the folder path and its bare name, which the zip is named after.
            CoroutineScope(Dispatchers.IO).launch { BookmarkExporter(vm, activity, dirPath, fileName).export() }
        }

    }

}
