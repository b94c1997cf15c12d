/*
 * Toggles a select-all state that is kept on the activity.
 */
package app.core.base.modules.folder;

import android.view.View;

import com.zallalin.now.modules.folder.FileActivity;

/** Ticks every file of the listing, or, pressed again, none. */
public final class SelectAllClickListener implements View.OnClickListener {
    private final FileActivity activity;

    public SelectAllClickListener(FileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The flag is flipped first and then drives both the icon's selected state and the
        // adapter's ticks, so the two stay in step.
        activity.isAllSelected = !activity.isAllSelected;
        activity.vb.tbAll.setSelected(activity.isAllSelected);
        activity.rvAdapter.selectAll(activity.isAllSelected);
    }
}
