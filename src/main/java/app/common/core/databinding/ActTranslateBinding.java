/*
 * Holds the views of the transfer entry screen, which the caller has already found and passes in.
 * The LinearLayout is the root handed to whoever attaches the binding.
 */
package app.common.core.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** The transfer entry screen (act_translate): receive and send buttons and a hint. */
public final class ActTranslateBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView btnReceive;
    public final TextView btnSend;
    public final TextView tvHint;

    /**
     * Stores the views as given; nothing is inflated or looked up here.
     */
    public ActTranslateBinding(LinearLayout root, TextView btnReceive, TextView btnSend, TextView tvHint) {
        this.root = root;
        this.btnReceive = btnReceive;
        this.btnSend = btnSend;
        this.tvHint = tvHint;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
