/*
 * A one-argument Kotlin function that opens the note editor's edit panel, puts the given String
 * into the content input and places the cursor after its last character, returning Unit.
 */
package app.edit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SetContentAction extends Lambda implements Function1 {
    public final NoteEditActivity activity;

    @Override
    public final Object invoke(Object o) {
        String content = (String) o;
        NoteEditActivity editActivity = activity;
        editActivity.showEditPanel();
        editActivity.getContentBinding().contentInput.setText(content);
        editActivity.getContentBinding().contentInput.setSelection(content.length());
        return Unit.INSTANCE;
    }

    public SetContentAction(NoteEditActivity activity) {
        // super(1) sets the lambda's arity to one argument.
        super(1);
        this.activity = activity;
    }
}
