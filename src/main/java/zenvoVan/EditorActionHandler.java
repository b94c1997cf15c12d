/*
 * Handles the keyboard's send or done action, or an Enter key-down, for an editor whose views and
 * flags live in an EditorState. When the caret's line starts with a list marker, it sets the edit
 * helper's position to the marker length and refreshes the helper. Otherwise it inserts a
 * paragraph break, a hard break or an indented break, checking the state's flags in that order.
 * Returning true consumes the key; returning false leaves it to the view's default handling.
 */
package zenvoVan;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class EditorActionHandler implements TextView.OnEditorActionListener
{
    public final EditorState editor;

    public EditorActionHandler(EditorState editor)
    {
        super();
        this.editor = editor;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        EditorState e = editor;

        // Enter is matched only on ACTION_DOWN, so a key press that also sends an up event is
        // handled once.
        if (actionId == EditorInfo.IME_ACTION_SEND ||
                actionId == EditorInfo.IME_ACTION_DONE ||
                (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN))
        {
            int pre = e.detectListPrefix();

            // Example: a line starting "- " gives -4, which is neither -3 nor -2, so the position
            // is 2; "12. " gives 12, so the position is 2 + 2 = 4.
            if (pre != 0)
            {
                // The marker's length: "- [ ] "/"- [x] " 6, "* "/"- " 2, "12. " digits + 2.
                e.getEditPerform().position = pre == -3 || pre == -2 ? 6 : pre < 0 ? 2 : String.valueOf(pre).length() + 2;
                e.getEditPerform().refresh();

                return true;
            }
            else if (e.paragraph)
            {
                int selectionEnd = e.getBinding().searchInput.getSelectionEnd();
                // Paragraph mode inserts two CRLF pairs at the selection end, which leaves a blank
                // line, then two full-width U+3000 spaces when indent is on.
                e.getBinding().searchInput.getEditableText().insert(selectionEnd, e.indent ? "\r\n\r\n\u3000\u3000" : "\r\n\r\n");

                return true;
            }
            else if (e.hardBreak)
            {
                int selectionEnd = e.getBinding().searchInput.getSelectionEnd();
                // Two spaces before the line break form a Markdown hard line break, so the new
                // line stays in the same paragraph.
                e.getBinding().searchInput.getEditableText().insert(selectionEnd, e.indent ? "  \r\n\u3000\u3000" : "  \r\n");

                return true;
            }
            else if (e.indent)
            {
                int selectionEnd = e.getBinding().searchInput.getSelectionEnd();
                // Indent alone inserts one line break followed by the two full-width spaces.
                e.getBinding().searchInput.getEditableText().insert(selectionEnd, "\r\n\u3000\u3000");

                return true;
            }
        }

        // The action did not match, or no marker or flag applied, so the view handles the key
        // normally.
        return false;
    }
}
