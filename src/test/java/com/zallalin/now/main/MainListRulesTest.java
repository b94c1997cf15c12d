/*
 * Checks, under Robolectric with BaseApplication, how TabListVM builds one folder tab's list.
 * setUp stores three folders and four notes in the shared AppDataBase. load then sets
 * pendingContinuation, calls refresh, waits for two reports and reads the titles from vm.notes.
 * The tests cover which notes a tab shows and in what order, notes leaving through moveToType, and
 * a second refresh started while the first may still run.
 */
package com.zallalin.now.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Looper;

import com.zallalin.now.AppStart;
import com.zallalin.now.bean.KNoteBean;
import com.zallalin.now.bean.NoteBean;
import com.zallalin.now.bean.TypeBean;
import com.zallalin.now.db.AppDataBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.notes.home.TabListVM;
import application.BaseApplication;
import hashing.AppSettings;

/** The rules a home tab's list rests on: one folder, pinned notes first, the sort the settings ask for, hide. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MainListRulesTest {
    /**
     * Kept as a field so each test can pass bindType the same bean that setUp stores.
     */
    private final TypeBean work = new TypeBean(1, 1, 0, "work", "#1E88E5", 0);

    @Before
    public void setUp() {
        AppDataBase db = AppDataBase.getInstance();
        db.typeDao().insertType(work);
        db.typeDao().insertType(new TypeBean(2, 1, 1, "life", "#43A047", 0));
        // Folder 9999 is the lock box that the hide test moves a note into.
        db.typeDao().insertType(new TypeBean(9999, 9999, 9999, "lock box", "#9E9E9E", 0));
        // A, B and C sit in folder 1 at times 100, 300 and 200, with only C pinned. D sits in
        // folder 2, so the work tab must never list it.
        db.collectDao().insertNote(note(11, "A", 1, false, 100));
        db.collectDao().insertNote(note(12, "B", 1, false, 300));
        db.collectDao().insertNote(note(13, "C", 1, true, 200));
        db.collectDao().insertNote(note(14, "D", 2, false, 400));
    }

    private static NoteBean note(int id, String title, int type, boolean top, long time) {
        // The same time fills three of the arguments, so a note's place in a time sort here
        // depends only on that one value.
        return new NoteBean(id, title, "text of " + title, "", time, time, 0, type, 0, false, top, time, "");
    }

    private static List<String> load(TabListVM vm) throws InterruptedException {
        // refresh() reports once when it empties the list, and the load once more when it is done.
        CountDownLatch loaded = new CountDownLatch(2);
        // Set before refresh is called, so neither of the two reports can happen before the
        // listener is in place.
        vm.pendingContinuation = value -> loaded.countDown();
        vm.refresh();
        // Polls until both reports have counted down, rather than blocking on the latch.
        AppStart.await(() -> loaded.getCount() == 0);
        List<String> titles = new ArrayList<>();
        for (KNoteBean n : vm.notes) titles.add(n.getTitle());
        return titles;
    }

    @Test
    public void tabListsItsFolderPinnedFirstInTheChosenOrder() throws Exception {
        TabListVM vm = new TabListVM();
        vm.bindType(work);
        AppSettings.putInt(0, "sotttype");           // by creation time
        AppSettings.putBoolean("sort_type", false);  // newest first
        // The pinned C comes first in either order. Newest first then gives B (300) before A
        // (100), and oldest first below gives A before B.
        assertEquals(Arrays.asList("C", "B", "A"), load(vm));
        AppSettings.putBoolean("sort_type", true);   // oldest first
        assertEquals(Arrays.asList("C", "A", "B"), load(vm));
    }

    @Test
    public void hiddenAndMovedNotesLeaveTheTab() throws Exception {
        TabListVM vm = new TabListVM();
        vm.bindType(work);
        List<String> before = load(vm);
        // before was read from vm.notes in order, so a title's index is also the index of its
        // bean.
        KNoteBean a = vm.notes.get(before.indexOf("A"));
        KNoteBean b = vm.notes.get(before.indexOf("B"));
        vm.moveToType(9999, new ArrayList<>(Arrays.asList(a)));   // hide into the lock box
        vm.moveToType(2, new ArrayList<>(Arrays.asList(b)));      // move to another folder
        // A went to the lock box and B to folder 2, so only the pinned C is left. D never belonged
        // to this tab.
        assertEquals(Arrays.asList("C"), load(vm));
    }

    @Test
    public void aReloadDuringAReloadListsEachNoteOnceAndTheListChangesOnTheMainThread() throws Exception {
        TabListVM vm = new TabListVM();
        vm.bindType(work);
        AppSettings.putInt(0, "sotttype");
        AppSettings.putBoolean("sort_type", false);
        List<Boolean> onMain = java.util.Collections.synchronizedList(new ArrayList<>());
        // Records for every report whether it ran on the main looper. The list is synchronized in
        // case a report comes from another thread.
        vm.pendingContinuation = value -> onMain.add(Looper.getMainLooper().isCurrentThread());
        vm.refresh();
        // E (time 250) is inserted between the two refreshes, so only the second load can see it.
        AppDataBase.getInstance().collectDao().insertNote(note(15, "E", 1, false, 250));
        vm.refresh();   // a move refreshes every tab while the first reload may still run: the newer one's notes show
        // Takes the count before waiting, so the wait below needs a report that comes after this
        // point.
        int reported = onMain.size();   // the two emptyings, and the first reload if it ended already
        AppStart.await(() -> onMain.size() > reported);   // the report that follows the second refresh
        List<String> titles = new ArrayList<>();
        for (KNoteBean n : vm.notes) titles.add(n.getTitle());
        // Pinned C first, then B (300), E (250) and A (100) newest first. Each title appears once,
        // so the first load's notes were not added alongside the second's.
        assertEquals(Arrays.asList("C", "B", "E", "A"), titles);
        // Fails if any report, from either refresh, ran off the main thread.
        assertFalse(onMain.contains(false));
    }
}
