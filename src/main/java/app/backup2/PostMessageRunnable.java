/*
 * Runnable that, each time it runs, posts a new MessBean built from 10 and 0 to the default
 * EventBus for whichever subscribers are registered.
 */
package app.backup2;

import com.zallalin.now.bean.MessBean;
import com.zallalin.now.modules.main.home.MainFragment;

import org.greenrobot.eventbus.EventBus;

public final class PostMessageRunnable implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        MainFragment.Companion companion = MainFragment.COMPANION;
        EventBus.getDefault().post(new MessBean<>(10, 0));
    }
}
