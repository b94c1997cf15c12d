package com.zallalin.now.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import androidx.recyclerview.widget.RecyclerView;
import com.zallalin.now.AppStart;
import com.zallalin.now.R;
import com.zallalin.now.bean.BookBean;
import com.zallalin.now.bean.KNoteBean;
import com.zallalin.now.bean.NoteBean;
import com.zallalin.now.bean.TypeBean;
import com.zallalin.now.db.AppDataBase;
import com.zallalin.now.modules.insert.InputActivity;
import com.zallalin.now.modules.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import app.adapter.OpenResAdapter;
import app.backup2.BackupHelper;
import app.base.BaseActivity;
import app.common.AppInfo;

/**
 * The home page's backup menu (app.backup2.BackupHelper, the engine behind BackupActionHandler): a
 * database backup in the storage folder holds the notes and is listed for restore, the export writes
 * the notes as files, and the import screen turns a folder of text files into notes.
 * Without a picked folder ("uriTree") the storage folder is Documents/ of this machine's storage.
 */
@RunWith(RobolectricTestRunner.class)
public class BackupMenuTest {

    private static File appFolder() {
        return new File(Environment.getExternalStorageDirectory(), "Documents/" + AppInfo.getAppName());
    }

    private static void addNote(String title, String content) {
        AppDataBase db = AppDataBase.getInstance();
        db.bookDao().insert(new BookBean(901, 0, 0, "home"));
        db.typeDao().insertType(new TypeBean(901, 901, 0, "daily", "#336699", 0));
        long now = System.currentTimeMillis();
        db.collectDao().insertNote(new NoteBean(0, title, content, "", now, now, 0, 901, 0, false, false, now, ""));
    }

    /** Runs the main looper while the IO coroutines work, until done() holds (at most 10 s). */
    private static void await(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            AppStart.idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static BaseActivity home() throws Exception {
        hashing.AppSettings.putBoolean("accept_ysxynew", true);
        return (BaseActivity) AppStart.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    @Test
    public void databaseBackupHoldsTheNotesAndIsListedForRestore() throws Exception {
        addNote("kept", "backed up text");
        BaseActivity home = home();
        BackupHelper vm = new BackupHelper();
        BackupHelper.exportBackup(vm, home, new SimpleDateFormat("yyyyMMddHHmm").parse("202401311530").getTime());
        await(() -> vm.getResultLiveData().getValue() != null);

        String name = AppInfo.getAppName() + "202401311530";
        BackupHelper.startBackupTask(home, 600);
        await(() -> AppStart.find(home, "rv_openres") != null);
        OpenResAdapter list = (OpenResAdapter) ((RecyclerView) AppStart.find(home, "rv_openres")).getAdapter();
        ArrayList<String> names = new ArrayList<>();
        list.getList().forEach(b -> names.add(b.getName()));
        assertEquals(java.util.List.of(name), names);
        // opened last: opening the copy adds its -wal/-shm files to the folder
        File backup = new File(appFolder(), "backup/" + name + ".db");
        try (SQLiteDatabase copy = SQLiteDatabase.openDatabase(backup.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = copy.rawQuery("SELECT content FROM collectdb WHERE title = ?", new String[]{"kept"})) {
            assertTrue(c.moveToFirst());
            assertEquals("backed up text", c.getString(0));
        }
    }

    @Test
    public void exportWritesEachNoteAsAFileOfItsNotebookAndFolder() throws Exception {
        addNote("kept", "exported text");
        BaseActivity home = home();
        BackupHelper.exportBookmarks(new BackupHelper(), home);
        await(() -> home.getString(R.string.export_ok).equals(ShadowToast.getTextOfLatestToast()));

        File[] zips = new File(appFolder(), "store").listFiles();
        assertNotNull(zips);
        assertEquals(1, zips.length);
        try (ZipFile zip = new ZipFile(zips[0])) {
            ZipEntry note = null;
            for (ZipEntry e : java.util.Collections.list(zip.entries())) {
                if (e.getName().endsWith("home/daily/kept.txt")) note = e;
            }
            assertNotNull(note);
            assertEquals("exported text", new String(zip.getInputStream(note).readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /**
     * A folder with sub-folders becomes a notebook, a folder of text files a folder of notes; a GBK
     * file is read in its detected charset, Markdown keeps its type.
     */
    @Test
    public void importTurnsAFolderOfTextFilesIntoNotes() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File reading = new File(Environment.getExternalStorageDirectory(), "Documents/Reading");
        reading.mkdirs();
        String chinese = "读书笔记：第一章讲的是如何整理每天的想法，第二章讲的是如何把想法变成行动，第三章讲的是如何复盘。";
        Files.write(new File(reading, "plan.txt").toPath(), chinese.getBytes(Charset.forName("GBK")));
        Files.write(new File(reading, "todo.md").toPath(), "# Todo\n- read".getBytes(StandardCharsets.UTF_8));

        Activity input = AppStart.start(new Intent(RuntimeEnvironment.getApplication(), InputActivity.class));
        assertEquals(1, ((InputActivity) input).getFileList().size());
        AppStart.click(input, "tb_input");

        TypeBean folder = null;
        for (Object o : AppDataBase.getInstance().typeDao().getAllTypes()) {
            if (((TypeBean) o).getTypeName().equals("Reading")) folder = (TypeBean) o;
        }
        assertNotNull(folder);
        boolean book = false;
        for (Object o : AppDataBase.getInstance().bookDao().getAll()) {
            book |= ((BookBean) o).getBookName().equals("Documents") && ((BookBean) o).getBookId() == folder.getBookId();
        }
        assertTrue(book);
        ArrayList<String> notes = new ArrayList<>();
        for (Object o : AppDataBase.getInstance().collectDao().getNotesByType(folder.getTypeId())) {
            KNoteBean n = (KNoteBean) o;
            notes.add(n.getTitle() + "|" + n.getAction() + "|" + n.getContent());
        }
        assertTrue(notes.toString(), notes.contains("plan|0|" + chinese));
        assertTrue(notes.toString(), notes.contains("todo|1|# Todo\n- read"));
    }
}
