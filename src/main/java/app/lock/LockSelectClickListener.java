package app.lock;

import android.view.View;
import android.widget.ImageView;

import com.zallalin.now.R;
import com.zallalin.now.modules.lock.LockActivity;
import com.zallalin.now.widget.lockpattern.LockPatternUtils;

import app.binding.EditMenuBinding;
import hashing.AppSettings;

/**
 * Handles three buttons: mode 0 selects the fingerprint lock, mode 1 deletes the selected notes,
 * and any other mode toggles select-all.
 */
public final class LockSelectClickListener implements View.OnClickListener {
    public final LockActivity lockActivity;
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
                lu4e28l.Iu4e28iL_2<Object>[] kPropertyArr = LockActivity.properties;
                Lu4e28i.ILL_2.Ilil(lockActivity, "this$0");
                lockActivity.getBinding2().fingerprintOption.setChecked(true);
                lockActivity.getBinding2().patternOption.setChecked(false);
                lockActivity.getBinding2().lockTypePanel.setVisibility(8);
                // switch to the fingerprint lock and clear the stored pattern
                if (AppSettings.instance == null) {
                    // Created on first use. Later clicks reuse the same instance.
                    AppSettings.instance = new AppSettings();
                }
                Lu4e28i.ILL_2.ILil(AppSettings.instance);
                // The fingerprint flag, the pattern flag and the stored pattern are all written
                // before showFingerprintCheck runs.
                AppSettings.putBoolean("encrptbox_finger_lock_open", true);
                AppSettings settings = LockPatternUtils.settings;
                // putBoolean and putString are called statically. This line only dereferences
                // settings.
                settings.getClass();
                AppSettings.putBoolean("encrptbox_pattern_lock_open", false);
                settings.getClass();
                AppSettings.putString("encrptbox_pattern_lock", "");
                lockActivity.showFingerprintCheck();
                return;
            case 1:
                LockActivity lockActivity2 = this.lockActivity;
                lu4e28l.Iu4e28iL_2<Object>[] kPropertyArr2 = LockActivity.properties;
                Lu4e28i.ILL_2.Ilil(lockActivity2, "this$0");
                lockActivity2.resetMenu();
                // resetMenu runs first. Selection mode ends only after deleteNotes has been handed
                // the list.
                lockActivity2.getViewModel().deleteNotes(lockActivity2.getRvAdapter3().selectedNotes);
                lockActivity2.getRvAdapter3().setState(false);
                return;
            default:
                LockActivity lockActivity3 = this.lockActivity;
                lu4e28l.Iu4e28iL_2<Object>[] kPropertyArr3 = LockActivity.properties;
                Lu4e28i.ILL_2.Ilil(lockActivity3, "this$0");
                boolean selected = true;
                ImageView selectIcon;
                // The label text holds the toggle state. If it matches the localized select_all
                // string, everything is selected and the label becomes cancel_select_all. Any
                // other text deselects all.
                if (Lu4e28i.ILL_2.IL1Iii(lockActivity3.getString(R.string.select_all), lockActivity3.getMenuView().selectText.getText().toString())) {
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
                lockActivity3.getRvAdapter3().selectAll(selected);
                return;
        }
    }
}
