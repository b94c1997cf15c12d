/*
 * One click handler serves two actions of the lock screen, selected by the type given at
 * construction. Type 0 turns off both the finger-lock and pattern-lock settings, then recreates
 * the activity. Any other value opens a TypeSelectDialog with the view model's type and book
 * lists, and a LockTypeSelectListener handles the choice.
 */
package app.lock;

import app.folder.TypeSelectDialog;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import android.view.View;

import com.zallalin.now.modules.lock.LockActivity;

import hashing.AppSettings;

public final class LockViewClickListener implements View.OnClickListener {
    public final LockActivity activity;
    public final int type;

    public LockViewClickListener(LockActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                // 关闭指纹锁和图案锁后重建界面
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The AppSettings singleton is created on demand before each write, so the flags
                // can be saved even if nothing has set it up yet.
                if (AppSettings.INSTANCE == null) {
                    AppSettings.INSTANCE = new AppSettings();
                }
                Intrinsics.checkNotNull(AppSettings.INSTANCE);
                AppSettings.putBoolean("encrptbox_finger_lock_open", false);
                if (AppSettings.INSTANCE == null) {
                    AppSettings.INSTANCE = new AppSettings();
                }
                Intrinsics.checkNotNull(AppSettings.INSTANCE);
                AppSettings.putBoolean("encrptbox_pattern_lock_open", false);
                // Recreation comes after both writes, so both flags are already false when the
                // activity is rebuilt.
                activity.recreate();
                break;
            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The dialog gets a fresh listener bound to this activity each time it is opened.
                new TypeSelectDialog(activity, activity.getViewModel().getTypeList(), activity.getViewModel().getBookList(), 0, new LockTypeSelectListener(activity), false, 0, 0, 480).show();
                break;
        }
    }
}
