package app.remind;

import java.util.ArrayList;

import functions.Function1;
import runtime.BaseCallable;
import runtime.ReplyState;
import com.zallalin.now.modules.main.random.RandomFragment;
import lang.KUnit;

/**
 * The list argument itself is not used; only the flag decides what happens.
 */
public final class AdapterRefreshAction extends BaseCallable implements Function1 {
    public final ReplyState state;
    public final RandomFragment owner;

    @Override
    public final Object invoke(Object obj) {
        ArrayList arrayList = (ArrayList) obj;
        // While the flag is set, only clear it; otherwise refresh the list.
        if (this.state.value) {
            this.state.value = false;
        } else {
            this.owner.getAdapter().notifyDataSetChanged();
        }
        return KUnit.INSTANCE;
    }

    public AdapterRefreshAction(ReplyState replyState, RandomFragment randomFragment) {
        super(1);
        this.state = replyState;
        this.owner = randomFragment;
    }
}
