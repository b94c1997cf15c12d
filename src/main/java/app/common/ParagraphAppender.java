/*
 * Formats text line by line into a shared buffer: trimming happens before the indent is added, so
 * source indentation never doubles up, and every input, blank or not, ends with one newline.
 */
package app.common;

import kotlin.text.StringsKt;

import android.text.TextUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Appends a line, indenting non-blank ones with two ideographic spaces. */
public final class ParagraphAppender extends Lambda implements Function1 {
    public final StringBuffer buffer;

    public ParagraphAppender(StringBuffer stringBuffer) {
        super(1);
        this.buffer = stringBuffer;
    }

    @Override
    public final Object invoke(Object o) {
        String str = (String) o;
        Intrinsics.checkNotNullParameter(str, "it");
        // Blankness is tested on the trimmed text, so lines of only whitespace count as empty.
        if (!TextUtils.isEmpty(StringsKt.trim(str).toString())) {
            this.buffer.append("　　");
            this.buffer.append(StringsKt.trim((CharSequence) str).toString());
        }
        this.buffer.append("\n");
        return Unit.INSTANCE;
    }
}
