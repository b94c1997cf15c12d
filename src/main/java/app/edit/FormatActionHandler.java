/*
 * Rewrites the whole text of one EditText according to a numeric action code delivered through a
 * callback. Most codes read the current text and build a new string, either by a plain substring
 * replacement or by passing each line through an appender class into a StringBuffer. Those codes
 * then write the result back with a single setText at the end. Codes 7 and 8 instead cut the text
 * at the cursor, set the selection themselves and return early.
 */
package app.edit;

import android.widget.EditText;

import app.common.LogLineAppender;
import app.common.LineAppender;
import app.common.MarkdownUtils.MarkdownParser;
import app.common.ParagraphAppender;
import app.common.TrailingTrimAppender;
import kotlin.io.TextStreamsKt;
import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import callback.Callback2;

import java.io.StringReader;
import java.util.ArrayList;

/**
 * Applies one of eleven text reformatting actions, chosen by the integer passed to onResult, to the
 * editor's text field (the note's content, or a mind map node's field). Any other value does nothing.
 */
public final class FormatActionHandler implements Callback2 {
    /**
     * Every action reads from and writes back to this field, which is fixed at construction.
     */
    public final EditText etContent;

    @Override
    public final void onResult(Object obj) {
        String obj2;
        // The result arrives as an untyped Object and must be a Number, or the cast fails.
        int intValue = ((Number) obj).intValue();
        switch (intValue) {
            case 0:
                String obj3 = etContent.getText().toString();
                Intrinsics.checkNotNullParameter(obj3, "text");
                // Puts two spaces before every newline, which Markdown treats as a hard line
                // break; for example "a\nb" becomes "a  \nb".
                obj2 = StringsKt.replace(obj3, "\n", "  \n", false);
                break;
            case 1:
                String obj4 = etContent.getText().toString();
                Intrinsics.checkNotNullParameter(obj4, "text");
                StringBuffer stringBuffer = new StringBuffer();
                // forEachLine hands each line, without its terminator, to the appender, which
                // decides what goes into the buffer.
                TextStreamsKt.forEachLine(new StringReader(obj4), new TrailingTrimAppender(stringBuffer));
                obj2 = stringBuffer.toString();
                Intrinsics.checkNotNullExpressionValue(obj2, "newText.toString()");
                break;
            case 2:
                String obj5 = etContent.getText().toString();
                Intrinsics.checkNotNullParameter(obj5, "text");
                // Doubles every newline, so "a\nb" becomes "a\n\nb".
                obj2 = StringsKt.replace(obj5, "\n", "\n\n", false);
                break;
            case 3:
                String obj6 = etContent.getText().toString();
                Intrinsics.checkNotNullParameter(obj6, "text");
                StringBuffer stringBuffer2 = new StringBuffer();
                TextStreamsKt.forEachLine(new StringReader(obj6), new LogLineAppender(stringBuffer2));
                obj2 = stringBuffer2.toString();
                Intrinsics.checkNotNullExpressionValue(obj2, "newText.toString()");
                break;
            case 4:
                String obj7 = etContent.getText().toString();
                Intrinsics.checkNotNullParameter(obj7, "text");
                StringBuffer stringBuffer3 = new StringBuffer();
                TextStreamsKt.forEachLine(new StringReader(obj7), new ParagraphAppender(stringBuffer3));
                obj2 = stringBuffer3.toString();
                Intrinsics.checkNotNullExpressionValue(obj2, "newText.toString()");
                break;
            case 5:
                String obj8 = etContent.getText().toString();
                Intrinsics.checkNotNullParameter(obj8, "text");
                StringBuffer stringBuffer4 = new StringBuffer();
                TextStreamsKt.forEachLine(new StringReader(obj8), new LineAppender(stringBuffer4));
                obj2 = stringBuffer4.toString();
                Intrinsics.checkNotNullExpressionValue(obj2, "newText.toString()");
                break;
            case 6:
                String obj9 = etContent.getText().toString();
                Intrinsics.checkNotNullParameter(obj9, "text");
                // Removes every plain space character; tabs and other whitespace stay.
                obj2 = StringsKt.replace(obj9, " ", "", false);
                break;
            case 7:
                // Drop everything before the cursor.
                int selectionStart = etContent.getSelectionStart();
                // The text from the cursor to the end becomes the new content, including the
                // character at the cursor.
                String substring = etContent.getText().toString().substring(selectionStart);
                Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
                etContent.setText(substring);
                // The kept text now begins where the cursor was, so the cursor moves to the start.
                etContent.setSelection(0);
                return;
            case 8:
                // Drop everything after the cursor.
                int selectionStart2 = etContent.getSelectionStart();
                String substring2 = etContent.getText().toString().substring(0, selectionStart2);
                Intrinsics.checkNotNullExpressionValue(substring2, "this as java.lang.String…ing(startIndex, endIndex)");
                etContent.setText(substring2);
                // The cursor keeps its offset, which is now the end of the text.
                etContent.setSelection(selectionStart2);
                return;
            case 9:
                obj2 = etContent.getText().toString();
                Intrinsics.checkNotNullParameter(obj2, "text");
                // Each image reference found by the parser is deleted by exact string replacement,
                // which removes every occurrence and not only the first.
                ArrayList<String> extractImages = (ArrayList<String>) MarkdownParser.extractImageUrls(obj2);
                for (String str : extractImages) {
                    Intrinsics.checkNotNullExpressionValue(str, "img");
                    obj2 = StringsKt.replace(obj2, str, "", false);
                }
                break;
            case 10:
                obj2 = etContent.getText().toString();
                Intrinsics.checkNotNullParameter(obj2, "text");
                ArrayList<String> extractLinks = (ArrayList<String>) MarkdownParser.extractLinks(obj2, false);
                for (String str2 : extractLinks) {
                    Intrinsics.checkNotNullExpressionValue(str2, "link");
                    // Every link string the parser returns is removed everywhere it occurs.
                    obj2 = StringsKt.replace(obj2, str2, "", false);
                }
                break;
            default:
                // Unknown codes leave the text unchanged.
                return;
        }
        // Every case that breaks out of the switch rather than returning ends here, with one
        // replacement of the whole text.
        etContent.setText(obj2);
    }

    public FormatActionHandler(EditText editText) {
        this.etContent = editText;
    }
}
