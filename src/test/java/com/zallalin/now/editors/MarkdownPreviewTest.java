/*
 * Robolectric tests that start the real editors against the app database and check what the
 * Markdown preview renders, by reading the spans on the shown TextView. One case opens a stored
 * outline and checks that bold and a bgfont highlight tag in a row's title become spans. Two cases
 * write a Markdown note with a picture, a note link and a task, then tap the spans or reopen the
 * note. Each case seeds rows through the DAOs and drives activities through AppStart.
 * shownPictureWidth and click then read and tap the spans, and the @After hook clears
 * FileProvider's static path cache so the next case's data folder is used.
 */
package com.zallalin.now.editors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zallalin.now.AppStart;
import com.zallalin.now.R;
import com.zallalin.now.bean.KNoteBean;
import com.zallalin.now.bean.NoteBean;
import com.zallalin.now.bean.OutLineNode;
import com.zallalin.now.bean.TypeBean;
import com.zallalin.now.db.AppDataBase;
import com.zallalin.now.modules.edit.OutLineEditActivity;

import io.noties.markwon.core.spans.LinkSpan;
import io.noties.markwon.core.spans.StrongEmphasisSpan;
import io.noties.markwon.image.AsyncDrawableSpan;

import android.graphics.Bitmap;
import android.text.style.ClickableSpan;

import app.common.NoteUtils;
import app.spans.ToggleClickSpan;
import com.zallalin.now.modules.edit.EditActivity;
import com.zallalin.now.modules.main.MainActivity;
import hashing.AppSettings;
import hashing.FileUtils;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The editors' Markdown preview (zenvoVan.MarkdownUtils' renderer), seen in an opened outline. */
@RunWith(RobolectricTestRunner.class)
public class MarkdownPreviewTest {

    /** FileProvider keeps each authority's paths in a static cache: they name this test's data folder. */
    @After
    public void forgetFileProviderPaths() throws Exception {
        // Reuses EditorsTest's cleanup so both editor test classes reset FileProvider the same
        // way.
        new EditorsTest().forgetFileProviderPaths();
    }

    /**
     * Builds one outline row. The first row below gets parent -1 and level 0, and its child gets
     * parent 0 and level 1, so each child's parentId points at its parent's nodeId.
     */
    private static OutLineNode row(int id, int parent, int level, String title) {
        OutLineNode node = new OutLineNode();
        node.nodeId = id;
        node.parentId = parent;
        node.level = level;
        node.state = 1;
        node.title = title;
        return node;
    }

    @Test
    public void openedOutlineRendersBoldAndTheSearchHighlightTag() throws Exception {
        // Folder 7 is inserted first so that the note's type argument (7) joins to an existing
        // folder in getNoteWithType.
        AppDataBase db = AppDataBase.getInstance();
        db.typeDao().insertType(new TypeBean(7, 0, 0, "Inbox", "#3F51B5", 0));
        ArrayList<OutLineNode> rows = new ArrayList<>();
        rows.add(row(0, -1, 0, "Plan"));
        // The row title mixes Markdown bold with the custom bgfont tag. The renderer must turn
        // both into spans and drop the markup.
        rows.add(row(1, 0, 1, "**bold** and <bgfont color=\"#FF0000\">hit</bgfont>"));
        long now = System.currentTimeMillis();
        // The outline's rows are stored as their Gson JSON in the note's content. Action 4 marks
        // the note as an outline, as tagged() in MindMapOutlineTest also uses.
        db.collectDao().insertNote(new NoteBean(42, "Plan", new Gson().toJson(rows), "", now, now, 0L, 7, 4, false, false, now, ""));
        // getNoteWithType returns the joined KNoteBean that the outline editor expects in its
        // "bean" extra.
        KNoteBean note = (KNoteBean) db.collectDao().getNoteWithType(42).get(0);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OutLineEditActivity.class);
        intent.putExtra("bean", note);
        OutLineEditActivity outline = (OutLineEditActivity) AppStart.start(intent);
        // Runs layout frames so the RecyclerView has bound its rows; without them
        // findViewByPosition(1) would return null.
        AppStart.frames(outline);
        RecyclerView list = outline.getBinding().recyclerView;
        TextView shown = list.getLayoutManager().findViewByPosition(1).findViewById(R.id.tvTitle);

