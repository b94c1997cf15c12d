/*
 * Works the note editor (EditActivity) under Robolectric the way a user would. The app starts with
 * privacy already accepted, and the home page's add button or the note lists open the editor.
 * Helpers tap the edit strip by action id, choose entries of the full Markdown menu and the format
 * sheet, lay out dialogs so their lists bind rows, and read notes back from the database by
 * collectId. The cases cover saving, reopening, drafts and empty notes, the menus' inserts, find
 * and replace, the menu sheet's share, read-aloud, note info and save-as, folders, tags, settings,
 * links, files, picture upload, heading scrolls and reflowing. Each test ends in the @After step,
 * which settles loads and empties FileProvider's static path cache.
 */
package com.zallalin.now.editors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.HeaderBinding2;
import app.binding.ListBinding;
import app.chat.InputMenuDialog;
import app.adapter.MenuDragCallback;

import app.common.MarkdownUtils;
import app.common.NoteUtils;

import com.google.gson.Gson;
import com.zallalin.now.AppStart;
import com.zallalin.now.R;
import com.zallalin.now.backup.StorageTree;
import com.zallalin.now.bean.MenuBean;
import com.zallalin.now.bean.TagBean;
import com.zallalin.now.bean.TypeBean;
import com.zallalin.now.widget.TtsService;
import com.zallalin.now.bean.KNoteBean;
import com.zallalin.now.bean.NoteBean;
import com.zallalin.now.bean.OutLineNode;
import com.zallalin.now.bean.TreeNode;
import com.zallalin.now.db.AppDataBase;
import com.zallalin.now.modules.edit.EditActivity;
import com.zallalin.now.modules.main.MainActivity;
import com.zallalin.now.modules.main.home.MainFragment;
import com.zallalin.now.modules.main.home.tab.TabListFragment;
import com.zallalin.now.modules.others.MenuSettingsActivity;

import hashing.AppSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The text and Markdown editor, opened from the home page the way a user opens it. */
@RunWith(RobolectricTestRunner.class)
public class EditorsTest {

