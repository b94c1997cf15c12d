/*
 * Runs when a format entry is chosen. It converts the numeric argument to an int id, passes it to
 * the dialog's listener if one is set, then dismisses the dialog and returns Unit.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FormatSelectHandler extends Lambda implements Function1 {
    public final FormatMenuDialog dialog;

    public FormatSelectHandler(FormatMenuDialog dialog) {
        super(1);
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object obj) {
        int id = ((Number) obj).intValue();
        if (dialog.listener != null) {
            dialog.listener.onResult(id);
        }
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}
