/*
 * The position it receives is ignored: every tick or clear leads to the same initEditor call on
 * the activity.
 */
package com.zallalin.now.modules.edit;

import callback.Callback2;

/**
 * Told by zenvoVan.ChecklistToggleListener after a task box tapped in the preview was ticked or
 * cleared in the note's text: shows the preview again from the changed text.
 */
public final class PositionCallback implements Callback2<Integer> {
    public final BaseEditActivity activity;

    public PositionCallback(BaseEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Integer position) {
        activity.initEditor();
    }
}
