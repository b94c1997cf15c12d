/*
 * Runnable that shows the soft keyboard for an edit text, with an optional path through a view's
 * custom keyboard controller before the system input method manager.
 */
package viewattach;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import contextsupport.ContextSupport;
import viewsupport.KeyboardController;
import viewsupport.ViewSupport;

public final class ShowKeyboardTask implements Runnable {

    public final View view;

    public final boolean preferCustomHandler;

    public ShowKeyboardTask(EditText editText) {
        this.view = editText;
        // This is the only constructor and the field is final, so run always skips the controller
        // and uses the system input method manager.
        this.preferCustomHandler = false;
    }

    @Override
    public void run() {

        if (preferCustomHandler) {

            final KeyboardController handler
                    = ViewSupport.getKeyboardController(view);
            // With no controller found, run falls through to the system path below.
            if (handler != null) {
                handler.impl.show();
                return;
            }
        }

        ContextSupport.Services.getSystemService(
                view.getContext(),
                InputMethodManager.class
        ).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
