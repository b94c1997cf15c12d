package ui.calendar;

import functions.Func1;

import runtime.BaseCallable;
import runtime.ReplyState;

import com.zallalin.now.modules.main.time.TimesFragment;

import unit.KUnit;

import java.util.ArrayList;

/**
 * Receives list data. The shared ReplyState decides whether a delivery is applied or skipped.
 */
public final class CalendarDataCallback extends BaseCallable implements Func1 {
    public final ReplyState state;
    public final TimesFragment viewModel;


    @Override // functions.Func1
    public final Object invoke(Object data) {
        ArrayList list = (ArrayList) data;
        ReplyState replyState = this.state;
        // The first delivery is skipped; later ones refresh the calendar list
        if (replyState.pending) {
            // Clearing the flag here means only one delivery is skipped for each state object,
            // even if several callbacks share it.
            replyState.pending = false;
        } else {
            TimesFragment fragment = this.viewModel;
            // The adapter receives the list as delivered, then the whole recycler view is
            // refreshed.
            fragment.getRvAdapter5().setData(list);
            fragment.getBinding().recyclerView.notifyDataSetChanged();
        }
        return KUnit.INSTANCE;
    }

    public CalendarDataCallback(ReplyState ReplyState, TimesFragment TimesFragment) {
        super(1);
        this.state = ReplyState;
        this.viewModel = TimesFragment;
    }
}
