package hashing;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A short message shown in a small dialog that closes itself after a while (2 s unless
 * setDuration says otherwise). The message shows as soon as the dialog is made; show() shows it
 * again only if it was closed. Without an activity to show it over, the message becomes a toast.
 */
public final class MessageDialog {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private final String message;
    private Dialog dialog;
    private int duration = 2000;
    private final Runnable dismiss = this::dismiss;

    public MessageDialog(Context context, String message) {
        this.context = context;
        this.message = message == null ? "" : message;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show();
        } else {
            MAIN.post(this::show);
        }
    }

    public MessageDialog setDuration(int millis) {
        this.duration = millis;
        MAIN.removeCallbacks(dismiss);
        if (dialog != null && dialog.isShowing()) MAIN.postDelayed(dismiss, duration);
        return this;
    }

    public void show() {
        if (dialog != null && dialog.isShowing()) return;
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            return;
        }
        TextView text = new TextView(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad / 2, pad, pad / 2);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC333333);
        bg.setCornerRadius(pad / 2f);
        text.setBackground(bg);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(text);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setDimAmount(0f);
        }
        dialog.show();
        MAIN.removeCallbacks(dismiss);
        MAIN.postDelayed(dismiss, duration);
    }

    public void dismiss() {
        MAIN.removeCallbacks(dismiss);
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // the activity's window is already gone
            }
        }
    }
}
