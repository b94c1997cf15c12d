/*
 * Intercepts the send and done editor actions and a pressed Enter key in the bound text field.
 * When getTagCount reports a nonzero count, the key moves the editorHelper position to that count
 * and refreshes it. Otherwise it inserts a line break at the cursor, shaped by the doubleBreak,
 * lineBreak and indent flags. With none of the flags set, the event is not consumed.
 */
package app.edit;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import app.binding.ModeSwitchBinding;

import com.zallalin.now.modules.edit.MindMapEditActivity;

import app.listener.ColorListener;

public final class TagEditorActionListener implements TextView.OnEditorActionListener {
    public final MindMapEditActivity activity;

    public final ModeSwitchBinding binding;
    public final boolean doubleBreak;
    public final boolean indent;
    public final boolean lineBreak;

    /**
     * The three booleans are positional: z is doubleBreak, z2 is indent and z3 is lineBreak, so
     * swapping arguments changes the inserted text.
     */
    public TagEditorActionListener(MindMapEditActivity mindMapEditActivityArg, ModeSwitchBinding modeSwitchBinding, boolean z, boolean z2, boolean z3) {
        this.activity = mindMapEditActivityArg;
        this.binding = modeSwitchBinding;
        this.doubleBreak = z;
        this.indent = z2;
        this.lineBreak = z3;
    }

    // Handles the IME send/done action and the Enter key
    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // 4 and 6 are EditorInfo's IME_ACTION_SEND and IME_ACTION_DONE, and 66 is
        // KeyEvent.KEYCODE_ENTER. Requiring action 0 (ACTION_DOWN) stops the key-up from inserting
        // a second break.
        if (i == 4 || i == 6 || (keyEvent != null && 66 == keyEvent.getKeyCode() && keyEvent.getAction() == 0)) {
            ModeSwitchBinding modeSwitchBinding = this.binding;
            EditText editText = (EditText) modeSwitchBinding.emptyView;
            MindMapEditActivity mindMapEditActivityArg = this.activity;
            if (MindMapEditActivity.getTagCount(editText) != 0) {
                ColorListener colorListener = mindMapEditActivityArg.editorHelper;
                if (colorListener != null) {
                    EditText editText2 = (EditText) modeSwitchBinding.emptyView;
                    colorListener.position = MindMapEditActivity.getTagCount(editText2);
                }
                ColorListener colorListener2 = mindMapEditActivityArg.editorHelper;
                if (colorListener2 != null) {
                    colorListener2.refresh();
                }
                return true;
            }
            boolean z = this.doubleBreak;
            boolean z2 = this.indent;
            // doubleBreak takes priority over lineBreak, and indent appends two full-width spaces
            // after the break in every branch. The text is inserted at selectionEnd, so selected
            // text is kept rather than replaced.
            if (z) {
                int selectionEnd = ((EditText) modeSwitchBinding.emptyView).getSelectionEnd();
                ((EditText) modeSwitchBinding.emptyView).getEditableText().insert(selectionEnd, z2 ? "\r\n\r\n　　" : "\r\n\r\n");
                return true;
            } else if (this.lineBreak) {
                int selectionEnd2 = ((EditText) modeSwitchBinding.emptyView).getSelectionEnd();
                ((EditText) modeSwitchBinding.emptyView).getEditableText().insert(selectionEnd2, z2 ? "  \r\n　　" : "  \r\n");
                return true;
            } else if (z2) {
                int selectionEnd3 = ((EditText) modeSwitchBinding.emptyView).getSelectionEnd();
                ((EditText) modeSwitchBinding.emptyView).getEditableText().insert(selectionEnd3, "\r\n　　");
                return true;
            }
        }
        return false;
    }
}
