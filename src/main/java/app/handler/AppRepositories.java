package app.handler;

import com.zallalin.now.db.AppDataBase;

import app.note.dao.BookRepository;
import app.note.dao.IdeaDao2;
import app.note.dao.NoteRepository;
import app.note.dao.TagDao;
import app.note.dao.TypeDao;

/**
 * Each field comes from the shared database instance on first construction. Field names do not
 * match their types, for example tagDao holds the idea DAO, so go by the type.
 */
public final class AppRepositories {
    public final NoteRepository dao = AppDataBase.DatabaseBuilder.getInstance().getDocDao();
    public final TypeDao repository = AppDataBase.DatabaseBuilder.getInstance().getStateDao();
    public final BookRepository settingsDao = AppDataBase.DatabaseBuilder.getInstance().getBookDao();
    public final IdeaDao2 tagDao = AppDataBase.DatabaseBuilder.getInstance().getSettingsDao();
    public final TagDao backupDao = AppDataBase.DatabaseBuilder.getInstance().getBackupDao();
}
