package logging;

import java.util.logging.Level;

/**
 * A java.util.logging style sink; implemented by app.note.db.NoteCollectDao, which prints to the
 * Android log under the tag it holds.
 */
public interface LogTarget {
    void logWithThrowable(Level level, String message, Throwable throwable);

    void logMessage(Level level, String message);

    boolean isOpen();
}
