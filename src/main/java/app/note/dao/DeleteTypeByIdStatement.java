package app.note.dao;

import app.backup3.HtmlBackupListener;
import app.backup3.ProgressTracker;

/**
 * Shared delete with one parameter: index 1 is the typeId.
 */
public final class DeleteTypeByIdStatement extends HtmlBackupListener {
    public DeleteTypeByIdStatement(final ProgressTracker progressTracker) {
        super(progressTracker);
    }

    @Override
    public String createQuery() {
        return "delete from typedb where typeId = ?";
    }
}
