package app.main.handlers;

import android.content.Intent;
import android.view.View;

import com.zallalin.now.R;
import com.zallalin.now.modules.main.MainActivity;
import com.zallalin.now.modules.main.random.RandomFragment;
import com.zallalin.now.modules.main.settings.TypeTreeManagerActivity;
import com.zallalin.now.modules.main.settings.MainSettingsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsEntryClickListener implements View.OnClickListener {
    
    public final int index;
    public final MainActivity activity;
    
    public SettingsEntryClickListener(MainActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        int index = this.index;
        MainActivity activity = this.activity;
        // Only 0 and 1 are matched exactly; every other value, negatives included, falls through
        // to the RandomFragment branch.
        switch (index) {
            case 0:
                boolean flag = MainActivity.FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.startActivity(new Intent(activity, TypeTreeManagerActivity.class));
                // The transition applies to the activity just started, so it has to follow
                // startActivity directly.
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                return;
            case 1:
                boolean flag1 = MainActivity.FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.startActivity(new Intent(activity, MainSettingsActivity.class));
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                return;
            default:
                boolean flag2 = MainActivity.FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A new fragment is built on each click, so nothing is kept from an earlier
                // RandomFragment.
                RandomFragment fragment = new RandomFragment();
                activity.switchFragment(fragment);
                
                // Close the drawer after switching pages.
                activity.createBinding().drawer.closeDrawers();
                return;
        }
    }
}
