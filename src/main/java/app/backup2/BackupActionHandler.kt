/*
 * Runs the backup, export, restore or cloud action for a menu index chosen on the home fragment.
 * onResult checks storage access first. Without it, nothing runs and a MessBean(1, 0) is posted on
 * the default EventBus. Indexes 3, 6 and 7 also test BaseApplication's appKey and show a toast
 * when the test fails. Index 3 stores a "cloud_sync_ok" flag in AppSettings, so its confirmation
 * dialog appears only until it is confirmed once. Any index outside 0 to 7 does nothing.
 */
package app.backup2

import android.app.Activity
import android.content.Intent
import app.base.BaseActivity
import callback.Callback2
import app.common.AppInfo
import app.dialog.DialogUtils
import org.greenrobot.eventbus.EventBus
import app.util.crypto.HttpMethods
import util.ToastUtils
import com.zallalin.now.R
import com.zallalin.now.bean.MessBean
import com.zallalin.now.modules.insert.InputActivity
import com.zallalin.now.modules.main.home.MainFragment as HomeFragment
import hashing.AppSettings
import hashing.StringConstants as BcStrings
import application.BaseApplication

internal class BackupActionHandler(private val fragment: HomeFragment) : Callback2<Int?> {
    override fun onResult(data: Int?) {
        // A null data value fails the non-null cast and throws before any check runs.
        val index = (data as Number).toInt()
        if (AppInfo.Helper.hasStorageAccess(fragment.requireContext())) {
            when (index) {
                0 -> BackupHelper.exportBackup(BackupHelper(), fragment.requireActivity() as BaseActivity, System.currentTimeMillis())
                1 -> BackupHelper.backupHtml(fragment.requireActivity() as BaseActivity)
                2 -> {
                    val context = fragment.requireContext()
                    val intent = Intent(context, InputActivity::class.java)
                    context.startActivity(intent)
                    if (context is Activity) {
                        context.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
                    }
                }
                3 -> {
                    // Cloud sync is only offered when the appKey test passes. Otherwise the else
                    // branch shows a toast.
                    if (BcStrings.StringMatchers.containsSeparatorA(BaseApplication.Companion.appKey)) {
                        // AppSettings.instance is created lazily here, so the getBoolean call
                        // below always gets an instance to read from.
                        if (AppSettings.instance == null) {
                            AppSettings.instance = AppSettings()
                        }
                        // The flag defaults to false, so the first time through always shows the
                        // dialog.
                        if (HttpMethods.getBoolean(AppSettings.instance, "cloud_sync_ok", false)) {
                            fragment.checkCloudBackup()
                        } else {
                            // Confirming stores the flag and then runs checkCloudBackup, so later
                            // taps skip straight to the check. Only a confirm button is passed.
                            DialogUtils.showThreeButtonDialog(
                                fragment.requireActivity(),
                                fragment.getString(R.string.data_cloud),
                                fragment.getString(R.string.data_cloud_hint),
                                arrayListOf<String>(fragment.getString(R.string.confirm)),
                                { AppSettings.putBoolean("cloud_sync_ok", true); fragment.checkCloudBackup() },
                                NullResultLambda.INSTANCE,
                                EmptyProvider.INSTANCE
                            )
                        }
                    } else {
                        ToastUtils.showFragmentToast(fragment, BcStrings.StringMatchers.getKeywordK())
                    }
                }
                // The passed value is the view pager's current height plus 100, for example 1200
                // becomes 1300. It is read at call time, so it depends on the layout already being
                // measured.
                4 -> BackupHelper.startBackupTask(
                    fragment.requireActivity(),
                    fragment.binding.viewPager.height + 100
                )
                5 -> BackupHelper.restoreHtml(
                    fragment.requireActivity() as BaseActivity,
                    fragment.binding.viewPager.height + 100
                )
                6 -> {
                    val appKey = BaseApplication.Companion.appKey
                    // The match is case-sensitive because ignoreCase is false.
                    if (appKey.contains(BcStrings.StringMatchers.getKeywordA(), false)) {
                        BackupHelper.exportBookmarks(BackupHelper(), fragment.requireActivity() as BaseActivity)
                    } else {
                        ToastUtils.showFragmentToast(fragment, BcStrings.StringMatchers.getKeywordK())
                    }
                }
                7 -> {
                    if (BcStrings.StringMatchers.containsSeparatorA(BaseApplication.Companion.appKey)) {
                        // Unlike index 3, no stored flag is checked here, so this upload dialog
                        // shows on every tap, with both confirm and cancel. CloudBackupCheckTask
                        // handles the confirm action.
                        DialogUtils.showThreeButtonDialog(
                            fragment.requireActivity(),
                            fragment.getString(R.string.data_cloud),
                            fragment.getString(R.string.data_cloud_upload_hint),
                            arrayListOf<String>(fragment.getString(R.string.confirm), fragment.getString(R.string.cancel)),
                            CloudBackupCheckTask(fragment),
                            NullDefaultSupplier.INSTANCE,
                            NullOptionSupplier.INSTANCE
                        )
                    } else {
                        ToastUtils.showFragmentToast(fragment, BcStrings.StringMatchers.getKeywordK())
                    }
                }
            }
        } else {
            // This branch is reached when storage access is missing, and no index is handled.
            EventBus.getDefault().post(MessBean(1, 0))
        }
    }
}
