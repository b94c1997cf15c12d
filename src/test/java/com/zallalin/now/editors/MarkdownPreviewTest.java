package com.zallalin.now.editors;

import static org.junit.Assert.assertEquals;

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

import io.noties.markwon.core.spans.StrongEmphasisSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The editors' Markdown preview (zenvoVan.MarkdownUtils' renderer), seen in an opened outline. */
@RunWith(RobolectricTestRunner.class)
public class MarkdownPreviewTest {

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
        AppDataBase db = AppDataBase.getInstance();
        db.typeDao().insertType(new TypeBean(7, 0, 0, "Inbox", "#3F51B5", 0));
        ArrayList<OutLineNode> rows = new ArrayList<>();
        rows.add(row(0, -1, 0, "Plan"));
        rows.add(row(1, 0, 1, "**bold** and <bgfont color=\"#FF0000\">hit</bgfont>"));
        long now = System.currentTimeMillis();
        db.collectDao().insertNote(new NoteBean(42, "Plan", new Gson().toJson(rows), "", now, now, 0L, 7, 4, false, false, now, ""));
        KNoteBean note = (KNoteBean) db.collectDao().getNoteWithType(42).get(0);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OutLineEditActivity.class);
        intent.putExtra("bean", note);
        OutLineEditActivity outline = (OutLineEditActivity) AppStart.start(intent);
        AppStart.frames(outline);
        RecyclerView list = outline.getBinding().recyclerView;
        TextView shown = list.getLayoutManager().findViewByPosition(1).findViewById(R.id.tvTitle);

        Spanned text = (Spanned) shown.getText();
        assertEquals("bold and hit", text.toString().trim());
        assertEquals(1, text.getSpans(0, text.length(), StrongEmphasisSpan.class).length);
        BackgroundColorSpan[] highlight = text.getSpans(0, text.length(), BackgroundColorSpan.class);
        assertEquals(1, highlight.length);
        assertEquals(Color.RED, highlight[0].getBackgroundColor());
        assertEquals("hit", text.subSequence(text.getSpanStart(highlight[0]), text.getSpanEnd(highlight[0])).toString());
    }
}
