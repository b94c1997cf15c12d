/*
 * A stateless zero-argument callback that returns null; the shared INSTANCE can be reused instead
 * of allocating new ones.
 */
package app.backup2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class NullAction extends Lambda implements Function0 {
    public static final NullAction INSTANCE = new NullAction();

    public NullAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return null;
    }
}
