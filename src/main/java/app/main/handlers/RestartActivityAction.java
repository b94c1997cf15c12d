package app.main.handlers;

import functions.FunctionZero;
import runtime.BaseCallable;
import settings.KUnit;

import com.zallalin.now.modules.main.MainActivity;

/** Starts {@code activity.getIntent()} again. */
public final class RestartActivityAction extends BaseCallable implements FunctionZero {
    public final MainActivity activity;

    public RestartActivityAction(MainActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        activity.startActivity(activity.getIntent());
        return KUnit.INSTANCE;
    }
}
