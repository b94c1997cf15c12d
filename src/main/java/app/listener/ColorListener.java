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

    private void insert(String text) {
        Editable editable = editText.getText();
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        editable.replace(Math.min(start, end), Math.max(start, end), text);
    }
}
