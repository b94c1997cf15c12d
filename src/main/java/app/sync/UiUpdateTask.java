/*
 * A Runnable that applies a finished operation's result to a screen, with kind selecting the
 * handling. Kind 0 ends a sync on any BaseActivity. Kind 1 stores a result on an
 * OutLineEditActivity. Kind 2 updates CloudActivity switches. Every other value treats the target
 * as a WebDetailActivity. The target must be the activity type its kind expects, or the cast
 * throws ClassCastException.
 */
package app.sync;

import app.base.BaseActivity;
import app.binding.SettingsBinding2;
import org.greenrobot.eventbus.EventBus;
import app.note.dao.NoteQuery;
import util.ToastUtils;
import com.zallalin.now.R;
import com.zallalin.now.bean.MessBean;
import com.zallalin.now.bean.NoteBean;
import com.zallalin.now.modules.edit.OutLineEditActivity;
import com.zallalin.now.modules.main.settings.CloudActivity;
import com.zallalin.now.modules.web.WebDetailActivity;

public final class UiUpdateTask implements Runnable {

    /**
     * Selects the branch in run: 0, 1 or 2, with any other value taking the default branch.
     */
    public final int kind;

    public final BaseActivity target;

    public final boolean success;

    public final String text;

    public UiUpdateTask(BaseActivity baseActivity, boolean success, String text, int kind) {
        this.kind = kind;
        this.target = baseActivity;
        this.success = success;
        this.text = text;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BaseActivity context = this.target;
                boolean synced = this.success;
                String message = this.text;
                context.dismissLoading();
                // Flag 128 is FLAG_KEEP_SCREEN_ON in the Android window API, so clearing it lets
                // the screen turn off again once syncing ends.
                context.getWindow().clearFlags(128);
                // On success the incoming text is replaced by the sync_ok string; on failure the
                // text itself is shown.
                if (synced) {
                    message = context.getString(R.string.sync_ok);
                }
                ToastUtils.showToast(context, message);
                return;
            case 1:
                OutLineEditActivity activity = (OutLineEditActivity) this.target;
                boolean saved = this.success;
                String result = this.text;
                activity.dismissLoading();
                if (saved) {
                    // Only a successful result is stored and recorded; on failure the branch just
                    // hides the loading view.
                    activity.shortcutEdit = result;
                    activity.recordEditStats();
                }
                return;
            case 2:
                CloudActivity activity2 = (CloudActivity) this.target;
                boolean confirmed = this.success;
                String result2 = this.text;
                SettingsBinding2 bind = (SettingsBinding2) activity2.getActBinding();
                // Success turns off three switches, turns on darkModePref and shows confirm_ok.
                // Failure turns darkModePref off and shows confirm_fail followed by the error
                // text.
                if (confirmed) {
                    bind.lockPref.setSwitch(false);
                    ((SettingsBinding2) activity2.getActBinding()).soundPref.setSwitch(false);
                    ((SettingsBinding2) activity2.getActBinding()).notifyPref.setSwitch(false);
                    ((SettingsBinding2) activity2.getActBinding()).darkModePref.setSwitch(true);
                    result2 = activity2.getString(R.string.confirm_ok);
                } else {
                    bind.darkModePref.setSwitch(false);
                    result2 = activity2.getString(R.string.confirm_fail) + result2;
                }
                ToastUtils.showToast(activity2, result2);
                return;
            default:
                WebDetailActivity activity3 = (WebDetailActivity) this.target;
                boolean shortcutSaved = this.success;
                String result3 = this.text;
                activity3.dismissLoading();
                if (shortcutSaved) {
                    activity3.getBean().setShortcut(result3);
                    activity3.showNoteInfo();
                    // The note is rebuilt field by field from the bean, which now holds the new
                    // shortcut, and inserted through the collect DAO.
                    activity3.getCollectDao().insertNote(new NoteBean(activity3.getBean().getCollectId(), activity3.getBean().getTitle(), activity3.getBean().getContent(), activity3.getBean().getShortcut(), activity3.getBean().getCreateTime(), activity3.getBean().getEditTime(), activity3.getBean().getDeleteTime(), activity3.getBean().getType(), activity3.getBean().getAction(), activity3.getBean().getIsdelete(), activity3.getBean().isTop(), activity3.getBean().getTopTime(), activity3.getBean().getHost()));
                    // The event is posted on the default EventBus only after the insert.
                    EventBus.getDefault().post(new MessBean<>(6, 1));
                }
                return;
        }
    }

    /**
     * Builds a kind 2 task for a CloudActivity, so run takes the switch-updating branch.
     */
    public UiUpdateTask(boolean success, CloudActivity cloudActivity, String text) {
        this.kind = 2;
        this.success = success;
        this.target = cloudActivity;
        this.text = text;
    }
}
