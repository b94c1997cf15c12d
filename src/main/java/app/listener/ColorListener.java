package app.listener;

import android.text.Editable;
import android.widget.EditText;

/**
 * Puts what an editor dialog or picker returns into the text field it was opened for, at the
 * cursor: -27 a stored picture (path), -40 an uploaded picture (alt text, url), -33 a link to
 * another note (title, collectId, folder name).
 */
public class ColorListener {
    public final EditText editText;
    /** Length of the list marker that starts the cursor's line (0: no list line). */
    public int position;

    public ColorListener(EditText editText) {
        this.editText = editText;
    }

    public void onEvent(int code, Object... args) {
        String text;
        switch (code) {
            case -27:
                text = "![](" + args[0] + ")";
                break;
            case -40:
                text = "![" + args[0] + "](" + args[1] + ")";
                break;
            case -33:
                text = "[" + args[0] + "](" + args[1] + ")";
                break;
            default:
                return;
        }
        insert(text);
    }

    /** Enter on a list line: a new line that starts with the same marker (a number counts on). */
    public void refresh() {
        String text = editText.getText().toString();
        int cursor = Math.max(editText.getSelectionStart(), 0);
        int lineStart = text.lastIndexOf('\n', cursor - 1) + 1;
        String marker = text.substring(lineStart, Math.min(lineStart + position, text.length()));
        String trimmed = marker.trim();
        if (trimmed.endsWith(".")) {
            try {
                int number = Integer.parseInt(trimmed.substring(0, trimmed.length() - 1));
                marker = marker.replace(trimmed, (number + 1) + ".");
            } catch (NumberFormatException ignored) {
                // not a number: the marker is repeated as it is
            }
        }
        insert("\n" + marker);
    }

    private void insert(String text) {
        Editable editable = editText.getText();
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        editable.replace(Math.min(start, end), Math.max(start, end), text);
    }
}
