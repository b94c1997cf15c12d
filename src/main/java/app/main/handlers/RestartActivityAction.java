/*
 * Kotlin zero-argument function that relaunches the activity with the intent it was started with
 * and returns Unit; the current activity is not finished here.
 */
package app.main.handlers;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import com.zallalin.now.modules.main.MainActivity;

/** Starts {@code activity.getIntent()} again. */
public final class RestartActivityAction extends Lambda implements Function0 {
    public final MainActivity activity;

    public RestartActivityAction(MainActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        activity.startActivity(activity.getIntent());
        return Unit.INSTANCE;
    }
}
