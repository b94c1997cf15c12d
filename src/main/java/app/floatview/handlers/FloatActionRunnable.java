package app.floatview.handlers;

import android.content.Intent;

import com.zallalin.now.AppConfig;
import com.zallalin.now.modules.share.ShareRecActivity;
import com.zallalin.now.widget.floatview.FloatCopyService;

/**
 * FloatCopyService Action Runnable
 * Float Hide & Default Float Share
 *
 * @see FloatCopyService
 */
public final class FloatActionRunnable implements Runnable {

    /**
     * Float Module
     */
    public final FloatCopyService service;

    /**
     * FloatActionRunnable Constructor
     * Initialize Param FloatCopyService
     *
     * @param service FloatCopyService Instance
     */
    public FloatActionRunnable(FloatCopyService service) {
        this.service = service;
    }

    /**
     * Runs the pending action (1: open share screen, 2: hide the floating window)
     * and resets it.
     *
     * @see Runnable#run()
     */
    @Override
    public final void run() {
        // The pending action lives in initialOffset; 1 and 2 act, any other value only falls
        // through to the reset below.
        switch (service.initialOffset) {
            case 1: {
                // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a service
                // context, which has no task of its own.
                final Intent fast2trans = new Intent(service, ShareRecActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("float", "");

                service.startActivity(fast2trans);
                break;
            }
            case 2: {
                //隐藏悬浮窗
                service.windowManager.removeView(service.floatView);
                // isHidden and the global flag are set only after removeView returns, so a throw
                // there leaves both unchanged.
                service.isHidden = true;
                AppConfig.isFloatShowing = false; // 当前悬浮窗状态 true:显示
                break;
            }
        }
        // Reset after every run, so one posted action fires once and a later post with no new
        // value does nothing.
        service.initialOffset = 0;
    }
}
