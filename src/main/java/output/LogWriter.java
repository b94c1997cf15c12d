package output;

/**
 * Holder of a lazily created binding; implemented by app.note.db.NoteCollectDao, the only class
 * that names this interface.
 */
public interface LogWriter {
    Object getBinding();
}
