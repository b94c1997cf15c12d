/*
 * Click handler for two rows of the main settings screen, chosen by kind. Kind 0 opens
 * SelectThemeActivity with the push-right transition. Any other value opens the question_url
 * string resource in whichever app handles ACTION_VIEW for that URI.
 */
package app.settings.handlers;

import android.content.Intent;
import com.zallalin.now.modules.main.settings.SelectThemeActivity;
import android.net.Uri;
import android.view.View;

import com.zallalin.now.R;
import com.zallalin.now.modules.main.settings.MainSettingsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MainSettingsClickListener2 implements View.OnClickListener {
    /**
     * 0 selects the theme screen; any other value selects the help link.
     */
    public final int kind;
    public final MainSettingsActivity activity;

    public MainSettingsClickListener2(MainSettingsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MainSettingsActivity mainSettingsActivity = this.activity;
                int i = MainSettingsActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(mainSettingsActivity, "this$0");
                // The animation override only applies when called right after startActivity for
                // this launch.
                mainSettingsActivity.startActivity(new Intent(mainSettingsActivity, SelectThemeActivity.class));
                mainSettingsActivity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                return;
            default:
                MainSettingsActivity activity = this.activity;
                int i2 = MainSettingsActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                String string = activity.getString(R.string.question_url);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.question_url)");
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri parse = Uri.parse(string);
                Intrinsics.checkNotNullExpressionValue(parse, "parse(url)");
                intent.setData(parse);
                // If no installed app can open this URI, startActivity throws
                // ActivityNotFoundException.
                activity.startActivity(intent);
                return;
        }
    }
}
