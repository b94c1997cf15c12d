package editor;

/**
 * The binding value NoteCollectDao.getBinding() hands out (a cast of its held value).
 */
public interface EditorBinding {
}
