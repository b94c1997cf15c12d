package app.note.dao;

import app.backup3.HtmlBackupListener;
import app.backup3.ProgressTracker;

/**
 * Deletes all notes whose isdelete flag matches the bound value, which is stored as 0 or 1.
 */
public final class DeleteDeletedQuery extends HtmlBackupListener {
    @Override
    public final String createQuery() {
        return "delete from collectdb where isdelete = ?";
    }

    public DeleteDeletedQuery(ProgressTracker stack) {
        super(stack);
    }
}
