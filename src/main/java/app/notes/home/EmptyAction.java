/*
 * A shared no-argument callback whose invoke does nothing and returns null; callers use INSTANCE.
 */
package app.notes.home;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyAction extends Lambda implements Function0 {
    public static final EmptyAction INSTANCE = new EmptyAction();

    public EmptyAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return null;
    }
}
