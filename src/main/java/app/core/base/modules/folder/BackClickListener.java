/*
 * Sends a tap on the toolbar arrow through the activity's onBackPressed, so the arrow and the
 * system back key take the same path.
 */
package app.core.base.modules.folder;

import android.view.View;

import com.zallalin.now.modules.folder.FileActivity;

/** The toolbar's back arrow: one folder up, or out at the storage root. */
public final class BackClickListener implements View.OnClickListener {
    private final FileActivity activity;

    public BackClickListener(FileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
