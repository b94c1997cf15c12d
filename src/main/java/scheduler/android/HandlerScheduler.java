/*
 * Runs tasks on an Android Handler, either directly or through workers that can cancel all of
 * their pending tasks at once. Each task is wrapped in a ScheduledRunnable, which is posted as the
 * message callback and is also returned as the Disposable. Delays are converted to milliseconds
 * before sending, and workers tag their messages with themselves so that dispose can remove those
 * messages together.
 */
package scheduler.android;

import reactive.Scheduler;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import app.rx.ItemHandler;

import plugins.QueryHandler;

import java.util.concurrent.TimeUnit;

import disposable.Disposable;

public final class HandlerScheduler extends Scheduler {

    public final Handler handler;
    /**
     * Always false, because the only constructor sets it so; workers inherit this value, so no
     * message is ever marked asynchronous.
     */
    public final boolean async;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
        this.async = false;
    }

    @SuppressLint("NewApi")
    @Override
    public Disposable scheduleDirect(Runnable run, long in, TimeUnit unit) {
        if (unit == null) throw new NullPointerException("unit == null");

        ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

        Message message = Message.obtain(handler, scheduled);
        if (async) {
            message.setAsynchronous(true);
        }
        // A delay of 2 seconds becomes 2000 ms; a zero delay still goes through the message queue
        // rather than running inline.
        handler.sendMessageDelayed(message, unit.toMillis(in));

        return scheduled;
    }

    @Override
    public Scheduler.Worker createWorker() {
        return new HandlerWorker(handler, async);
    }

    public static final class HandlerWorker extends Scheduler.Worker {

        public final Handler handler;
        public final boolean async;

        public volatile boolean disposed;

        public HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @SuppressLint("NewApi")
        @Override
        public Disposable schedule(Runnable run, long in, TimeUnit unit) {
            if (run == null) throw new NullPointerException("run == null");
            if (unit == null) throw new NullPointerException("unit == null");
            // Scheduling after dispose posts nothing and returns ItemHandler.INSTANCE instead of a
            // live task.
            if (disposed) {
                return ItemHandler.INSTANCE;
            }

            ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

            Message message = Message.obtain(handler, scheduled);
            message.obj = this; // Used as token for batch disposal of this worker's runnables.
            if (async) {
                message.setAsynchronous(true);
            }

            handler.sendMessageDelayed(message, unit.toMillis(in));

            // Re-check disposed state for removing in case we were racing a call to dispose().
            if (disposed) {
                handler.removeCallbacks(scheduled);
                return ItemHandler.INSTANCE;
            }

            return scheduled;
        }

        @Override
        public void dispose() {
            disposed = true;
            // Because the flag is set first, a concurrent schedule either sees it at its re-check
            // or has already queued its message, which this call then removes.
            handler.removeCallbacksAndMessages(this /* token */);
        }

    }

    public static final class ScheduledRunnable implements Runnable, Disposable {
        public final Handler handler;
        public final Runnable task;

        public ScheduledRunnable(Handler handler, Runnable task) {
            this.handler = handler;
            this.task = task;
        }

        @Override
        public void dispose() {
            // Removes only this runnable's pending posts; a task that is already running is not
            // interrupted.
            handler.removeCallbacks(this);
        }

        @Override
        public void run() {
            try {
                task.run();
            } catch (Throwable t) {
                // Errors go to QueryHandler.onError instead of escaping into the Handler's
                // dispatch loop.
                QueryHandler.onError(t);
            }
        }
    }

}
