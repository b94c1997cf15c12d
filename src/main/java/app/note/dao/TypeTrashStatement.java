package app.note.dao;

import app.backup3.HtmlBackupListener;
import app.backup3.ProgressTracker;

/**
 * Supplies the statement that moves every note of one type into the trash, with parameters bound
 * by NoteDao.moveTypeToTrash in the order isdelete, type, deleteTime, and old type.
 */
public final class TypeTrashStatement extends HtmlBackupListener {
    @Override
    public final String createQuery() {
        return "update  collectdb set isdelete=?, type=?,deleteTime=?  where type = ?";
    }

    public TypeTrashStatement(ProgressTracker database) {

        super(database);
    }
}
