/*
 * Line callback that copies lines into a shared buffer without trailing whitespace while keeping
 * any leading indentation; blank lines are dropped entirely rather than kept as empty lines.
 */
package app.common;

import kotlin.text.StringsKt;

import android.text.TextUtils;

import util.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Appends non-blank lines with their trailing whitespace removed. */
public final class TrailingTrimAppender extends Lambda implements Function1 {
    public final StringBuffer buffer;

    public TrailingTrimAppender(StringBuffer stringBuffer) {
        super(1);
        this.buffer = stringBuffer;
    }

    @Override
    public final Object invoke(Object o) {
        String str = (String) o;
        Intrinsics.checkNotNullParameter(str, "it");
        if (!TextUtils.isEmpty(StringsKt.trim(str).toString())) {
            // Scans back from the last character to the first non-whitespace one and keeps the
            // prefix up to it, so "  ab  " gives "  ab"; the empty fallback would only remain if
            // every character were whitespace, which the blank check above rules out.
            int length = str.length() - 1;
            CharSequence charSequence = "";
            if (length >= 0) {
                int i = length;
                while (true) {
                    int i2 = i - 1;
                    if (kotlin.text.CharsKt.isWhitespace(str.charAt(i))) {
                        if (i2 < 0) {
                            break;
                        } else {
                            i = i2;
                        }
                    } else {
                        charSequence = str.subSequence(0, i + 1);
                        break;
                    }
                }
            }
            this.buffer.append(charSequence.toString()).append("\n");
        }
        return Unit.INSTANCE;
    }
}
