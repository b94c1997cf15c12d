/*
 * One click listener class serves two settings rows, picked by the index given at construction.
 * Index 0 opens the editor settings screen; any other index opens the AI settings screen. Both
 * start the screen with an explicit Intent and apply the same push-right enter and exit
 * animations.
 */
package app.settings.handlers;

import android.content.Intent;
import com.zallalin.now.modules.main.settings.AiSettingActivity;
import android.view.View;

import com.zallalin.now.R;
import com.zallalin.now.modules.main.settings.EditorSettingsActivity;
import com.zallalin.now.modules.main.settings.MainSettingsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsNavClickListener implements View.OnClickListener {
    public final int index;
    public final MainSettingsActivity activity;

    @Override
    public final void onClick(View view) {
        int i = this.index;
        MainSettingsActivity activity = this.activity;
        // Only 0 is special-cased, so a row built with index 2 would also open the AI settings
        // screen rather than fail.
        switch (i) {
            case 0:
                int i2 = MainSettingsActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.startActivity(new Intent(activity, (Class<?>) EditorSettingsActivity.class));
                // overridePendingTransition is called right after startActivity so it applies to
                // that transition.
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            default:
                int i3 = MainSettingsActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.startActivity(new Intent(activity, (Class<?>) AiSettingActivity.class));
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
        }
    }

    public SettingsNavClickListener(MainSettingsActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }
}