        Spanned text = (Spanned) shown.getText();
        // Both the ** markers and the bgfont tags are consumed, so only the words remain. trim
        // ignores any whitespace the renderer adds around them.
        assertEquals("bold and hit", text.toString().trim());
        assertEquals(1, text.getSpans(0, text.length(), StrongEmphasisSpan.class).length);
        BackgroundColorSpan[] highlight = text.getSpans(0, text.length(), BackgroundColorSpan.class);
        assertEquals(1, highlight.length);
        // "#FF0000" parses to opaque red, 0xFFFF0000, which equals Color.RED.
        assertEquals(Color.RED, highlight[0].getBackgroundColor());
        // The highlight must cover exactly the tag's inner text, not the whole line.
        assertEquals("hit", text.subSequence(text.getSpanStart(highlight[0]), text.getSpanEnd(highlight[0])).toString());
    }

    /**
     * A Markdown note written from the home page's add button, with a picture from the note's
     * folder, a link to another note (the home card's "Copy link" form) and a task: in the preview
     * the picture is drawn, the task's box ticks the task in the text, the link opens that note.
     */
    @Test
    public void previewShowsPicturesTicksTasksAndOpensNoteLinks() throws Exception {
        // Stored before launch. The cast two lines down expects MainActivity to be the next
        // activity started.
        AppSettings.putBoolean("accept_ysxynew", true);
        AppStart.launch();
        MainActivity main = (MainActivity) AppStart.next();
        AppStart.settle();
        AppDataBase db = AppDataBase.getInstance();
        long now = System.currentTimeMillis();
        // Uses whichever folder the launch left first in the visible list, so the note matches the
        // app's own seeding.
        int typeId = ((TypeBean) db.typeDao().getVisibleTypes().get(0)).getTypeId();
        db.collectDao().insertNote(new NoteBean(77, "Other", "the other note", "", now, now, 0L, typeId, 1, false, false, now, ""));
        // The picture sits in the note's folder under files/imgs. The content references it
        // through the FileProvider URI that getUriForFile builds.
        File picture = new File(main.getFilesDir(), "imgs/77/p.png");
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 40 x 20 PNG: the width of 40 is what shownPictureWidth must report once the
            // preview has decoded it.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppStart.click(main, "btn_add_default");
        EditActivity editor = (EditActivity) AppStart.next();
        // Three blocks separated by blank lines, so the parser sees them as separate paragraphs:
        // an image, a link to note 77 and an unchecked task.
        editor.getContentBinding().contentInput.setText("![](" + FileUtils.FileOps.getUriForFile(main, picture) + ")\n\n[Other](now://com.zallalin.see?id=77)\n\n- [ ] buy milk");
        AppStart.click(editor, "btn_edit");                    // preview
        TextView preview = editor.getContentBinding().previewText;

        // Waits for the asynchronous image load. A width of 40 shows the file itself was decoded,
        // not a placeholder.
        assertEquals(40, shownPictureWidth(editor));

        // The task's checkbox span edits the source text, not only the preview.
        click(preview, ToggleClickSpan.class);
        // The "- [ ]" marker in the input is rewritten to "- [x]".
        assertTrue(editor.getContentBinding().contentInput.getText().toString().endsWith("- [x] buy milk"));

        click(preview, LinkSpan.class);
        EditActivity other = (EditActivity) AppStart.next();
        assertEquals("Other", other.getContentBinding().titleInput.getText().toString());
    }

    /**
     * A picture put in by its path in the notes' folder (imgs/..., as the picture callbacks save
     * them) through the picture dialog shows in the preview, and again when the note is reopened.
     */
    @Test
    public void pictureByRelativePathShowsFreshAndAfterReopening() throws Exception {
        // EditorsTest.start() returns the main page with its seeded folders, as the other editor
        // tests use.
        MainActivity main = EditorsTest.start();
        // A path relative to the files folder, in the same imgs/... form the picture callbacks
        // save.
        File picture = new File(main.getFilesDir(), "imgs/typed/blue.png");
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(30, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        EditActivity editor = EditorsTest.addNote(main);
        // Opens the picture dialog through the editor's tool code -28.
        EditorsTest.pick(editor, -28);                          // the picture dialog: description and address
        Dialog dialog = AppStart.dialog();
        ((TextView) dialog.findViewById(R.id.et_one)).setText("r");
        ((TextView) dialog.findViewById(R.id.et_two)).setText("imgs/typed/blue.png");
        // Confirming inserts a picture whose address is the typed relative path
        // "imgs/typed/blue.png", with "r" as its description.
        dialog.findViewById(R.id.btn_confirm).performClick();
        AppStart.click(editor, "btn_edit");                    // preview
        // The 30 x 10 file must resolve from the relative path when the preview is first shown.
        assertEquals(30, shownPictureWidth(editor));
        AppStart.click(editor, "btn_back");
        // Reopens through the same entry point the home page uses, from the stored record, so the
        // path must survive saving.
        NoteUtils.openNoteByAction(main, EditorsTest.stored(editor.getNote().getCollectId()));
        assertEquals(30, shownPictureWidth((EditActivity) AppStart.next()));    // opens in the preview
    }

    /** The width of the first picture the editor's preview shows, once loaded (-1: none). */
    private static int shownPictureWidth(EditActivity editor) throws Exception {
        TextView preview = editor.getContentBinding().previewText;
        // Takes the first image span in the preview. The lookup needs at least one image span in
        // the preview.
        AsyncDrawableSpan image = ((Spanned) preview.getText()).getSpans(0, preview.length(), AsyncDrawableSpan.class)[0];
        // Image drawables load asynchronously, so the check polls until a result arrives or
        // AppStart.await gives up.
        AppStart.await(() -> image.getDrawable().hasResult());
        // Returns -1 only when the wait ended without a loaded result. Otherwise it returns the
        // decoded picture's own width in pixels.
        return image.getDrawable().hasResult() ? image.getDrawable().getResult().getIntrinsicWidth() : -1;
    }

    /** Taps the first span of a kind in the shown text, as the text view's link handling does. */
    private static void click(TextView view, Class<? extends ClickableSpan> kind) {
        ((Spanned) view.getText()).getSpans(0, view.length(), kind)[0].onClick(view);
        // Runs main-looper work the click posted, such as an activity start or a text change.
        AppStart.idle();
    }
}
