/*
 * Passes the caller's Intent to the launcher unchanged and wraps the returned result code and data
 * Intent in an ActivityResult.
 */
package Ilil;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;

public final class IntentPassthroughContract extends ResultContract {
    @Override
    public final Intent createIntent(ComponentActivity context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        return intent;
    }

    @Override
    public final Object parseResult(int i, Intent intent) {
        // Any result code is kept as is, not only -1.
        return new ActivityResult(i, intent);
    }
}
