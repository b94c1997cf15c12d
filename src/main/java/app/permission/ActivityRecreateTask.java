/*
 * Runs one of several UI actions chosen by an integer code, casting the payload to whatever that
 * code expects. Code 0 recreates an activity, below API 28 going through reflected fields and, on
 * API 26 and 27, a reflected relaunch method, with a lifecycle callback registered around the
 * call; 3 reloads a dialog's editor, 4 refreshes the lock screen, 5 may show a weekly cloud backup
 * reminder, and unmatched codes open search.
 */
package app.permission;

import app.folder.TypeSelectDialog;

import app.core.ActivityScopesKt;

import app.dialog.DialogHelper;

import app.editor.TreeEditor;

import app.main.handlers.NoOpAction;
import app.main.handlers.NullFactory;
import app.main.handlers.OpenCloudAction;

import app.route.handlers.NumberParser;

import app.util.crypto.HttpMethods;

import hashing.AppSettings;

import android.app.Activity;
import android.app.Application;
import android.os.Build;

import com.zallalin.now.R;
import com.zallalin.now.modules.lock.LockActivity;
import com.zallalin.now.modules.main.MainActivity;
import com.zallalin.now.modules.search.SearchActivity;
import com.tencent.mmkv.MMKV;

/**
 * 按 type 分派的任务：0 重建 Activity（Android 8.0/8.1 通过反射调用重启方法），
 * 3 刷新编辑器，4 刷新锁屏页，5 检查云备份提醒，其余打开搜索。
 */
public final class ActivityRecreateTask implements Runnable {
	/**
	 * The payload must match the type the chosen branch casts to, or run throws
	 * ClassCastException.
	 */
	public final int type;
	public final Object payload;

	public ActivityRecreateTask(int type, Object payload) {
		this.type = type;
		this.payload = payload;
	}

	@Override
	public final void run() {
		switch (type) {
			case 0:
				Activity activity = (Activity) payload;
				if (activity.isFinishing()) {
					return;
				}
				boolean recreated = false;
				// API 28 and later use the plain framework recreate with no reflection.
				if (Build.VERSION.SDK_INT >= 28) {
					activity.recreate();
					recreated = true;
				} else {
					boolean isOreo = Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27;
					// The reflective path is tried only when one of the two helper fields resolved
					// and, on API 26 and 27, the relaunch method was found too.
					if ((!isOreo || ActivityRecreateHelper.relaunchMethod != null)
							&& (ActivityRecreateHelper.primaryField != null || ActivityRecreateHelper.fallbackField != null)) {
					try {
						Object token = ActivityRecreateHelper.tokenField.get(activity);
						if (token != null) {
							Object target = ActivityRecreateHelper.threadField.get(activity);
							if (target != null) {
								Application application = activity.getApplication();
								// The callback is attached only around this relaunch: registered
								// here, removed by a posted task, and given its token by another
								// posted task.
								ActivityRecreateHelper.ActivityLifecycleCallback callback = new ActivityRecreateHelper.ActivityLifecycleCallback(activity);
								application.registerActivityLifecycleCallbacks(callback);
								ActivityRecreateHelper.mainHandler.post(new ActivityFieldSetter(callback, token));
								try {
									if (isOreo) {
										ActivityRecreateHelper.relaunchMethod.invoke(
											target,
											token,
											null,
											null,
											0,
											false,
											null,
											null,
											false,
											false
										);
									} else {
										activity.recreate();
									}
								} finally {
									// Posting the unregistration in finally removes the callback
									// even when the relaunch throws.
									ActivityRecreateHelper.mainHandler.post(new LifecycleUnregisterTask(application, callback));
								}
								// Any Throwable above is swallowed and leaves this false.
								recreated = true;
							}
						}
					} catch (Throwable ignored) {
					}
						
					}
				}
				// For example, a null token on API 25 reaches this plain recreate.
				if (!recreated) {
					activity.recreate();
				}
				return;
			case 3:
				TypeSelectDialog dialog = (TypeSelectDialog) payload;
				TreeEditor editor = dialog.treeEditor;
				if (editor != null) {
					editor.reload();
				}
				return;
			case 1:
				// 该分支总是抛出 NullPointerException
				throw null;
			case 4:
				LockActivity lockActivity = (LockActivity) payload;
				lockActivity.getViewModel().refresh();
				return;
			case 5:
				MainActivity mainActivity = (MainActivity) payload;
				if (AppSettings.instance == null) {
					AppSettings.instance = new AppSettings();
				}
				
				// Any one of four backup flags, one in app settings and three in the default MMKV
				// store, suppresses the reminder.
				boolean isBackupEnabled = HttpMethods.getBooleanSetting(AppSettings.instance, "cloud_backup", false)
					|| MMKV.defaultMMKV().getBoolean("aliyunpan_backup", false)
					|| MMKV.defaultMMKV().getBoolean("baidupan_backup", false)
					|| MMKV.defaultMMKV().getBoolean("s3_backup", false);

				if (!isBackupEnabled) {
					long currentTime = System.currentTimeMillis();
					// The first check only sets the flag and stamps the time, so the earliest
					// reminder comes seven days later.
					if (MMKV.defaultMMKV().getBoolean("first_install_done", false)) {
							Long lastTime = NumberParser.parseLong(AppSettings.getString("cloud_backup_reminder_time"));
							// A null parse result counts as 0, so the gap exceeds a week and the
							// reminder shows at once.
							long t = lastTime != null ? lastTime : 0L;
							if (currentTime - t >= 604800000L) { // 7 days in ms
								// The time is stored before the dialog opens, so the next reminder
								// waits another week from now.
								AppSettings.putString("cloud_backup_reminder_time", String.valueOf(currentTime));
								String title = mainActivity.getString(R.string.cloud_backup_reminder_title);
								String msg = mainActivity.getString(R.string.cloud_backup_reminder_msg);
								String goEnable = mainActivity.getString(R.string.cloud_backup_go_enable);
								String laterStr = mainActivity.getString(R.string.cloud_backup_later);
								
								DialogHelper.showThreeButtonDialog(mainActivity, title, msg, ActivityScopesKt.toArrayList(new String[]{goEnable, laterStr}),new OpenCloudAction(mainActivity), NoOpAction.INSTANCE, NullFactory.INSTANCE);
							}
					} else {
								AppSettings.putBoolean("first_install_done", true);
								AppSettings.putString("cloud_backup_reminder_time", String.valueOf(currentTime));
					}
				}
				return;
			default:
				SearchActivity searchActivity = (SearchActivity) payload;
				searchActivity.openSearch();
				return;
		}
	}
	
}
