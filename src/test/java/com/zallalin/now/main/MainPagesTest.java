/*
 * Robolectric tests that drive the main screen's pages the way a user reaches them, starting
 * MainActivity through AppStart and swapping in the page fragment under test with switchFragment.
 * Most tests seed folders, tags and notes straight into the AppDataBase singleton before the
 * activity starts, let the main looper and background loads finish through AppStart.idle or await,
 * and then check a page's view model, adapter or views against the database. Several tests also
 * write files under the app's files directory or change AppSettings values that the pages read.
 * Small static helpers lay out recycler views, search view trees for text, and read checkbox
 * drawables and random-page titles.
 */
package com.zallalin.now.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zallalin.now.AppStart;
import com.zallalin.now.R;
import com.zallalin.now.bean.KNoteBean;
import com.zallalin.now.bean.MessBean;
import com.zallalin.now.bean.NoteBean;
import com.zallalin.now.bean.TypeBean;
import com.zallalin.now.db.AppDataBase;
import com.zallalin.now.modules.main.MainActivity;
import com.zallalin.now.modules.main.home.MainFragment;
import com.zallalin.now.modules.main.home.tab.TabListFragment;
import com.zallalin.now.modules.main.settings.TagManagerActivity;
import com.zallalin.now.modules.main.random.RandomFragment;
import com.zallalin.now.modules.main.tags.TagsFragment;
import com.zallalin.now.bean.TagBean;
import com.zallalin.now.modules.main.documents.DocumentsFragment;
import com.zallalin.now.bean.DocumentInfo;
import com.zallalin.now.modules.main.time.TimesFragment;
import com.zallalin.now.modules.tiptypehost.TipTypeHostActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import app.remind.DayMonthListener;

