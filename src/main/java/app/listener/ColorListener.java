package app.listener;

import android.text.Editable;
import android.widget.EditText;

/**
 * Puts what an editor dialog or picker returns into the text field it was opened for, at the
 * cursor: -27 a stored picture (path), -40 an uploaded picture (alt text, url), -33 a link to
 * another note (title, collectId, folder name), -31 a web link (text, url); -15 and -16 colour
 * the selection (text colour, background colour).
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
            case -31:
                text = "[" + args[0] + "](" + args[1] + ")";
                break;
            case -15:
            case -16:
                text = wrapSelection(code == -15 ? "font" : "bgfont", String.valueOf(args[0]));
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

    /** The selected text inside a <font color> (or <bgfont color>) tag. */
    private String wrapSelection(String tag, String color) {
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        String selected = editText.getText().toString().substring(Math.min(start, end), Math.max(start, end));
        return "<" + tag + " color=\"" + color + "\">" + selected + "</" + tag + ">";
    }

    private void insert(String text) {
        Editable editable = editText.getText();
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        editable.replace(Math.min(start, end), Math.max(start, end), text);
    }
}
