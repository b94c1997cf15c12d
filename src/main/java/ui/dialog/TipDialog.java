/*
 * Shows a popup window whose inflated layout displays the given tip text, and passes an empty
 * string to the registered callback each time the window is dismissed.
 */
package ui.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zallalin.now.R;

import app.core.ActivityScopesKt;
import callback.Callback2;

import app.base.BasePopupWindow;

public final class TipDialog extends BasePopupWindow<String> {

    public TipDialog(Activity context, String tip, ActivityScopesKt lifecycleOwner) {
        super(context, lifecycleOwner);
        // Inflated without a parent, so the view is attached only through setContentView.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tip_hint, null, false);
        TextView tvTip = view.findViewById(R.id.tv_tip);
        tvTip.setText(tip);
        setContentView(view);
    }

    @Override
    public void dismiss() {
        // The callback runs after the base dismissal, and a null callback is skipped.
        super.dismiss();
        // Report an empty result to the listener when the dialog closes.
        Callback2<String> callback = this.callback;
        if (callback != null) {
            callback.onResult("");
        }
    }
}
