package app.handler;

import com.zallalin.now.db.AppDataBase;

import data.BackupController;
import app.note.dao.BookRepository;
import app.note.dao.IdeaDao2;
import app.note.dao.NoteRepository;
import app.note.dao.TypeDao;

/**
 * Each field comes from the shared database instance on first construction. Field names do not
 * match their getters, for example tagDao holds getSettingsDao(), so go by the getter.
 */
public final class AppRepositories {
    public final NoteRepository dao = AppDataBase.DatabaseBuilder.getInstance().getDocDao();
    public final TypeDao repository = AppDataBase.DatabaseBuilder.getInstance().getStateDao();
    public final BookRepository settingsDao = AppDataBase.DatabaseBuilder.getInstance().getTagDao();
    public final IdeaDao2 tagDao = AppDataBase.DatabaseBuilder.getInstance().getSettingsDao();
    public final BackupController backupDao = AppDataBase.DatabaseBuilder.getInstance().getBackupDao();
}
