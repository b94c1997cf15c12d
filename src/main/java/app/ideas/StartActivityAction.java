/*
 * Wraps an intent as a zero-argument Kotlin function that, when invoked, starts the intent from
 * the given WebDetailClient's context and returns Unit. Nothing is launched until a caller runs
 * invoke.
 */
package app.ideas;

import android.content.Intent;

import com.zallalin.now.modules.web.WebDetailClient;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StartActivityAction extends Lambda implements Function0 {
    public final WebDetailClient client;
    public final Intent intent;

    public StartActivityAction(WebDetailClient webDetailClient, Intent intent) {
        super(0);
        this.client = webDetailClient;
        this.intent = intent;
    }

    @Override // functions.FunctionZero
    public final Object invoke() {
        this.client.context.startActivity(this.intent);
        return Unit.INSTANCE;
    }
}
