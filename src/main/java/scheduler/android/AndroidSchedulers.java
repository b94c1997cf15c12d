package scheduler.android;

import android.os.Handler;
import android.os.Looper;

import errors.Errors;

/** Holds the scheduler that runs actions on the Android main thread. */
public final class AndroidSchedulers {

    /**
     * Nested holder, so the main-looper Handler is created only when this class initialises.
     */
    public static final class MainHolder {
        public static final HandlerScheduler INSTANCE = new HandlerScheduler(new Handler(Looper.getMainLooper()));
    }

    /** A scheduler which executes actions on the Android UI thread. */
    public static final HandlerScheduler MAIN;
    static {
        HandlerScheduler scheduler;
        try {
            scheduler = MainHolder.INSTANCE;
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable e) {
            // Any failure, including the null check above, is handed to Errors.propagate and
            // thrown, so MAIN is never left null.
            throw Errors.propagate(e);
        }
        MAIN = scheduler;
    }
}
