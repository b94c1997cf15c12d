package app.note.dao;

import app.backup3.HtmlBackupListener;
import app.backup3.ProgressTracker;

/**
 * Deletes every note whose createTime equals the bound value, so notes sharing a timestamp go
 * together.
 */
public final class DeleteByCreateTimeQuery extends HtmlBackupListener {
    @Override
    public final String createQuery() {
        return "delete from collectdb where createTime = ?";
    }

    public DeleteByCreateTimeQuery(ProgressTracker stack) {
        super(stack);
    }
}
