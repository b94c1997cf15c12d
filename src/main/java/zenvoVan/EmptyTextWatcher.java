/*
 * Subclass of TextWatcherBase that attaches to the given EditText through the superclass
 * constructor and overrides notifyChanged with an empty body.
 */
package zenvoVan;

import android.widget.EditText;

import app.edit2.TextWatcherBase;

public final class EmptyTextWatcher extends TextWatcherBase
{
    public EmptyTextWatcher(EditText target)
    {
        super(target);
    }

    // Text changes need no handling here
    @Override
    public final void notifyChanged()
    {
    }
}
