/*
 * Turns an uncaught throwable into its full stack trace text, causes included, and then either
 * shows it or passes the crash on.
 */
package crash;

import android.app.Application;
import android.content.Intent;
import android.os.Process;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Default uncaught-exception handler installed by MApplication: opens {@link CrashConfig#detailsActivity}
 * with the stack trace in the "extra_errors" extra, then ends the process. Without a details screen,
 * or when the details screen itself crashed, the crash goes on to the previous handler.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final Application application;
    public final Thread.UncaughtExceptionHandler previous;

    public CrashHandler(Application application, Thread.UncaughtExceptionHandler previous) {
        this.application = application;
        this.previous = previous;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        StringWriter trace = new StringWriter();
        throwable.printStackTrace(new PrintWriter(trace));
        String errors = trace.toString();
        Class<?> details = CrashConfig.detailsActivity;
        // A trace that names the details class means that screen itself crashed, and opening it
        // again would loop.
        if (details == null || errors.contains(details.getName())) {
            // With no previous handler, nothing further is done here.
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
            return;
        }
        Intent intent = new Intent(application, details);
        intent.putExtra("extra_errors", errors);
        // NEW_TASK is required to start an activity from a non-activity context; CLEAR_TASK
        // removes the task's other activities.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        application.startActivity(intent);
        Process.killProcess(Process.myPid());
    }
}
