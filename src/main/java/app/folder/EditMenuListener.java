/*
 * Turns a menu row position into the action code that the wrapped callback switches on and
 * forwards it, so only positions 0 to 3 ever reach the callback.
 */
package app.folder;

import callback.Callback2;

/**
 * Top row of the note menu sheet (NoteActionsHelper.showNoteMenu): edit, type, tag and lock all
 * carry id 0, so the row position picks the code the note-menu callbacks switch on (2 edit,
 * 9 type, 10 tag, 8 lock - as the home, tag, random and calendar pages' handlers read them).
 */
public final class EditMenuListener implements Callback2 {
    public final Callback2<Integer> callback;

    public EditMenuListener(Callback2<Integer> callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(Object obj) {
        // The result must be a Number: anything else throws ClassCastException, and null throws
        // NullPointerException.
        int position = ((Number) obj).intValue();
        int code;
        if (position == 0) {
            code = 2;
        } else if (position == 1) {
            code = 9;
        } else if (position == 2) {
            code = 10;
        } else if (position == 3) {
            code = 8;
        } else {
            return;
        }
        callback.onResult(code);
    }
}
