/*
 * Lets edit actions reach their screen's BaseActivity without knowing the screen's concrete class.
 */
package app.edit.action;

import app.base.BaseActivity;

/**
 * The editor screen an edit action works for: the activity its messages are shown on.
 */
public interface EditHost {
    BaseActivity getBaseActivity();
}