    /**
     * Lets the test's loads end (AppStart.settle; MindMapOutlineTest and MarkdownPreviewTest end here too), then
     * forgets FileProvider's paths: it keeps each authority's paths in a static cache, and they name this test's data folder.
     */
    @After
    public void forgetFileProviderPaths() throws Exception {
        // Settles first, so loads still running finish in this test's sandbox before the cache is
        // emptied.
        AppStart.settle();
        // Reads the private static field by name through reflection; getDeclaredField throws
        // NoSuchFieldException when no such field exists.
        java.lang.reflect.Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /** The program's start: privacy accepted, launcher, then the main screen with the home page. */
    static MainActivity start() throws Exception {
        // With this setting stored before launch, the launcher starts the main screen itself,
        // without the privacy and guide clicks CloudStart makes, so next() below builds
        // MainActivity.
        AppSettings.putBoolean("accept_ysxynew", true);
        AppStart.launch();
        MainActivity main = (MainActivity) AppStart.next();
        AppStart.settle();   // the clean-up at its start deletes the files of notes not stored yet: a test puts its files after it
        return main;
    }

    /** The home page's add button opens the editor of the default kind ("edit_type", Markdown). */
    static EditActivity addNote(MainActivity main) throws Exception {
        // The click only queues the editor's intent; next() then creates and resumes the activity.
        AppStart.click(main, "btn_add_default");
        return (EditActivity) AppStart.next();
    }

    /**
     * getNoteWithType returns the rows for this id together with the note's folder. Exactly one
     * row is required, so a note that was never stored fails here.
     */
    static KNoteBean stored(int collectId) {
        ArrayList list = AppDataBase.getInstance().collectDao().getNoteWithType(collectId);
        assertEquals(1, list.size());
        return (KNoteBean) list.get(0);
    }

    /** Whether a tab of the home page lists a note with this title (the list reloads on the editor's event). */
    static boolean listedAtHome(MainActivity main, String title) throws Exception {
        // The home page is the fragment in main_container. The wait is needed because its tabs
        // reload their lists after the editor's event, off the main thread.
        MainFragment home = (MainFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        return AppStart.await(() -> {
            // Scans every tab's loaded notes and returns false until one has the title, so await
            // keeps idling the looper for up to 30 s.
            for (Object tab : home.getFragments()) {
                for (KNoteBean n : ((TabListFragment) tab).getViewModel().notes) {
                    if (title.equals(n.getTitle())) {
                        return true;
                    }
                }
            }
            return false;
        });
    }

    @Test
    public void noteWrittenFromTheHomePageIsSavedReopenedAndSavedAgain() throws Exception {
        MainActivity main = start();
        EditActivity editor = addNote(main);
        assertEquals(1, editor.getNote().getAction());
        editor.getContentBinding().titleInput.setText("Shopping");
        editor.getContentBinding().contentInput.setText("# List\n- milk");
        AppStart.click(editor, "btn_edit");                    // preview
        assertEquals(View.VISIBLE, editor.getBinding().contentFrame.getVisibility());
        // The preview renders the Markdown: the "# " heading marker and the "- " bullet are gone,
        // leaving "List", a blank line, then "milk".
        assertEquals("List\n\nmilk", editor.getContentBinding().previewText.getText().toString().trim());
        AppStart.click(editor, "btn_edit");                    // back to the text
        AppStart.click(editor, "btn_back");
        // btn_back saves and finishes the editor. The stored content is the raw Markdown, not the
        // rendered preview text.
        assertTrue(editor.isFinishing());
        KNoteBean note = stored(editor.getNote().getCollectId());
        assertEquals("Shopping", note.getTitle());
        assertEquals("# List\n- milk", note.getContent());
        assertTrue(listedAtHome(main, "Shopping"));

        // Reopened as the note lists open it: the first start turned "open_preview" on.
        NoteUtils.openNoteByAction(main, note);
        EditActivity again = (EditActivity) AppStart.next();
        // mainFrame hidden: the note opened in the preview, so btn_edit must be clicked before the
        // text can be changed.
        assertEquals(View.GONE, again.getBinding().mainFrame.getVisibility());
        // The info line is "Created", a date and a time (two tokens without spaces), three spaces,
        // then the character count.
        assertTrue(again.getContentBinding().infoText.getText().toString().matches("Created \\S+ \\S+   \\d+ characters"));
        AppStart.click(again, "btn_edit");
        EditText content = again.getContentBinding().contentInput;
        assertEquals("# List\n- milk", content.getText().toString());
        // A second save of the same note must update its row: stored() still finds exactly one row
        // for the id.
        content.setText("# List\n- milk\n- tea");
        AppStart.click(again, "btn_back");
        assertEquals("# List\n- milk\n- tea", stored(note.getCollectId()).getContent());
    }

    /** The editor's buttons tint their icons one colour: each must still show its own shape. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void editorButtonsShowDistinctShapesUnderTheirTint() throws Exception {
        // NATIVE graphics mode makes draw() put real pixels into the bitmaps, which the shape
        // check needs.
        EditActivity editor = addNote(start());
        ArrayList<android.widget.ImageView> buttons = new ArrayList<>();
        collect(editor.getBinding().editMenu, buttons, android.widget.ImageView.class);
        ArrayList<com.google.android.material.floatingactionbutton.FloatingActionButton> fabs = new ArrayList<>();
        collect(editor.getContentBinding().root, fabs, com.google.android.material.floatingactionbutton.FloatingActionButton.class);
        buttons.addAll(fabs);
        java.util.HashSet<String> shapes = new java.util.HashSet<>();
        for (android.widget.ImageView button : buttons) {
            // What the button shows: its dark (tinted) pixels.
            Bitmap shown = Bitmap.createBitmap(button.getWidth(), button.getHeight(), Bitmap.Config.ARGB_8888);
            button.draw(new android.graphics.Canvas(shown));
            // The key starts with the button's size, so equal pixel patterns at different sizes
            // still count as different shapes.
            StringBuilder shape = new StringBuilder(button.getWidth() + "x" + button.getHeight());
            for (int i = 0; i < shown.getWidth() * shown.getHeight(); i++) {
                int pixel = shown.getPixel(i % shown.getWidth(), i / shown.getWidth());
                // A pixel counts as drawn when it is mostly opaque and each colour channel is
                // below 64 (top two bits clear under the 0xC0 mask). For example 0xFF303030 masks
                // to 0 and gives '#', while 0xFF808080 masks to 0x808080 and gives '.'.
                shape.append(android.graphics.Color.alpha(pixel) > 127 && (pixel & 0xC0C0C0) == 0 ? '#' : '.');
            }
            shapes.add(shape.toString());
        }
        assertEquals(11, buttons.size());                     // eight strip icons, more, preview, back
        // The set drops equal strings, so equal sizes mean no two buttons drew the same dark
        // pattern.
        assertEquals(buttons.size(), shapes.size());
    }

    /** Taps the edit menu strip's icon with the given action id. */
    private static void tap(EditActivity editor, int id) {
        // Strip icons carry their action id as their view id: -1 and -2 below clear and bring back
        // typed text, and 0 opens the full menu.
        ViewGroup strip = editor.getBinding().editMenu.menuContainer;
        for (int i = 0; i < strip.getChildCount(); i++) {
            if (strip.getChildAt(i).getId() == id) {
                strip.getChildAt(i).performClick();
                AppStart.idle();
                return;
            }
        }
        // An absent icon fails the test with the id it looked for, instead of silently tapping
        // nothing.
        throw new AssertionError("no menu icon " + id);
    }

    /** Opens the full Markdown menu (strip icon 0) and taps its entry with the given action id. */
    static void pick(EditActivity editor, int id) {
        // Icon 0 opens the full Markdown menu as an InputMenuDialog fragment.
        tap(editor, 0);
        InputMenuDialog menu = null;
        // When several InputMenuDialogs are in the fragment list, the last one is used.
        for (Fragment f : editor.getSupportFragmentManager().getFragments()) {
            if (f instanceof InputMenuDialog) {
                menu = (InputMenuDialog) f;
            }
        }
        View window = menu.getDialog().getWindow().getDecorView();
        // Robolectric lays out no dialog windows, so the window is measured at 1080 wide and up to
        // 1920 tall; only then does the list bind view holders for its rows.
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
        // The menu rows start at item 8 of getMenuItems(1): adapter position p shows item p + 8.
        // If the id is item 10, for example, the loop stops at position 2. An id that is not in
        // the list runs past the end and throws IndexOutOfBoundsException.
        ArrayList<MenuBean> items = zenvoVan.MarkdownUtils.getMenuItems(1);
        int position = 0;
        while (items.get(position + 8).getId() != id) {
            position++;
        }
        RecyclerView list = menu.getDialog().findViewById(R.id.rv);
        // findViewHolderForAdapterPosition gives null for rows not laid out, so an entry below the
        // measured height fails here with a NullPointerException.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppStart.idle();
    }

    @Test
    public void editMenuUndoesFormatsInsertsAndReplaces() throws Exception {
        EditActivity editor = addNote(start());
        EditText content = editor.getContentBinding().contentInput;
        // Typed through the Editable, so the strip's -1 acts on this edit and takes it back to "",
        // and -2 restores it.
        content.getText().append("milk");
        tap(editor, -1);
        assertEquals("", content.getText().toString());
        tap(editor, -2);
        assertEquals("milk", content.getText().toString());

        pick(editor, -18);                                      // checklist
        assertEquals("- [ ] milk", content.getText().toString());
        // Puts the cursor at the end, so the table goes after the checklist line on a line of its
        // own.
        content.setSelection(content.length());
        pick(editor, -30);                                      // a 2 x 2 table
        AlertDialog table = (AlertDialog) AppStart.dialog();
        // The table dialog's first two fields get 2 and 2. The result has two columns and two rows
        // counting the header: a header row, the "---" separator row, and one body row.
        ArrayList<EditText> fields = new ArrayList<>();
        collect(table.getWindow().getDecorView(), fields);
        fields.get(0).setText("2");
        fields.get(1).setText("2");
        table.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.idle();
        // Each empty cell is three spaces between pipes, and the table ends with a newline.
        assertEquals("- [ ] milk\n|   |   |\n| --- | --- |\n|   |   |\n", content.getText().toString());

        pick(editor, -31);                                      // a link: its text and address
        Dialog link = AppStart.dialog();
        ((EditText) link.findViewById(R.id.et_one)).setText("shop");
        EditText address = link.findViewById(R.id.et_two);
        address.setText("https://shop.example");
        assertEquals("https://shop.example", address.getTransformationMethod().getTransformation(address.getText(), address).toString());  // as typed, not dots
        link.findViewById(R.id.btn_confirm).performClick();
        AppStart.idle();
        // The link is inserted at the cursor, so it ends the text.
        assertTrue(content.getText().toString().endsWith("[shop](https://shop.example)"));

        tap(editor, -3);                                        // find and replace
        editor.getReplaceBinding().searchInput.setText("milk");
        editor.getReplaceBinding().replaceInput.setText("tea");
        // Replace all turns the only "milk" into "tea"; the table and link after it are unchanged.
        AppStart.click(editor, "replace_bar_all");
        assertTrue(content.getText().toString().startsWith("- [ ] tea\n"));

        // a picture from the gallery, copied into the note's folder
        File png = new File(editor.getCacheDir(), "red.png");
        // A real 4x4 PNG file, so the editor has actual bytes to copy into the note's folder.
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pick(editor, -27);
        // The picker was started for a result. Sending RESULT_OK with the file's URI gives the
        // editor the picture as if it had been chosen in the gallery.
        Intent picker = shadowOf(editor).getNextStartedActivityForResult().intent;
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The copy answers from another thread; await idles the main looper until the image link
        // appears.
        AppStart.await(() -> content.getText().toString().contains("![]("));
        // The link names the app's FileProvider authority as a content URI, not the file's own
        // path.
        assertTrue(content.getText().toString().contains("![](content://com.zallalin.now.fileProvider/"));
    }

    /** Lays out a dialog's window (Robolectric draws none) so its lists bind their rows. */
    static Dialog laidOut(Dialog dialog) {
        // Measures and lays out the window as pick() does, so a list in the dialog can return view
        // holders.
        View window = dialog.getWindow().getDecorView();
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
        return dialog;
    }

    /** Stores the notes (id, title, content in turn) in the first notebook, opens note openId and its note info. */
    private static Dialog noteInfo(int openId, String... notes) throws Exception {
        MainActivity main = start();
        AppDataBase db = AppDataBase.getInstance();
        // Uses the first visible folder's id, so the inserted notes sit in a folder the app shows.
        int type = ((TypeBean) db.typeDao().getVisibleTypes().get(0)).getTypeId();
        long now = System.currentTimeMillis();
        // The varargs are read three at a time. For example, "7", "Target", "x" inserts note 7
        // titled "Target" with content "x". The explicit ids let one note's content link to
        // another.
        for (int i = 0; i < notes.length; i += 3) {
            db.collectDao().insertNote(new NoteBean(Integer.parseInt(notes[i]), notes[i + 1], notes[i + 2], "", now, now, 0, type, 1, false, false, 0, ""));
        }
        // Opens the stored note the way the note lists do, so the editor shows an existing row and
        // not a new note.
        NoteUtils.openNoteByAction(main, stored(openId));
        sheetRow((EditActivity) AppStart.next(), R.id.sheet_actions, 0);      // note info
        return AppStart.dialog();
    }

    /** Taps a row of the editor's menu sheet (btn_menu): list sheet_menus, or the action row sheet_actions. */
    private static Dialog sheetRow(EditActivity editor, int listId, int position) {
        // The sheet is opened anew on each call; it holds two lists, sheet_menus and
        // sheet_actions.
        AppStart.click(editor, "btn_menu");
        Dialog sheet = laidOut(AppStart.dialog());
        RecyclerView list = sheet.findViewById(listId);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // Rows that have an ly_item child take the click there; other rows are clicked as a whole.
        View tappable = row.findViewById(R.id.ly_item);
        (tappable != null ? tappable : row).performClick();
        AppStart.idle();
        return sheet;
    }

    @Test
    public void menuSheetCountsSharesAndReadsAloud() throws Exception {
        EditActivity editor = addNote(start());
        editor.getContentBinding().titleInput.setText("Plan");
        editor.getContentBinding().contentInput.setText("buy milk");
        Dialog sheet = sheetRow(editor, R.id.sheet_menus, 0);                 // share
        TextView info = sheet.findViewById(R.id.sheet_info);
        // Counts title and content: "Plan" is 4 characters and "buy milk" is 8 (its space
        // included), giving 12.
        assertTrue(info.getText().toString(), info.getText().toString().endsWith(" 12" + editor.getString(R.string.words)));
        // Share opens a chooser, and the intent it wraps has EXTRA_TEXT set to the title, a blank
        // line, then the content.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Plan\n\nbuy milk", share.getStringExtra(Intent.EXTRA_TEXT));
        sheetRow(editor, R.id.sheet_menus, 4);                                // read aloud
        // Read-aloud starts TtsService with the content only, without the title.
        Intent tts = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(TtsService.class.getName(), tts.getComponent().getClassName());
        assertEquals("buy milk", tts.getStringExtra("tts_text"));
    }

    /** The note info's "linked from" list: the notes holding a link to this one, not every note with its id's digits. */
    @Test
    public void noteInfoListsOnlyTheNotesLinkingToIt() throws Exception {
        // Note 70 links to note 7 as "(7)". Note 71 only holds the digit 7 in plain words, so it
        // must not be listed.
        RecyclerView linkedFrom = noteInfo(7, "7", "Target", "x", "70", "Linking", "see [Target](7)", "71", "Apples", "buy 7 apples")
                .findViewById(R.id.info_in_list);
        List<String> titles = new ArrayList<>();
        for (Object n : ((app.adapter.NoteTitleAdapter) linkedFrom.getAdapter()).getList()) titles.add(((KNoteBean) n).getTitle());
        assertEquals(List.of("Linking"), titles);
    }

    /** The note info's "links to" list: a link to a note whose title has brackets, as the editor's note link writes it. */
    @Test
    public void noteInfoListsALinkToANoteWithBracketsInItsTitle() throws Exception {
        // The link's own text holds parentheses: "[Plan (v2)](70)", with note 71 linking to note
        // 70.
        RecyclerView linksTo = noteInfo(71, "70", "Plan (v2)", "x", "71", "Week", "see [Plan (v2)](70)").findViewById(R.id.info_out_list);
        app.adapter.NoteTitleAdapter shown = (app.adapter.NoteTitleAdapter) linksTo.getAdapter();   // none while no link is found
        assertEquals("Plan (v2)", shown == null ? null : ((KNoteBean) shown.getList().get(0)).getTitle());
    }

    @Test
    public void shortNoteIsSharedAsAPicture() throws Exception {
        // Installed before the app starts; the test later reads the written files from
        // Downloads.files.
        Downloads.install();
        EditActivity editor = addNote(start());
        editor.getContentBinding().titleInput.setText("Tea");
        editor.getContentBinding().contentInput.setText("green");
        AppStart.click(editor, "btn_menu");
        // Row 2's title is checked first, so a reordered sheet fails on its label and not on a
        // wrong action.
        View row = ((RecyclerView) laidOut(AppStart.dialog()).findViewById(R.id.sheet_menus)).findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Share as picture", ((TextView) row.findViewById(R.id.title)).getText().toString());
        row.findViewById(R.id.ly_item).performClick();
        // The picture is produced with delays. Each check advances the main looper by 100 ms until
        // an activity, the share chooser, has been started.
        AppStart.await(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        // The picture file is named after the note's title, "Tea", with ".jpg".
        assertEquals("Tea.jpg", Downloads.files.get(0).getName());
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void noteSavedAsAMarkdownFileAfterTheStorageFolderIsPicked() throws Exception {
        Downloads.install();
        EditActivity editor = addNote(start());
        editor.getContentBinding().titleInput.setText("Soup");
        editor.getContentBinding().contentInput.setText("# Soup\n- salt");
        sheetRow(editor, R.id.sheet_actions, 2);                              // save as: asks for the folder first
        // Once a storage folder is picked, the same action row opens the save-as dialog and no
        // longer asks for the folder.
        StorageTree.pick(editor);
        sheetRow(editor, R.id.sheet_actions, 2);
        Dialog saveAs = laidOut(AppStart.dialog());
        RecyclerView kinds = saveAs.findViewById(R.id.rv);                    // img, pdf, markdown
        kinds.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ly_item).performClick();
        saveAs.findViewById(R.id.btn_save).performClick();
        // Waits for a non-empty file. The saved Markdown must be byte for byte the typed text,
        // read as UTF-8.
        AppStart.await(() -> !Downloads.files.isEmpty() && Downloads.files.get(0).length() > 0);
        assertEquals("Soup.md", Downloads.files.get(0).getName());
        assertEquals("# Soup\n- salt", new String(java.nio.file.Files.readAllBytes(Downloads.files.get(0).toPath()), "UTF-8"));
    }

    @Test
    public void folderAndTagPickedInTheEditorAreSaved() throws Exception {
        EditActivity editor = addNote(start());
        editor.getContentBinding().contentInput.setText("filed");
        // Keeps the last visible folder other than the note's own. The test needs at least two
        // visible folders.
        TypeBean other = null;
        for (TypeBean t : (ArrayList<TypeBean>) AppDataBase.getInstance().typeDao().getVisibleTypes()) {
            if (t.getTypeId() != editor.getNote().getType()) {
                other = t;
            }
        }
        AppStart.click(editor, "edit_type");                                  // the folder chip
        RecyclerView folders = AppStart.dialog().findViewById(R.id.rv_type);
        // Measured at exactly 1080x1920, so the folder rows exist as children to scan.
        folders.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        folders.layout(0, 0, 1080, 1920);
        for (int i = 0; i < folders.getChildCount(); i++) {
            ArrayList<TextView> texts = new ArrayList<>();
            collect(folders.getChildAt(i), texts, TextView.class);
            // A row matches when its first TextView shows the folder's name.
            if (!texts.isEmpty() && texts.get(0).getText().toString().equals(other.getTypeName())) {
                folders.getChildAt(i).performClick();
            }
        }
        AppStart.idle();
        assertEquals(other.getTypeName(), editor.getContentBinding().typeName.getText().toString());

        sheetRow(editor, R.id.sheet_actions, 1);                              // tags
        ((EditText) AppStart.find(editor, "et_tag")).setText("errand");
        // btn_send adds the typed tag, btn_confirm closes the tag editor, and btn_back saves the
        // note.
        AppStart.click(editor, "btn_send");
        AppStart.click(editor, "btn_confirm");
        AppStart.click(editor, "btn_back");
        KNoteBean note = stored(editor.getNote().getCollectId());
        assertEquals(other.getTypeId(), note.getType());
        TagBean errand = null;
        for (TagBean t : (ArrayList<TagBean>) AppDataBase.getInstance().tagDao().getAllTags()) {
            if (t.getName().equals("errand")) {
                errand = t;
            }
        }
        // With a single tag, the note's host is just that tag's id as a string.
        assertEquals(String.valueOf(errand.getTagId()), note.getHost());
    }

    @Test
    public void editorSettingsAndMenuOrderReachTheEditor() throws Exception {
        MainActivity main = start();
        AppStart.click(main, "drawer_settings");
        AppStart.click(AppStart.next(), "btn_editor");
        Activity settings = AppStart.next();
        AppStart.click(settings, "content_size");                             // the text size slider
        SeekBar size = (SeekBar) AppStart.find(settings, "seekbar_content_font_size");
        // setProgress alone reports no end of touch, so the listener's onStopTrackingTouch is
        // called directly, as when a finger lifts.
        size.setProgress(20);
        shadowOf(size).getOnSeekBarChangeListener().onStopTrackingTouch(size);
        AppStart.dialog().dismiss();
        AppStart.click(settings, "content_size");                             // the sheet shows the stored size again
        assertEquals(20, ((SeekBar) AppStart.find(settings, "seekbar_content_font_size")).getProgress());
        AppStart.dialog().dismiss();

        AppStart.click(settings, "input_menu_settings");                      // the edit menu's order
        MenuSettingsActivity menus = (MenuSettingsActivity) AppStart.next();
        // A tall 8000-pixel measure gives every row a view holder, position 8 included.
        RecyclerView rows = ((ListBinding) menus.getActBinding()).recyclerView;
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 8000);
        assertEquals(-10, menus.getList().get(8).getId());                    // bold, dragged to second place
        // Moves row 8 to position 1 through the drag callback, as a drag would. The header's menu
        // icon is then tapped, and the new editor's strip shows -10 in second place.
        new MenuDragCallback(menus.getRvAdapter(), menus.getList()).onMove(rows,
                rows.findViewHolderForAdapterPosition(8), rows.findViewHolderForAdapterPosition(1));
        ((HeaderBinding2) menus.getBaseBinding()).menuIcon.performClick();

        // A fresh editor reads the stored order and text size at its start.
        EditActivity editor = addNote(main);
        assertEquals(-10, editor.getBinding().editMenu.menuContainer.getChildAt(1).getId());
        // The slider value 20 is in sp; getTextSize returns pixels, so the expected value is
        // converted for this display.
        float sp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, editor.getResources().getDisplayMetrics());
        assertEquals(sp, editor.getContentBinding().contentInput.getTextSize(), 0.01f);
    }

    @Test
    public void draftIsKeptWhenAnotherScreenComesOverTheEditor() throws Exception {
        AppStart.click(start(), "btn_add_default");
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Built with its own controller, because AppStart never pauses an activity and this test
        // needs to.
        ActivityController<EditActivity> editor = Robolectric.buildActivity(EditActivity.class, open).setup();
        editor.get().getContentBinding().contentInput.setText("half a thought");
        // Pausing and stopping alone must store the draft, without btn_back.
        editor.pause().stop();
        assertEquals("half a thought", stored(editor.get().getNote().getCollectId()).getContent());
    }

    /**
     * Depth-first collection of every view of the given class; matching views are searched inside
     * too.
     */
    private static <V extends View> void collect(View view, ArrayList<V> found, Class<V> kind) {
        if (kind.isInstance(view)) {
            found.add(kind.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found, kind);
            }
        }
    }

