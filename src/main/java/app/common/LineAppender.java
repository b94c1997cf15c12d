/*
 * Line callback that appends each string, trimmed at both ends and followed by a newline, to a
 * shared buffer; a line of only spaces becomes an empty line, and "  ab " adds ab and a newline.
 */
package app.common;

import kotlin.text.StringsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LineAppender extends Lambda implements Function1 {
    public final StringBuffer buffer;

    public LineAppender(StringBuffer stringBuffer) {
        super(1);
        this.buffer = stringBuffer;
    }

    @Override
    public final Object invoke(Object o) {
        String str = (String) o;
        Intrinsics.checkNotNullParameter(str, "it");
        this.buffer.append(StringsKt.trim((CharSequence) str).toString()).append("\n");
        return Unit.INSTANCE;
    }
}
