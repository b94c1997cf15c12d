/*
 * Runs one of several unrelated jobs as a Runnable, chosen by taskId, with the three constructor
 * arguments cast to whatever that job needs. One job opens a three-button dialog that passes the
 * cloud and local SyncBean to SyncCloudAction on confirm. Another job counts finished steps in a
 * shared IntRef and shows each step's message. On the third step it copies saved settings from the
 * database into MMKV, then clears the keep-screen-on flag, hides the loading view and calls
 * SyncFinisher.finish(). Any taskId outside 0 to 2 launches an AutoDownWebTask coroutine in an
 * AutoDownWebActivity's lifecycle scope.
 */
package app.backup3

import android.app.Activity
import android.text.TextUtils
import app.base.BaseActivity
import app.common.AppInfo
import app.common.AppSettingListToken
import app.dialog.DialogUtils
import sync.SyncFinisher
import app.sync.NullLambdaB
import app.sync.NullLambdaD
import app.sync.SyncCloudAction
import util.ToastUtils
import com.zallalin.now.R
import com.zallalin.now.bean.AppSettingBean
import com.zallalin.now.bean.IdeaBean
import com.zallalin.now.bean.SyncBean
import com.zallalin.now.db.AppDataBase
import com.zallalin.now.modules.web.AutoDownWebActivity
import com.zallalin.now.modules.web.AutoDownWebTask
import com.tencent.mmkv.MMKV
import com.google.gson.Gson
import androidx.lifecycle.lifecycleScope
import androidx.sqlite.db.SupportSQLiteQuery as lu4e28Li1LL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref.IntRef

/**
 * The three arguments are untyped, so each caller must pass them in the order and with the types
 * that the matching branch casts to. A mismatch fails with ClassCastException when run() executes,
 * not when the task is constructed.
 */
