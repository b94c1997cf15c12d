/*
 * Each run casts target and arg to the types its kind requires and does one job: schedule a
 * delayed profile write, notify Room invalidation observers of table names, fire an idea adapter's
 * item callback, queue a task on an activity's UI thread, or show a failure toast and switch a
 * settings preference off. The branches share no state, and the constructor only stores values, so
 * matching kind to argument types is left to the caller.
 */
package dalnobex;

import util.ToastUtils;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.profileinstaller.ProfileInstallerInitializer;

import com.zallalin.now.R;
import com.zallalin.now.bean.IdeaBean;
import com.zallalin.now.modules.main.settings.CloudActivity;

import kotlin.Unit;

import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;


import androidx.room.InvalidationTracker;
import androidx.room.InvalidationTracker.Observer;
import androidx.room.InvalidationTracker.ObserverWrapper;
import androidx.room.MultiInstanceInvalidationClient;

import app.cloud.backup.RestoreSuccessRunnable;

import app.adapter.IdeaAdapter;

import com.zallalin.now.adapter.ItemCallback;
import callback.ResultCallback;

import app.binding.SettingsBinding2;

/**
 * Runs one of several small tasks, chosen by {@code kind}, on the given target and argument.
 */
public final class ShowErrorRunnable implements Runnable {
    /**
     * Selects the branch in run: 0 to 4 pick the matching case, and every other value, negatives
     * included, goes to default.
     */
    public final int kind;

    /**
     * Cast to a different type in each branch; a mismatch fails with ClassCastException when run
     * is called, not at construction.
     */
    public final Object target;
    public final Object arg;

    public ShowErrorRunnable(Object target, int kind, Object arg) {
        this.kind = kind;

        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ProfileInstallerInitializer initializer = (ProfileInstallerInitializer) target;
                Context context = (Context) arg;
                initializer.getClass();

                // On API 28 and later createAsync gives a handler whose messages are not held back
                // by synchronization barriers.
                Looper looper = Looper.getMainLooper();
                Handler handler;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    handler = Handler.createAsync(looper);
                } else {
                    handler = new Handler(looper);
                }

                Random random = new Random();
                // Math.max(1000, 1) is always 1000, so nextInt returns 0 to 999 and the delay
                // below falls between 5000 and 5999 ms; a draw of 420 gives 5420 ms.
                int bounds = Math.max(1000, 1);
                int randomDelay = random.nextInt(bounds);

                // The main-thread callback only starts a new thread, so the profile write itself
                // runs off the main thread.
                handler.postDelayed(
                        () -> new Thread(() -> androidx.profileinstaller.ProfileInstaller.writeProfile(context)).start(),
                        randomDelay + 5000);
                break;
            case 1:
                MultiInstanceInvalidationClient client = (MultiInstanceInvalidationClient) target;
                int constant = 0;
                String[] tables = (String[]) arg;
                Intrinsics.checkNotNullParameter(client, "this$0");
                Intrinsics.checkNotNullParameter(tables, "$tables");

                InvalidationTracker tracker = client.getInvalidationTracker();
                String[] tablesCopy = Arrays.copyOf(tables, tables.length);
                tracker.getClass();
                Intrinsics.checkNotNullParameter(tablesCopy, "tables");

                synchronized (tracker.getObserverMap$room_runtime_release()) {
                    Iterator<Map.Entry<Observer, ObserverWrapper>>
                            iterator = tracker.getObserverMap$room_runtime_release().iterator();
                    while (true) {
                        Iterator
                                entryIterator = iterator;
                        if (entryIterator.hasNext()) {
                            Map.Entry<Observer, ObserverWrapper> next =
                                    (Map.Entry<Observer, ObserverWrapper>) entryIterator.next();
                            Intrinsics.checkNotNullExpressionValue(next, "(observer, wrapper)");
                            Observer observer = next.getKey();
                            ObserverWrapper wrapper = next.getValue();
                            // Local observers are skipped; only the others are told about the tables.
                            if (!observer.isRemote$room_runtime_release()) {
                                // Reached only for observers whose isRemote flag is false.
                                wrapper.notifyByTableNames$room_runtime_release(tablesCopy);
                            }
                        } else {
                            Unit unit = Unit.INSTANCE;
                            // This is the loop's only exit, and returning ends run, so case 1
                            // needs no break.
                            return;
                        }
                    }
                }
            case 2:
                IdeaAdapter adapter = (IdeaAdapter) target;
                IdeaBean bean = (IdeaBean) arg;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(bean, "$bean");

                // Only positions 1 and 2 fire a callback, and only if ideaCallback is set; any
                // other value goes straight to the reset below.
                if (adapter.selectedPosition == 1) {
                    ItemCallback<IdeaBean> callback = adapter.ideaCallback;
                    if (callback != null) {
                        callback.onItemOne(bean);
                    }
                } else if (adapter.selectedPosition == 2) {
                    ItemCallback<IdeaBean> callback = adapter.ideaCallback;
                    if (callback != null) {
                        callback.onItemTwo(bean);
                    }
                }
                // Clear pending handler work and reset the selection.
                adapter.handler.removeCallbacksAndMessages(null);
                // Resetting to 0 means running this again without a new selection fires neither
                // callback; the null token above drops every pending message on that handler.
                adapter.selectedPosition = 0;
                break;
            case 3:
                Activity context2 = (Activity) target;
                ResultCallback listener = (ResultCallback) arg;
                Intrinsics.checkNotNullParameter(context2, "$context");
                Intrinsics.checkNotNullParameter(listener, "$listener");

                // The task is queued for the activity's UI thread rather than run directly, with 0
                // as its third argument.
                context2.runOnUiThread(new RestoreSuccessRunnable(context2, listener, 0));
                break;
            case 4:
                CloudActivity activity = (CloudActivity) target;
                IOException error = (IOException) arg;
                // getMessage can return null, in which case string concatenation appends the text
                // null to the failure message.
                ToastUtils.showToast(activity, activity.getString(R.string.confirm_fail)
                        + error.getMessage());
                ((SettingsBinding2) activity.getBinding())
                        .lockPref.setSwitch(false);
                break;
            default:
                activity = (CloudActivity) target;
                String result = (String) arg;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(result, "$result");

                ((SettingsBinding2) activity.getBinding())
                        .soundPref.setSwitch(false);
                // Here the preference is switched off before the toast is shown, the reverse of
                // case 4's order, and it is soundPref rather than lockPref.
                ToastUtils.showToast(activity, activity.getString(R.string.confirm_fail)
                        + result);
                break;
        }
    }
}
