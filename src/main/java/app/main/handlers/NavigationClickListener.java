/*
 * Click handler for MainActivity's navigation entries, where the destination code picks the
 * target. Code 0 replaces the shown fragment with a new TagsFragment and closes the drawer. Code 1
 * starts MianActivity, and any other value starts LockActivity. Both activity starts use the same
 * push-right enter and exit animations.
 */
package app.main.handlers;

import android.content.Intent;
import android.view.View;

import com.zallalin.now.R;
import com.zallalin.now.modules.lock.LockActivity;
import com.zallalin.now.modules.main.MainActivity;
import com.zallalin.now.modules.main.MianActivity;
import com.zallalin.now.modules.main.tags.TagsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int destination;

    public NavigationClickListener(MainActivity activity, int destination) {
        this.destination = destination;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int i = this.destination;
        MainActivity mainActivity = this.activity;
        switch (i) {
            case 0:
                boolean debug = MainActivity.debugMode;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                TagsFragment.Companion.getClass();
                mainActivity.switchFragment(new TagsFragment());
                // The drawer is closed only in this branch, after the fragment switch; the
                // activity-start branches leave it as it is.
                mainActivity.getBinding().drawerLayout.closeDrawers();
                return;
            case 1:
                boolean debug2 = MainActivity.debugMode;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.startActivity(new Intent(mainActivity, MianActivity.class));
                // overridePendingTransition applies to the start just made, so it has to follow
                // startActivity directly.
                mainActivity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                return;
            default:
                boolean debug3 = MainActivity.debugMode;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // Every code other than 0 and 1, for example 2 or -1, opens LockActivity.
                mainActivity.startActivity(new Intent(mainActivity, LockActivity.class));
                mainActivity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                return;
        }
    }
}
