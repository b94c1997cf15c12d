package ui.calendar;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.BooleanRef;

import com.zallalin.now.modules.main.time.TimesFragment;

import kotlin.Unit;

import java.util.ArrayList;

/**
 * Receives list data. The shared BooleanRef decides whether a delivery is applied or skipped.
 */
public final class CalendarDataCallback extends Lambda implements Function1 {
    public final BooleanRef state;
    public final TimesFragment fragment;


    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object data) {
        ArrayList list = (ArrayList) data;
        BooleanRef replyState = this.state;
        // The first delivery is skipped; later ones refresh the calendar list
        if (replyState.element) {
            // Clearing the flag here means only one delivery is skipped for each state object,
            // even if several callbacks share it.
            replyState.element = false;
        } else {
            TimesFragment fragment = this.fragment;
            // The adapter receives the list as delivered, then the whole recycler view is
            // refreshed.
            fragment.getRvAdapter().setData(list);
            fragment.getRvAdapter().notifyDataSetChanged();
        }
        return Unit.INSTANCE;
    }

    public CalendarDataCallback(BooleanRef BooleanRef, TimesFragment TimesFragment) {
        super(1);
        this.state = BooleanRef;
        this.fragment = TimesFragment;
    }
}
