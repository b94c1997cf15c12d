/*
 * Collects text lines into a caller-supplied StringBuffer as a Kotlin one-argument function,
 * appending each non-blank line followed by a newline, so the caller reads the joined text from
 * its own buffer.
 */
package app.common;

import kotlin.text.StringsKt;

import android.text.TextUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LogLineAppender extends Lambda implements Function1 {
    public final StringBuffer output;

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "it");
        // Blank lines are skipped.
        if (!TextUtils.isEmpty(StringsKt.trim(str).toString())) {
            this.output.append(str).append("\n");
        }
        return Unit.INSTANCE;
    }

    public LogLineAppender(StringBuffer stringBuffer) {
        super(1);
        this.output = stringBuffer;
    }
}
