package com.zallalin.now.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.documentfile.provider.DocumentFile;

import com.zallalin.now.bean.NoteBean;
import com.zallalin.now.bean.TypeBean;
import com.zallalin.now.db.AppDataBase;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.backup.DatabaseRestorer;

/** A backup copy of the database ("<yyyyMMddHHmm>.db" in the backup folder) brings the notes back. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseRestoreTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void restoreFromTheBackupFolderBringsTheNotesBack() throws Exception {
        AppDataBase db = AppDataBase.getInstance();
        db.typeDao().insertType(new TypeBean(1, 1, 0, "daily", "#336699", 0));
        long now = System.currentTimeMillis();
        db.collectDao().insertNote(new NoteBean(0, "kept", "backed up text", "", now, now, 0, 1, 0, false, false, now, ""));
        try (Cursor c = db.query("PRAGMA wal_checkpoint(FULL)", null)) { c.moveToFirst(); }
        String dbPath = RuntimeEnvironment.getApplication().getDatabasePath(db.getOpenHelper().getDatabaseName()).getAbsolutePath();
        File backupDir = tmp.newFolder("backup");
        Files.copy(new File(dbPath).toPath(), new File(backupDir, "202401311530.db").toPath());
        db.close();

        File target = new File(tmp.getRoot(), "restored.db");
        List<Boolean> results = new ArrayList<>();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DatabaseRestorer.restoreDatabaseFromBackup(activity, DocumentFile.fromFile(backupDir), "202401311530",
                target.getAbsolutePath(), (msg, ok) -> results.add(ok));

        assertEquals(List.of(true), results);
        try (SQLiteDatabase restored = SQLiteDatabase.openDatabase(target.getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = restored.rawQuery("SELECT content FROM collectdb WHERE title = ?", new String[]{"kept"})) {
            assertTrue(c.moveToFirst());
            assertEquals("backed up text", c.getString(0));
        }
    }

    @Test
    public void aRestoreThatCannotBeWrittenReportsFailureAndKeepsTheDownloadedFile() throws Exception {
        File downloaded = tmp.newFile("download.db");
        Files.write(downloaded.toPath(), new byte[]{1, 2, 3});
        List<Boolean> results = new ArrayList<>();
        DatabaseRestorer.restoreDatabase((msg, ok) -> results.add(ok), downloaded.getAbsolutePath(), tmp.newFolder("a-folder").getAbsolutePath());
        assertEquals(List.of(false), results);
        assertTrue(downloaded.exists());
        // a backup folder without "<name>.db" leaves everything as it was and reports nothing
        DatabaseRestorer.restoreDatabaseFromBackup(Robolectric.buildActivity(Activity.class).setup().get(),
                DocumentFile.fromFile(tmp.newFolder("empty")), "202401311530", downloaded.getAbsolutePath(), (msg, ok) -> results.add(ok));
        assertEquals(1, results.size());
        assertFalse(new File(tmp.getRoot(), "empty/202401311530.db").exists());
    }
}
