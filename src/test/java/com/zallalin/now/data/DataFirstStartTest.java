package com.zallalin.now.data;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import com.zallalin.now.db.AppDataBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import application.BaseApplication;

/** The database the program opens on its first start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DataFirstStartTest {

    @Test
    public void firstStartCreatesTheSixTables() {
        AppDataBase db = AppDataBase.getInstance();

        List<String> tables = new ArrayList<>();
        try (Cursor c = db.query("SELECT name FROM sqlite_master WHERE type = ? AND name NOT IN (?, ?)"
                + " AND name NOT LIKE ? ORDER BY name", new Object[]{"table", "android_metadata", "room_master_table", "sqlite%"})) {
            while (c.moveToNext()) tables.add(c.getString(0));
        }
        assertEquals(List.of("backupdb", "bookdb", "collectdb", "ideadb", "tagdb", "typedb"), tables);
        assertEquals(db, AppDataBase.DatabaseBuilder.getInstance());
        assertEquals(db, AppDataBase.AppDatabaseHolder.getInstance());
    }
}
