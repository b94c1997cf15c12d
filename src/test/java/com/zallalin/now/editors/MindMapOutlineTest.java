/*
 * Robolectric tests for the mind map and outline editors, which are opened like the home page
 * opens them. A folder id in "tipId" starts a new note, and a stored KNoteBean in "bean" reopens
 * one. Each case drives the UI through AppStart (clicks by id name, the current dialog, idle and
 * frames) and checks the editor's live fields (rootTreeNode, selectedTreeNode, adapter2). It then
 * checks the record that back, the top arrow or a reopen saved to the database. Shared helpers
 * build the opening intent, ensure a folder exists and fetch the single stored note. Other helpers
 * type into outline rows, answer the node dialog, and tap entries of the sheets and of the node
 * dialog's tool strip or full menu. The @After hook clears FileProvider's cached paths between
 * cases.
 */
package com.zallalin.now.editors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.InputMenuDialog;

import com.zallalin.now.AppStart;
import com.zallalin.now.R;
import com.zallalin.now.backup.StorageTree;
import com.zallalin.now.bean.KNoteBean;
import com.zallalin.now.bean.MenuBean;
import com.zallalin.now.bean.TagBean;
import com.zallalin.now.bean.OutLineNode;
import com.zallalin.now.bean.TreeNode;
import com.zallalin.now.bean.TypeBean;
import com.zallalin.now.db.AppDataBase;
import com.zallalin.now.modules.edit.MindMapEditActivity;
import com.zallalin.now.modules.edit.OutLineEditActivity;
import com.zallalin.now.modules.tiptypehost.TipTypeHostActivity;
import com.zallalin.now.widget.datetimepicker.DateTimePicker;

import io.noties.markwon.image.AsyncDrawableSpan;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;

/** The mind map and outline editors, opened the way the home page opens them (a folder's "tipId"). */
@RunWith(RobolectricTestRunner.class)
public class MindMapOutlineTest {

    /**
     * Clears FileProvider's static path cache after each case, since each case gets its own data
     * folder.
     */
    @After
    public void forgetFileProviderPaths() throws Exception {
        new EditorsTest().forgetFileProviderPaths();
    }

