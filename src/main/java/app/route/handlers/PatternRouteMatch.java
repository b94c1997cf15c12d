/*
 * Deferred regex search: invoke runs one find on the ConfirmPanel's nativePattern from startIndex
 * and wraps a hit in RegexMatchImpl with the same matcher and input.
 */
package app.route.handlers;

import java.util.regex.Matcher;

import runtime.BaseCallable;
import runtime.Intrinsics;
import functions.FunctionZero;

public final class PatternRouteMatch extends BaseCallable implements FunctionZero {
    public final ConfirmPanel pattern;
    public final CharSequence input;
    public final int startIndex;

    // Next match at or after startIndex, or null when there is none.
    @Override
    public final Object invoke() {
        ConfirmPanel panel = pattern;
        // This call only forces a dereference, so a null pattern fails here before any matching.
        panel.getClass();
        CharSequence text = input;
        Intrinsics.checkNotNullParameter(text, "input");
        Matcher matcher = panel.nativePattern.matcher(text);
        Intrinsics.checkNotNullExpressionValue(matcher, "nativePattern.matcher(input)");
        // find(int) resets the matcher first and throws IndexOutOfBoundsException when startIndex
        // is negative or beyond the input length.
        return !matcher.find(startIndex) ? null : new RegexMatchImpl(matcher, text);
    }

    public PatternRouteMatch(ConfirmPanel pattern, CharSequence input, int startIndex) {
        super(0);
        this.pattern = pattern;
        this.input = input;
        this.startIndex = startIndex;
    }
}
