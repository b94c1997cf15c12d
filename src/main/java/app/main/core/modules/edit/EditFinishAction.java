/*
 * A zero-argument Kotlin function object that closes the held edit activity when invoked and
 * returns Unit, for use as a no-result callback.
 */
package app.main.core.modules.edit;

import com.zallalin.now.modules.edit.EditActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EditFinishAction extends Lambda<Unit> implements Function0<Unit> {

    public final EditActivity activity;

    public EditFinishAction(EditActivity editActivity) {
        // Arity 0 tells the Kotlin Lambda base that invoke takes no arguments.
        super(0);
        this.activity = editActivity;
    }

    @Override
    public Unit invoke() {
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
