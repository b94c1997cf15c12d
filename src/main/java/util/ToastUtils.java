/*
 * Funnels every toast call into one method that picks a context, replaces a null message with an
 * empty text and posts to the main looper when called from another thread; the other show methods
 * only forward to it. Keyboard hiding goes through the input method service with the window token
 * of the focused view.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import application.BaseApplication;

/**
 * Short messages (toasts) and keyboard hiding. Callable from any thread: a toast is always shown
 * on the main thread. The one-argument forms use the application context.
 */
public final class ToastUtils {
    /**
     * Bound to the main looper once, at class load, so a post from any thread runs the toast on
     * the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void showToast(Context context, String message) {
        // A given context is swapped for its application context when it has one; a null context
        // falls back to BaseApplication.context.
        final Context ctx = context != null ? context.getApplicationContext() != null ? context.getApplicationContext() : context
                : BaseApplication.context;
        final String text = message == null ? "" : message;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show();
        } else {
            // A posted toast appears after the main thread finishes its current work, not at once;
            // ctx and text are final so the lambda can capture them.
            MAIN.post(() -> Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show());
        }
    }

    public static void showToast(String message) {
        showToast(BaseApplication.context, message);
    }

    public static void show(Context context, String message) {
        showToast(context, message);
    }

    public static void show(String message) {
        showToast(BaseApplication.context, message);
    }

    public static void showShort(Context context, String message) {
        showToast(context, message);
    }

    public static void showMessage(Context context, String message) {
        showToast(context, message);
    }

    public static void showText(String message) {
        showToast(BaseApplication.context, message);
    }

    public static void showFragmentToast(Fragment fragment, String message) {
        // A detached fragment returns a null context, which then falls back to the application
        // context; a null fragment throws.
        showToast(fragment.getContext(), message);
    }

    /** Hides the soft keyboard of the activity's focused view (or its window). */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // With nothing focused the decor view still gives a window token, so the keyboard can be
        // hidden.
        if (view == null) view = activity.getWindow().getDecorView();
        if (imm != null && view != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideSoftInput(Activity activity) {
        hideKeyboard(activity);
    }
}
