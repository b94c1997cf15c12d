/*
 * Undoes a keyword search in the file browser.
 */
package app.core.base.modules.folder;

import android.view.View;

import com.zallalin.now.modules.folder.FileActivity;

/** Clears the keyword and lists the whole folder again. */
public final class CloseClickListener implements View.OnClickListener {
    private final FileActivity activity;

    public CloseClickListener(FileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.vb.etKeyword.setText("");
        if (!activity.fileList.isEmpty()) {
            // Entry 0 is either ".." or the first child, and its parent is the folder on show, so
            // this reloads that folder unfiltered. An empty listing only clears the text.
            activity.loadDirectory(activity.fileList.get(0).getParentFile());
        }
    }
}
