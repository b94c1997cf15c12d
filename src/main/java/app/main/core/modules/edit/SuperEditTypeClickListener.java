/*
 * Click handler that asks the held super edit activity to show its type dialog on every tap.
 */
package app.main.core.modules.edit;

import android.view.View;

import com.zallalin.now.modules.edit.SuperEditActivity;

public final class SuperEditTypeClickListener implements View.OnClickListener {
    public final SuperEditActivity activity;

    /**
     * The clicked view is ignored, so one instance can serve any view.
     */
    @Override
    public final void onClick(View view) {
        SuperEditActivity activity = this.activity;
        activity.showTypeDialog();
    }

    public SuperEditTypeClickListener(SuperEditActivity superEditActivity) {
        this.activity = superEditActivity;
    }
}
