/*
 * Click handler whose action is picked by an integer fixed at construction. Type 0 returns after
 * reading a static field. Type 1 stores true under "tts_show" through AppSettings. Any other value
 * posts MessBean(2, 0) on the default EventBus for its subscribers.
 */
package app.edit;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.zallalin.now.bean.MessBean;
import com.zallalin.now.modules.main.MianActivity;
import com.zallalin.now.modules.main.tags.TagsFragment;

import hashing.AppSettings;

public final class DialogConfirmListener implements android.view.View.OnClickListener {
    public final int type;

    public DialogConfirmListener(int i) {
        this.type = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        if (i == 0) {
            int defaultType = SearchReplaceFragment.DEFAULT_STATE;
            return;
        }
        if (i == 1) {
            int defaultIndex = MianActivity.stability;
            // Creates the shared instance on first use, so the non-null check below passes before
            // the static putBoolean call.
            if (AppSettings.instance == null) {
                AppSettings.instance = new AppSettings();
            }
            Intrinsics.checkNotNull(AppSettings.instance);
            AppSettings.putBoolean("tts_show", true);
            return;
        }
        // Reached for every type other than 0 and 1, for example 2 or -1.
        TagsFragment.Companion companion = TagsFragment.Companion;
        org.greenrobot.eventbus.EventBus.getDefault().post(new MessBean<>(2, 0));
    }
}
