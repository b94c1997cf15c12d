/*
 * A started service that keeps a small window over other apps. On creation it adds the view to the
 * WindowManager, wires the long press and the tap, and publishes its controller and flags in
 * AppConfig. A tap stores action 1 in initialOffset and posts a FloatActionRunnable to the main
 * thread; that runnable reads this service's fields. removeView hides the window, and onDestroy
 * removes it, clears the AppConfig flags and replaces the controller.
 */
package com.zallalin.now.widget.floatview;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.zallalin.now.AppConfig;
import com.zallalin.now.R;

import app.floatview.handlers.FloatActionRunnable;
import app.floatview.handlers.FloatLongClickListener;

/**
 * The floating copy window (V3), written from its callers: FloatCopyActivity / MainFragment start it,
 * the quick-settings tile (widget.CopyTileServer) asks {@link AppConfig#floatCopyController} whether
 * it shows and removes its views, then stops it; FloatActionRunnable reads {@link #initialOffset}
 * (1 share screen, 2 hide), {@link #windowManager}, {@link #floatView} and {@link #isHidden}.
 */
public class FloatCopyService extends Service {
    /** Mode read by FloatLongClickListener. */
    public static int DEFAULT_MODE = 0;

    public WindowManager windowManager;
    public View floatView;
    /**
     * True once the window has been taken off the screen; the view object may still exist.
     */
    public boolean isHidden;
    /** The pending action FloatActionRunnable runs: 0 none, 1 share screen, 2 hide. */
    public int initialOffset;
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Handed to AppConfig so other components can ask whether the window is on screen and remove
     * it without holding the service.
     */
    private final AppConfig.FloatController controller = new AppConfig.FloatController() {
        @Override
        public boolean isShowing() {
            // Showing only while the view exists and has not been removed.
            return floatView != null && !isHidden;
        }

        @Override
        public void removeFloatView() {
            removeView();
        }

        @Override
        public void clearState() {
            AppConfig.floatCopyOn = false;
            AppConfig.isFloatShowing = false;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // API 26 and later require TYPE_APPLICATION_OVERLAY for windows over other apps.
        // FLAG_NOT_FOCUSABLE leaves key input to the app underneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // Sits at the right edge of the screen, vertically centered.
        params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        floatView = View.inflate(this, R.layout.float_copy, null);
        floatView.setOnLongClickListener(new FloatLongClickListener());
        // a tap opens the share screen's float path, which takes the clipboard's text into a note
        floatView.setOnClickListener(v -> {
            // Set before posting, so the runnable sees which action to take when it runs on the
            // main looper.
            initialOffset = 1;
            handler.post(new FloatActionRunnable(this));
        });
        windowManager.addView(floatView, params);
        isHidden = false;
        // Published only after addView succeeded, so isShowing is never asked about a window that
        // was not added.
        AppConfig.floatCopyController = controller;
        AppConfig.floatCopyOn = true;
        AppConfig.isFloatShowing = true;
        AppConfig.floatServiceActive = true;
    }

    private void removeView() {
        // WindowManager.removeView throws IllegalArgumentException for a view that is not
        // attached, so a second call, such as the one in onDestroy after the tile removed the
        // view, only updates the flags.
        if (floatView != null && !isHidden) {
            windowManager.removeView(floatView);
        }
        isHidden = true;
        AppConfig.isFloatShowing = false;
    }

    @Override
    public void onDestroy() {
        removeView();
        floatView = null;
        controller.clearState();
        AppConfig.floatServiceActive = false;
        // From here on, calls through AppConfig.floatCopyController no longer reach this service's
        // view.
        AppConfig.floatCopyController = new AppConfig.FloatController() {
        };
        super.onDestroy();
    }
}
