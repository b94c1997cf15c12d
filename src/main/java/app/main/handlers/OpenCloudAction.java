/*
 * Kotlin no-argument function that, when invoked, starts CloudActivity from the held MainActivity
 * with the push-right animations. It returns Unit, so it fits anywhere a Unit-returning callback
 * is expected.
 */
package app.main.handlers;

import android.content.Intent;

import com.zallalin.now.R;
import com.zallalin.now.modules.main.MainActivity;
import com.zallalin.now.modules.main.settings.CloudActivity;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class OpenCloudAction extends Lambda implements Function0 {
    public final MainActivity activity;

    public OpenCloudAction(MainActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override // functions.FunctionZero
    public final Object invoke() {
        MainActivity mainActivity = this.activity;
        mainActivity.startActivity(new Intent(mainActivity, CloudActivity.class));
        mainActivity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        // Returns Unit.INSTANCE, not null, as a Kotlin function of type () -> Unit must.
        return Unit.INSTANCE;
    }
}
