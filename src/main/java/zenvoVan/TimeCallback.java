/*
 * Takes a String time result and forwards it with event code -37 to the editor state's edit
 * handler. A null result fails the not-null check, and a non-String result fails at the cast.
 */
package zenvoVan;

import callback.Callback2;
import kotlin.jvm.internal.Intrinsics;

public final class TimeCallback implements Callback2 {
    public final EditorState state;

    public TimeCallback(EditorState editorState) {
        this.state = editorState;
    }

    @Override // callback.Callback2
    public final void onResult(Object obj) {
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "time");
        this.state.getEditPerform().onEvent(-37, str);
    }
}
