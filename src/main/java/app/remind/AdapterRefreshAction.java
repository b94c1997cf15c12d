/*
 * Callback that takes one list argument and either consumes a pending skip flag or tells the
 * owning fragment's adapter to redraw its whole data set. The flag is a BooleanRef shared with
 * whoever created this callback, so one set flag skips exactly one refresh.
 */
package app.remind;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.BooleanRef;
import com.zallalin.now.modules.main.random.RandomFragment;
import kotlin.Unit;

public final class AdapterRefreshAction extends Lambda implements Function1 {
    public final BooleanRef state;
    public final RandomFragment owner;

    @Override
    public final Object invoke(Object obj) {
        ArrayList arrayList = (ArrayList) obj;
        // While the flag is set, only clear it; otherwise refresh the list.
        if (this.state.element) {
            this.state.element = false;
        } else {
            this.owner.getAdapter().notifyDataSetChanged();
        }
        // Returns Unit because Kotlin's Function1 contract needs a return value even when the
        // callback only has side effects.
        return Unit.INSTANCE;
    }

    public AdapterRefreshAction(BooleanRef replyState, RandomFragment randomFragment) {
        super(1);
        this.state = replyState;
        this.owner = randomFragment;
    }
}
