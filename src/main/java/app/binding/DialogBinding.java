/*
 * Gives typed access to a dialog sheet's views through two constructors that put different view
 * types into the same fields. The divider fields are declared as plain View, so the first
 * constructor stores layouts and recycler views in them and the second stores text and edit views.
 * Callers must cast back to the types their constructor used, and variant tells which one that
 * was. The static bind looks each view up by id under a root and feeds the first constructor.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class DialogBinding implements ViewBinding {
    // 0 or 1, depending on which constructor built this binding
    public final int variant;
    public final LinearLayout rootLayout;
    public final TextView messageView;
    public final View bottomDivider;
    public final LinearLayout buttonRow;
    public final View leftDivider;
    public final LinearLayout contentRow;
    public final View rightDivider;
    public final TextView neutralButton;
    public final View topDivider;
    public final TextView titleView;
    public final TextView negativeButton;
    public final TextView positiveButton;

    /**
     * Sets variant 0. Arguments go by position: title, message, the two row layouts, the two
     * divider layouts, two recycler views, then the positive, negative and neutral texts.
     */
    public DialogBinding(LinearLayout rootLayout, TextView titleView, TextView messageView, LinearLayout buttonRow, LinearLayout contentRow, LinearLayout topDivider, LinearLayout bottomDivider, RecyclerView leftDivider, RecyclerView rightDivider, TextView positiveButton, TextView negativeButton, TextView neutralButton) {
        this.variant = 0;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.messageView = messageView;
        this.buttonRow = buttonRow;
        this.contentRow = contentRow;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.leftDivider = leftDivider;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.neutralButton = neutralButton;
        this.rightDivider = rightDivider;
    }

    /**
     * Sets variant 1 and takes the three button texts right after the message, ahead of the
     * divider views. A call written for one constructor therefore does not suit the other, even
     * where the types line up.
     */
    public DialogBinding(LinearLayout rootLayout, TextView titleView, TextView messageView, TextView positiveButton, TextView negativeButton, TextView neutralButton, TextView topDivider, EditText bottomDivider, EditText leftDivider, LinearLayout buttonRow, LinearLayout contentRow, TextView rightDivider) {
        this.variant = 1;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.messageView = messageView;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.neutralButton = neutralButton;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.leftDivider = leftDivider;
        this.buttonRow = buttonRow;
        this.contentRow = contentRow;
        this.rightDivider = rightDivider;
    }

    /** The note-info sheet (layout dialog_noteinfo), as the first layout (variant 0). */
    public static DialogBinding bind(View root) {
        // Casting root to LinearLayout throws ClassCastException for any other root. An id not
        // found under root gives null from findViewById, and that null is stored. By position, the
        // outgoing list lands in leftDivider, the incoming list in rightDivider and the shortcut
        // text in neutralButton.
        return new DialogBinding((LinearLayout) root, (TextView) root.findViewById(com.zallalin.now.R.id.info_title),
                (TextView) root.findViewById(com.zallalin.now.R.id.info_message), (LinearLayout) root.findViewById(com.zallalin.now.R.id.info_out_row),
                (LinearLayout) root.findViewById(com.zallalin.now.R.id.info_links), (LinearLayout) root.findViewById(com.zallalin.now.R.id.info_in_row),
                (LinearLayout) root.findViewById(com.zallalin.now.R.id.info_shortcut_row), (RecyclerView) root.findViewById(com.zallalin.now.R.id.info_out_list),
                (RecyclerView) root.findViewById(com.zallalin.now.R.id.info_in_list), (TextView) root.findViewById(com.zallalin.now.R.id.info_positive),
                (TextView) root.findViewById(com.zallalin.now.R.id.info_negative), (TextView) root.findViewById(com.zallalin.now.R.id.info_shortcut));
    }

    /**
     * Same object as getRoot, but typed as LinearLayout so callers need no cast.
     */
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    public View getRoot() {
        switch (variant) {
            default:
                return rootLayout;
        }
    }

}
