package app.note.dao;

import app.backup3.HtmlBackupListener;
import app.backup3.ProgressTracker;

/**
 * Gives every unpinned note a topTime equal to its createTime, so sorting by topTime falls back to
 * creation order for them.
 */
public final class UpdateTopTimeQuery extends HtmlBackupListener {
    @Override
    public final String createQuery() {
        return "UPDATE collectdb SET topTime = createTime where isTop = 0 ";
    }

    public UpdateTopTimeQuery(ProgressTracker stack) {
        super(stack);
    }
}