    /**
     * Collects EditTexts only and does not look inside them, in layout order, so fields.get(0) is
     * the first field.
     */
    static void collect(View view, ArrayList<EditText> fields) {
        if (view instanceof EditText) {
            fields.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), fields);
            }
        }
    }

    @Test
    public void emptyNewNoteIsNotKept() throws Exception {
        EditActivity editor = addNote(start());
        AppStart.click(editor, "btn_back");
        // A new note left empty leaves no row for its id.
        assertTrue(AppDataBase.getInstance().collectDao().getNoteWithType(editor.getNote().getCollectId()).isEmpty());
    }

    @Test
    public void mindMapAndOutlineContentKeepTheirStructureAsJson() {
        // A note turned into a mind map: headings become nodes, list items their children.
        TreeNode root = MarkdownUtils.MarkdownParser.buildOutlineTree("Trip", "# Day 1\n- museum\n- park\n# Day 2");
        // Round-trips the tree through Gson, so the titles and childrens fields must survive JSON.
        String json = new Gson().toJson(root);
        TreeNode back = new Gson().fromJson(json, TreeNode.class);
        assertEquals("Trip", back.title);
        assertEquals(2, back.childrens.size());
        // The second child of the first heading ("Day 1") keeps its list marker in its title.
        assertEquals("- park", back.childrens.get(0).childrens.get(1).title);
        // The word count of a mind map (3) and of an outline (4) reads the titles from the JSON.
        assertEquals("TripDay 1- museum- parkDay 2".length(), MarkdownUtils.MarkdownParser.countCharacters(3, "", json));
        OutLineNode row = new OutLineNode();
        row.title = "Plan";
        ArrayList<OutLineNode> rows = new ArrayList<>();
        rows.add(row);
        // An outline's count reads each row's title: "Plan" gives 4.
        assertEquals(4, MarkdownUtils.MarkdownParser.countCharacters(4, "", new Gson().toJson(rows)));
    }

    /** Waits until the content field holds text (a copy or upload answers from another thread). */
    private static String awaitContent(EditText content, String text) throws Exception {
        // Returns the whole content once the text appears, or whatever the field holds after 30 s.
        AppStart.await(() -> content.getText().toString().contains(text));
        return content.getText().toString();
    }

    @Test
    public void biLinkToANoteAndLinkToANewNoteGoIntoTheNote() throws Exception {
        MainActivity main = start();
        // The first note is saved with only a title, so the note picker can find it by
        // "Groceries".
        EditActivity first = addNote(main);
        first.getContentBinding().titleInput.setText("Groceries");
        AppStart.click(first, "btn_back");
        EditActivity editor = addNote(main);
        EditText content = editor.getContentBinding().contentInput;
        pick(editor, -33);                                                    // bi-link: the note picker
        Dialog notes = AppStart.dialog();
        ((EditText) notes.findViewById(R.id.search)).setText("Groceries");
        // The list is laid out first so its rows exist; the row showing the title is clicked.
        AppStart.withText(laidOut(notes).findViewById(R.id.rv_collects), "Groceries").performClick();
        AppStart.idle();
        // A bi-link is written as [title](collectId).
        assertEquals("[Groceries](" + first.getNote().getCollectId() + ")", content.getText().toString());

        pick(editor, -32);                                                    // add chain: a new Markdown note
        ((RecyclerView) laidOut(AppStart.dialog()).findViewById(R.id.rv)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // The new note's editor was started for a result; it is built from that intent so it is
        // the same request.
        Intent open = shadowOf(editor).getNextStartedActivityForResult().intent;
        EditActivity linked = (EditActivity) AppStart.start(open);
        linked.getContentBinding().titleInput.setText("Recipe");
        AppStart.click(linked, "btn_back");
        // The linked editor's result is handed back to the first editor, which appends the link to
        // the new note.
        shadowOf(editor).receiveResult(open, shadowOf(linked).getResultCode(), shadowOf(linked).getResultIntent());
        assertTrue(content.getText().toString().endsWith("[Recipe](" + linked.getNote().getCollectId() + ")"));
    }

    @Test
    public void pickedFileIsCopiedIntoTheNotesFolderAndLinked() throws Exception {
        EditActivity editor = addNote(start());
        File txt = new File(editor.getCacheDir(), "list.txt");
        java.nio.file.Files.write(txt.toPath(), "milk".getBytes("UTF-8"));
        pick(editor, -39);                                                    // document
        Intent picker = shadowOf(editor).getNextStartedActivityForResult().intent;
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(txt)));
        // The copy goes to documents/<collectId>/ under the app's files folder, under its original
        // name.
        File copy = new File(editor.getFilesDir(), "documents/" + editor.getNote().getCollectId() + "/list.txt");
        // The link's address is the FileProvider content URI of that copy.
        assertEquals("[list.txt](" + FileProvider.getUriForFile(editor, "com.zallalin.now.fileProvider", copy) + ")",
                awaitContent(editor.getContentBinding().contentInput, "[list.txt]"));
        assertEquals("milk", new String(java.nio.file.Files.readAllBytes(copy.toPath()), "UTF-8"));
    }

    @Test
    public void photoBedAsksForTheHostThenUploadsAPickedPicture() throws Exception {
        EditActivity editor = addNote(start());
        pick(editor, -29);
        // With no image host set up, the entry only shows this toast and opens no picker.
        assertEquals(editor.getString(R.string.please_open_gitee), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // A local server started with the token "tkn", the same token the app is given below.
        standins.GitContentsServer server = new standins.GitContentsServer("tkn").start();
        try {
            AppSettings.putBoolean("gitee_open", true);                      // as the image-host screen leaves GitHub on
            AppSettings.putValue("photo_type", 2);
            AppSettings.putValue("github_api_url", server.url());
            AppSettings.putValue("github_user_name", "me");
            AppSettings.putValue("github_folder_name", "pics");
            AppSettings.putValue("github_token_name", "tkn");
            File png = new File(editor.getCacheDir(), "sky.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            pick(editor, -29);
            Intent picker = shadowOf(editor).getNextStartedActivityForResult().intent;
            shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
            String text = awaitContent(editor.getContentBinding().contentInput, "![](");
            // 18 is the length of "/raw/me/pics/main/". The path runs from there to the end,
            // without the closing ")".
            String path = text.substring(text.indexOf("/raw/me/pics/main/") + 18, text.length() - 1);
            assertEquals("![](" + server.url() + "/raw/me/pics/main/" + path + ")", text);
            assertTrue(path, path.endsWith("/" + editor.getNote().getCollectId() + "/sky.png"));
            // The server must hold the uploaded bytes under me/pics/ plus that path.
            assertTrue(server.file("me/pics/" + path).length > 0);
        } finally {
            server.stop();
        }
    }

    /** Whether the line of the text that holds the word is within the page the editor's scroll view shows. */
    private static boolean onPage(EditActivity editor, TextView text, String word) {
        // The line holding the word's first occurrence.
        android.text.Layout layout = text.getLayout();
        int line = layout.getLineForOffset(text.getText().toString().indexOf(word));
        // The line's top in the scroll view's content: the parent's top, the text's top, its top
        // padding, and the line's top within the layout.
        int y = ((View) text.getParent()).getTop() + text.getTop() + text.getTotalPaddingTop() + layout.getLineTop(line);
        View scroll = editor.getContentBinding().scrollView;
        return y >= scroll.getScrollY() && y < scroll.getScrollY() + scroll.getHeight();
    }

    /** From the top of the page, opens the heading drawer (the swipe from the left edge) and taps the heading's row. */
    private static void tapHeading(EditActivity editor, String heading) {
        // Draws a few frames first so the layout exists, then returns the scroll to the top so
        // each call starts from there.
        AppStart.frames(editor);
        editor.getContentBinding().scrollView.scrollTo(0, 0);
        editor.getBinding().menuDrawer.openDrawer(android.view.Gravity.START);
        AppStart.frames(editor);
        AppStart.withText(editor.getBinding().leftNav.getHeaderView(0).findViewById(R.id.rv_title), heading).performClick();
        AppStart.frames(editor);                                              // the scroll waits 500 ms
        AppStart.frames(editor);
    }

    @Test
    public void headingRowScrollsALongNoteToItsHeadingWhileEditingAndInThePreview() throws Exception {
        EditActivity editor = addNote(start());
        StringBuilder text = new StringBuilder();
        // 120 paragraphs separated by blank lines, with the heading at paragraph 82, far below the
        // first page.
        for (int line = 1; line <= 120; line++) {
            text.append(line == 82 ? "## Target" : "line " + line).append("\n\n");
        }
        editor.getContentBinding().contentInput.setText(text);
        tapHeading(editor, "Target");
        // The scroll must bring the heading into the visible window of the edit field's scroll
        // view.
        assertTrue(onPage(editor, editor.getContentBinding().contentInput, "Target"));
        AppStart.click(editor, "btn_edit");                                  // the preview
        tapHeading(editor, "Target");
        assertTrue(onPage(editor, editor.getContentBinding().previewText, "Target"));
    }

    @Test
    public void findLooksTheWordUpAgainAndReplaceThenReplacesItWithoutHanging() throws Exception {
        EditActivity editor = findIn("tea\nmilk", "milk");
        EditText content = editor.getContentBinding().contentInput;
        // Adds a second "milk" at the front, so the word now has two matches.
        content.getText().insert(0, "milk ");                                // typed while the bar is open
        AppStart.click(editor, "replace_bar_switch");                         // Find
        // Find counts again over the changed text and shows "1/2".
        String found = editor.getReplaceBinding().countText.getText().toString();
        editor.getReplaceBinding().replaceInput.setText("juice");
        // An emptied word made Replace count "" for ever: a watchdog ends the taps after 20 s.
        Thread tapping = Thread.currentThread();
        // After 20 s the watchdog stops the test thread, so a Replace that loops ends the run as a
        // failure instead of hanging it.
        Thread watchdog = new Thread(() -> {
            try {
                Thread.sleep(20000);
                tapping.stop();
            } catch (InterruptedException done) {
            }
        });
        watchdog.start();
        AppStart.click(editor, "replace_bar_one");
        String replaced = content.getText().toString();
        AppStart.click(editor, "replace_bar_clear_search");                   // the word emptied: Replace does nothing
        AppStart.click(editor, "replace_bar_one");
        // Interrupting the watchdog ends its sleep, and it exits without stopping anything.
        watchdog.interrupt();
        assertEquals("1/2", found);
        assertEquals("juice tea\nmilk", replaced);
        assertEquals(replaced, content.getText().toString());
    }

    @Test
    public void replacingAgainAfterTheLastMatchKeepsTheNote() throws Exception {
        EditActivity editor = findIn("milk milk milk", "milk");
        EditText content = editor.getContentBinding().contentInput;
        editor.getReplaceBinding().replaceInput.setText("tea");
        AppStart.click(editor, "replace_bar_previous");                       // 3/3, the last match
        // The first Replace turns the last "milk" into "tea", leaving two matches. The second,
        // still at index 3 of those 2, must change nothing.
        AppStart.click(editor, "replace_bar_one");
        AppStart.click(editor, "replace_bar_one");                            // still at 3, of 2 left
        assertEquals("milk milk tea", content.getText().toString());
    }

    @Test
    public void replaceTakesTheFoundDotAsADot() throws Exception {
        // The dot must be matched as text: "1.5 kg" becomes "1,5 kg". As a regex, "." would match
        // the "1" first.
        EditActivity editor = findIn("1.5 kg", ".");
        EditText content = editor.getContentBinding().contentInput;
        editor.getReplaceBinding().replaceInput.setText(",");
        AppStart.click(editor, "replace_bar_one");
        assertEquals("1,5 kg", content.getText().toString());
    }

    @Test
    public void closingFindAfterAnEmptiedWordKeepsWhatWasTypedSince() throws Exception {
        EditActivity editor = findIn("tea\nmilk", "milk");
        EditText content = editor.getContentBinding().contentInput;
        AppStart.click(editor, "replace_bar_clear_search");                   // the plain text back
        content.getText().append("\nbread");                                 // typed afterwards
        // Closing Find must keep the line typed after the word was cleared.
        AppStart.click(editor, "replace_bar_close");
        assertEquals("tea\nmilk\nbread", content.getText().toString());
    }

    /** A new note holding the text, with Find and replace open on the word. */
    private static EditActivity findIn(String text, String word) throws Exception {
        // The word is typed into the bar's search field after the text is set.
        EditActivity editor = addNote(start());
        editor.getContentBinding().contentInput.setText(text);
        tap(editor, -3);                                                      // find and replace
        editor.getReplaceBinding().searchInput.setText(word);
        return editor;
    }

    @Test
    public void previewShowsNoEditMenu() throws Exception {
        EditActivity editor = addNote(start());
        AppStart.click(editor, "btn_edit");                                  // the preview
        // isShown is false when the menu or any of its parents is hidden.
        assertTrue(!editor.getBinding().editMenu.isShown());
        AppStart.click(editor, "btn_edit");                                  // back to the text
        assertTrue(editor.getBinding().editMenu.isShown());
    }

    @Test
    public void latexAndCodeBlockWrapTheSelection() throws Exception {
        EditActivity editor = addNote(start());
        EditText content = editor.getContentBinding().contentInput;
        // "a" is wrapped first, giving "$a$ b c", so "b" then sits at index 4.
        content.setText("a b c");
        content.setSelection(0, 1);
        pick(editor, -34);                                      // inline LaTeX
        content.setSelection(4, 5);
        pick(editor, -35);                                      // LaTeX block
        content.setSelection(content.length() - 1, content.length());
        pick(editor, -36);                                      // code block
        // Trace: "a" becomes "$a$"; "b" becomes a $$ block on its own lines; the final "c" becomes
        // a ``` block ending in a newline.
        assertEquals("$a$ \n$$\nb\n$$\n \n```\nc\n```\n", content.getText().toString());
    }

    /** Taps the strip's format icon and the format with this id (ids 0-5 are the sheet's first rows). */
    private static void format(EditActivity editor, int id) {
        // Strip icon -6 opens a FormatMenuDialog.
        tap(editor, -6);
        for (Fragment f : editor.getSupportFragmentManager().getFragments()) {
            // Earlier format dialogs may still be in the fragment list, so only the showing one
            // gets the click.
            if (f instanceof app.chat.FormatMenuDialog && ((app.chat.FormatMenuDialog) f).getDialog().isShowing()) {
                RecyclerView rows = laidOut(((app.chat.FormatMenuDialog) f).getDialog()).findViewById(R.id.rv);
                rows.findViewHolderForAdapterPosition(id).itemView.performClick();
            }
        }
        AppStart.idle();
    }

    @Test
    public void formatReflowsTheNote() throws Exception {
        EditActivity editor = addNote(start());
        EditText content = editor.getContentBinding().contentInput;
        content.setText("one\n\n\ntwo");
        format(editor, 3);                                      // remove blank lines
        // The run of empty lines is removed, and the result ends in a newline.
        assertEquals("one\ntwo\n", content.getText().toString());
        format(editor, 0);                                      // line breaks as Markdown breaks
        // Each line gets two trailing spaces, Markdown's hard line break.
        assertEquals("one  \ntwo  \n", content.getText().toString());
    }
}
