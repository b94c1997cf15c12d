package app.main.handlers;

import android.content.Intent;
import android.view.View;

import com.zallalin.now.R;
import com.zallalin.now.modules.main.MainActivity;
import com.zallalin.now.modules.main.documents.DocumentsFragment;
import com.zallalin.now.modules.main.home.MainFragment;
import com.zallalin.now.modules.main.settings.IdeaManagerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class IdeaEntryClickListener implements View.OnClickListener {
    
    public final int index;
    public final MainActivity activity;
    
    public IdeaEntryClickListener(MainActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        int index = this.index;
        MainActivity activity = this.activity;
        // Only 0 and 1 are matched exactly; 2, negative values and anything else all land in the
        // default branch.
        switch (index) {
            case 0:
                boolean flag = MainActivity.FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.startActivity(new Intent(activity, IdeaManagerActivity.class));
                // The transition applies to the activity just started, so this call must come
                // right after startActivity.
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                return;
            case 1:
                boolean flag1 = MainActivity.FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                
                MainFragment.Companion companion = MainFragment.COMPANION;
                MainFragment homeFragment = new MainFragment();
                companion.getClass();
                
                // The fragment is created fresh on every click, so no state carries over from an
                // earlier visit to the page.
                activity.switchFragment(homeFragment);
                
                // The drawer is closed only for in-place page switches; the branch that opens a
                // new activity leaves it open.
                activity.createBinding().drawer.closeDrawers();
                return;
            default:
                boolean flag2 = MainActivity.FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                
                DocumentsFragment.Companion companion2 = DocumentsFragment.Companion;
                DocumentsFragment mDocumentsFragment = new DocumentsFragment();
                companion2.getClass();
                
                activity.switchFragment(mDocumentsFragment);
                
                activity.createBinding().drawer.closeDrawers();
                return;
        }
    }
}
