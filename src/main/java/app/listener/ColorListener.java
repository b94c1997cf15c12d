/*
 * onEvent is the single entry point. With arguments, it builds a Markdown or HTML snippet and puts
 * it in place of the selection through insert. A line code inserts its prefix at the start of the
 * cursor's line instead. A value code that arrives without arguments goes to ask, whose dialogs
 * call back into this listener. refresh needs position to hold the marker length.
 */
package app.listener;

import android.content.res.Configuration;
import android.text.Editable;
import android.widget.EditText;

import app.base.BaseActivity;
import app.chat.ColorPickerDialog;
import app.chat.ColorSelectCallback;
import app.chat.FormatMenuDialog;
import app.chat.InsertDialogKt;
import app.chat.PaddingInputCallback;
import app.edit.FormatActionHandler;
import app.util.ClipboardUtilsKt;
import com.zallalin.now.R;
import dialog.DialogHelper;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * Puts what an editor dialog or picker returns into the text field it was opened for, at the
 * cursor: -27 a stored picture (path), -40 an uploaded picture (alt text, url), -33 a link to
 * another note (title, collectId, folder name), -31 a web link (text, url); -15 and -16 colour
 * the selection (text colour, background colour); -30 a table (rows, columns), -37 and -5 plain text
 * (time, clipboard); and the edit menu's formats: -10 bold, -11 italic, -14 strikethrough, -17
 * underline, -34 inline LaTeX ($), -35 a LaTeX block ($$) and -36 a code block (```) around the
 * selection, -13 a divider line, and at the start of the cursor's line -7 an
 * indent, -8 a bullet, -9 a number, -12 a quote, -18 an open and -19 a done task, -20..-25 a heading.
 * A value action that comes without its value asks for it as the note editor's menu does (clipboard,
 * clock, colour picker, table size, link dialog), and -6 opens the formats of the field.
 */
public class ColorListener {
    public final EditText editText;
    /** Length of the list marker that starts the cursor's line (0: no list line). */
    public int position;

    public ColorListener(EditText editText) {
        this.editText = editText;
    }

    /**
     * Value codes read args by position, so -40, -33, -31 and -30 need at least two arguments, and
     * -30 needs boxed Integers.
     */
    public void onEvent(int code, Object... args) {
        // The actions that carry a value (picture, link, colour, table size, text) ask for it when it
        // does not come with them, as do the link dialogs and the formats.
        if (args.length == 0 && (code == -27 || code == -40 || code == -33 || code == -31 || code == -15
                || code == -16 || code == -30 || code == -37 || code == -5 || code == -38 || code == -41 || code == -42 || code == -6)) {
            // -38, -41, -42 and -6 have no case in the switch below, so they act only through ask;
            // with arguments they fall to default and change nothing.
            ask(code);
            return;
        }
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
                // Only the first two arguments are written, so -33 with ("Plan", 12, "Work") gives
                // [Plan](12).
                text = "[" + args[0] + "](" + args[1] + ")";
                break;
            case -15:
            case -16:
                // The colour is written as String.valueOf gives it: -15 with "#ff0000" over the
                // selection hi gives <font color="#ff0000">hi</font>.
                text = wrapSelection(code == -15 ? "font" : "bgfont", String.valueOf(args[0]));
                break;
            case -30:
                text = table((Integer) args[0], (Integer) args[1]);
                break;
            case -37:
            case -5:
                text = String.valueOf(args[0]);
                break;
            case -10:
            case -11:
            case -14:
                String mark = code == -10 ? "**" : code == -11 ? "*" : "~~";
                // With nothing selected, the marks go in as an empty pair, e.g. **** for bold.
                text = mark + selection() + mark;
                break;
            case -17:
                text = "<u>" + selection() + "</u>";
                break;
            case -34:
            case -35:
            case -36:
                String fence = code == -34 ? "$" : code == -35 ? "\n$$\n" : "\n```\n";
                // $ keeps the formula inline, while the block fences carry newlines on both sides,
                // so the selection ends up on its own line between two fence lines.
                text = fence + selection() + fence;
                break;
            case -13:
                text = "\n---\n";
                break;
            default:
                // Any other code is tried as a line action; a code that linePrefix does not know
                // returns without touching the text.
                String prefix = linePrefix(code);
                if (prefix != null) {
                    String content = editText.getText().toString();
                    int cursor = Math.max(editText.getSelectionStart(), 0);
                    // lastIndexOf from cursor - 1 finds the newline before the cursor, and + 1
                    // steps past it; with no newline it gives -1, so the prefix goes at 0. In
                    // "a\nbc" with the cursor at 4 it finds 1 and inserts at 2.
                    editText.getText().insert(content.lastIndexOf('\n', cursor - 1) + 1, prefix);
                }
                return;
        }
        insert(text);
    }

    /**
     * Asks for the value of a code that came without it, with what the note editor's menu opens for it,
     * and puts the answer in through onEvent; the pictures and note links (-27, -40, -33) get theirs
     * from the screen's own pickers.
     */
    private void ask(int code) {
        // The field's context must itself be a BaseActivity; any other context throws
        // ClassCastException here.
        BaseActivity activity = (BaseActivity) editText.getContext();
        switch (code) {
            case -5:
                String clip = ClipboardUtilsKt.getClipboardText(activity);
                // An empty clipboard adds nothing; otherwise onEvent runs again with the text as
                // its one argument and reaches the -5 case.
                if (!clip.isEmpty()) {
                    onEvent(-5, clip);
                }
                break;
            case -37:
                onEvent(-37, new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date()));
                break;
            case -15:
            case -16:
                // -16 colours the background of the selection, -15 its text.
                ColorPickerDialog colors = new ColorPickerDialog();
                colors.colorCallback = new ColorSelectCallback(code == -16, this);
                colors.show(activity.getSupportFragmentManager());
                break;
            case -30:
                DialogHelper.showDoubleInputDialog(activity, activity.getString(R.string.insert_grid), "",
                        activity.getString(R.string.input_line_num), activity.getString(R.string.input_colum_num),
                        new PaddingInputCallback(activity, this));
                break;
            case -38:
            case -31:
            case -41:
            case -42:
                // The order of this list sets the index that insertLink gets: -38 is 0, -31 is 1,
                // -41 is 2 and -42 is 3, so reordering it changes the index each code sends.
                InsertDialogKt.insertLink(activity, Arrays.asList(-38, -31, -41, -42).indexOf(code), this);
                break;
            case -6:
                FormatMenuDialog formats = new FormatMenuDialog();
                formats.darkMode = (activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                        == Configuration.UI_MODE_NIGHT_YES;
                formats.listener = new FormatActionHandler(editText);
                formats.show(activity.getSupportFragmentManager());
                break;
        }
    }

    /** Enter on a list line: a new line that starts with the same marker (a number counts on). */
    public void refresh() {
        String text = editText.getText().toString();
        int cursor = Math.max(editText.getSelectionStart(), 0);
        int lineStart = text.lastIndexOf('\n', cursor - 1) + 1;
        // Takes position characters from the line start, cut at the end of the text; with position
        // 0 the marker is empty and Enter adds only a newline.
        String marker = text.substring(lineStart, Math.min(lineStart + position, text.length()));
        String trimmed = marker.trim();
        // A marker counts as a number only if it ends in a dot once trimmed: "2. " trims to "2."
        // and becomes "3. ", keeping its spacing, while "- " is repeated unchanged.
        if (trimmed.endsWith(".")) {
            try {
                int number = Integer.parseInt(trimmed.substring(0, trimmed.length() - 1));
                marker = marker.replace(trimmed, (number + 1) + ".");
            } catch (NumberFormatException ignored) {
                // not a number: the marker is repeated as it is
            }
        }
        // Goes through insert, so any selection is replaced by the new line.
        insert("\n" + marker);
    }

    /** What a line action puts at the start of the line, or null for no line action. */
    private static String linePrefix(int code) {
        switch (code) {
            case -7:
                return "\u3000\u3000";
            case -8:
                return "- ";
            case -9:
                return "1. ";
            case -12:
                return "> ";
            case -18:
                return "- [ ] ";
            case -19:
                return "- [x] ";
            default:
                // -19 - code runs from 1 for -20 to 6 for -25, so -22 gives "### ".
                return code <= -20 && code >= -25 ? "######".substring(0, -19 - code) + " " : null;
        }
    }

    /** A Markdown table: a header row and rows - 1 body rows of columns empty cells. */
    private static String table(int rows, int columns) {
        StringBuilder row = new StringBuilder("|");
        StringBuilder rule = new StringBuilder("|");
        for (int i = 0; i < columns; i++) {
            row.append("   |");
            rule.append(" --- |");
        }
        // The leading newline puts the table on its own line; rows of 0 or 1 give only the header
        // and rule, and 0 columns give rows of a single |.
        StringBuilder table = new StringBuilder("\n").append(row).append('\n').append(rule);
        for (int i = 1; i < rows; i++) {
            table.append('\n').append(row);
        }
        return table.append('\n').toString();
    }

    private String selection() {
        // getSelectionStart is -1 when there is no selection, so both ends are clamped to 0 and
        // ordered; a backward selection reads the same, and an empty one gives "".
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        return editText.getText().toString().substring(Math.min(start, end), Math.max(start, end));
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
        // Replaces the ordered range; when start equals end nothing is removed and the text goes
        // in at the cursor.
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        editable.replace(Math.min(start, end), Math.max(start, end), text);
    }
}
