package app.edit;

import app.binding.MainDrawerBinding;
import common.BlankLineAppender;
import app.common.LineAppender;
import app.common.MarkdownParser;
import app.common.ParagraphAppender;
import app.common.TrailingTrimAppender;
import app.route.handlers.StringUtils;
import text.CoroutineLauncher;

import kotlin.jvm.internal.Intrinsics;

import com.zallalin.now.modules.edit.NoteEditActivity;

import callback.Callback2;

import java.io.StringReader;
import java.util.ArrayList;

/**
 * Applies one of eleven text reformatting actions, chosen by the integer passed to accept, to the
 * note editor's content. Any other value does nothing.
 */
public final class FormatActionHandler implements Callback2 {
    public final NoteEditActivity activity;

    @Override
    public final void accept(Object obj) {
        String obj2;
        MainDrawerBinding binding;
        // The argument must be a Number; anything else throws ClassCastException before any branch
        // runs.
        int intValue = ((Number) obj).intValue();
        NoteEditActivity noteEditActivity = this.activity;
        switch (intValue) {
            case 0:
                binding = noteEditActivity.getBinding();
                String obj3 = noteEditActivity.getBinding().etContent.getText().toString();
                Intrinsics.checkNotNullParameter(obj3, "text");
                // Appends two spaces before every newline, so "a\nb" becomes "a  \nb".
                obj2 = StringUtils.replace(obj3, "\n", "  \n");
                break;
            case 1:
                binding = noteEditActivity.getBinding();
                String obj4 = noteEditActivity.getBinding().etContent.getText().toString();
                Intrinsics.checkNotNullParameter(obj4, "text");
                StringBuffer stringBuffer = new StringBuffer();
                // Streams the text through TrailingTrimAppender, which writes the result into
                // stringBuffer; the result is read only after transform returns.
                CoroutineLauncher.transform(new StringReader(obj4), new TrailingTrimAppender(stringBuffer));
                obj2 = stringBuffer.toString();
                Intrinsics.checkNotNullExpressionValue(obj2, "newText.toString()");
                break;
            case 2:
                binding = noteEditActivity.getBinding();
                String obj5 = noteEditActivity.getBinding().etContent.getText().toString();
                Intrinsics.checkNotNullParameter(obj5, "text");
                // Doubles every newline, so "a\nb" becomes "a\n\nb".
                obj2 = StringUtils.replace(obj5, "\n", "\n\n");
                break;
            case 3:
                binding = noteEditActivity.getBinding();
                String obj6 = noteEditActivity.getBinding().etContent.getText().toString();
                Intrinsics.checkNotNullParameter(obj6, "text");
                StringBuffer stringBuffer2 = new StringBuffer();
                CoroutineLauncher.transform(new StringReader(obj6), new BlankLineAppender(stringBuffer2));
                obj2 = stringBuffer2.toString();
                Intrinsics.checkNotNullExpressionValue(obj2, "newText.toString()");
                break;
            case 4:
                binding = noteEditActivity.getBinding();
                String obj7 = noteEditActivity.getBinding().etContent.getText().toString();
                Intrinsics.checkNotNullParameter(obj7, "text");
                StringBuffer stringBuffer3 = new StringBuffer();
                CoroutineLauncher.transform(new StringReader(obj7), new ParagraphAppender(stringBuffer3));
                obj2 = stringBuffer3.toString();
                Intrinsics.checkNotNullExpressionValue(obj2, "newText.toString()");
                break;
            case 5:
                binding = noteEditActivity.getBinding();
                String obj8 = noteEditActivity.getBinding().etContent.getText().toString();
                Intrinsics.checkNotNullParameter(obj8, "text");
                StringBuffer stringBuffer4 = new StringBuffer();
                CoroutineLauncher.transform(new StringReader(obj8), new LineAppender(stringBuffer4));
                obj2 = stringBuffer4.toString();
                Intrinsics.checkNotNullExpressionValue(obj2, "newText.toString()");
                break;
            case 6:
                binding = noteEditActivity.getBinding();
                String obj9 = noteEditActivity.getBinding().etContent.getText().toString();
                Intrinsics.checkNotNullParameter(obj9, "text");
                // Removes every plain space character; tabs and other whitespace are kept.
                obj2 = StringUtils.replace(obj9, " ", "");
                break;
            case 7:
                // Drop everything before the cursor.
                int selectionStart = noteEditActivity.getBinding().etContent.getSelectionStart();
                String substring = noteEditActivity.getBinding().etContent.getText().toString().substring(selectionStart);
                Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
                noteEditActivity.getBinding().etContent.setText(substring);
                // The kept text now starts where the cursor was, so the cursor goes to offset 0.
                noteEditActivity.getBinding().etContent.setSelection(0);
                return;
            case 8:
                // Drop everything after the cursor.
                int selectionStart2 = noteEditActivity.getBinding().etContent.getSelectionStart();
                String substring2 = noteEditActivity.getBinding().etContent.getText().toString().substring(0, selectionStart2);
                Intrinsics.checkNotNullExpressionValue(substring2, "this as java.lang.String…ing(startIndex, endIndex)");
                noteEditActivity.getBinding().etContent.setText(substring2);
                // Everything before the cursor is kept, so the old offset is now the end of the
                // text.
                noteEditActivity.getBinding().etContent.setSelection(selectionStart2);
                return;
            case 9:
                binding = noteEditActivity.getBinding();
                obj2 = noteEditActivity.getBinding().etContent.getText().toString();
                Intrinsics.checkNotNullParameter(obj2, "text");
                ArrayList<String> extractImages = (ArrayList<String>) MarkdownParser.Companion.extractImages(obj2);
                // Each extracted image string is removed wherever it occurs, not only at its first
                // position.
                for (String str : extractImages) {
                    Intrinsics.checkNotNullExpressionValue(str, "img");
                    obj2 = StringUtils.replace(obj2, str, "");
                }
                break;
            case 10:
                binding = noteEditActivity.getBinding();
                obj2 = noteEditActivity.getBinding().etContent.getText().toString();
                Intrinsics.checkNotNullParameter(obj2, "text");
                ArrayList<String> extractLinks = (ArrayList<String>) MarkdownParser.Companion.extractLinks(obj2, false);
                for (String str2 : extractLinks) {
                    Intrinsics.checkNotNullExpressionValue(str2, "link");
                    obj2 = StringUtils.replace(obj2, str2, "");
                }
                break;
            default:
                return;
        }
        // Replacing the whole text resets the editor content; cases 0 to 6, 9 and 10 all reach
        // this line.
        binding.etContent.setText(obj2);
    }

    public FormatActionHandler(NoteEditActivity noteEditActivity) {
        this.activity = noteEditActivity;
    }
}
