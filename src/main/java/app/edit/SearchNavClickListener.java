/*
 * Moves the search dialog to the next match of the search key and redraws the content with that
 * match highlighted. The match count, the 1-based current index and the three strings live in
 * Kotlin Ref holders. The click therefore reads and updates the same values as any other code that
 * shares them.
 */
package app.edit;

import kotlin.jvm.internal.Ref;

import android.view.View;
import android.widget.TextView;

import app.common.MarkdownUtils;

public final class SearchNavClickListener implements View.OnClickListener {
    public final Ref.IntRef keySum;
    public final Ref.IntRef keyIndex;
    public final Ref.ObjectRef newContent;
    public final Ref.ObjectRef oldContent;
    public final Ref.ObjectRef searchKey;
    public final SearchReplaceFragment noteDialog;

    public SearchNavClickListener(Ref.IntRef intRef, Ref.IntRef intRef2, Ref.ObjectRef valueRef, Ref.ObjectRef valueRef2, Ref.ObjectRef valueRef3, SearchReplaceFragment noteDialog) {
        this.keySum = intRef;
        this.keyIndex = intRef2;
        this.newContent = valueRef;
        this.oldContent = valueRef2;
        this.searchKey = valueRef3;
        this.noteDialog = noteDialog;
    }

    @Override
    public final void onClick(View view) {
        Ref.IntRef intRef = this.keySum;
        Ref.IntRef intRef2 = this.keyIndex;
        Ref.ObjectRef valueRef = this.newContent;
        Ref.ObjectRef valueRef2 = this.oldContent;
        Ref.ObjectRef valueRef3 = this.searchKey;
        SearchReplaceFragment noteDialog = this.noteDialog;
        int i = intRef.element;
        // With no matches, that is when keySum is below 1, the click does nothing.
        if (i >= 1) {
            // Step to the next match, wrapping around to the first one
            int i2 = intRef2.element;
            // For example, with 3 matches, index 2 becomes 3 and index 3 wraps to 1. The highlight
            // then gets the 0-based index 0, and the counter reads 1/3.
            if (i2 < i) {
                intRef2.element = i2 + 1;
            } else {
                intRef2.element = 1;
            }
            String str = (String) valueRef2.element;
            String str2 = (String) valueRef3.element;
            valueRef.element = MarkdownUtils.MarkdownParser.highlightKeyword(intRef2.element - 1, str, str2);
            noteDialog.getContentBinding().contentInput.setText((CharSequence) valueRef.element);
            ((TextView) noteDialog.getReplaceBinding().countText).setText(intRef2.element + "/" + intRef.element);
            noteDialog.scrollToMatch();
        }
    }
}
