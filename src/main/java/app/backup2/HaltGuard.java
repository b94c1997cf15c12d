/*
 * A one-argument callback that casts its argument to Integer, then refreshes the home fragment's
 * tabs only while the fragment has a root view and is attached; otherwise it ends the process.
 */
package app.backup2;

import com.zallalin.now.modules.main.home.HomeFragment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class HaltGuard extends Lambda implements Function1 {
    public final HomeFragment home;

    public HaltGuard(HomeFragment home) {
        super(1);
        this.home = home;
    }

    @Override
    public final Object invoke(Object o) {
        // A non-Integer argument makes this cast throw ClassCastException before any check runs.
        Integer i = (Integer) o;
        HomeFragment frag = home;
        // Without a live, attached fragment view the process is terminated.
        boolean attached = (frag.rootView != null) && frag.isAttached;
        if (!attached) {
            System.exit(0);
            // This line is reached only if System.exit returns. It marks the branch as ending for
            // the compiler.
            throw new RuntimeException("System.exit returned normally, "
                    + "while it was supposed to halt JVM.");
        }
        frag.refreshTabs();
        return Unit.INSTANCE;
    }
}