    /**
     * Builds the opening intent. A KNoteBean goes in the "bean" extra to reopen a stored note. Any
     * other argument is cast to Integer and sent as the "tipId" folder for a new note, so other
     * types throw ClassCastException.
     */
    private static Intent open(Class<?> editor, Object noteOrFolder) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), editor);
        if (noteOrFolder instanceof KNoteBean) {
            intent.putExtra("bean", (KNoteBean) noteOrFolder);
        } else {
            intent.putExtra("tipId", (Integer) noteOrFolder);
        }
        return intent;
    }

    /**
     * Returns the first visible folder's id. It inserts "Inbox" (id 7) only when no folder is
     * visible, so repeated calls in one case return the same folder.
     */
    private static int folder() {
        AppDataBase db = AppDataBase.getInstance();
        if (db.typeDao().getVisibleTypes().isEmpty()) {
            db.typeDao().insertType(new TypeBean(7, 0, 0, "Inbox", "#3F51B5", 0));
        }
        return ((TypeBean) db.typeDao().getVisibleTypes().get(0)).getTypeId();
    }

    /**
     * Fetches the saved note joined with its folder. Asserting exactly one row fails fast if the
     * editor never saved the note or stored it twice.
     */
    private static KNoteBean stored(int collectId) {
        ArrayList list = AppDataBase.getInstance().collectDao().getNoteWithType(collectId);
        assertEquals(1, list.size());
        return (KNoteBean) list.get(0);
    }

    /** Leaves the map with the back key, which saves it, and opens it again from its stored note. */
    private static MindMapEditActivity reopened(MindMapEditActivity map) throws Exception {
        // The back key saves the map. The map is then started again from the freshly stored record
        // rather than from the in-memory one.
        map.onBackPressed();
        return (MindMapEditActivity) AppStart.start(open(MindMapEditActivity.class, stored(map.note.getCollectId())));
    }

    /** Types text into the node dialog and confirms it. */
    private static void answer(String text) {
        // The node dialog is the current dialog. Idling after OK lets the tree apply the new or
        // renamed node before the caller checks it.
        Dialog dialog = AppStart.dialog();
        ((EditText) dialog.findViewById(R.id.node_text)).setText(text);
        dialog.findViewById(R.id.node_ok).performClick();
        AppStart.idle();
    }

    /** Selects the row at position and types its title into the row's field. */
    private static void type(OutLineEditActivity outline, int position, String title) {
        // Only the row at editPosition shows its EditText. Rebinding and running frames makes that
        // row's etTitle exist before the text is set, and the later checks on allNodes show the
        // text reaches the node's title.
        outline.adapter2.editPosition = position;
        outline.adapter2.notifyDataSetChanged();
        AppStart.frames(outline);
        RecyclerView list = outline.getBinding().recyclerView;
        ((EditText) list.getLayoutManager().findViewByPosition(position).findViewById(R.id.etTitle)).setText(title);
    }

    @Test
    public void mindMapKeepsItsNodesAcrossAReopen() throws Exception {
        // A new map in a folder starts with only its root, which is selected.
        MindMapEditActivity map = (MindMapEditActivity) AppStart.start(open(MindMapEditActivity.class, folder()));
        AppStart.click(map, "mind_add");
        // The first node goes under the root and becomes selected, so the next add nests "museum"
        // under "Day 1" rather than beside it.
        answer("Day 1");
        AppStart.click(map, "mind_add");
        answer("museum");
        map.onBackPressed();
        AppStart.idle();

        KNoteBean note = stored(map.note.getCollectId());
        // Action 3 marks the saved note as a mind map.
        assertEquals(3, note.getAction());
        MindMapEditActivity again = (MindMapEditActivity) AppStart.start(open(MindMapEditActivity.class, note));
        // The reopened map rebuilds its tree from the stored content, so a lost level or title
        // shows up here.
        TreeNode root = again.rootTreeNode.value;
        assertEquals(1, root.childrens.size());
        assertEquals("Day 1", root.childrens.get(0).title);
        assertEquals("museum", root.childrens.get(0).childrens.get(0).title);
    }

    @Test
    public void nodeDialogMenuPutsAGalleryPictureIntoTheNode() throws Exception {
        MindMapEditActivity map = (MindMapEditActivity) AppStart.start(open(MindMapEditActivity.class, folder()));
        AppStart.click(map, "mind_add");
        Dialog node = AppStart.dialog();
        EditText text = node.findViewById(R.id.node_text);
        text.setText("Beach ");
        // Puts the caret at the end of "Beach " (6 characters), which is where the picture's
        // Markdown must be inserted.
        text.setSelection(6);
        // View id 0 is the strip's menu icon, which opens the full InputMenuDialog.
        node.findViewById(0).performClick();                               // the strip's menu icon: the full menu
        AppStart.idle();
        // Finds the menu among the activity's fragments. If several are found, the last one wins.
        InputMenuDialog menu = null;
        for (Fragment f : map.getSupportFragmentManager().getFragments()) {
            if (f instanceof InputMenuDialog) menu = (InputMenuDialog) f;
        }
        // The dialog lists the items of getMenuItems(1) from index 8 on. The loop stops at the
        // first position whose item id is -27, the gallery entry, and overruns the list if no item
        // has that id.
        int position = 0;
        while (((MenuBean) zenvoVan.MarkdownUtils.getMenuItems(1).get(position + 8)).getId() != -27) position++;   // gallery
        ((RecyclerView) EditorsTest.laidOut(menu.getDialog()).findViewById(R.id.rv)).findViewHolderForAdapterPosition(position).itemView.performClick();
        AppStart.idle();
        // A 4 x 4 PNG in the cache stands for the gallery's choice.
        File png = new File(map.getCacheDir(), "sea.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The gallery tap started an activity for result, and this answers it with the file's Uri
        // as the picked data.
        Intent picker = shadowOf(map).getNextStartedActivityForResult().intent;
        shadowOf(map).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The picture is handled off the main thread, so the check waits until the image Markdown
        // appears in the field.
        AppStart.await(() -> text.getText().toString().contains("!["));
        node.findViewById(R.id.node_ok).performClick();
        AppStart.idle();
        // The failure message shows the actual title. The title must keep the typed "Beach " and
        // follow it with an image addressed by the app's FileProvider content URI.
        assertTrue(map.selectedTreeNode.value.title, map.selectedTreeNode.value.title.startsWith("Beach ![](content://com.zallalin.now.fileProvider/"));
    }

    @Test
    public void nodeDialogRefusesAnEmptyTitleWhenAddingAndRenaming() throws Exception {
        MindMapEditActivity map = (MindMapEditActivity) AppStart.start(open(MindMapEditActivity.class, folder()));
        AppStart.click(map, "mind_add");
        // OK with no text only shows the cannot_null toast, so the root stays without children.
        AppStart.click(map, "node_ok");
        assertEquals(map.getString(R.string.cannot_null), ShadowToast.getTextOfLatestToast());
        assertTrue(map.rootTreeNode.childNodes.isEmpty());
        AppStart.dialog().dismiss();
        // Tapping the root's title opens the same dialog for renaming.
        AppStart.click(map, "name");                                       // the root's title: rename
        AppStart.click(map, "node_clear");
        // Resets the toast log so the next check sees only the rename's toast, not the one left
        // over from adding.
        ShadowToast.reset();
        AppStart.click(map, "node_ok");
        assertEquals(map.getString(R.string.cannot_null), ShadowToast.getTextOfLatestToast());
        // The dialog stays open after the refusal, and the root keeps its default title.
        assertNotNull(AppStart.dialog());
        assertEquals(map.getString(R.string.mind_root), map.rootTreeNode.value.title);
    }

    @Test
    public void outlineIndentIsSavedAndReloaded() throws Exception {
        OutLineEditActivity outline = (OutLineEditActivity) AppStart.start(open(OutLineEditActivity.class, folder()));
        // allNodes is the adapter's live list, so later level changes show up through this
        // reference without reading it again.
        ArrayList<OutLineNode> rows = outline.adapter2.allNodes;
        type(outline, 0, "Plan");
        // The end button adds a child under the selected row "Plan" at position 1 and selects it.
        AppStart.click(outline, "outline_img_end");   // a child under "Plan", now selected
        type(outline, 1, "buy");
        // Reselects "Plan" so the second add also goes under it, at position 2, instead of under
        // "buy".
        outline.adapter2.editPosition = 0;
        AppStart.click(outline, "outline_img_end");   // a second child under "Plan"
        type(outline, 2, "milk");
        // Indenting "milk" makes it a child of the sibling above it, so its level goes from 1 to
        // 2.
        AppStart.click(outline, "outline_fab_tertiary"); // indent: "milk" goes under "buy"
        assertEquals(2, rows.get(2).level);
        outline.onBackPressed();
        AppStart.idle();

        KNoteBean note = stored(outline.note.getCollectId());
        OutLineEditActivity again = (OutLineEditActivity) AppStart.start(open(OutLineEditActivity.class, note));
        ArrayList<OutLineNode> back = again.adapter2.allNodes;
        assertEquals(3, back.size());
        assertEquals("Plan", back.get(0).title);
        assertEquals("buy", back.get(1).title);
        assertEquals(1, back.get(1).level);
        assertEquals("milk", back.get(2).title);
        assertEquals(2, back.get(2).level);
        // Indent must also repoint the parent link, not only the level: milk's parentId equals
        // buy's nodeId after the reload.
        assertEquals(back.get(1).nodeId, back.get(2).parentId);
    }

    /** Taps "Save as" (third action) of the outline's menu sheet (the centre tool button). */
    private static Dialog saveAs(OutLineEditActivity outline) {
        // The centre tool button opens the menu sheet. Position 2 in its action list is "Save as".
        AppStart.click(outline, "outline_img_center");
        RecyclerView actions = EditorsTest.laidOut(AppStart.dialog()).findViewById(R.id.sheet_actions);
        actions.findViewHolderForAdapterPosition(2).itemView.performClick();
        AppStart.idle();
        // Returns whatever dialog the action opened. The first time this asks for a storage
        // folder, and afterwards it is the dialog of output kinds.
        return AppStart.dialog();
    }

    @Test
    public void outlineShowsItsToolRowAndSavesAsAFileNamedByItsRoot() throws Exception {
        // Installed first so that saved exports land in Downloads.files, which the await below
        // polls.
        Downloads.install();
        OutLineEditActivity outline = (OutLineEditActivity) AppStart.start(open(OutLineEditActivity.class, folder()));
        AppStart.frames(outline);
        // With the keyboard closed the row of eight actions is visible.
        assertTrue(outline.findViewById(R.id.outline_bar3).isShown());   // keyboard closed: the eight actions
        type(outline, 0, "Plan");
        saveAs(outline);                                                   // first asks for the storage folder
        StorageTree.pick(outline);
        // After the folder is picked, Save as shows the kinds list: image, PDF and Markdown.
        Dialog kinds = EditorsTest.laidOut(saveAs(outline));              // img, pdf, markdown
        ((RecyclerView) kinds.findViewById(R.id.rv)).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ly_item).performClick();
        kinds.findViewById(R.id.btn_save).performClick();
        // Saving runs asynchronously, so the wait polls until a file exists and has content.
        AppStart.await(() -> !Downloads.files.isEmpty() && Downloads.files.get(0).length() > 0);
        // The file name comes from the root row's title plus the ".md" extension.
        assertEquals("Plan.md", Downloads.files.get(0).getName());
    }

    /** Taps an action of the outline's menu sheet: 1 tags, 4 clear all. */
    private static void sheet(OutLineEditActivity outline, int position) {
        AppStart.click(outline, "outline_img_center");
        RecyclerView actions = EditorsTest.laidOut(AppStart.dialog()).findViewById(R.id.sheet_actions);
        actions.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppStart.idle();
    }

    @Test
    public void outlineTagPickedInTheSheetIsKeptAfterBack() throws Exception {
        OutLineEditActivity outline = (OutLineEditActivity) AppStart.start(open(OutLineEditActivity.class, folder()));
        type(outline, 0, "Trip");
        sheet(outline, 1);
        AppStart.dialog().<EditText>findViewById(R.id.et_tag).setText("Travel");
        // Send creates the typed tag and marks it picked, and Confirm closes the dialog.
        AppStart.click(outline, "btn_send");                              // a new tag, picked
        AppStart.click(outline, "btn_confirm");
        outline.onBackPressed();
        AppStart.idle();
        // The fresh database holds only the tag just created, so the first tag is "Travel".
        long tagId = AppDataBase.getInstance().tagDao().getAllTags().get(0).getTagId();
        // The note's host field stores the picked tag ids, here one id as a string.
        assertEquals(String.valueOf(tagId), stored(outline.note.getCollectId()).getHost());
    }

    @Test
    public void outlineClearedWithItsFirstRowSelectedGoesOnAsANewOne() throws Exception {
        OutLineEditActivity outline = (OutLineEditActivity) AppStart.start(open(OutLineEditActivity.class, folder()));
        type(outline, 0, "Trip");
        AppStart.click(outline, "outline_img_end");
        type(outline, 1, "Day 1");
        // Reselects the first row so that clearing asks about "Trip", the root, before removing
        // everything.
        outline.adapter2.editPosition = 0;
        sheet(outline, 4);
        AppStart.click(outline, "btn_confirm");                            // 'Delete "Trip"?'
        // Clearing leaves one empty row rather than an empty list, so the outline can still be
        // typed into.
        assertEquals(1, outline.adapter2.allNodes.size());
        assertEquals("", outline.adapter2.allNodes.get(0).title);
        // The sheet still opens after clearing, which shows the editor kept working.
        AppStart.click(outline, "outline_img_center");                    // the sheet opens again
        AppStart.dialog().dismiss();
        type(outline, 0, "Fresh");
        outline.onBackPressed();
        AppStart.idle();
        // The cleared outline is still saved, with its title taken from the new root row "Fresh".
        assertEquals("Fresh", stored(outline.note.getCollectId()).getTitle());
    }

    @Test
    public void outlineFoldedRowUnfoldsFromItsArrow() throws Exception {
        OutLineEditActivity outline = (OutLineEditActivity) AppStart.start(open(OutLineEditActivity.class, folder()));
        type(outline, 0, "Trip");
        AppStart.click(outline, "outline_img_end");
        type(outline, 1, "Day 1");
        RecyclerView list = outline.getBinding().recyclerView;
        // Folding hides the child row, so the adapter's count drops from 2 to 1.
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.ivOpen).performClick();   // fold
        assertEquals(1, outline.adapter2.getItemCount());
        // Frames rebind the row after the fold, so the arrow is found again in the fresh view
        // before the second tap.
        AppStart.frames(outline);
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.ivOpen).performClick();   // unfold
        assertEquals(2, outline.adapter2.getItemCount());
    }

    @Test
    public void outlineCreationTimePickedIsKeptAfterBack() throws Exception {
        OutLineEditActivity outline = (OutLineEditActivity) AppStart.start(open(OutLineEditActivity.class, folder()));
        type(outline, 0, "Trip");
        AppStart.click(outline, "outline_img_extra");
        DateTimePicker picker = AppStart.dialog().findViewById(R.id.picker);
        Calendar now = Calendar.getInstance();
        // Calendar months are 0-based and the picker shows 1-based months. In March, for example,
        // MONTH is 2 and the picker shows 3.
        assertEquals(now.get(Calendar.MONTH) + 1, picker.monthPicker.getValue());   // opens on the month Confirm takes
        picker.yearPicker.setValue(2020);
        // NumberPicker.setValue does not call the change listener, so the listener is fired by
        // hand with the old year and 2020.
        shadowOf(picker.yearPicker).getOnValueChangeListener().onValueChange(picker.yearPicker, now.get(Calendar.YEAR), 2020);
        ((AlertDialog) AppStart.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Positive button confirms the picked time, and idling applies it before leaving.
        AppStart.idle();
        outline.onBackPressed();
        AppStart.idle();
        Calendar created = Calendar.getInstance();
        created.setTimeInMillis(stored(outline.note.getCollectId()).getCreateTime());
        // The creation time survives the save: the stored millis fall in 2020.
        assertEquals(2020, created.get(Calendar.YEAR));
    }

    @Test
    public void mindMapMoreButtonOpensItsMenuSheetWhichSavesTheMapAsMarkdown() throws Exception {
        Downloads.install();
        MindMapEditActivity map = (MindMapEditActivity) AppStart.start(open(MindMapEditActivity.class, folder()));
        AppStart.click(map, "mind_add");
        answer("Trip");
        AppStart.click(map, "mind_more");                                  // the sheet: info, tags, save as, convert, clear
        Dialog sheet = EditorsTest.laidOut(AppStart.dialog());
        // The sheet's title repeats the root's title, which is later used as the export's file
        // name.
        String root = map.rootTreeNode.value.title;
        assertEquals(root, ((android.widget.TextView) sheet.findViewById(R.id.sheet_title)).getText().toString());
        ((RecyclerView) sheet.findViewById(R.id.sheet_actions)).findViewHolderForAdapterPosition(2).itemView.performClick();
        // The first Save as only asks for a storage folder, so after the folder is picked the
        // sheet is opened and Save as tapped again.
        AppStart.idle();
        StorageTree.pick(map);                                             // save as: the storage folder first
        AppStart.click(map, "mind_more");
        ((RecyclerView) EditorsTest.laidOut(AppStart.dialog()).findViewById(R.id.sheet_actions)).findViewHolderForAdapterPosition(2).itemView.performClick();
        AppStart.idle();
        // The kinds list: position 2 chooses Markdown.
        Dialog kinds = EditorsTest.laidOut(AppStart.dialog());             // img, pdf, markdown
        ((RecyclerView) kinds.findViewById(R.id.rv)).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ly_item).performClick();
        kinds.findViewById(R.id.btn_save).performClick();
        AppStart.await(() -> !Downloads.files.isEmpty() && Downloads.files.get(0).length() > 0);
        // The export is named by the root title. Its content includes the child node "Trip".
        assertEquals(root + ".md", Downloads.files.get(0).getName());
        assertTrue(new String(java.nio.file.Files.readAllBytes(Downloads.files.get(0).toPath()), "UTF-8").contains("Trip"));
    }

    /** Answers the file chooser with list.txt and waits until field links the note's copy of it. */
    private static String pickText(Activity editor, EditText field, int noteId) throws Exception {
        File txt = new File(editor.getCacheDir(), "list.txt");
        java.nio.file.Files.write(txt.toPath(), "milk".getBytes("UTF-8"));
        // The menu entry started an activity for result, and this answers it with the text file's
        // Uri.
        Intent picker = shadowOf(editor).getNextStartedActivityForResult().intent;
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(txt)));
        // Copying runs off the main thread, so the check waits until the link text appears in the
        // field.
        AppStart.await(() -> field.getText().toString().contains("[list.txt]"));
        // The picked file is copied to files/documents/<note id>/list.txt, and its content must
        // still read "milk".
        File copy = new File(editor.getFilesDir(), "documents/" + noteId + "/list.txt");
        assertEquals("milk", new String(java.nio.file.Files.readAllBytes(copy.toPath()), "UTF-8"));
        // Builds the expected link with the same FileProvider authority the app uses, so it
        // matches the editor's URI exactly.
        return "[list.txt](" + androidx.core.content.FileProvider.getUriForFile(editor, "com.zallalin.now.fileProvider", copy) + ")";
    }

    @Test
    public void pickedFileGoesIntoAMindMapNodeAndAnOutlineRowAsALinkToItsCopy() throws Exception {
        MindMapEditActivity map = (MindMapEditActivity) AppStart.start(open(MindMapEditActivity.class, folder()));
        AppStart.click(map, "mind_add");
        Dialog node = AppStart.dialog();
        // Opens the full menu from the strip's menu icon (view id 0).
        node.findViewById(0).performClick();                               // the full menu: document
        AppStart.idle();
        InputMenuDialog menu = null;
        for (Fragment f : map.getSupportFragmentManager().getFragments()) {
            if (f instanceof InputMenuDialog) menu = (InputMenuDialog) f;
        }
        // Same index search as the gallery case, with the dialog's list starting at item 8. This
        // time it looks for id -39, which opens the file chooser.
        int position = 0;
        while (((MenuBean) zenvoVan.MarkdownUtils.getMenuItems(1).get(position + 8)).getId() != -39) position++;
        ((RecyclerView) EditorsTest.laidOut(menu.getDialog()).findViewById(R.id.rv)).findViewHolderForAdapterPosition(position).itemView.performClick();
        AppStart.idle();
        // The map's copy goes to the folder named by map.noteId().
        String link = pickText(map, node.findViewById(R.id.node_text), map.noteId());
        node.findViewById(R.id.node_ok).performClick();
        AppStart.idle();
        // The node's text was empty, so its whole title is the link.
        assertEquals(link, map.selectedTreeNode.value.title);

        OutLineEditActivity outline = (OutLineEditActivity) AppStart.start(open(OutLineEditActivity.class, folder()));
        // "Shop " is 5 characters, so setting the caret to 5 below makes the link go after it.
        type(outline, 0, "Shop ");
        // This tool button attaches a file to the selected row through the same chooser.
        AppStart.click(outline, "outline_img_alpha");                       // attach a file to the selected row
        EditText row = outline.getBinding().recyclerView.getLayoutManager().findViewByPosition(0).findViewById(R.id.etTitle);
        row.setSelection(5);
        link = pickText(outline, row, outline.note.getCollectId());
        // The row's title keeps its typed text, and the link is inserted at the caret.
        assertEquals("Shop " + link, outline.adapter2.allNodes.get(0).title);
    }

    /** Taps the node dialog's strip icon with this code, or the full menu's entry when the strip has none. */
    private static void code(MindMapEditActivity map, Dialog node, int code) {
        // The strip is the parent of the menu icon. Its icons use menu codes as view ids, so a
        // direct match is tapped and the method returns.
        android.view.ViewGroup strip = (android.view.ViewGroup) node.findViewById(0).getParent();
        for (int i = 0; i < strip.getChildCount(); i++) {
            if (strip.getChildAt(i).getId() == code) {
                strip.getChildAt(i).performClick();
                AppStart.idle();
                return;
            }
        }
        // With no strip icon for the code, child 0 (the menu icon) opens the full menu. The entry
        // is then found by the same index search, with the list starting at item 8.
        strip.getChildAt(0).performClick();
        AppStart.idle();
        InputMenuDialog menu = null;
        for (Fragment f : map.getSupportFragmentManager().getFragments()) {
            if (f instanceof InputMenuDialog) menu = (InputMenuDialog) f;
        }
        int position = 0;
        while (((MenuBean) zenvoVan.MarkdownUtils.getMenuItems(1).get(position + 8)).getId() != code) position++;
        ((RecyclerView) EditorsTest.laidOut(menu.getDialog()).findViewById(R.id.rv)).findViewHolderForAdapterPosition(position).itemView.performClick();
        AppStart.idle();
    }

    @Test
    public void nodeDialogTakesClipboardColourTimeAndTableAndUndoes() throws Exception {
        MindMapEditActivity map = (MindMapEditActivity) AppStart.start(open(MindMapEditActivity.class, folder()));
        AppStart.click(map, "mind_add");
        Dialog node = AppStart.dialog();
        EditText text = node.findViewById(R.id.node_text);
        ((android.content.ClipboardManager) map.getSystemService(android.content.Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(android.content.ClipData.newPlainText("", "shell"));
        // Pastes the clipboard's "shell" into the empty field.
        code(map, node, -5);                                               // clipboard
        // Selects the pasted "shell" (0 to 5) so the colour wraps exactly that word.
        text.setSelection(0, 5);
        // The colour picker starts on red, so pressing its OK below wraps the selection in a
        // #FF0000 font tag.
        code(map, node, -15);                                              // text colour: the picker starts on red
        for (Fragment f : map.getSupportFragmentManager().getFragments()) {
            if (f instanceof app.chat.ColorPickerDialog) ((app.chat.ColorPickerDialog) f).getDialog().findViewById(R.id.ok).performClick();
        }
        AppStart.idle();
        // Moves the caret to the end so the time and the table follow the coloured word.
        text.setSelection(text.length());
        code(map, node, -37);                                              // time
        // The table dialog's first two fields are the column and row counts, both set to 2.
        code(map, node, -30);                                              // a 2 x 2 table
        ArrayList<EditText> fields = new ArrayList<>();
        EditorsTest.collect(AppStart.dialog().getWindow().getDecorView(), fields);
        fields.get(0).setText("2");
        fields.get(1).setText("2");
        ((androidx.appcompat.app.AlertDialog) AppStart.dialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.idle();
        // Regex for the text before the table: the coloured word, then a yyyy-MM-dd HH:mm time
        // such as 2024-05-01 09:30.
        String before = "<font color=\"#FF0000\">shell</font>\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d";
        // Two columns and two rows give an empty header row, the "---" separator and one empty
        // body row, each ending in a newline.
        assertTrue(text.getText().toString(), text.getText().toString().matches(before + "\n\\|   \\|   \\|\n\\| --- \\| --- \\|\n\\|   \\|   \\|\n"));
        // Undo removes only the last insertion, the table, and leaves the colour and time in
        // place.
        code(map, node, -1);                                               // undo: the table goes
        assertTrue(text.getText().toString(), text.getText().toString().matches(before));
    }

    /** Taps an action of the mind map's More sheet (1 tags, 4 clear all). */
    private static void moreAction(MindMapEditActivity map, int position) {
        AppStart.click(map, "mind_more");
        ((RecyclerView) EditorsTest.laidOut(AppStart.dialog()).findViewById(R.id.sheet_actions)).findViewHolderForAdapterPosition(position).itemView.performClick();
        AppStart.idle();
    }

    @Test
    public void reopenedMapDrawsItsPictureAndItsEditButtonLetsANodeBeRenamed() throws Exception {
        MindMapEditActivity map = (MindMapEditActivity) AppStart.start(open(MindMapEditActivity.class, folder()));
        // The picture goes in the files folder so that getUriForFile can map it to a content URI.
        File png = new File(map.getFilesDir(), "sea.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppStart.click(map, "mind_add");
        // The node's title holds a Markdown image addressed by that URI.
        answer("Beach ![](" + hashing.FileUtils.FileOps.getUriForFile(map, png) + ")");
        map.onBackPressed();
        AppStart.idle();

        MindMapEditActivity again = (MindMapEditActivity) AppStart.start(open(MindMapEditActivity.class, stored(map.note.getCollectId())));
        // Child 0 of the tree view is the root and child 1 is the "Beach" node.
        TextView beach = again.getActBinding().treeView.getChildAt(1).findViewById(R.id.name);
        AsyncDrawableSpan picture = ((Spanned) beach.getText()).getSpans(0, beach.length(), AsyncDrawableSpan.class)[0];
        // The node's picture loads asynchronously. A width of 4 shows the file itself was decoded.
        AppStart.await(() -> picture.getDrawable().hasResult());
        assertEquals(4, picture.getDrawable().getResult().getIntrinsicWidth());
        // This button switches the map to editing, after which tapping a node's name opens the
        // rename dialog.
        AppStart.click(again, "mind_remove");                              // the edit button
        again.getActBinding().treeView.getChildAt(0).findViewById(R.id.name).performClick();   // the root: rename
        answer("Summer");
        again.onBackPressed();
        // The saved note's title follows the root's new title.
        assertEquals("Summer", stored(map.note.getCollectId()).getTitle());
    }

    @Test
    public void tagPickedOnAMindMapIsSavedWithIt() throws Exception {
        MindMapEditActivity map = (MindMapEditActivity) AppStart.start(open(MindMapEditActivity.class, folder()));
        AppStart.click(map, "mind_add");
        answer("Trip");
        moreAction(map, 1);
        ((EditText) AppStart.find(map, "et_tag")).setText("trips");
        AppStart.click(map, "btn_send");
        AppStart.click(map, "btn_confirm");
        map.onBackPressed();
        // Scans all tags rather than assuming "trips" comes first in the list.
        for (TagBean t : (ArrayList<TagBean>) AppDataBase.getInstance().tagDao().getAllTags()) {
            if (t.getName().equals("trips")) {
                assertEquals(String.valueOf(t.getTagId()), stored(map.note.getCollectId()).getHost());
                return;
            }
        }
        // Reached only when no tag named "trips" was saved.
        throw new AssertionError("no tag trips");
    }

    @Test
    public void clearAllEmptiesTheMapWhichGoesOnAsANewOne() throws Exception {
        MindMapEditActivity map = (MindMapEditActivity) AppStart.start(open(MindMapEditActivity.class, folder()));
        AppStart.click(map, "mind_add");
        answer("Day 1");
        moreAction(map, 4);
        // Confirms clearing, which removes every child of the root.
        AppStart.click(map, "btn_confirm");                               // 'Delete "Central topic"?'
        assertTrue(map.rootTreeNode.childNodes.isEmpty());
        AppStart.click(map, "mind_add");
        answer("Day 2");
        // The cleared map is still saved and reopens with only the node added after clearing.
        MindMapEditActivity again = reopened(map);
        assertEquals(1, again.rootTreeNode.childNodes.size());
        assertEquals("Day 2", again.rootTreeNode.value.childrens.get(0).title);
    }

    @Test
    public void topArrowKeepsANewMapAndANewOutline() throws Exception {
        MindMapEditActivity map = (MindMapEditActivity) AppStart.start(open(MindMapEditActivity.class, folder()));
        AppStart.click(map, "mind_add");
        answer("Day 1");
        // The toolbar's back arrow saves a new map just as the back key does.
        AppStart.click(map, "tb_back");
        assertTrue(stored(map.note.getCollectId()).getContent().contains("Day 1"));
        OutLineEditActivity outline = (OutLineEditActivity) AppStart.start(open(OutLineEditActivity.class, folder()));
        type(outline, 0, "Plan");
        // The same arrow saves a new outline, titled by its root row.
        AppStart.click(outline, "tb_back");
        assertEquals("Plan", stored(outline.note.getCollectId()).getTitle());
    }

    /** A map or outline (action 3 / 4) in the folder with the tags 5 "sea" and 6 "sand". */
    private static KNoteBean tagged(int action) {
        // Tags 5 "sea" and 6 "sand" are stored in the note's host as "5,6". The note's id is 90 +
        // action, so 93 for a map and 94 for an outline.
        AppDataBase db = AppDataBase.getInstance();
        db.tagDao().insertTag(new TagBean(5, "sea", 1));
        db.tagDao().insertTag(new TagBean(6, "sand", 1));
        long now = System.currentTimeMillis();
        db.collectDao().insertNote(new com.zallalin.now.bean.NoteBean(90 + action, "Trip", "", "", now, now, 0L, folder(), action, false, false, now, "5,6"));
        return stored(90 + action);
    }

    /** The tag row's entry at position, laid out. */
    private static View tag(Activity editor, String row, int position) {
        // Runs layout first so the tag list has view holders. position is an index into the host's
        // tag order.
        AppStart.frames(editor);
        return ((RecyclerView) AppStart.find(editor, row)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void mapTagRowOpensATagsNotesAndALongPressTakesItOff() throws Exception {
        MindMapEditActivity map = (MindMapEditActivity) AppStart.start(open(MindMapEditActivity.class, tagged(3)));
        // The tag row follows the host's order, "5,6", so position 1 shows "sand".
        assertEquals("sand", ((TextView) tag(map, "mind_list", 1)).getText().toString());
        // Tapping a tag opens TipTypeHostActivity for that tag, titled by its name.
        tag(map, "mind_list", 0).performClick();
        Intent notes = shadowOf(map).getNextStartedActivity();
        assertEquals(TipTypeHostActivity.class.getName(), notes.getComponent().getClassName());
        assertEquals("sea", notes.getStringExtra("title"));
        // Long-pressing "sea" removes it, so the saved host keeps only "6".
        tag(map, "mind_list", 0).performLongClick();
        map.onBackPressed();
        assertEquals("6", stored(93).getHost());
    }

    @Test
    public void reopenedOutlineShowsItsTagsAndALongPressTakesTheLastOff() throws Exception {
        OutLineEditActivity outline = (OutLineEditActivity) AppStart.start(open(OutLineEditActivity.class, tagged(4)));
        assertEquals("sea", ((TextView) tag(outline, "outline_tags", 0)).getText().toString());
        // Long-pressing the last tag, "sand", leaves host "5".
        tag(outline, "outline_tags", 1).performLongClick();
        outline.onBackPressed();
        assertEquals("5", stored(94).getHost());
    }

    @Test
    public void folderPickedFromTheMapsFolderLineIsSaved() throws Exception {
        // Seeds the app's folders so at least two are visible, and the second one is picked from
        // the folder line.
        EditorsTest.start();                                               // the seeded folders
        MindMapEditActivity map = (MindMapEditActivity) AppStart.start(open(MindMapEditActivity.class, folder()));
        TypeBean other = (TypeBean) AppDataBase.getInstance().typeDao().getVisibleTypes().get(1);
        AppStart.click(map, "mind_add");
        answer("Day 1");
        AppStart.click(map, "mind_head");
        RecyclerView folders = AppStart.dialog().findViewById(R.id.rv_type);
        // The dialog's list is measured and laid out at 1080 x 1920 by hand so its rows exist and
        // can be searched.
        folders.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        folders.layout(0, 0, 1080, 1920);
        // Climbs from the matching text up to the list's direct child, the row view that takes the
        // click.
        View row = AppStart.withText(folders, other.getTypeName());
        while (row.getParent() != folders) row = (View) row.getParent();
        row.performClick();
        AppStart.idle();
        // The header shows the new folder's name at once, and the saved note's type becomes that
        // folder's id.
        assertEquals(other.getTypeName(), ((TextView) AppStart.find(map, "mind_type_name")).getText().toString());
        map.onBackPressed();
        assertEquals(other.getTypeId(), stored(map.note.getCollectId()).getType());
    }

    /** Taps the map's node showing title: the node dialog to rename it. */
    private static void tapNode(MindMapEditActivity map, String title) {
        // Taps the tree view's node with this title, which opens the node dialog for it.
        AppStart.withText(map.getActBinding().treeView, title).performClick();
        AppStart.idle();
    }

    @Test
    public void nodeDialogDeletesANodeWithItsChildButNotTheRoot() throws Exception {
        MindMapEditActivity map = (MindMapEditActivity) AppStart.start(open(MindMapEditActivity.class, folder()));
        AppStart.click(map, "mind_add");
        answer("Day 1");
        // "Day 1" is selected after it is added, so "museum" goes under it.
        AppStart.click(map, "mind_add");
        answer("museum");
        AppStart.click(map, "name");                                       // the root
        // Deleting the root is refused with the unsupport toast.
        AppStart.click(map, "node_delete");
        assertEquals(map.getString(R.string.unsupport), ShadowToast.getTextOfLatestToast());
        AppStart.dialog().dismiss();
        AppStart.click(map, "mind_add");
        answer("Day 2");
        tapNode(map, "Day 1");
        // Deleting "Day 1" also removes its child "museum", and the selection falls back to the
        // root.
        AppStart.click(map, "node_delete");
        assertEquals(map.rootTreeNode, map.selectedTreeNode);
        MindMapEditActivity again = reopened(map);
        // After the reopen only "Day 2" remains under the root.
        assertEquals(1, again.rootTreeNode.childNodes.size());
        assertEquals("Day 2", again.rootTreeNode.value.childrens.get(0).title);
    }

    @Test
    public void addDialogAddsASiblingOfTheNodeButNoEmptyOne() throws Exception {
        MindMapEditActivity map = (MindMapEditActivity) AppStart.start(open(MindMapEditActivity.class, folder()));
        AppStart.click(map, "mind_add");
        answer("Day 1");
        AppStart.click(map, "mind_add");
        // Adding an empty sibling is refused with the cannot_null toast, and the dialog stays
        // open.
        AppStart.click(map, "node_sibling");
        assertEquals(map.getString(R.string.cannot_null), ShadowToast.getTextOfLatestToast());
        ((EditText) AppStart.dialog().findViewById(R.id.node_text)).setText("Day 2");
        // The dialog was opened on the selected "Day 1", so the sibling lands beside it as the
        // root's second child.
        AppStart.click(map, "node_sibling");
        assertEquals(2, map.rootTreeNode.childNodes.size());
        assertEquals("Day 2", map.rootTreeNode.childNodes.get(1).value.title);
    }

    @Test
    public void sortSheetKeepsTheSiblingsNewOrderAfterReopenAndIsNotOnTheRoot() throws Exception {
        MindMapEditActivity map = (MindMapEditActivity) AppStart.start(open(MindMapEditActivity.class, folder()));
        AppStart.click(map, "mind_add");
        answer("Day 1");
        AppStart.click(map, "name");                                       // the root: no siblings to sort
        // The root has no siblings, so its dialog hides the sort button.
        assertEquals(android.view.View.GONE, AppStart.find(map, "node_sort").getVisibility());
        AppStart.dialog().dismiss();
        AppStart.click(map, "mind_add");
        answer("Day 2");
        tapNode(map, "Day 1");
        AppStart.click(map, "node_sort");
        RecyclerView rows = EditorsTest.laidOut(AppStart.dialog()).findViewById(R.id.rv_nodes);
        // The sort list's ItemTouchHelper is attached as its first item decoration. Its private
        // callback is read by reflection so onMove can be called as a drag would.
        java.lang.reflect.Field drag = androidx.recyclerview.widget.ItemTouchHelper.class.getDeclaredField("mCallback");
        drag.setAccessible(true);                                          // as a dragged row passes the next one
        ((androidx.recyclerview.widget.ItemTouchHelper.Callback) drag.get(rows.getItemDecorationAt(0)))
                .onMove(rows, rows.findViewHolderForAdapterPosition(0), rows.findViewHolderForAdapterPosition(1));
        // Saving the sort dialog applies the swapped order to the root's children.
        AppStart.click(map, "btn_save");
        MindMapEditActivity again = reopened(map);
        // The reopened map keeps the new order: "Day 2" first, then "Day 1".
        assertEquals("Day 2", again.rootTreeNode.value.childrens.get(0).title);
        assertEquals("Day 1", again.rootTreeNode.value.childrens.get(1).title);
    }
}
