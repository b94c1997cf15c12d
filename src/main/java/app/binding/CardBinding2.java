/*
 * Pairs a root linear layout with one title text view as final fields, and getRoot returns the
 * layout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class CardBinding2 implements ViewBinding {
    public final LinearLayout rootLayout;
    public final TextView titleText;

    public CardBinding2(LinearLayout rootLayout, TextView titleText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

}
