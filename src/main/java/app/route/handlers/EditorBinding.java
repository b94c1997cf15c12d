/*
 * Identity function on strings, shared through INSTANCE: invoke casts its argument to String,
 * throws if it is null, and returns it unchanged.
 */
package app.route.handlers;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class EditorBinding extends Lambda implements Function1 {
    public static final EditorBinding INSTANCE = new EditorBinding();

    @Override
    public final Object invoke(Object value) {
        String line = (String) value;
        Intrinsics.checkNotNullParameter(line, "line");
        return line;
    }

    public EditorBinding() {
        super(1);
    }
}
