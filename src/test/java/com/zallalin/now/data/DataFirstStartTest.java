/*
 * Checks the database the app starts with. It lists the user tables from sqlite_master, then runs
 * the seeding coroutine twice on a bare BaseViewModel and counts what was created, which shows
 * that the second run adds nothing. It also checks the settings key the seeding writes, and that
 * both holder accessors return the same database instance.
 */
package com.zallalin.now.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.zallalin.now.bean.KNoteBean;
import com.zallalin.now.bean.TypeBean;
import com.zallalin.now.db.AppDataBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.backup2.SeedDataCoroutine;
import app.base.BaseViewModel;
import hashing.AppSettings;
import kotlin.Unit;

/** The database the program opens on its first start. */
@RunWith(RobolectricTestRunner.class)
public class DataFirstStartTest {

    @Test
    public void firstStartCreatesTheSixTablesAndSeedsFoldersAndNotesOnce() {
        AppDataBase db = AppDataBase.getInstance();

        List<String> tables = new ArrayList<>();
        // The bound arguments exclude Android's metadata table, Room's bookkeeping table and
        // SQLite's internal tables, which leaves the app's tables sorted by name.
        try (Cursor c = db.query("SELECT name FROM sqlite_master WHERE type = ? AND name NOT IN (?, ?)"
                + " AND name NOT LIKE ? ORDER BY name", new Object[]{"table", "android_metadata", "room_master_table", "sqlite%"})) {
            while (c.moveToNext()) tables.add(c.getString(0));
        }
        assertEquals(List.of("backupdb", "bookdb", "collectdb", "ideadb", "tagdb", "typedb"), tables);
        // the home page's view model seeds an empty database once (MainFragVM.loadData)
        BaseViewModel home = new BaseViewModel() {
            @Override
            public void release() {
            }
        };
        // Calling invokeSuspend directly with Unit runs the coroutine body on this thread. The
        // counts below stay at 2 books, 6 visible folders and 4 notes after two runs, so the
        // seeding happens only once.
        new SeedDataCoroutine(home, null).invokeSuspend(Unit.INSTANCE);
        new SeedDataCoroutine(home, null).invokeSuspend(Unit.INSTANCE);

        assertEquals(2, db.bookDao().getAll().size());
        assertEquals(6, db.typeDao().getVisibleTypes().size());
        TypeBean lockBox = db.typeDao().getType(9999);
        assertEquals("\u4fdd\u5bc6\u67dc", lockBox.getTypeName());
        assertTrue(db.typeDao().getType(-1) != null);
        ArrayList notes = db.noteQuery().getNotesNotDeleted();
        assertEquals(4, notes.size());
        assertEquals("Markdown", ((KNoteBean) db.collectDao().getNotesByType(1).get(0)).getTitle());
        // The seeding also stores 1, the folder that holds the Markdown note, under
        // select_type_id.
        assertEquals(1, AppSettings.getInt("select_type_id", 0));
        assertEquals(db, AppDataBase.DatabaseBuilder.getInstance());
        assertEquals(db, AppDataBase.AppDatabaseHolder.getInstance());
    }
}
