/*
 * Handles a tap on a row of FileAdapter, using the activity's list and the adapter's set of ticked
 * files.
 */
package app.core.base.modules.folder;

import com.zallalin.now.modules.folder.FileActivity;

import java.io.File;

/** A tap on a row of the file browser: a folder opens, a file is ticked or unticked. */
public final class FileItemClickListener {
    private final FileActivity activity;

    public FileItemClickListener(FileActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(int position) {
        // Drops RecyclerView's NO_POSITION (-1) and any position past the end of a list that
        // shrank after a search.
        if (position < 0 || position >= activity.fileList.size()) return;
        File file = activity.fileList.get(position);
        if (file.isDirectory()) {
            activity.loadDirectory(file);
        } else if (!activity.rvAdapter.selected.remove(file)) {
            activity.rvAdapter.selected.add(file);
            activity.rvAdapter.notifyItemChanged(position);
        } else {
            activity.rvAdapter.notifyItemChanged(position);
        }
    }
}
