/*
 * Callback that copies each millisecond value it gets into a Ref.LongRef owned by its creator,
 * which reads element afterwards; each call overwrites the one before.
 */
package app.folder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/** Keeps the time picked in the date-time dialog (NoteActionsHelper.showDateTimePicker) in its shared ref. */
public final class DateTimeChangeListener implements Function1<Long, Unit> {
    public final Ref.LongRef time;

    public DateTimeChangeListener(Ref.LongRef time) {
        this.time = time;
    }

    @Override
    public Unit invoke(Long millis) {
        // The Long is unboxed here, so a null argument throws NullPointerException.
        time.element = millis;
        return Unit.INSTANCE;
    }
}
