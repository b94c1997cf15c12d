/*
 * Adds search and replace to the note editor, with a top search bar and a replace bar that each
 * have their own close path and counter text. bindDrawer wires every listener and creates shared
 * Ref holders that its watchers, the previous, next and replace listeners and replaceAll all read
 * and write. The holders are the search text, the content before highlighting, the highlighted
 * text, the match count and the current index. Typing a keyword saves the plain content, shows a
 * highlighted copy and scrolls to the match, and clearing the keyword puts the saved text back. A
 * search_keyword intent extra can prefill the search or mark the preview.
 */
package app.edit;

import android.text.Editable;
import android.text.Layout;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import binding.EditContentBinding;
import binding.ReplaceBarBinding;
import binding.SearchBarBinding;

import app.common.MarkdownUtils;

import app.dialog.SwitchClickListener;

import kotlin.jvm.internal.Ref;

import kotlin.text.StringsKt;

public class SearchReplaceFragment extends NoteEditActivity {
    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    // Scrolls so that the line holding the current match sits a quarter of the viewport below the top.
    public final void scrollToMatch() {
        int offset = MarkdownUtils.highlightIndex;
        Layout layout = getContentBinding().contentInput.getLayout();
        int line = layout != null ? layout.getLineForOffset(offset) : 0;
        int scrollY = getContentBinding().scrollView.getScrollY();
        int top = topOffset;
        int headerBottom = getContentBinding().headerView.getHeight() + top;
        // Position is estimated as line height times line index plus the header bottom, which
        // assumes every line has the same height.
        int lineTop = getContentBinding().contentInput.getLineHeight() * line + headerBottom;
        EditContentBinding binding = getContentBinding();
        int dy = lineTop - scrollY - viewportHeight / 4;
        binding.scrollView.scrollBy(0, dy);
    }

    /** Replace all: every match of the replace bar's text in the content becomes the replacement. */
    public final void replaceAll(Ref.ObjectRef<String> originalText) {
        String keyword = ((EditText) getReplaceBinding().searchInput).getText().toString();
        // An empty keyword returns early, leaving the content and counter unchanged.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        String replacement = ((EditText) getReplaceBinding().replaceInput).getText().toString();
        // Replacement is case-sensitive (ignoreCase false) and runs on the plain text of the
        // input, so any highlight spans are dropped.
        String content = StringsKt.replace(getContentBinding().contentInput.getText().toString(), keyword, replacement, false);
        // The replaced text becomes the new snapshot, so clearing the search later shows the
        // replaced content, not the text from before the replacement.
        originalText.element = content;
        getContentBinding().contentInput.setText(content);
        ((TextView) getReplaceBinding().countText).setText("0/0");
    }

    @Override
    public final void bindTopSearch() {
        // Both close paths return early unless searchShowing is set, so repeated close calls do
        // nothing.
        if (!searchShowing) {
            return;
        }
        searchShowing = false;
        // Records whether the bar was visible (0 is View.VISIBLE) before hiding it with 4
        // (View.INVISIBLE).
        searchBarVisible = getSearchBinding().searchLayout.getVisibility() == 0;
        getSearchBinding().searchLayout.setVisibility(4);
        // Clearing the input also fires the text watcher registered on it in bindDrawer.
        getSearchBinding().searchInput.setText("");
        getSearchBinding().countText.setText("0/0");
        afterSearchClosed();
    }

    @Override
    public final void bindToolbar() {
        if (!searchShowing) {
            return;
        }
        searchShowing = false;
        searchBarVisible = getReplaceBinding().getRoot().getVisibility() == 0;
        // Previous and next are made visible again for the next opening. Clearing searchInput
        // below runs the bindDrawer watcher with empty text, which restores the saved plain
        // content before the bar is hidden.
        getReplaceBinding().previousButton.setVisibility(0);
        getReplaceBinding().nextButton.setVisibility(0);
        ((TextView) getReplaceBinding().countText).setText("0/0");
        ((EditText) getReplaceBinding().searchInput).setText("");
        ((EditText) getReplaceBinding().replaceInput).setText("");
        getReplaceBinding().clearSearchButton.setVisibility(4);
        getReplaceBinding().clearReplaceButton.setVisibility(4);
        getReplaceBinding().getRoot().setVisibility(4);
        afterSearchClosed();
    }

