/*
 * Base for contracts that turn an input into a launch Intent and turn a result code plus data
 * Intent into an output.
 */
package Ilil;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;

import androidx.activity.ComponentActivity;

public abstract class ResultContract<I, O> {
    public abstract O parseResult(int i, Intent intent);

    public abstract Intent createIntent(ComponentActivity context, Intent intend);

    /**
     * Returns null unless a subclass overrides it, so no immediate result is offered.
     */
    public SynchronousResult getSynchronousResult(ComponentActivity context, Intent intend) {
        Intrinsics.checkNotNullParameter(context, "context");
        return null;
    }

    public static final class SynchronousResult<T> {
        public final T value;

        public SynchronousResult(T value) {
            this.value = value;
        }
    }
}
