/*
 * Gives the app's activities shared screen behaviour. One loading dialog per screen is built on
 * first use; after that it is only retitled and shown again. Every finish, error and backup-result
 * helper closes it first, and onDestroy closes it as well. Bar colours come from theme attributes,
 * with the light-icon look set through WindowInsetsController from API 30 and through system UI
 * flags before that. Storage access is requested with code 4097, and a picked folder tree returns
 * through onActivityResult, where its permission is made persistent and its URI is saved.
 */
package app.base;

import android.app.Dialog;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import util.ToastUtils;

/**
 * Base of the app's screens: a loading dialog for long jobs (backup, sync, AI requests), the end
 * of a sync job, and status/navigation bar colours taken from the theme.
 */
public class BaseActivity extends AppCompatActivity {
    public static int defaultFlag = 0;

    /**
     * Built once by showLoading and reused afterwards; loadingText is its text view, so both stay
     * null until the first call.
     */
    private Dialog loadingDialog;
    private TextView loadingText;

    /** Shows (or updates) the loading dialog with this text; cancelable lets Back close it. */
    public void showLoading(String message, boolean cancelable) {
        // A finishing or destroyed screen has no usable window for a dialog, so the call does
        // nothing then.
        if (isFinishing() || isDestroyed()) return;
        if (loadingDialog == null) {
            LinearLayout layout = new LinearLayout(this);
            // This is 20dp in pixels, e.g. density 2.75 gives 55px, used around the content and
            // between the spinner and the text.
            int pad = (int) (20 * getResources().getDisplayMetrics().density);
            layout.setPadding(pad, pad, pad, pad);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.addView(new ProgressBar(this));
            loadingText = new TextView(this);
            loadingText.setPadding(pad, 0, 0, 0);
            layout.addView(loadingText);
            loadingDialog = new Dialog(this);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.setContentView(layout);
        }
        loadingText.setText(message);
        loadingDialog.setCancelable(cancelable);
        // Touching outside never closes it, and Back closes it only when cancelable; later calls
        // only change the text and cancelability of the dialog already shown.
        loadingDialog.setCanceledOnTouchOutside(false);
        if (!loadingDialog.isShowing()) loadingDialog.show();
    }

    public void dismissLoading() {
        // Does nothing before the first showLoading or when the dialog is already hidden, so every
        // exit path can call it.
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    /** Same as {@link #dismissLoading()}. */
    public void hideLoading() {
        dismissLoading();
    }

    /** A sync job succeeded: the loading dialog closes and the screen finishes. */
    public void finishSyncActivity() {
        dismissLoading();
        finish();
    }

    /** A job failed: the loading dialog closes and the message shows; finish closes the screen too. */
    public void showErrorTip(String message, boolean finish) {
        dismissLoading();
        ToastUtils.showToast(this, message);
        if (finish) finish();
    }

    /** The saved web pages were backed up to a cloud drive (or that failed): the result is shown. */
    public void onHtmlBackupFinished(boolean success) {
        dismissLoading();
        ToastUtils.showToast(this, getString(com.zallalin.now.R.string.cloud_backup)
                + getString(success ? com.zallalin.now.R.string.success : com.zallalin.now.R.string.fail));
    }

    /** Status bar in the theme colour attr; lightBar gives it dark icons. */
    public void applyStatusBarColor(int attr, boolean lightBar) {
        Window window = getWindow();
        window.setStatusBarColor(themeColor(attr));
        // The second argument selects the status bar; the navigation bar's icon look is left as it
        // is.
        setLightBars(lightBar, true);
    }

    public void applyNavigationBarColor(int attr) {
        getWindow().setNavigationBarColor(themeColor(attr));
    }

    /** Lets the content draw under a transparent status bar. */
    @SuppressWarnings("deprecation")
    public void setTransparentStatusBar() {
        Window window = getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        // The layout flags are added to those already set, so an existing light-status-bar flag
        // stays.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    @SuppressWarnings("deprecation")
    private void setLightBars(boolean light, boolean statusBar) {
        View decor = getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= 30) {
            WindowInsetsController controller = decor.getWindowInsetsController();
            if (controller != null) {
                // The mask limits the change to one bar's light bit: light sets it, otherwise it
                // is cleared, and all other appearance bits are left alone.
                int mask = statusBar ? WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                        : WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;
                controller.setSystemBarsAppearance(light ? mask : 0, mask);
                return;
            }
        }
        // Before API 30, or when the decor has no controller yet, only the status-bar light flag
        // is changed, whatever statusBar says.
        int flags = decor.getSystemUiVisibility();
        flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    private int themeColor(int attr) {
        // Resolves attr in this screen's theme; an attribute the theme doesn't define gives white.
        // recycle runs in finally, so the array is released even if getColor throws.
        TypedArray a = getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return a.getColor(0, Color.WHITE);
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed before the window goes away, so it isn't left attached to a
        // destroyed screen.
        dismissLoading();
        super.onDestroy();
    }

    /** Request code of {@link #requestStorageAccess()}. */
    public static final int REQUEST_STORAGE_ACCESS = 4097;

    /**
     * Asks for the folder that backups and exports go to: above Android 10 the user picks a folder
     * (a storage-access tree, kept as "uriTree", which AppInfo.hasStorageAccess reads); below that,
     * the storage permissions.
     */
    public void requestStorageAccess() {
        // Above 29 means API 30 and later.
        if (android.os.Build.VERSION.SDK_INT > 29) {
            android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_OPEN_DOCUMENT_TREE);
            intent.addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | android.content.Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | android.content.Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
            // The picked tree comes back in onActivityResult under the same request code.
            startActivityForResult(intent, REQUEST_STORAGE_ACCESS);
        } else {
            androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_ACCESS);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or a result with no URI, changes nothing.
        if (requestCode == REQUEST_STORAGE_ACCESS && resultCode == RESULT_OK && data != null && data.getData() != null) {
            android.net.Uri tree = data.getData();
            try {
                // The persistable grant keeps access after the app restarts; if it is refused,
                // only the stack trace is printed and the URI is still saved.
                getContentResolver().takePersistableUriPermission(tree,
                        android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION | android.content.Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } catch (SecurityException e) {
                e.printStackTrace();
            }
            hashing.AppSettings.putString("uriTree", tree.toString());
        }
    }
}
