/*
 * Drives the home page's backup menu end to end. Each test starts the app and opens the menu
 * through menu(); on first use, menu() also answers the folder picker through StorageTree and
 * reopens the menu. The test then waits with await() for background work and checks files under
 * external storage's Documents folder or rows in AppDataBase. The entries used are backup (0),
 * pages backup (1), import (2), restore (4) and export (6). Restore lists the app-named .db files
 * in the backup folder and puts the chosen one in place of the live database. Import walks a
 * folder and turns its text files into notebooks, folders and notes.
 */
package com.zallalin.now.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import androidx.recyclerview.widget.RecyclerView;
import com.zallalin.now.AppStart;
import com.zallalin.now.R;
import com.zallalin.now.bean.BookBean;
import com.zallalin.now.bean.KNoteBean;
import com.zallalin.now.bean.NoteBean;
import com.zallalin.now.bean.TreeFileNode;
import com.zallalin.now.bean.TypeBean;
import com.zallalin.now.db.AppDataBase;
import com.zallalin.now.modules.edit.EditActivity;
import com.zallalin.now.modules.insert.InputActivity;
import com.zallalin.now.modules.main.MainActivity;
import com.zallalin.now.modules.main.settings.TypeTreeManagerActivity;
import hashing.StringConstants;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import app.adapter.OpenResAdapter;
import app.common.AppInfo;

/**
 * The home page's backup menu (toolbar button tb_rimg3, BackupActionHandler), from the program's
 * start. Its first use asks for the storage folder (the system folder picker; StorageTree answers
 * it with Documents), as on a fresh install.
 */
@RunWith(RobolectricTestRunner.class)
public class BackupMenuTest {
    /**
     * App name plus twelve digits, the shape backups are named in; tests plant files of this name
     * for restore to find.
     */
    private static final String NAME = AppInfo.getAppName() + "202401311530";

    private static File backupFolder() {
        // Documents/<app name>/backup under external storage: the folder the backup writes into
        // and restore reads from after StorageTree picks Documents.
        return new File(Environment.getExternalStorageDirectory(), "Documents/" + AppInfo.getAppName() + "/backup");
    }

    private static MainActivity start() throws Exception {
        hashing.AppSettings.putBoolean("accept_ysxynew", true);
        AppStart.launch();
        return (MainActivity) AppStart.next();
    }

    /** Clicks row [position] of the list in the showing dialog (item id [rowId]). */
    private static void row(MainActivity main, String list, int position, String rowId) {
        RecyclerView rv = (RecyclerView) AppStart.find(main, list);
        // Measured and laid out by hand so the RecyclerView binds its rows; without a layout,
        // findViewHolderForAdapterPosition returns null.
        rv.measure(1000, 2000);
        rv.layout(0, 0, 1000, 2000);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        // rowId is resolved by name at run time, and the click goes to that view inside the row
        // rather than to the row itself.
        holder.itemView.findViewById(main.getResources().getIdentifier(rowId, "id", main.getPackageName())).performClick();
        AppStart.idle();
    }

    /** Opens the home backup menu and picks row [item]; the first time the storage folder is picked first. */
    private static void menu(MainActivity main, int item) {
        // Read before clicking: once uriTree holds a value, the folder is already picked and the
        // menu row runs its action directly.
        boolean picked = !hashing.AppSettings.getString("uriTree", "").isEmpty();
        AppStart.click(main, "tb_rimg3");
        row(main, "rv", item, "ly_item");
        if (!picked) {
            // On first use, the row opened the folder picker instead of running its action. After
            // StorageTree answers it, menu() runs again and picks the row a second time; that call
            // expects uriTree set by the pick.
            StorageTree.pick(main);
            menu(main, item);
        }
    }

    /** Writes a note from the home page's add button (its list reloads, through the page's view models). */
    public static void writeNote(MainActivity main, String title) throws Exception {
        AppStart.click(main, "btn_add_default");
        // The add button starts EditActivity; leaving it with btn_back keeps the note under the
        // given title.
        EditActivity editor = (EditActivity) AppStart.next();
        editor.getContentBinding().titleInput.setText(title);
        AppStart.click(editor, "btn_back");
    }

    /** Runs the main looper while the IO coroutines work, until done() holds (at most 30 s). */
    private static void await(java.util.function.BooleanSupplier done) throws Exception {
        // AppStart.await returns false when the time runs out, which fails the test here.
        assertTrue(AppStart.await(done));
    }

