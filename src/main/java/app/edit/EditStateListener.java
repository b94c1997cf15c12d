/*
 * Sets the edit screen's nightMode flag on the start callback and clears it on the end callback,
 * so this listener holds it true only in between.
 */
package app.edit;

import outline.StartEndCallback;

import com.zallalin.now.modules.edit.EditActivity2;

public final class EditStateListener implements StartEndCallback {
    public final EditActivity2 state;

    public EditStateListener(EditActivity2 editActivity2Arg) {
        this.state = editActivity2Arg;
    }

    @Override
    public final void onStart() {
        this.state.nightMode = true;
    }

    @Override
    public final void onEnd() {
        this.state.nightMode = false;
    }
}
