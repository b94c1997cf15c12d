package app.route.handlers;

import runtime.BaseCallable;
import runtime.Intrinsics;
import functions.Function1;

/**
 * Shared stateless function that returns its string argument unchanged.
 */
public final class EditorBinding extends BaseCallable implements Function1 {
    public static final EditorBinding INSTANCE = new EditorBinding();

    @Override
    public final Object invoke(Object value) {
        String line = (String) value;
        // Rejects a null argument instead of passing it through.
        Intrinsics.checkNotNullParameter(line, "line");
        return line;
    }

    public EditorBinding() {
        super(1);
    }
}