class BackupTask(
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val taskId: Int
) : Runnable {
    override fun run() {
        // Dispatch is by exact value: 0, 1 and 2 each have their own branch, and every other
        // value, including negatives, falls to the else branch.
        when (taskId) {
            0 -> {
                val context = firstArg
                val query = secondArg as lu4e28Li1LL
                val queryInterceptorProgram = thirdArg
                query.sql
                throw NullPointerException()
            }

            1 -> {
                // Expects the activity, then the cloud bean, then the local bean, and passes the
                // two beans on to SyncCloudAction in that same order.
                val activity = firstArg as BaseActivity
                val cloudSyncBean = secondArg as SyncBean
                val localSyncBean = thirdArg as SyncBean
                // The first button runs SyncCloudAction with both beans, and the second and third
                // callbacks are the NullLambdaB and NullLambdaD instances.
                DialogUtils.showThreeButtonDialog(
                    activity,
                    activity.getString(R.string.data_cloud),
                    activity.getString(R.string.data_upload_hint),
                    listOf(activity.getString(R.string.confirm), activity.getString(R.string.cancel)),
                    SyncCloudAction(activity, cloudSyncBean, localSyncBean),
                    NullLambdaB.INSTANCE,
                    NullLambdaD.INSTANCE
                )
            }

            2 -> {
                // The counter is a holder shared by reference, so every task built with the same
                // IntRef adds to one total. This is how completions from separate tasks are
                // counted together.
                val count = firstArg as IntRef
                val result = secondArg as String
                val activity = thirdArg as Activity
                // The counter is incremented before the check below, so with a counter that starts
                // at 0 the restore runs on the third call. The activity is later cast to
                // BaseActivity, so on that call it must be one.
                count.element = count.element + 1
                // An empty message shows no toast, but the step has already been counted.
                if (!TextUtils.isEmpty(result)) {
                    ToastUtils.showToast(activity, result)
                }
                // On the third run the saved settings are restored from the database
                if (count.element == 3) {
                    AppInfo.instance
                    // Values are written to the default MMKV instance, and each put replaces any
                    // existing value stored under the same key.
                    val mmkv2 = MMKV.defaultMMKV()
                    // Only rows of type 1 from settingsDao are read. If the list is empty nothing
                    // is restored, but the cleanup after this block still runs.
                    val list =
                        AppDataBase.DatabaseBuilder.getInstance().settingsDao.getIdeasByType(1)
                    if (list.size > 0) {
                        // Only the first row is used. Its text holds the settings as a JSON array,
                        // which Gson turns into AppSettingBean items through AppSettingListToken's
                        // type.
                        val ideaBean = list[0] as IdeaBean
                        val list2 =
                            Gson().fromJson<Any>(ideaBean.text, AppSettingListToken().type) as List<*>
                        val it = list2.iterator()
                        while (it.hasNext()) {
                            val appSettingBean = it.next() as AppSettingBean
                            // Keys in this list fail the test and go to the else branch. Every
                            // other key is sorted into an int, boolean or float group, and a key
                            // in none of those groups is not written. For example, webdav_url goes
                            // to putString, content_size goes to putInt, and a key that appears in
                            // no list is ignored.
                            if (!TextUtils.equals(
                                    appSettingBean.key,
                                    "webdav_user"
                                ) && !TextUtils.equals(
                                    appSettingBean.key,
                                    "webdav_url"
                                ) && !TextUtils.equals(
                                    appSettingBean.key,
                                    "webdav_folder"
                                ) && !TextUtils.equals(
                                    appSettingBean.key,
                                    "webdav_pwd"
                                ) && !TextUtils.equals(
                                    appSettingBean.key,
                                    "oss_address"
                                ) && !TextUtils.equals(
                                    appSettingBean.key,
                                    "oss_folder"
                                ) && !TextUtils.equals(
                                    appSettingBean.key,
                                    "oss_id"
                                ) && !TextUtils.equals(
                                    appSettingBean.key,
                                    "oss_secret"
                                ) && !TextUtils.equals(
                                    appSettingBean.key,
                                    "cos_address"
                                ) && !TextUtils.equals(
                                    appSettingBean.key,
                                    "cos_folder"
                                ) && !TextUtils.equals(
                                    appSettingBean.key,
                                    "cos_id"
                                ) && !TextUtils.equals(
                                    appSettingBean.key,
                                    "cos_secret"
                                ) && !TextUtils.equals(
                                    appSettingBean.key,
                                    "github_user_name"
                                ) && !TextUtils.equals(
                                    appSettingBean.key,
                                    "github_folder_name"
                                ) && !TextUtils.equals(
                                    appSettingBean.key,
                                    "github_token_name"
                                ) && !TextUtils.equals(
                                    appSettingBean.key,
                                    "github_cdn_name"
                                ) && !TextUtils.equals(
                                    appSettingBean.key,
                                    "qny_id"
                                ) && !TextUtils.equals(
                                    appSettingBean.key,
                                    "qny_secret"
                                ) && !TextUtils.equals(
                                    appSettingBean.key,
                                    "qny_folder"
                                ) && !TextUtils.equals(
                                    appSettingBean.key,
                                    "qny_system_domain"
                                ) && !TextUtils.equals(
                                    appSettingBean.key,
                                    "qny_address_domain"
                                ) && !TextUtils.equals(appSettingBean.key, "s3_access") && !TextUtils.equals(
                                    appSettingBean.key,
                                    "s3_secret"
                                ) && !TextUtils.equals(
                                    appSettingBean.key,
                                    "qny_bucket"
                                ) && !TextUtils.equals(appSettingBean.key, "s3_endpoint") && !TextUtils.equals(
                                    appSettingBean.key,
                                    "deepseek_api_key"
                                ) && !TextUtils.equals(
                                    appSettingBean.key,
                                    "deepseek_api_url"
                                ) && !TextUtils.equals(
                                    appSettingBean.key,
                                    "deepseek_api_model"
                                ) && !TextUtils.equals(
                                    appSettingBean.key,
                                    "ai_format_system"
                                ) && !TextUtils.equals(
                                    appSettingBean.key,
                                    "ai_format_content"
                                ) && !TextUtils.equals(
                                    appSettingBean.key,
                                    "ai_summary_system"
                                ) && !TextUtils.equals(
                                    appSettingBean.key,
                                    "ai_summary_content"
                                ) && !TextUtils.equals(
                                    appSettingBean.key,
                                    "ai_creation_system"
                                ) && !TextUtils.equals(
                                    appSettingBean.key,
                                    "ai_creation_content"
                                ) && !TextUtils.equals(appSettingBean.key, "custom_ai_api_key") && !TextUtils.equals(appSettingBean.key, "custom_ai_url") && !TextUtils.equals(appSettingBean.key, "custom_ai_model") && !TextUtils.equals(appSettingBean.key, "custom_ai_org_id") && !TextUtils.equals(appSettingBean.key, "ai_chat_models")
                            ) {
                                // These are the int keys. A number read from JSON may arrive as a
                                // Double, so both Int and Double are accepted. Any other value
                                // type for these keys writes nothing.
                                if (TextUtils.equals(
                                        appSettingBean.key,
                                        "tree_type"
                                    ) || TextUtils.equals(
                                        appSettingBean.key,
                                        "rvlyType"
                                    ) || TextUtils.equals(
                                        appSettingBean.key,
                                        "content_linespace"
                                    ) || TextUtils.equals(
                                        appSettingBean.key,
                                        "content_size"
                                    ) || TextUtils.equals(
                                        appSettingBean.key,
                                        "content_padding"
                                    ) || TextUtils.equals(
                                        appSettingBean.key,
                                        "copy_type"
                                    ) || TextUtils.equals(
                                        appSettingBean.key,
                                        "auto_web_time"
                                    ) || TextUtils.equals(
                                        appSettingBean.key,
                                        "edit_type"
                                    ) || TextUtils.equals(
                                        appSettingBean.key,
                                        "s3_type"
                                    ) || TextUtils.equals(appSettingBean.key, "sotttype") || TextUtils.equals(appSettingBean.key, "custom_ai_max_tokens")
                                ) {
                                    if (appSettingBean.value is Int) {
                                        mmkv2.putInt(
                                            appSettingBean.key,
                                            appSettingBean.value as Int
                                        )
                                    } else if (appSettingBean.value is Double) {
                                        // toInt() truncates toward zero, so 16.0 is stored as 16
                                        // and 1.9 is stored as 1.
                                        mmkv2.putInt(
                                            appSettingBean.key,
                                            (appSettingBean.value as Double)
                                                .toInt()
                                        )
                                    }
                                } else if (TextUtils.equals(
                                        appSettingBean.key,
                                        "sort_type"
                                    ) || TextUtils.equals(
                                        appSettingBean.key,
                                        "open_pencel"
                                    ) || TextUtils.equals(
                                        appSettingBean.key,
                                        "list_title"
                                    ) || TextUtils.equals(
                                        appSettingBean.key,
                                        "open_preview"
                                    ) || TextUtils.equals(
                                        appSettingBean.key,
                                        "edit_swipe"
                                    ) || TextUtils.equals(appSettingBean.key, "tts_show") || TextUtils.equals(
                                        appSettingBean.key,
                                        "img_width"
                                    ) || TextUtils.equals(appSettingBean.key, "auto_shit") || TextUtils.equals(appSettingBean.key, "auto_shit_two") || TextUtils.equals(appSettingBean.key, "auto_shit_three") || TextUtils.equals(appSettingBean.key, "txt_edit_down") || TextUtils.equals(appSettingBean.key, "select_colors") || TextUtils.equals(appSettingBean.key, "system_brower") || TextUtils.equals(appSettingBean.key, "pull_backup") || TextUtils.equals(appSettingBean.key, "only_cloud") || TextUtils.equals(appSettingBean.key, "custom_ai_stream")
                                ) {
                                    // Boolean keys take their value through an unchecked cast. A
                                    // value that is not a Boolean throws here and ends the restore
                                    // part way: keys written earlier stay written, and the cleanup
                                    // below is skipped.
                                    mmkv2.putBoolean(
                                        appSettingBean.key,
                                        appSettingBean.value as Boolean
                                    )
                                } else if (TextUtils.equals(
                                        appSettingBean.key,
                                        "txt_linspace"
                                    ) || TextUtils.equals(
                                        appSettingBean.key,
                                        "tts_speed"
                                    ) || TextUtils.equals(appSettingBean.key, "custom_ai_temperature") || TextUtils.equals(appSettingBean.key, "custom_ai_top_p") || TextUtils.equals(appSettingBean.key, "custom_ai_frequency_penalty") || TextUtils.equals(appSettingBean.key, "custom_ai_presence_penalty")
                                ) {
                                    // Float keys follow the same pattern as the int group. A Float
                                    // is stored as it is, a Double is narrowed with toFloat() (for
                                    // example 1.5 stays 1.5), and any other type is skipped.
                                    if (appSettingBean.value is Float) {
                                        mmkv2.putFloat(
                                            appSettingBean.key,
                                            appSettingBean.value as Float
                                        )
                                    } else if (appSettingBean.value is Double) {
                                        mmkv2.putFloat(
                                            appSettingBean.key,
                                            (appSettingBean.value as Double)
                                                .toFloat()
                                        )
                                    }
                                }
                            } else {
                                // Account, storage and AI service settings are stored as strings
                                mmkv2.putString(appSettingBean.key, appSettingBean.value as String)
                            }
                        }
                    }
                    // 128 = FLAG_KEEP_SCREEN_ON
                    activity.getWindow().clearFlags(128)
                    (activity as BaseActivity).dismissLoading()
                    // This runs only when the counter equals exactly 3. A fourth or later call
                    // that shares the same IntRef still shows its toast, but it neither restores
                    // settings nor repeats this cleanup.
                    SyncFinisher.finish()
                }
            }

            else -> {
                // firstArg must be an AutoDownWebActivity, because the launched task is bound to
                // that activity's lifecycleScope and is cancelled when the scope ends.
                val activity = firstArg as AutoDownWebActivity
                val fromHtml = secondArg as String
                val htmlName = thirdArg as String
                // Runs an AutoDownWebTask for this activity, HTML and name in the activity's lifecycle
                // scope.
                activity.lifecycleScope.launch(
                    block = AutoDownWebTask(activity, fromHtml, htmlName, null) as suspend CoroutineScope.() -> Unit
                )
            }
        }
    }
}
