/*
 * Click handler that copies the text under this span to the clipboard and confirms with a message
 * dialog. It looks up its own start and end in the clicked TextView's text and trims surrounding
 * whitespace before copying. The success text comes from the copy_success string resource.
 */
package app.spans;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import app.util.ClipboardUtilsKt;

import com.zallalin.now.R;

import hashing.MessageDialog;

public final class CopyTextSpan extends ClickableSpan {
    @Override // android.text.style.ClickableSpan
    public final void onClick(View widget) {
        Spanned spanned;
        Intrinsics.checkNotNullParameter(widget, "widget");
        // Clicks on a view that is not a TextView, or whose text is not Spanned, leave spanned
        // null and do nothing.
        TextView textView = widget instanceof TextView ? (TextView) widget : null;
        if (textView == null) {
            spanned = null;
        } else {
            CharSequence text = textView.getText();
            if (text instanceof Spanned) {
                spanned = (Spanned) text;
            } else {
                spanned = null;
            }
        }
        if (spanned != null) {
            String text2 = StringsKt.trim(spanned.subSequence(spanned.getSpanStart(this), spanned.getSpanEnd(this)).toString()).toString();
            // This cast holds because spanned is only non-null when the widget is a TextView.
            Context context = ((TextView) widget).getContext();
            Intrinsics.checkNotNullExpressionValue(context, "onClick$lambda$0");
            ClipboardUtilsKt.copyToClipboard(context, text2);
            String string = context.getString(R.string.copy_success);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.copy_success)");
            MessageDialog messageDialog = new MessageDialog(context, string);
            messageDialog.setDuration(0);
            messageDialog.show();
        }
    }

    /**
     * Not calling super skips ClickableSpan's default underline and link color, so the copyable
     * text keeps its normal look.
     */
    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint ds) {
        Intrinsics.checkNotNullParameter(ds, "ds");
    }
}
