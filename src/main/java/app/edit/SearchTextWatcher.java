/*
 * Keeps the note preview, the shared search refs and the count label in step with the search
 * field. The refs are held by reference, so the code that built the watcher sees every update.
 * Action 0 shows plain text that is highlighted in previewText, and action 1 renders Markdown
 * built from contentInput. Any other action leaves the preview and the label untouched. Every step
 * is wrapped so that a failure is printed and the method returns early.
 */
package app.edit;

import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;
import com.zallalin.now.modules.edit.BaseEditActivity;
import app.common.MarkdownUtils;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import util.ToastUtils;
import com.zallalin.now.modules.edit.EditDrawerActivity;

/**
 * Live search for the search bar. It highlights matches in the preview and updates the
 * position/count label, and it logs any failure without passing it on.
 * Built with an EditDrawerActivity instead, it reloads the drawer's idea list on every text change:
 * it searches with non-empty text and loads the full list when the text is empty.
 */
public final class SearchTextWatcher implements TextWatcher {
    /**
     * Query from the latest change. It is written before any other check, so even an empty query
     * replaces the old one.
     */
    public final Ref.ObjectRef<String> searchText;
    /**
     * Unhighlighted content saved at search time. It is restored into the preview when the query
     * becomes empty, then cleared to "" so that a second empty query does not restore again.
     */
    public final Ref.ObjectRef<String> originalText;
    public final SearchReplaceFragment activity;
    public final Ref.ObjectRef<SpannableString> highlighted;
    /**
     * Total hits for the label's right-hand number.
     */
    public final Ref.IntRef matchCount;
    /**
     * Left-hand label number: 1 when at least one hit exists, otherwise 0.
     */
    public final Ref.IntRef currentIndex;
    public final Ref.ObjectRef<String> markdownResult;
    /**
     * Set only by the drawer constructor. When it is non-null, every search bar field is null and
     * afterTextChanged goes to ideaSearchChanged.
     */
    public final EditDrawerActivity drawer;

    @Override
    public final void afterTextChanged(Editable editable) {
        // Built for the editor drawer, the watcher reloads the idea list; built for the search
        // bar, it searches the note.
        if (drawer != null) {
            ideaSearchChanged(editable);
            return;
        }
        Ref.ObjectRef<SpannableString> highlightRef = highlighted;
        Ref.ObjectRef<String> markdownRef = markdownResult;
        Ref.ObjectRef searchRef = searchText;
        boolean empty;
        Throwable e;
        try {
            empty = TextUtils.isEmpty((CharSequence) (searchRef.element = editable.toString()));
        } catch (Exception e1) {
            e = e1;
            e.printStackTrace();
            return;
        }
        Ref.ObjectRef<String> originalRef = originalText;
        BaseEditActivity editActivity = activity;
        TextView view;
        String s;
        // The labelled block lets each branch choose the label view and its text and then leave
        // with break, so a single setText below writes the label.
        update: {
            int action;
            try {
                if (empty) {
                    // The preview is restored only if an original was saved earlier. It is
                    // restored the same way it was shown: as plain text for action 0, through the
                    // Markdown renderer otherwise.
                    if (!TextUtils.isEmpty(originalRef.element)) {
                        if (editActivity.getNote().getAction() == 0) {
                            editActivity.getContentBinding().previewText.setText(originalRef.element);
                        } else {
                            editActivity.getMarkdownRenderer().setMarkdown(editActivity.getContentBinding().previewText,
                                    originalRef.element);
                        }
                        originalRef.element = "";
                    }
                    view = editActivity.getSearchBinding().countText;
                    s = "0/0";
                    break update;
                }
                action = editActivity.getNote().getAction();
            } catch (Exception e1) {
                e = e1;
                e.printStackTrace();
                return;
            }
            Ref.IntRef indexRef = currentIndex;
            Ref.IntRef countRef = matchCount;
            try {
                if (action != 0) {
                    // Any action other than 0 or 1 returns here without touching the preview or
                    // the count label.
                    if (editActivity.getNote().getAction() != 1) {
                        return;
                    }
                    // The Markdown source is read from contentInput, not from the rendered
                    // preview, so the bgfont tag is inserted into source text.
                    String content = editActivity.getContentBinding().contentInput.getText().toString();
                    originalRef.element = content;
                    // This is a literal, case-sensitive replace. For the query "ab" in "ab cab",
                    // both hits are wrapped in a red bgfont tag.
                    markdownRef.element = StringsKt.replace(content, (String) searchRef.element,
                            "<bgfont color=\"#FF0000\">" + (String) searchRef.element + "</bgfont>", false);
                    editActivity.getMarkdownRenderer().setMarkdown(editActivity.getContentBinding().previewText,
                            markdownRef.element);
                    // Counts the keyword's hits in the source text, before the wrapping, without
                    // overlaps, matching the wrapped hits.
                    int count = MarkdownUtils.MarkdownParser.countOccurrences(originalRef.element, (String) searchRef.element);
                    countRef.element = count;
                    if (count > 0) {
                        indexRef.element = 1;
                    } else {
                        indexRef.element = 0;
                    }
                    view = editActivity.getSearchBinding().countText;
                    s = indexRef.element + "/" + countRef.element;
                } else {
                    // Plain notes take the text already in the preview and replace it with a
                    // spannable, highlighted copy.
                    String content = editActivity.getContentBinding().previewText.getText().toString();
                    originalRef.element = content;
                    highlightRef.element = MarkdownUtils.MarkdownParser.highlightKeyword(0, content, (String) searchRef.element);
                    editActivity.getContentBinding().previewText.setText(highlightRef.element);
                    // For example, the query "a" in "banana" gives 3 hits, so the label reads 1/3.
                    // No hits give 0/0.
                    if ((countRef.element = MarkdownUtils.MarkdownParser.countOccurrences(originalRef.element,
                            (String) searchRef.element)) > 0) {
                        indexRef.element = 1;
                    } else {
                        indexRef.element = 0;
                    }
                    view = editActivity.getSearchBinding().countText;
                    s = indexRef.element + "/" + countRef.element;
                }
            } catch (Exception e1) {
                e = e1;
                e.printStackTrace();
                return;
            }
        }
        // Reached from the empty branch (label 0/0) or from either search branch. A failure here
        // is also only printed.
        try {
            view.setText(s);
            return;
        } catch (Exception e1) {
            e = e1;
        }
        e.printStackTrace();
    }