/** The main screen's pages, opened the way the drawer opens them (MainActivity.switchFragment). */
@RunWith(RobolectricTestRunner.class)
public class MainPagesTest {
    /**
     * One day in milliseconds, 24 × 60 × 60 × 1000 = 86,400,000, used to place notes a set number
     * of days back from now.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    /**
     * Starts MainActivity through AppStart and casts the result, so each test gets a running main
     * screen with whatever it put in the database beforehand.
     */
    private static MainActivity main() throws Exception {
        return (MainActivity) AppStart.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** Lets the test's loads end, then forgets FileProvider's paths (the uploads name this test's data folder in them). */
    @After
    public void settle() throws Exception {
        // Calls the helper on a fresh EditorsTest instance because the cached FileProvider paths
        // would otherwise still point at this test's data folder in the next test.
        new com.zallalin.now.editors.EditorsTest().forgetFileProviderPaths();
    }

    /**
     * With nothing inserted first, the main screen's first start seeds its own notebooks and
     * notes, and the home page builds its tabs from them.
     */
    @Test
    public void homePageSeedsTheFirstStartAndShowsOneTabPerFolder() throws Exception {
        MainActivity activity = main();
        activity.switchFragment(new MainFragment());
        AppStart.idle();
        MainFragment home = (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);

        AppDataBase db = AppDataBase.getInstance();
        // The seeded counts: two notebooks and four notes that are not deleted.
        assertEquals(2, db.bookDao().getAll().size());
        assertEquals(4, db.noteQuery().getNotesNotDeleted().size());
        // the tabs are the folders of the chosen notebook, plus its "see all" tab
        assertTrue(home.getFtitles().size() > 1);
        // Each title must have its own tab fragment, so the two lists stay index-aligned.
        assertEquals(home.getFtitles().size(), home.getFragments().size());
    }

    @Test
    public void aFolderPickedInTheTitlePickerShowsItsTab() throws Exception {
        MainActivity activity = main();
        // the home page, the page the main screen opens on
        MainFragment home = (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // The last tab's title is also a folder name in the picker's tree, so it is the text the
        // test looks for.
        String last = home.getFtitles().get(home.getFtitles().size() - 1);
        // Opens the title picker dialog from the toolbar title.
        AppStart.click(activity, "tb_title");
        // Finds the view showing the folder's name; the walk that follows climbs to the nearest
        // clickable parent, because the text view itself takes no taps.
        View row = named(AppStart.dialog().getWindow().getDecorView(), last);   // the folder's row in the tree
        while (!row.isClickable()) row = (View) row.getParent();
        row.performClick();
        AppStart.idle();
        // The view pager's current item must be the tab whose title was picked.
        assertEquals(last, home.getFtitles().get(home.getBinding().getVp().getCurrentItem()));
    }

    /**
     * A tag renamed in TagManagerActivity must appear renamed on the home cards once the list
     * reloads.
     */
    @Test
    public void homeCardsShowATagRenamedInTheTagManager() throws Exception {
        AppDataBase db = AppDataBase.getInstance();
        // Tag 5 must exist before the activity starts so that both the tag manager and the card
        // chips can find it.
        db.tagDao().insertTag(new TagBean(5, "idea", 1));
        MainActivity activity = main();
        // the home page, the page the main screen opens on
        MainFragment home = (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        TabListFragment tab = (TabListFragment) home.getFragments().get(home.getBinding().getVp().getCurrentItem());
        AppStart.await(() -> !tab.getViewModel().notes.isEmpty());   // the tab's first load runs on the IO dispatcher
        KNoteBean note = tab.getViewModel().notes.get(0);
        // The note's host field carries the tag id as a string, "5", in the same form the
        // tags-page test passes to the NoteBean constructor.
        note.setHost("5");
        // Saving and then refreshing makes the tab's list reload the note with its new tag before
        // the rename happens.
        tab.getViewModel().update(note);
        tab.getViewModel().refresh();

        // The tag manager is started from the main activity, so the home tab's fragment stays
        // alive behind it.
        TagManagerActivity manager = (TagManagerActivity) AppStart.start(new Intent(activity, TagManagerActivity.class));
        RecyclerView tags = manager.getBinding().recyclerView;
        // A RecyclerView creates no view holders until it is measured and laid out, so without
        // this the next line would get null.
        layOut(tags);
        // Tapping the first tag's chip opens the rename dialog, which is then read as the latest
        // dialog.
        tags.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.flow_tag).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.field)).setText("books");
        rename.findViewById(R.id.btn_confirm).performClick();
        AppStart.idle();

        AppStart.await(() -> !tab.getViewModel().notes.isEmpty());   // the refresh's reload, also on the IO dispatcher
        RecyclerView cards = tab.getBinding().recyclerView;
        layOut(cards);
        // The first card's chip list, whose first chip must now read the new name.
        RecyclerView chips = cards.getChildAt(0).findViewById(R.id.rv_tags);
        assertEquals("books", ((TextView) chips.getChildAt(0)).getText().toString());
    }

    /**
     * Two notes in folder 1, made 2 hours and 3 days ago; the random page's time window decides
     * which of them it can pick.
     */
    @Test
    public void randomPagePicksOnlyNotesOfTheChosenTimeWindow() throws Exception {
        long now = System.currentTimeMillis();
        AppDataBase db = AppDataBase.getInstance();
        db.typeDao().insertType(new TypeBean(1, 1, 0, "work", "#1E88E5", 0));
        // now − 2 × 3,600,000 ms is 7,200,000 ms back, inside one day's 86,400,000 ms.
        db.collectDao().insertNote(new NoteBean(31, "today", "a", "", now - 2 * 3600_000L, now, 0, 1, 0, false, false, 0, ""));
        // now − 3 × DAY is 259,200,000 ms back: outside the last day but inside the last 30 days.
        db.collectDao().insertNote(new NoteBean(32, "last week", "b", "", now - 3 * DAY, now, 0, 1, 0, false, false, 0, ""));
        MainActivity activity = main();
        RandomFragment random = new RandomFragment();
        activity.switchFragment(random);
        AppStart.idle();

        // The listener is called directly with a new sheet and window index 0, and a null view, in
        // place of a tap in the window sheet.
        new DayMonthListener(random, new BottomSheetDialog(activity), 0).onClick(null);   // last day
        AppStart.idle();
        assertEquals(List.of("today"), titles(random));
        new DayMonthListener(random, new BottomSheetDialog(activity), 1).onClick(null);   // last 30 days
        AppStart.idle();
        // Widening to 30 days brings in the 3-day-old note as well, so both titles are listed.
        assertEquals(2, titles(random).size());
    }

    /**
     * The folder sheet on the random page switches between its list and tree views in both
     * directions, twice over.
     */
    @Test
    public void randomPagesFolderSheetSwitchesBetweenTreeAndListBothWays() throws Exception {
        MainActivity activity = main();
        RandomFragment random = new RandomFragment();
        activity.switchFragment(random);
        AppStart.idle();
        random.getView().findViewById(R.id.tb_title).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        for (int id : new int[]{R.id.btn_list, R.id.btn_tree, R.id.btn_list, R.id.btn_tree}) {
            sheet.findViewById(id).performClick();
            AppStart.idle();
            // Each switch stores its view type in AppSettings: 1 after the list button, 2 after
            // the tree button.
            assertEquals(id == R.id.btn_list ? 1 : 2, hashing.AppSettings.getInt("tree_type", 0));
            // The count stays at 2 on every pass, so each switch replaces the folder view instead
            // of adding another beside it.
            assertEquals(2, ((ViewGroup) sheet.findViewById(R.id.btn_tree).getParent().getParent()).getChildCount());   // one folder view beside the buttons
        }
    }

    /**
     * Three notes, two in folder 1 and one in folder 2; the folder chip's screen must list only
     * folder 1's two notes.
     */
    @Test
    public void aFolderChipOpensTheNotesOfThatFolderWithTheirRowMenu() throws Exception {
        long now = System.currentTimeMillis();
        AppDataBase db = AppDataBase.getInstance();
        db.typeDao().insertType(new TypeBean(1, 1, 0, "work", "#1E88E5", 0));
        db.typeDao().insertType(new TypeBean(2, 1, 1, "life", "#43A047", 0));
        db.collectDao().insertNote(new NoteBean(41, "w1", "a", "", now, now, 0, 1, 0, false, false, 0, ""));
        db.collectDao().insertNote(new NoteBean(42, "w2", "b", "", now - 1000, now, 0, 1, 0, false, false, 0, ""));
        db.collectDao().insertNote(new NoteBean(43, "l1", "c", "", now, now, 0, 2, 0, false, false, 0, ""));
        // the folder chip's intent: folder 1 of any notebook (-100)
        Intent chip = new Intent(RuntimeEnvironment.getApplication(), TipTypeHostActivity.class)
                .putExtra("type", 1).putExtra("book", -100).putExtra("title", "work");
        // The host screen's view model loads its notes when the screen is created, so they can be
        // read straight after start.
        TipTypeHostActivity host = (TipTypeHostActivity) AppStart.start(chip);
        List<String> titles = new ArrayList<>();
        for (KNoteBean n : host.getViewModel().getNotes().getValue()) titles.add(n.getTitle());
        assertTrue(titles.containsAll(List.of("w1", "w2")));
        // The size check together with containsAll proves that "l1" from folder 2 was left out.
        assertEquals(2, titles.size());

        // a row's menu: Delete moves the note to the trash and drops its row
        RecyclerView rows = host.findViewById(R.id.rv_delete);
        layOut(rows);
        // Opens the first row's menu sheet, whose actions are in the sheet_menus list.
        rows.getChildAt(0).findViewById(R.id.btn_itemmenu).performClick();
        RecyclerView menu = AppStart.dialog().findViewById(R.id.sheet_menus);
        layOut(menu);
        menu.getChildAt(menu.getChildCount() - 1).performClick();   // Delete
        AppStart.idle();
        assertEquals(1, host.getViewModel().getNotes().getValue().size());
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(1, db.noteQuery().getNotesNotDeleted().stream().filter(n -> ((KNoteBean) n).getType() == 1).count());
    }

    /**
     * The calendar page opens on the current month, and its list must hold only notes from that
     * month.
     */
    @Test
    public void calendarPageListsTheNotesOfTheMonthItShows() throws Exception {
        long now = System.currentTimeMillis();
        AppDataBase db = AppDataBase.getInstance();
        db.typeDao().insertType(new TypeBean(1, 1, 0, "work", "#1E88E5", 0));
        db.collectDao().insertNote(new NoteBean(51, "this month", "a", "", now, now, 0, 1, 0, false, false, 0, ""));
        // 70 × DAY is 6,048,000,000 ms back, more than two months, so this note always falls in an
        // earlier month.
        db.collectDao().insertNote(new NoteBean(52, "long ago", "b", "", now - 70 * DAY, now - 70 * DAY, 0, 1, 0, false, false, 0, ""));
        MainActivity activity = main();
        TimesFragment times = new TimesFragment();
        activity.switchFragment(times);
        AppStart.idle();
        List<String> titles = new ArrayList<>();
        for (KNoteBean n : times.getRvAdapter().getDataList()) titles.add(n.getTitle());   // the rows the page shows
        assertEquals(List.of("this month"), titles);
    }

    /**
     * Paging the calendar to another month must reload the list for that month, including 29
     * February 2024.
     */
    @Test
    public void calendarPagedToFebruary2024ListsTheNoteOfItsLeapDay() throws Exception {
        // Noon on 29 February 2024 in the default time zone; GregorianCalendar takes a 0-based
        // month, so Calendar.FEBRUARY is 1.
        long leapDay = new GregorianCalendar(2024, Calendar.FEBRUARY, 29, 12, 0).getTimeInMillis();
        AppDataBase db = AppDataBase.getInstance();
        db.typeDao().insertType(new TypeBean(1, 1, 0, "work", "#1E88E5", 0));
        db.collectDao().insertNote(new NoteBean(53, "leap day", "a", "", leapDay, leapDay, 0, 1, 0, false, false, 0, ""));
        MainActivity activity = main();
        TimesFragment times = new TimesFragment();
        activity.switchFragment(times);
        AppStart.idle();
        // showMonth takes a 1-based month, so 2 here is February, unlike the Calendar constant
        // above.
        times.getBinding().calendarView.showMonth(2024, 2);   // a swipe pages the calendar to February 2024
        AppStart.idle();
        List<String> titles = new ArrayList<>();
        for (KNoteBean n : times.getRvAdapter().getDataList()) titles.add(n.getTitle());
        assertEquals(List.of("leap day"), titles);
    }

    /**
     * Twelve notes, more than the first page of ten, so a second page loads on scroll; tagging a
     * note afterwards must not leave any note twice in the list.
     */
    @Test
    public void calendarListShowsEachNoteOnceAfterATagPutOnItFromItsSecondPage() throws Exception {
        long now = System.currentTimeMillis();
        AppDataBase db = AppDataBase.getInstance();
        db.typeDao().insertType(new TypeBean(1, 1, 0, "work", "#1E88E5", 0));
        db.tagDao().insertTag(new TagBean(5, "idea", 1));
        // Ids 90 to 101, each one second older than the one before it, all in folder 1.
        for (int i = 0; i < 12; i++) db.collectDao().insertNote(new NoteBean(90 + i, "n" + i, "a", "", now - i * 1000L, now, 0, 1, 0, false, false, 0, ""));
        MainActivity activity = main();
        TimesFragment times = new TimesFragment();
        activity.switchFragment(times);
        AppStart.idle();
        RecyclerView rows = times.getBinding().recyclerView;
        // A 300-pixel-high viewport shows only a few rows, so the scroll that follows reaches the
        // end of the list and triggers the next load.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 300);
        rows.scrollBy(0, 100000);                               // to the end of the first ten: the next page comes
        // The await's result is asserted, so a second page that never arrives fails the test here.
        assertTrue(AppStart.await(() -> times.getRvAdapter().getDataList().size() == 12));
        rows.getChildAt(0).findViewById(R.id.btn_itemmenu).performClick();
        RecyclerView actions = AppStart.dialog().findViewById(R.id.sheet_actions);
        layOut(actions);
        actions.getChildAt(2).performClick();                   // Tag
        AppStart.idle();
        RecyclerView chips = (RecyclerView) AppStart.find(activity, "rv_tags");
        layOut(chips);
        chips.getChildAt(0).findViewById(R.id.flow_tag).performClick();   // idea
        // Confirming the tag dialog saves tag 5 on the first row's note, and the list is rebuilt.
        AppStart.click(activity, "btn_confirm");
        List<Integer> ids = new ArrayList<>();
        for (KNoteBean n : times.getRvAdapter().getDataList()) ids.add(n.getCollectId());
        // A HashSet drops repeats, so equal sizes prove no collect id is listed twice; the id list
        // is the failure message.
        assertEquals(ids.toString(), new java.util.HashSet<>(ids).size(), ids.size());   // the list is rebuilt, each note once
    }

    /**
     * The documents page lists files kept under imgs/ID for each note, and its cloud button
     * reaches the sync's own check.
     */
    @Test
    public void documentsPageListsTheFilesKeptForEachNote() throws Exception {
        long now = System.currentTimeMillis();
        AppDataBase db = AppDataBase.getInstance();
        db.typeDao().insertType(new TypeBean(1, 1, 0, "work", "#1E88E5", 0));
        // The content links imgs/61/a.png, and a three-byte file is written at that path below, so
        // the page finds one document for note 61.
        db.collectDao().insertNote(new NoteBean(61, "with picture", "![](imgs/61/a.png)", "", now, now, 0, 1, 1, false, false, 0, ""));
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "imgs/61");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "a.png"))) {
            out.write(new byte[]{1, 2, 3});
        }
        MainActivity activity = main();
        DocumentsFragment documents = new DocumentsFragment();
        activity.switchFragment(documents);
        AppStart.idle();
        assertEquals(1, documents.getDocumentInfos().size());
        DocumentInfo info = documents.getDocumentInfos().get(0);
        assertEquals("with picture", info.getNoteTitle());
        assertEquals(61, info.getNoteId());
        // "attachments in the cloud": the confirm runs the sync, which stops at its own check (Gitee hosting off)
        AppStart.click(activity, "tb_rimg1");
        AppStart.click(activity, "btn_confirm");
        // With image hosting off in settings, the sync stops with the please_open_gitee toast.
        assertEquals(activity.getString(R.string.please_open_gitee), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Choosing a tag on the tags page keeps only the notes whose host field holds that tag's id.
     */
    @Test
    public void tagsPageListsTheNotesOfTheChosenTag() throws Exception {
        long now = System.currentTimeMillis();
        AppDataBase db = AppDataBase.getInstance();
        db.typeDao().insertType(new TypeBean(1, 1, 0, "work", "#1E88E5", 0));
        db.tagDao().insertTag(new TagBean(5, "idea", 1));
        // The last constructor argument "5" ties this note to tag 5, "idea"; note 72 has an empty
        // one.
        db.collectDao().insertNote(new NoteBean(71, "tagged", "a", "", now, now, 0, 1, 0, false, false, 0, "5"));
        db.collectDao().insertNote(new NoteBean(72, "plain", "b", "", now, now, 0, 1, 0, false, false, 0, ""));
        MainActivity activity = main();
        TagsFragment tags = new TagsFragment();
        activity.switchFragment(tags);
        AppStart.idle();
        // The tag is chosen by name, and the view model maps it to the notes carrying its id.
        tags.setSelectedTags(new ArrayList<>(List.of("idea")));   // a tap on the tag chip
        AppStart.idle();
        List<String> titles = new ArrayList<>();
        for (KNoteBean n : tags.getTagViewModel().getNotes()) titles.add(n.getTitle());
        assertEquals(List.of("tagged"), titles);
    }

    /** Waits for the home list's two cards: after a pin the list reloads off the main thread. */
    private static void cards(RecyclerView list) throws InterruptedException {
        // Each poll advances the main looper's clock by 20 ms so that queued frames run, and the
        // wait ends once at least two cards are laid out.
        AppStart.await(() -> {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));   // a frame lays the cards out
            return list.getChildCount() >= 2;
        });
    }

    /**
     * Select mode shows the bottom bar; back or an action leaves it, and pin, select all and move
     * act on the selected notes.
     */
    @Test
    public void selectModeShowsTheBulkBarWhoseButtonsActOnTheSelectedNotes() throws Exception {
        long now = System.currentTimeMillis();
        AppDataBase db = AppDataBase.getInstance();
        db.typeDao().insertType(new TypeBean(1, 1, 0, "work", "#1E88E5", 0));
        db.typeDao().insertType(new TypeBean(2, 1, 1, "home", "#43A047", 0));
        db.collectDao().insertNote(new NoteBean(81, "n1", "a", "", now, now, 0, 1, 0, false, false, 0, ""));
        db.collectDao().insertNote(new NoteBean(82, "n2", "b", "", now - 1000, now, 0, 1, 0, false, false, 0, ""));
        MainActivity activity = main();
        View bar = activity.findViewById(R.id.main_bottom);
        // The bulk bar starts hidden while the list is in its normal mode.
        assertEquals(View.GONE, bar.getVisibility());
        EventBus.getDefault().post(new MessBean<>(17, 2));      // the list menu's "Select notes"
        AppStart.idle();
        assertEquals(View.VISIBLE, bar.getVisibility());
        AppStart.click(activity, "menu_top");                   // pin with nothing selected: leaves select mode only
        assertEquals(View.GONE, bar.getVisibility());

        RecyclerView list = activity.findViewById(R.id.rv_list);
        cards(list);
        list.getChildAt(0).performLongClick();                  // a long press selects a card; back leaves select mode
        AppStart.idle();
        // Sends the back key straight to the activity; with cards selected it leaves select mode
        // instead of closing the screen.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppStart.idle();
        assertEquals(View.GONE, bar.getVisibility());
        list.getChildAt(0).performLongClick();
        AppStart.idle();
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Select all toggles, so its label turns to the cancel text once every card is selected.
        AppStart.click(activity, "menu_select");
        assertEquals(activity.getString(R.string.cancel_select_all), ((TextView) activity.findViewById(R.id.menu_tv_select)).getText().toString());
        AppStart.click(activity, "menu_top");
        assertEquals(View.GONE, bar.getVisibility());
        int pinned = 0;
        // Counts the pinned notes in the database: both n1 and n2, so 2.
        for (Object n : db.noteQuery().getNotesNotDeleted()) pinned += ((KNoteBean) n).isTop() ? 1 : 0;
        assertEquals(2, pinned);

        // Pinning reloads the list off the main thread, so the cards are waited for again before
        // they are pressed.
        cards(list);
        list.getChildAt(0).performLongClick();                  // a selected card's box differs from an unselected one's
        AppStart.frames(activity);
        // Compares the constant states of the drawables the two checkboxes show, so a selected box
        // and an unselected box must differ.
        assertTrue(box(list, 0).getConstantState() != box(list, 1).getConstantState());
        list.getChildAt(1).performClick();                      // select both and move them to "home":
        AppStart.idle();                                        // that folder's tab lists them
        // Opens the folder picker for the selected notes; "home" is found by its text and tapped
        // through its nearest clickable parent.
        AppStart.click(activity, "menu_change");
        View folder = AppStart.withText(AppStart.dialog().getWindow().getDecorView(), "home");
        while (!folder.isClickable()) folder = (View) folder.getParent();
        folder.performClick();
        AppStart.idle();
        MainFragment page = (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // The tab for "home" is found by its title's index, which matches its index in the
        // fragment list.
        List<KNoteBean> moved = ((TabListFragment) page.getFragments().get(page.getFtitles().indexOf("home"))).getViewModel().notes;
        AppStart.await(() -> moved.size() >= 2);                // once its reload reaches the main thread
        assertEquals(2, moved.size());
    }

    /**
     * At start the app deletes the attachment and document folders of notes that no longer exist
     * and keeps those of notes that do.
     */
    @Test
    public void startRemovesTheFoldersOfNotesThatAreGone() throws Exception {
        long now = System.currentTimeMillis();
        AppDataBase db = AppDataBase.getInstance();
        db.typeDao().insertType(new TypeBean(1, 1, 0, "work", "#1E88E5", 0));
        db.collectDao().insertNote(new NoteBean(61, "kept", "a", "", now, now, 0, 1, 0, false, false, 0, ""));
        File files = RuntimeEnvironment.getApplication().getFilesDir();
        File kept = new File(files, "imgs/61"), gone = new File(files, "imgs/99"), goneDoc = new File(files, "documents/98");
        // mkdirs returns false for a folder that already exists, so this also proves all three
        // folders were made fresh by this test.
        assertTrue(kept.mkdirs() && gone.mkdirs() && goneDoc.mkdirs());
        main();
        // The cleanup runs off the main thread, so the test waits until both folders of missing
        // notes are gone.
        AppStart.await(() -> !gone.exists() && !goneDoc.exists());
        // Note 61 exists, so its imgs/61 folder must survive.
        assertTrue(kept.exists());
        assertFalse(gone.exists() || goneDoc.exists());
    }

    /** "Attachments in the cloud" while the host cannot be reached: the upload of the page's one file fails. */
    @Test
    public void aFailedAttachmentUploadKeepsTheFileAndTheNote() throws Exception {
        // Starting and then stopping the server gives a URL on which nothing answers.
        standins.GitContentsServer server = new standins.GitContentsServer("tkn").start();
        server.stop();                                                        // the network is down
        File dir = uploadFromTheDocumentsPage(server.url(), 61, "a.png");
        // The sync reports its failure through this toast, and the file and the note's local link
        // are both left as they were.
        assertEquals("upload fail", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(dir, "a.png").exists());
        assertEquals("![](imgs/61/a.png)", ((KNoteBean) AppDataBase.getInstance().collectDao().getNoteWithType(61).get(0)).getContent());
    }

    /** "Attachments in the cloud" for a note with two pictures: both links end up in the note. */
    @Test
    public void bothPicturesOfANoteUploadedToTheCloudAreLinkedInIt() throws Exception {
        // The server is built with "tkn", the same token string that the upload helper writes to
        // github_token_name.
        standins.GitContentsServer server = new standins.GitContentsServer("tkn").start();
        try {
            uploadFromTheDocumentsPage(server.url(), 62, "a.png", "b.png");
            String content = ((KNoteBean) AppDataBase.getInstance().collectDao().getNoteWithType(62).get(0)).getContent();
            // No link may still point at the local imgs/62 folder after the upload.
            assertFalse(content, content.contains("imgs/62/"));
            // Splitting on the raw-file prefix gives one more part than there are links: for two
            // pictures, three parts, so 3 − 1 = 2.
            assertEquals(content, 2, content.split(server.url() + "/raw/me/pics/main/").length - 1);
        } finally {
            server.stop();
        }
    }

    /**
     * A note linking the named pictures kept in imgs/ID (the folder returned), GitHub hosting on at the host's url (as
     * the image-host screen leaves it), then the user's way: the drawer's documents page, its "attachments in the
     * cloud" button, the dialog's confirm; returns once the sync's loading dialog closes with the result.
     */
    private static File uploadFromTheDocumentsPage(String hostUrl, int id, String... names) throws Exception {
        new com.zallalin.now.editors.EditorsTest().forgetFileProviderPaths();   // FileProvider's cached paths name an earlier test's folder
        long now = System.currentTimeMillis();
        // Pictures go in imgs/ID, the folder the note's links point at and the folder the helper
        // returns.
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "imgs/" + id);
        dir.mkdirs();
        List<String> links = new ArrayList<>();
        for (String name : names) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                out.write(new byte[]{1, 2, 3});
            }
            // One Markdown image link per file, all relative to the files directory.
            links.add("![](imgs/" + id + "/" + name + ")");
        }
        AppDataBase db = AppDataBase.getInstance();
        db.typeDao().insertType(new TypeBean(1, 1, 0, "work", "#1E88E5", 0));
        // The links are joined by newlines, so for id 62 the content is
        // "![](imgs/62/a.png)\n![](imgs/62/b.png)".
        db.collectDao().insertNote(new NoteBean(id, "with pictures", String.join("\n", links), "", now, now, 0, 1, 1, false, false, 0, ""));
        // These settings are written before main() starts the activity, so the hosting switch,
        // host URL, user name, folder and token are all in place when the sync reads them.
        hashing.AppSettings.putBoolean("gitee_open", true);
        hashing.AppSettings.putValue("photo_type", 2);
        hashing.AppSettings.putValue("github_api_url", hostUrl);
        hashing.AppSettings.putValue("github_user_name", "me");
        hashing.AppSettings.putValue("github_folder_name", "pics");
        hashing.AppSettings.putValue("github_token_name", "tkn");
        MainActivity activity = main();
        // The user's path: open the drawer, choose the documents page, tap its cloud button, and
        // confirm the dialog.
        for (String view : new String[]{"main_menu", "drawer_documents", "tb_rimg1", "btn_confirm"}) AppStart.click(activity, view);
        // Taken right after the confirm, so the latest dialog is the sync's loading dialog.
        Dialog loading = ShadowDialog.getLatestDialog();                       // the sync's loading dialog
        // The result of the await is asserted, so a sync that never finishes fails the test here.
        assertTrue(AppStart.await(() -> !loading.isShowing()));
        return dir;
    }

    private static Drawable box(RecyclerView list, int card) {
        // getCurrent gives the drawable the checkbox is showing for its present state, which is
        // what selection changes.
        return ((ImageView) list.getChildAt(card).findViewById(R.id.checkbox)).getDrawable().getCurrent();
    }

    private static void layOut(View view) {
        // An exact 1000 × 3000 size, tall enough for a RecyclerView to bind every row these tests
        // use.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 3000);
    }

    private static View named(View view, String text) {
        // A depth-first search for an exact text match: it returns the first match in child order,
        // or null if no view in the tree shows that text.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = named(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static List<String> titles(RandomFragment random) {
        List<String> titles = new ArrayList<>();
        // Reads the current value of the random page's notes LiveData, in the order the page holds
        // them.
        for (KNoteBean n : random.getRandomViewModel().notes.getValue()) titles.add(n.getTitle());
        return titles;
    }
}