    /** Waits until the import has made the folder of this name and put its notes in it. */
    private static void awaitImported(String folder) throws Exception {
        // The folder's note list is checked as well as its name, so the wait goes on until the
        // import has written the notes, not just the folder.
        await(() -> AppDataBase.getInstance().typeDao().getAllTypes().stream()
                .anyMatch(t -> ((TypeBean) t).getTypeName().equals(folder)
                        && !AppDataBase.getInstance().collectDao().getNotesByType(((TypeBean) t).getTypeId()).isEmpty()));
    }

    private static List<String> titles(Cursor rows) {
        List<String> titles = new ArrayList<>();
        // The try closes the cursor whether reading succeeds or fails; column 0 is the one
        // selected column, title.
        try (Cursor c = rows) {
            while (c.moveToNext()) titles.add(c.getString(0));
        }
        return titles;
    }

    @After
    public void settle() throws Exception {
        AppStart.settle();
    }

    @Test
    public void backupFromTheHomeMenuHoldsTheNotesAndIsListedForRestore() throws Exception {
        MainActivity main = start();
        // Entry 0 backs up. The wait ends when the dialog closes, and exactly one .db file must
        // then be in the folder.
        menu(main, 0);
        await(() -> AppStart.dialog() == null);
        File[] files = backupFolder().listFiles((dir, name) -> name.endsWith(".db"));
        assertEquals(1, files.length);
        // the backup closed the database on its way: notes can still be written after it
        writeNote(main, "later");
        String name = files[0].getName().replace(".db", "");
        // The name is the app name and twelve digits, the pattern the restore list accepts.
        assertTrue(name, name.matches(AppInfo.getAppName() + "\\d{12}"));

        // Entry 4 restores; its list must hold exactly one backup, the one just made.
        menu(main, 4);
        await(() -> AppStart.find(main, "rv_openres") != null);
        OpenResAdapter list = (OpenResAdapter) ((RecyclerView) AppStart.find(main, "rv_openres")).getAdapter();
        assertEquals(name, list.getList().get(0).getName());
        assertEquals(1, list.getList().size());
        // restoring it takes the later note away: the notes are the backup's
        row(main, "rv_openres", 0, "tv_name");
        await(() -> AppStart.dialog() == null);
        // The live notes after the restore, read in title order, must equal the backup copy's
        // notes.
        List<String> live = titles(AppDataBase.getInstance().query("SELECT title FROM collectdb ORDER BY title", null));
        // opened last: opening the copy adds its -wal/-shm files to the folder
        try (SQLiteDatabase copy = SQLiteDatabase.openDatabase(files[0].getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
            assertTrue(live.size() > 0);
            assertEquals(live, titles(copy.rawQuery("SELECT title FROM collectdb ORDER BY title", null)));
        }
    }

    /** "Back up pages": the saved web pages (files/html) are copied into the picked folder's html folder. */
    @Test
    public void pagesBackupCopiesTheSavedPagesIntoThePickedFolder() throws Exception {
        MainActivity main = start();
        // A saved page under files/html; entry 1 copies it into Documents/<app name>/html.
        File page = new File(main.getFilesDir(), "html/page.html");
        page.getParentFile().mkdirs();
        Files.write(page.toPath(), "<p>saved</p>".getBytes(StandardCharsets.UTF_8));
        menu(main, 1);
        await(() -> AppStart.dialog() == null);
        File copy = new File(Environment.getExternalStorageDirectory(), "Documents/" + AppInfo.getAppName() + "/html/page.html");
        assertEquals("<p>saved</p>", new String(Files.readAllBytes(copy.toPath()), StandardCharsets.UTF_8));
    }

    /**
     * A fresh install (empty database) finds the backup an earlier install left in the picked
     * folder and brings its notes back. The list offers the app's backups newest first; files not
     * named like them are not offered.
     */
    @Test
    public void restoreIntoAFreshInstallBringsTheNotesBack() throws Exception {
        // Builds a backup the way an earlier install would leave it. Folder 901 and one note in it
        // are written, the database file is copied into the backup folder under NAME, and then the
        // tables are cleared.
        AppDataBase old = AppDataBase.getInstance();
        old.typeDao().insertType(new TypeBean(901, 901, 0, "daily", "#336699", 0));
        long now = System.currentTimeMillis();
        old.collectDao().insertNote(new NoteBean(0, "kept", "from the old phone", "", now, now, 0, 901, 0, false, false, now, ""));
        // The TRUNCATE checkpoint moves the rows from the -wal file into the main .db file, so the
        // copy made next holds them.
        try (Cursor c = old.query("PRAGMA wal_checkpoint(TRUNCATE)", null)) { c.moveToFirst(); }
        backupFolder().mkdirs();
        Files.copy(RuntimeEnvironment.getApplication().getDatabasePath(AppInfo.Helper.dbName() + ".db").toPath(),
                new File(backupFolder(), NAME + ".db").toPath());
        // notes-export.db is not named like a backup, so it must not be offered; it also holds
        // only three bytes.
        Files.write(new File(backupFolder(), "notes-export.db").toPath(), new byte[]{1, 2, 3});
        File older = new File(backupFolder(), AppInfo.getAppName() + "202301010000.db");
        Files.write(older.toPath(), new byte[]{1, 2, 3});
        // The older file is named like a backup and set far back in time, so it is listed after
        // NAME.
        older.setLastModified(1_000_000_000_000L);
        // Clearing the tables makes the start look like a fresh install; only the copied file
        // still holds the note.
        old.clearAllTables();

        MainActivity main = start();
        menu(main, 4);
        await(() -> AppStart.find(main, "rv_openres") != null);
        OpenResAdapter list = (OpenResAdapter) ((RecyclerView) AppStart.find(main, "rv_openres")).getAdapter();
        List<String> names = new ArrayList<>();
        list.getList().forEach(b -> names.add(b.getName()));
        // Only the app-named backups are listed, newest first, and notes-export is left out.
        assertEquals(List.of(NAME, AppInfo.getAppName() + "202301010000"), names);
        row(main, "rv_openres", 0, "tv_name");
        await(() -> AppStart.dialog() == null);

        boolean found = false;
        // The note is looked up by the backup's type id 901 and matched by content.
        for (Object o : AppDataBase.getInstance().collectDao().getNotesByType(901)) {
            found |= ((KNoteBean) o).getContent().equals("from the old phone");
        }
        assertTrue(found);
    }

    /** An entry without an extension in the backup folder (a folder "old") leaves the backups listed. */
    @Test
    public void restoreListsTheBackupsBesideAnEntryWithoutExtension() throws Exception {
        backupFolder().mkdirs();
        // Three bytes are enough here: only the listing is checked, and this file is never
        // restored.
        Files.write(new File(backupFolder(), NAME + ".db").toPath(), new byte[]{1, 2, 3});
        // A directory with no extension sits beside the backup; the list must still show NAME
        // first.
        new File(backupFolder(), "old").mkdirs();

        MainActivity main = start();
        menu(main, 4);
        await(() -> AppStart.find(main, "rv_openres") != null);
        OpenResAdapter list = (OpenResAdapter) ((RecyclerView) AppStart.find(main, "rv_openres")).getAdapter();
        assertEquals(NAME, list.getList().get(0).getName());
    }

    /** The import screen, opened from the menu, turns the picked folder's text files into notes (GBK detected). */
    @Test
    public void importFromTheHomeMenuTurnsTextFilesIntoNotes() throws Exception {
        // Storage permissions are granted so the import screen can read the Documents folder.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File reading = new File(Environment.getExternalStorageDirectory(), "Documents/Reading");
        reading.mkdirs();
        // Written in GBK, not UTF-8; the note's content must equal this text, so the charset has
        // to be read right.
        String chinese = "读书笔记：第一章讲的是如何整理每天的想法，第二章讲的是如何把想法变成行动，第三章讲的是如何复盘。";
        Files.write(new File(reading, "plan.txt").toPath(), chinese.getBytes(Charset.forName("GBK")));
        // The .md file's note must get action 1, while the .txt note gets action 0.
        Files.write(new File(reading, "todo.md").toPath(), "# Todo\n- read".getBytes(StandardCharsets.UTF_8));

        MainActivity main = start();
        menu(main, 2);
        InputActivity input = (InputActivity) AppStart.next();
        AppStart.idle();
        // Documents holds only the Reading folder, so the top-level list has one entry.
        assertEquals(1, input.getFileList().size());
        // tb_input imports the folder shown; the wait ends once a type named Reading exists.
        AppStart.click(input, "tb_input");
        await(() -> AppDataBase.getInstance().typeDao().getAllTypes().stream()
                .anyMatch(t -> ((TypeBean) t).getTypeName().equals("Reading")));

        TypeBean folder = null;
        for (Object o : AppDataBase.getInstance().typeDao().getAllTypes()) {
            if (((TypeBean) o).getTypeName().equals("Reading")) folder = (TypeBean) o;
        }
        boolean book = false;
        for (Object o : AppDataBase.getInstance().bookDao().getAll()) {
            // The notebook takes the root's name, Documents, and the Reading folder belongs to it
            // through its book id.
            book |= ((BookBean) o).getBookName().equals("Documents") && ((BookBean) o).getBookId() == folder.getBookId();
        }
        assertTrue(book);
        ArrayList<String> notes = new ArrayList<>();
        for (Object o : AppDataBase.getInstance().collectDao().getNotesByType(folder.getTypeId())) {
            KNoteBean n = (KNoteBean) o;
            notes.add(n.getTitle() + "|" + n.getAction() + "|" + n.getContent());
        }
        // Each entry is title|action|content, and the title is the file name without its
        // extension.
        assertTrue(notes.toString(), notes.contains("plan|0|" + chinese));
        assertTrue(notes.toString(), notes.contains("todo|1|# Todo\n- read"));
    }

    /** "Import this folder" inside a subfolder imports that folder only, not the root it came from. */
    @Test
    public void importInsideASubfolderBringsOnlyThatFolder() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File documents = new File(Environment.getExternalStorageDirectory(), "Documents");
        new File(documents, "Study").mkdirs();
        new File(documents, "Travel").mkdirs();
        Files.write(new File(documents, "Study/verbs.txt").toPath(), "irregular verbs".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(documents, "Travel/route.txt").toPath(), "north coast".getBytes(StandardCharsets.UTF_8));

        MainActivity main = start();
        menu(main, 2);
        InputActivity input = (InputActivity) AppStart.next();
        AppStart.idle();
        RecyclerView rows = (RecyclerView) AppStart.find(input, "recyclerview");
        rows.measure(1000, 2000);
        rows.layout(0, 0, 1000, 2000);
        // Clicking the Study row opens that folder, after which the list holds only verbs.txt and
        // tb_input imports from there.
        for (int i = 0; i < input.getFileList().size(); i++) {
            if ("Study".equals(input.getFileList().get(i).getName())) {
                rows.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        await(() -> input.getFileList().size() == 1 && "verbs.txt".equals(input.getFileList().get(0).getName()));
        AppStart.click(input, "tb_input");
        awaitImported("Study");

        ArrayList<String> names = new ArrayList<>();
        for (Object o : AppDataBase.getInstance().typeDao().getAllTypes()) {
            names.add(((TypeBean) o).getTypeName());
        }
        // Neither the sibling Travel nor the root Documents becomes a folder.
        assertTrue(names.toString(), !names.contains("Travel") && !names.contains("Documents"));
    }

    /** "Import this folder" on a folder of files only (no subfolders) puts it under a notebook of its name in the notebook tree. */
    @Test
    public void importOfAFolderWithoutSubfoldersShowsUnderItsNotebookInTheTree() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File documents = new File(Environment.getExternalStorageDirectory(), "Documents");
        documents.mkdirs();
        // A single file lies directly in Documents, with no subfolders, so the import must make
        // both a notebook and a folder named Documents.
        Files.write(new File(documents, "groceries.txt").toPath(), "milk and bread".getBytes(StandardCharsets.UTF_8));

        MainActivity main = start();
        menu(main, 2);
        InputActivity input = (InputActivity) AppStart.next();
        AppStart.idle();
        AppStart.click(input, "tb_input");
        awaitImported("Documents");

        // The notebook tree opens from the drawer; notebooks appear in its node list as directory
        // rows.
        AppStart.click(main, "drawer_folders");
        TypeTreeManagerActivity tree = (TypeTreeManagerActivity) AppStart.next();
        List<TreeFileNode> rows = tree.getNodeList();
        int book = -1;
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).isDirectory() && "Documents".equals(rows.get(i).getTitle())) book = i;
        }
        // book > 0: the Documents notebook must not be the first row.
        assertTrue("no notebook Documents in the tree", book > 0);
        RecyclerView list = (RecyclerView) AppStart.find(tree, "recyclerView");
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        // Expanding adds the notebook's folders to rows right after it, so the next node must be
        // the Documents folder.
        list.findViewHolderForAdapterPosition(book).itemView.findViewById(R.id.icon_expand_collapse).performClick();
        TreeFileNode folder = rows.get(book + 1);
        assertEquals("Documents", folder.getTitle());
        // The folder's note keeps the file name without .txt as its title and the file text as its
        // content.
        KNoteBean note = (KNoteBean) AppDataBase.getInstance().collectDao().getNotesByType(folder.getTypeBean().getTypeId()).get(0);
        assertEquals("groceries|milk and bread", note.getTitle() + "|" + note.getContent());
    }

    /** The menu's export (notes as files, bookmarks page) is licence-gated: without a licence it refuses. */
    @Test
    public void exportFromTheHomeMenuIsRefusedWithoutALicence() throws Exception {
        MainActivity main = start();
        // Entry 6 exports; without a licence it shows the toast text from
        // StringConstants.StringMatchers.getKeywordK() and writes no store folder.
        menu(main, 6);
        assertEquals(StringConstants.StringMatchers.getKeywordK(), ShadowToast.getTextOfLatestToast());
        assertTrue(!new File(Environment.getExternalStorageDirectory(), "Documents/" + AppInfo.getAppName() + "/store").exists());
    }
}