    @Override
    public final void bindDrawer() {
        ReplaceBarBinding replaceBinding = getReplaceBinding();
        // Clear buttons only empty their inputs; the watchers react to that text change.
        View.OnClickListener clearSearchListener = v -> ((EditText) getReplaceBinding().searchInput).setText("");
        replaceBinding.clearSearchButton.setOnClickListener(clearSearchListener);
        ReplaceBarBinding replaceBinding1 = getReplaceBinding();
        View.OnClickListener clearReplaceListener = v -> ((EditText) getReplaceBinding().replaceInput).setText("");
        replaceBinding1.clearReplaceButton.setOnClickListener(clearReplaceListener);
        // One instance of each holder is created here and captured by the watchers and listeners
        // built below, so a change made by one of them is seen by the others.
        Ref.ObjectRef searchText = new Ref.ObjectRef<>();
        searchText.element = "";
        Ref.ObjectRef originalText = new Ref.ObjectRef<>();
        // originalText holds the content from before highlighting; an empty value means there is
        // nothing to restore.
        originalText.element = "";
        Ref.ObjectRef highlighted = new Ref.ObjectRef<>();
        // markdownResult is passed only to the top-bar search watcher.
        Ref.ObjectRef<String> markdownResult = new Ref.ObjectRef<>();
        Ref.IntRef matchCount = new Ref.IntRef();
        Ref.IntRef currentIndex = new Ref.IntRef();
        TextWatcher watcher;
        ((EditText) getReplaceBinding().searchInput).addTextChangedListener(watcher = new TextWatcher() {
            @Override
            public final void afterTextChanged(Editable editable) {
                String text = editable.toString();
                Ref.ObjectRef<String> search = searchText;
                search.element = text;
                boolean empty = TextUtils.isEmpty((CharSequence) text);
                Ref.ObjectRef<String> original = originalText;
                SearchReplaceFragment activity = SearchReplaceFragment.this;
                if (empty) {
                    ((TextView) activity.getReplaceBinding().countText).setText("0/0");
                    // No word, no match: Replace then has nothing to replace.
                    matchCount.element = 0;
                    // Restores the plain content saved when highlighting began, then empties the
                    // snapshot so a later empty edit does not apply it again.
                    if (!TextUtils.isEmpty(original.element)) {
                        EditContentBinding binding = activity.getContentBinding();
                        CharSequence sequence = original.element;
                        binding.contentInput.setText(sequence);
                        original.element = "";
                    }
                } else if (!TextUtils.isEmpty(search.element)) {
                    // Each keyword edit re-reads the input as plain text, which drops earlier
                    // spans, and saves that text as the snapshot.
                    String content = activity.getContentBinding().contentInput.getText().toString();
                    original.element = content;
                    // The input then shows the highlighted SpannableString, while originalText
                    // keeps the plain string for counting and restoring.
                    SpannableString highlightedText = MarkdownUtils.MarkdownParser.highlightKeyword(0, content, search.element);
                    Ref.ObjectRef<SpannableString> highlightRef = highlighted;
                    highlightRef.element = highlightedText;
                    EditContentBinding binding = activity.getContentBinding();
                    CharSequence sequence = highlightRef.element;
                    binding.contentInput.setText(sequence);
                    // Matches are counted on the plain snapshot. Example: content "a b a" with
                    // keyword "a" gives count 2, index 1 and counter "1/2".
                    int count = MarkdownUtils.MarkdownParser.countOccurrences(original.element, search.element);
                    Ref.IntRef countRef = matchCount;
                    countRef.element = count;
                    Ref.IntRef indexRef = currentIndex;
                    // Index 1 points at the first match; with no matches it is 0, so the counter
                    // reads "0/0".
                    if (count > 0) {
                        indexRef.element = 1;
                    } else {
                        indexRef.element = 0;
                    }
                    ((TextView) activity.getReplaceBinding().countText).setText(indexRef.element + "/" + countRef.element);
                    // scrollToMatch reads its target from MarkdownUtils.highlightIndex, not from
                    // currentIndex.
                    activity.scrollToMatch();
                }
            }

            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        SearchBarBinding searchBinding = getSearchBinding();
        // The top search bar gets its own watcher, sharing the same holders plus markdownResult.
        SearchTextWatcher searchWatcher = new SearchTextWatcher(searchText, originalText, this, highlighted, matchCount,
                currentIndex, markdownResult);
        searchBinding.searchInput.addTextChangedListener(searchWatcher);
        ReplaceBarBinding replaceBinding2 = getReplaceBinding();
        Ref.IntRef countRef;
        Ref.IntRef indexRef;
        Ref.ObjectRef highlightRef;
        Ref.ObjectRef originalRef;
        Ref.ObjectRef searchRef;
        // Previous and next get the same five holders. The assignments inside this call give them
        // local names that are reused for the next listener.
        MultiActionClickListener previousListener = new MultiActionClickListener(countRef = matchCount,
                indexRef = currentIndex, highlightRef = highlighted, originalRef = originalText,
                searchRef = searchText, this);
        replaceBinding2.previousButton.setOnClickListener(previousListener);
        ReplaceBarBinding replaceBinding3 = getReplaceBinding();
        SearchNavClickListener nextListener = new SearchNavClickListener(countRef, indexRef, highlightRef, originalRef,
                searchRef, this);
        replaceBinding3.nextButton.setOnClickListener(nextListener);
        ReplaceBarBinding replaceBinding4 = getReplaceBinding();
        // Each close button runs the matching close path above, which clears its inputs and
        // counter.
        View.OnClickListener closeListener = v -> bindToolbar();
        replaceBinding4.closeButton.setOnClickListener(closeListener);
        SearchBarBinding searchBinding1 = getSearchBinding();
        View.OnClickListener searchCloseListener = v -> bindTopSearch();
        searchBinding1.closeButton.setOnClickListener(searchCloseListener);
        ReplaceBarBinding replaceBinding5 = getReplaceBinding();
        SwitchClickListener switchListener = new SwitchClickListener(5, this);
        replaceBinding5.switchButton.setOnClickListener(switchListener);
        ((TextView) getReplaceBinding().replaceButton)
                .setOnClickListener(new MultiActionClickListener(this, matchCount, originalText, searchText,
                        currentIndex, highlighted));
        ReplaceBarBinding replaceBinding6 = getReplaceBinding();
        // Replace all is given originalText so that the replaced content becomes the restore
        // snapshot.
        View.OnClickListener replaceAllListener = v -> replaceAll(originalText);
        replaceBinding6.replaceAllButton.setOnClickListener(replaceAllListener);
        // The optional search_keyword extra seeds a search when the screen opens; if it is absent
        // or empty, nothing changes.
        String stringExtra = getIntent().getStringExtra("search_keyword");
        if (stringExtra != null && !TextUtils.isEmpty(stringExtra) && !TextUtils.isEmpty(stringExtra)) {
            // In preview mode only the preview changes. For note action 0 the keyword is
            // highlighted in the preview's current text. For action 1 each occurrence in the
            // editor text is wrapped in a bgfont tag and the result is rendered as Markdown.
            if (previewMode) {
                if (getNote().getAction() == 0) {
                    SpannableString string = MarkdownUtils.MarkdownParser.highlightKeyword(0,
                            getContentBinding().previewText.getText().toString(), stringExtra);
                    getContentBinding().previewText.setText(string);
                } else if (getNote().getAction() == 1) {
                    String s = StringsKt.replace(getContentBinding().contentInput.getText().toString(),
                            stringExtra, "<bgfont color=\"#FF0000\">" + stringExtra + "</bgfont>", false);
                    getMarkdownRenderer().setMarkdown(getContentBinding().previewText, s);
                }
            } else {
                ((EditText) getReplaceBinding().searchInput).setText(stringExtra);
                // Setting the replace input above has already run its watcher, so highlighting,
                // counting and scrolling happen before the clear button is shown.
                getReplaceBinding().clearSearchButton.setVisibility(0);
            }
        }
    }
}
