/*
 * Handles three lock-screen clicks, chosen by mode. Mode 0 switches the lock to fingerprint: it
 * updates the radio buttons, hides the first bottom layout, sets the fingerprint flag, clears the
 * pattern flag and the stored pattern, then shows the fingerprint check. Mode 1 deletes the
 * selected notes through the view model and leaves selection mode. Any other mode toggles
 * select-all for the list.
 */
package app.lock;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.ImageView;

import com.zallalin.now.R;
import com.zallalin.now.modules.lock.LockActivity;
import com.zallalin.now.widget.lockpattern.LockPatternUtils;

import app.binding.EditMenuBinding;
import hashing.AppSettings;

public final class LockSelectClickListener implements View.OnClickListener {
    public final LockActivity lockActivity;
    /**
     * 0 picks the fingerprint switch and 1 the delete; every other value toggles select-all.
     */
    public final int mode;

    public LockSelectClickListener(LockActivity lockActivity, int i) {
        this.mode = i;
        this.lockActivity = lockActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                LockActivity lockActivity = this.lockActivity;
                Intrinsics.checkNotNullParameter(lockActivity, "this$0");
                lockActivity.getBinding().rb1.setChecked(true);
                lockActivity.getBinding().rb2.setChecked(false);
                // 8 is View.GONE.
                lockActivity.getBinding().buttomLayout01.setVisibility(8);
                // switch to the fingerprint lock and clear the stored pattern
                if (AppSettings.instance == null) {
                    // The shared settings instance is created on first use, so the non-null check
                    // that follows passes.
                    AppSettings.instance = new AppSettings();
                }
                Intrinsics.checkNotNull(AppSettings.instance);
                AppSettings.putBoolean("encrptbox_finger_lock_open", true);
                // putBoolean and putString are called statically, so getClass on
                // LockPatternUtils.settings only throws a NullPointerException if that field is
                // null.
                AppSettings settings = LockPatternUtils.settings;
                settings.getClass();
                AppSettings.putBoolean("encrptbox_pattern_lock_open", false);
                settings.getClass();
                AppSettings.putString("encrptbox_pattern_lock", "");
                lockActivity.showFingerprintCheck();
                return;
            case 1:
                LockActivity lockActivity2 = this.lockActivity;
                Intrinsics.checkNotNullParameter(lockActivity2, "this$0");
                lockActivity2.resetMenu();
                lockActivity2.getViewModel().deleteNotes(lockActivity2.getRvAdapter().getSelectedNotes());
                lockActivity2.getRvAdapter().setState(false);
                return;
            default:
                LockActivity lockActivity3 = this.lockActivity;
                Intrinsics.checkNotNullParameter(lockActivity3, "this$0");
                boolean selected = true;
                ImageView selectIcon;
                // The current label decides the direction. If it reads the select-all text, the
                // label becomes the cancel text, the icon is marked selected and selectAll(true)
                // is called. Otherwise the label goes back to select-all and false is passed to
                // both, so repeated clicks alternate.
                if (Intrinsics.areEqual(lockActivity3.getString(R.string.select_all), lockActivity3.getMenuView().selectText.getText().toString())) {
                    EditMenuBinding menuView = lockActivity3.getMenuView();
                    String string = lockActivity3.getString(R.string.cancel_select_all);
                    menuView.selectText.setText(string);
                    selectIcon = lockActivity3.getMenuView().selectIcon;
                } else {
                    lockActivity3.getMenuView().selectText.setText(lockActivity3.getString(R.string.select_all));
                    selectIcon = lockActivity3.getMenuView().selectIcon;
                    selected = false;
                }
                selectIcon.setSelected(selected);
                lockActivity3.getRvAdapter().selectAll(selected);
                return;
        }
    }
}
