/*
 * Click handler chosen by a constructor integer: type 0 returns with no further action, and every
 * other value posts MessBean(2, 0) on the default EventBus.
 */
package app.edit;

import android.view.View;

import com.zallalin.now.bean.MessBean;
import com.zallalin.now.modules.main.time.TimesFragment;

public final class MessageClickListener implements android.view.View.OnClickListener {
    public final int type;

    public MessageClickListener(int i) {
        this.type = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.type == 0) {
            int defaultType = SearchReplaceFragment.DEFAULT_STATE;
            return;
        }

        // Any nonzero type reaches this point, for example 1 or -1.
        TimesFragment.Companion companion = TimesFragment.Companion;
        org.greenrobot.eventbus.EventBus.getDefault().post(new MessBean<>(2, 0));
    }
}
