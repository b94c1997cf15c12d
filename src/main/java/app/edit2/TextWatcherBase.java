/*
 * Keeps undo and redo history for an EditText. HistoryWatcher turns each text change into a delete
 * or insert action on the undo stack and clears the redo stack. A replacement records a delete and
 * an insert that share one id. undo and redo move actions between the stacks, apply them to the
 * current Editable, and repeat while the next action has the same id.
 */
package app.edit2;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.Stack;

public class TextWatcherBase {
    /**
     * Newest action is on top; undo pops from here and pushes onto redoStack.
     */
    public final Stack<EditAction> undoStack = new Stack<>();
    public final Stack<EditAction> redoStack = new Stack<>();
    // actions sharing the same counter value are undone and redone together
    public int editCounter;
    /**
     * Set while undo or redo edits the text, so the watcher ignores those changes.
     */
    public boolean applying = false;
    /**
     * Starts true, so nothing is recorded until a caller clears it.
     */
    public boolean paused = true;
    public final EditText editText;
    public Editable editable;

    public TextWatcherBase(EditText editText) {
        if (editText == null) throw new IllegalStateException("EditText cannot null");
        this.editable = editText.getText();
        this.editText = editText;
        editText.addTextChangedListener(new HistoryWatcher());
        // Runs notifyChanged later on the view's message queue rather than during construction.
        editText.post(this::notifyChanged);
    }

    public void notifyChanged() {
        throw null;
    }

    public final class HistoryWatcher implements TextWatcher {
        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (applying || paused) return;

            // Only deletions or replacements pass this check, because a pure insert has count 0
            // and so end equals start.
            int end = start + count;
            if (end <= start || end > s.length()) return; // out of index

            CharSequence text = s.subSequence(start, end);
            if (text.length() <= 0) return;

            EditAction action = new EditAction(text, start, false);

            // Widens end to cover the removed span, so undo restores it as a selection. For
            // example, replacing one character with one gives count 1 and after 1, so end becomes
            // start + 1. A single backspace has after 0, so end stays at start and undo puts the
            // caret after the restored text.
            if (count > 1 || (count == 1 && count == after)) {
                action.extend(count);
            }
            undoStack.push(action);
            // Any new edit makes the old redo history invalid.
            redoStack.clear();
            action.id = ++editCounter;
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
            if (applying || paused) return;

            int end = start + count;
            // end must be larger than start
            if (end <= start) return;

            CharSequence text = s.subSequence(start, end);
            if (text.length() <= 0) return;

            // When before > 0, this insert takes the id of the deletion just recorded, so
            // replacing "a" with "b" gives both actions the same id.
            EditAction action = new EditAction(text, start, true);
            undoStack.push(action);
            redoStack.clear();
            // do not increase counter unless this is a real insert
            action.id = before <= 0 ? ++editCounter : editCounter;
        }

        @Override
        public final void afterTextChanged(Editable s) {
            if (applying || paused) return;
            // keep track of the editable currently attached to the view
            if (s != editable) editable = s;

            // Called only for changes that were recorded, not for replayed or paused ones.
            notifyChanged();
        }
    }

    public static final class EditAction {
        public int id;
        public final boolean isInsert;
        public final CharSequence text;
        public final int start;
        /**
         * Equals start unless extend widened it to mark a span to reselect on undo.
         */
        public int end;

        public EditAction(CharSequence text, int start, boolean isInsert) {
            this.text = text;
            this.start = start;
            this.end = start;
            this.isInsert = isInsert;
        }

        public final void extend(int by) {
            end = end + by;
        }
    }

    public final void undo() {
        if (undoStack.empty()) return;
        // Must be set before editing, or the watcher would record the inverse edit as a new
        // action.
        applying = true;
        EditAction a = undoStack.pop();
        redoStack.push(a);
        if (a.isInsert) {
            editable.delete(a.start, a.start + a.text.length());
            editText.setSelection(a.start, a.start);
        } else {
            editable.insert(a.start, a.text);
            // An unextended deletion puts the caret after the reinserted text, while an extended
            // one selects the restored span.
            if (a.end == a.start) {
                editText.setSelection(a.start + a.text.length());
            } else {
                editText.setSelection(a.start, a.end);
            }
        }

        applying = false;
        // applying is reset before recursing, and the recursive call sets it again. Popping the
        // matching ids undoes a replacement's insert and then its deletion.
        if (!undoStack.empty() && undoStack.peek().id == a.id) {
            undo();
        }
    }

    public final void redo() {
        if (redoStack.empty()) return;
        applying = true;

        EditAction a = redoStack.pop();
        undoStack.push(a);

        if (a.isInsert) {
            editable.insert(a.start, a.text);
            // For inserts recorded by the watcher, end equals start, so the caret lands just after
            // the reinserted text.
            editText.setSelection(a.end + a.text.length(), a.end + a.text.length());
        } else {
            editable.delete(a.start, a.start + a.text.length());
            editText.setSelection(a.start, a.start);
        }

        applying = false;

        // Undo pushed the insert and then the delete, so redo replays the delete first and then
        // the insert.
        if (!redoStack.empty() && redoStack.peek().id == a.id) {
            redo();
        }
    }
}
