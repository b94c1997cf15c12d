/*
 * Opens one of two settings sub-screens from the main settings screen and plays a right-push
 * slide. The target is chosen by an index fixed when the listener is built: 0 goes to
 * OhterSettingsActivity, any other value to CloudActivity.
 */
package app.settings.handlers;

import android.content.Intent;
import android.view.View;

import com.zallalin.now.R;
import com.zallalin.now.modules.main.settings.CloudActivity;
import com.zallalin.now.modules.main.settings.MainSettingsActivity;
import com.zallalin.now.modules.main.settings.OhterSettingsActivity;

/**
 * Written from MainSettingsActivity's two calls (the class was missing): index 0 is the "other
 * settings" row and opens OhterSettingsActivity, any other index is the cloud row and opens
 * CloudActivity.
 */
public final class MainSettingsClickListener3 implements View.OnClickListener {
    public final MainSettingsActivity activity;
    public final int index;

    public MainSettingsClickListener3(MainSettingsActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        MainSettingsActivity as = this.activity;
        // Any index other than 0 opens the cloud screen, not just 1.
        if (this.index == 0) {
            as.startActivity(new Intent(as, OhterSettingsActivity.class));
        } else {
            as.startActivity(new Intent(as, CloudActivity.class));
        }
        // The transition is set right after startActivity so that it applies to the launch just
        // made.
        as.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
