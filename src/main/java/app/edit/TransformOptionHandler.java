/*
 * Turns the note being edited into a new note of another kind, based on the option picked. The
 * text in replaceInput is the title and the text in searchInput is the body. Type 0 copies the
 * note as it is. Types 1 and 2 first require a title and a '#' in the body, then parse the
 * headings into a tree. Type 1 stores that tree nested, and type 2 stores it as a flat list with
 * parent ids. Every branch joins the selected tags into one string and saves through the view
 * model into the note's collection.
 */
package app.edit;

import com.google.gson.Gson;

import util.ToastUtils;

import kotlin.jvm.internal.Intrinsics;

import app.common.MarkdownUtils;

import kotlin.text.StringsKt;
import kotlin.text.StringsKt;

import com.zallalin.now.AppConfig;
import com.zallalin.now.R;
import com.zallalin.now.bean.OutLineNode;
import com.zallalin.now.bean.TagBean;
import com.zallalin.now.bean.TreeNode;

import app.util.crypto.HttpMethods;
import app.util.crypto.Prefs;

import callback.Callback2;

import java.util.ArrayList;
import java.util.Iterator;

public final class TransformOptionHandler implements Callback2 {
    public final NoteEditActivity activity;

    @Override
    public final void onResult(Object value) {
        int type = ((Number) value).intValue();
        // Set for every type, even when validation stops early or the type is unknown.
        AppConfig.transforming = true;
        NoteEditActivity noteEditActivity = activity;
        // Type 0 is handled at the bottom, type 1 in the middle and type 2 just below. Any other
        // value does nothing beyond setting the flag.
        if (type != 0) {
            if (type != 1) {
                if (type == 2) {
                    // An empty title stops here with input_title before the body is checked.
                    if (noteEditActivity.getBinding().replaceInput.getText().toString().length() == 0) {
                        String string = noteEditActivity.getString(R.string.input_title);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.input_title)");
                        ToastUtils.show(noteEditActivity, string);
                        return;
                    }
                    // Without a '#' in the body there are no headings to build from. The check is
                    // case-sensitive.
                    if (!StringsKt.contains(noteEditActivity.getBinding().searchInput.getText().toString(), "#", false)) {
                        String string2 = noteEditActivity.getString(R.string.hasnot_heading);
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.hasnot_heading)");
                        ToastUtils.show(noteEditActivity, string2);
                        return;
                    }
                    TreeNode node = MarkdownUtils.MarkdownParser.buildOutlineTree(noteEditActivity.getBinding().replaceInput.getText().toString(), noteEditActivity.getBinding().searchInput.getText().toString());
                    ArrayList list = new ArrayList();
                    // The flat list starts with a root that has id 0, parent -1, level 0 and state
                    // 1. flattenTree then adds the root's children at level 1 with parent 0.
                    OutLineNode rootNode = new OutLineNode();
                    rootNode.title = node.title;
                    rootNode.nodeId = 0;
                    rootNode.parentId = -1;
                    rootNode.level = 0;
                    rootNode.state = 1;
                    list.add(rootNode);
                    NoteEditActivity.flattenTree(list, node, rootNode.level + 1, rootNode.nodeId);
                    String title = rootNode.title;
                    // The flat list, root first, becomes the note content.
                    String strToJson = new Gson().toJson(list);
                    // Tags are joined with startJoin for the first one and a ',' delimiter before
                    // each later one. Two tags give two joined entries separated by a comma, and
                    // no tags leave uri empty.
                    Iterator it = noteEditActivity.getSelectedTags().iterator();
                    String uri = "";
                    StringBuilder sb;
                    int i = 0;
                    while (it.hasNext()) {
                        int i2 = i + 1;
                        TagBean tagBean = (TagBean) it.next();
                        if (i == 0) {
                            sb = Prefs.startJoin(uri);
                        } else {
                            sb = HttpMethods.appendDelimiter(uri, ',');
                        }
                        uri = Prefs.joinTag(tagBean, sb);
                        i = i2;
                    }
                    NoteEditViewModel viewModel = noteEditActivity.getViewModel();
                    int collectId = noteEditActivity.getNote().getCollectId();
                    Intrinsics.checkNotNullExpressionValue(title, "title");
                    Intrinsics.checkNotNullExpressionValue(strToJson, "content");
                    // Flat outline notes are saved with type 4 and the root title unchanged, at
                    // the view model's selected index.
                    viewModel.addNote(collectId, title, strToJson, uri, noteEditActivity.getViewModel().selectedIndex, 4);
                    String string3 = noteEditActivity.getString(R.string.transfrom_ok);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.transfrom_ok)");
                    ToastUtils.show(noteEditActivity, string3);
                    return;
                }
                return;
            }
            if (noteEditActivity.getBinding().replaceInput.getText().toString().length() == 0) {
                String string4 = noteEditActivity.getString(R.string.input_title);
                Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.input_title)");
                ToastUtils.show(noteEditActivity, string4);
                return;
            }
            if (StringsKt.contains(noteEditActivity.getBinding().searchInput.getText().toString(), "#", false)) {
                TreeNode node2 = MarkdownUtils.MarkdownParser.buildOutlineTree(noteEditActivity.getBinding().replaceInput.getText().toString(), noteEditActivity.getBinding().searchInput.getText().toString());
                // This branch serializes the whole nested tree instead of a flat list.
                String strToJson2 = new Gson().toJson(node2);
                Iterator it2 = noteEditActivity.getSelectedTags().iterator();
                String uri2 = "";
                StringBuilder sb;
                int i3 = 0;
                while (it2.hasNext()) {
                    int i4 = i3 + 1;
                    TagBean tagBean2 = (TagBean) it2.next();
                    if (i3 == 0) {
                        sb = Prefs.startJoin(uri2);
                    } else {
                        sb = HttpMethods.appendDelimiter(uri2, ',');
                    }
                    uri2 = Prefs.joinTag(tagBean2, sb);
                    i3 = i4;
                }
                NoteEditViewModel viewModel2 = noteEditActivity.getViewModel();
                int collectId2 = noteEditActivity.getNote().getCollectId();
                String title2 = node2.title;
                Intrinsics.checkNotNullExpressionValue(title2, "it.title");
                // Every '#' is removed and the result is trimmed. For example, "## C# notes"
                // becomes "C notes".
                String string5 = StringsKt.trim(StringsKt.replace(title2, "#", "", false)).toString();
                Intrinsics.checkNotNullExpressionValue(strToJson2, "content");
                // Nested tree notes are saved with type 3.
                viewModel2.addNote(collectId2, string5, strToJson2, uri2, noteEditActivity.getViewModel().selectedIndex, 3);
                String string6 = noteEditActivity.getString(R.string.transfrom_ok);
                Intrinsics.checkNotNullExpressionValue(string6, "getString(R.string.transfrom_ok)");
                ToastUtils.show(noteEditActivity, string6);
                return;
            }
            String string7 = noteEditActivity.getString(R.string.hasnot_heading);
            Intrinsics.checkNotNullExpressionValue(string7, "getString(R.string.hasnot_heading)");
            ToastUtils.show(noteEditActivity, string7);
            return;
        }
        Iterator it3 = noteEditActivity.getSelectedTags().iterator();
        String uri3 = "";
        StringBuilder sb;
        int i7 = 0;
        while (it3.hasNext()) {
            int i8 = i7 + 1;
            TagBean tagBean3 = (TagBean) it3.next();
            if (i7 == 0) {
                sb = Prefs.startJoin(uri3);
            } else {
                sb = HttpMethods.appendDelimiter(uri3, ',');
            }
            uri3 = Prefs.joinTag(tagBean3, sb);
            i7 = i8;
        }
        // The new note gets type 0 when the current note's action is 1, otherwise type 1.
        noteEditActivity.getViewModel().addNote(noteEditActivity.getNote().getCollectId(), noteEditActivity.getBinding().replaceInput.getText().toString(), noteEditActivity.getBinding().searchInput.getText().toString(), uri3, noteEditActivity.getViewModel().selectedIndex, noteEditActivity.getNote().getAction() == 1 ? 0 : 1);
        String string8 = noteEditActivity.getString(R.string.transfrom_ok);
        Intrinsics.checkNotNullExpressionValue(string8, "getString(R.string.transfrom_ok)");
        ToastUtils.show(noteEditActivity, string8);
    }

    public TransformOptionHandler(NoteEditActivity noteEditActivity) {
        this.activity = noteEditActivity;
    }
}
