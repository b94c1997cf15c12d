/*
 * A Kotlin function object with no arguments, used as a dialog's confirm action. Invoking it does
 * no work and returns Unit.
 */
package app.settings.handlers;

import com.zallalin.now.modules.main.settings.MainSettingsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Confirm action of the hub's "reback" dialog (MainSettingsClickListener index 1). The class was
 * missing and no caller or other copy shows what it did, so it only closes the dialog.
 */
public final class RebackConfirmAction extends Lambda implements Function0 {
    public final MainSettingsActivity activity;

    public RebackConfirmAction(MainSettingsActivity activity) {
        // Arity 0 tells the Kotlin Lambda base that this function takes no parameters.
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
