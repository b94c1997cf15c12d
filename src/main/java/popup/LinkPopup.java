package popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/** A tip link's text ("tip://..." in a note) shown in a small popup; a tap outside closes it. */
public final class LinkPopup extends PopupWindow {
    public LinkPopup(Activity activity, String text) {
        super(activity);
        TextView view = new TextView(activity);
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setText(text);
        view.setTextColor(Color.BLACK);
        view.setTextIsSelectable(true);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0xFFFFF8E1));
        setOutsideTouchable(true);
        setFocusable(true);
    }
}