    /**
     * Non-empty text searches the ideas and fills the list through TagListUpdateCallback. Empty
     * text reloads all ideas through TagListResetCallback. Both callbacks ignore an empty result,
     * so a search with no hits keeps the previous list on screen.
     */
    public final void ideaSearchChanged(Editable editable) {
        boolean empty = TextUtils.isEmpty(String.valueOf(editable));
        EditDrawerActivity drawer = this.drawer;
        if (!empty) {
            NoteEditViewModel viewModel = drawer.getViewModel();
            String query = String.valueOf(editable);
            TagListUpdateCallback callback = new TagListUpdateCallback(drawer);
            viewModel.searchIdeas(query, callback);
        } else {
            NoteEditViewModel viewModel = drawer.getViewModel();
            TagListResetCallback callback = new TagListResetCallback(drawer);
            viewModel.loadIdeas(callback);
        }
    }

    /**
     * Drawer mode: every search bar field stays null, so only ideaSearchChanged may run.
     */
    public SearchTextWatcher(EditDrawerActivity editDrawerActivity) {
        this.drawer = editDrawerActivity;
        this.searchText = null;
        this.originalText = null;
        this.activity = null;
        this.highlighted = null;
        this.matchCount = null;
        this.currentIndex = null;
        this.markdownResult = null;
    }

    /**
     * Search bar mode: drawer is null. The Ref objects are stored, not copied, so the caller that
     * passed them sees every change.
     */
    public SearchTextWatcher(Ref.ObjectRef<String> searchText, Ref.ObjectRef<String> originalText,
            SearchReplaceFragment activity, Ref.ObjectRef<SpannableString> highlighted, Ref.IntRef matchCount,
            Ref.IntRef currentIndex, Ref.ObjectRef<String> markdownResult) {
        this.searchText = searchText;
        this.originalText = originalText;
        this.activity = activity;
        this.highlighted = highlighted;
        this.matchCount = matchCount;
        this.currentIndex = currentIndex;
        this.markdownResult = markdownResult;
        this.drawer = null;
    }

    /**
     * Both hooks stay empty; all work happens in afterTextChanged.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
