/*
 * A stateless Function0 that returns null from invoke; its shared INSTANCE is passed as a
 * do-nothing action to the delete dialog.
 */
package app.ideas;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NullResultThree extends Lambda implements Function0 {

    public static final NullResultThree INSTANCE = new NullResultThree();

    public NullResultThree() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return null;
    }
}
