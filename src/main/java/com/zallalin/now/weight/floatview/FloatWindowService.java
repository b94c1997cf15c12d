/*
 * Runs a foreground service that shows a draggable overlay with a pet view and an optional go view
 * on top of other apps. onCreate posts a notification whose button sends the float_toggle
 * broadcast and registers ToggleReceiver to handle it. onStartCommand then builds the overlay once
 * and attaches it to the WindowManager. TouchListener moves the overlay during a drag and snaps it
 * to the nearer side on release. Static flags in AppSettingsConstants are set while the window is
 * shown and reset in onDestroy.
 */
package com.zallalin.now.weight.floatview;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RemoteViews;

import com.zallalin.now.AppSettingsConstants;
import com.zallalin.now.R;

import displaymode.DisplayMode;

import settingsstore.SettingsStore;

import petclick.ClickHandler;

import petlongclick.LongClickHandler;

import goclick.GoClickHandler;

public class FloatWindowService extends Service {
    public static final int defaultFlag = 0;
    public View floatView;
    public ImageView petView, goView;
    public int lastRawX,lastRawY,screenWidth; // 记录拖拽坐标与屏幕宽度
    public WindowManager.LayoutParams layoutParams;
    public WindowManager windowManager;
    public final TouchListener touchListener = new TouchListener();
    public final ToggleReceiver toggleReceiver = new ToggleReceiver();
    /**
     * When true, the float_toggle broadcast re-adds floatView and clears this flag.
     */
    public boolean hidden;
    public int idleTicks = 0;
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        // Fetched before anything else, because onStartCommand, the touch handler and the receiver
        // all use this manager.
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        super.onCreate();
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // The channel id must match the one passed to setChannelId below, or the notification
            // is not tied to this channel on Android 8 and later.
            notificationManager.createNotificationChannel(new NotificationChannel("startnow", "pcservice", importance));
        }
        RemoteViews notices = new RemoteViews(this.getPackageName(), R.layout.ly_notification);//自定义通知栏
        Notification.Builder builder = new Notification.Builder(this).setContent(notices)
                .setSmallIcon(R.mipmap.ic_launcer)
                .setContentTitle(getString(R.string.FloatCopy))
                .setContentText(getString(R.string.service_runing));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId("startnow");
        }
        Notification notification = builder.build();
        // 注册切换广播，并为通知栏按钮创建 Intent
        IntentFilter filter = new IntentFilter();
        filter.addAction("float_toggle");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Registered as exported, so the float_toggle action is accepted from any sender and
            // not only from this app.
            registerReceiver(toggleReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(toggleReceiver, filter);
        }
        int flag = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12 and later require a PendingIntent to declare its mutability, so the flag
            // is only set there and stays 0 on older versions.
            flag = PendingIntent.FLAG_IMMUTABLE;
        }
        final Intent issue = new Intent("float_toggle");
        PendingIntent issuePI = PendingIntent.getBroadcast(this, 0, issue, flag);
        // The button is wired on the built notification's content view before startForeground
        // posts it with id 1.
        notification.contentView.setOnClickPendingIntent(R.id.btn_open, issuePI);

        startForeground(1, notification);
    }

    @Override
    public void onDestroy() {
        AppSettingsConstants.floatServiceActive = false;
        AppSettingsConstants.floatSelectedIndex = -1;
        AppSettingsConstants.floatTextPrimary = "";
        AppSettingsConstants.floatTextSecondary = "";
        AppSettingsConstants.floatWindowShown = false;
        // The receiver was registered in onCreate, so it is released here, paired with that
        // registration.
        unregisterReceiver(toggleReceiver);
        // removeView throws on a view that is not attached, so the view is only removed when it is
        // actually in the window.
        if (windowManager != null && floatView != null && floatView.isAttachedToWindow()) {
            windowManager.removeView(floatView);
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppSettingsConstants.floatWindowShown = true;
        // The overlay and its layout params are built only once per service instance, and later
        // start commands reuse them.
        if (floatView == null) {
            // The width in pixels is stored for the release snap, which compares the finger
            // position with half of it.
            screenWidth = windowManager.getDefaultDisplay().getWidth();
            layoutParams = new WindowManager.LayoutParams();
            int TYPE;
            if (Build.VERSION.SDK_INT >= 26)
                TYPE = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            else
                TYPE = WindowManager.LayoutParams.TYPE_PHONE;
            // With LEFT gravity, x counts from the left edge and y is an offset from the vertical
            // centre, so the window starts 5 pixels in and centred vertically.
            layoutParams.x = 5;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;//控件的高
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;//控件的宽
            layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            // Not focusable, so keys and input still reach the app underneath, while the screen
            // stays on as long as the overlay is attached.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            layoutParams.format = PixelFormat.TRANSLUCENT;
            layoutParams.type = TYPE;
            floatView = View.inflate(this, R.layout.activity_pet, null);
            petView = floatView.findViewById(R.id.petView);
            goView = floatView.findViewById(R.id.goView);
            petView.setOnTouchListener(touchListener);
            goView.setOnTouchListener(touchListener);
        }
        if (SettingsStore.instance == null) {
            SettingsStore.instance = new SettingsStore();
        }
        // Read again on every start command, so a changed setting takes effect when the service is
        // started again.
        goView.setVisibility(SettingsStore.isEnabled(DisplayMode.SHOW_GO_VIEW) ? View.VISIBLE : View.GONE);
        // This guard keeps a repeated start command from adding the same view a second time.
        if (!floatView.isAttachedToWindow()) {
            windowManager.addView(floatView, layoutParams);
        }
        // The click handlers are created again on each start command and replace the earlier ones.
        petView.setOnClickListener(new ClickHandler(12, this));
        petView.setOnLongClickListener(new LongClickHandler());
        goView.setOnClickListener(new GoClickHandler(12, this));
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Raw screen coordinates are used because the view moves under the finger, which would make
     * view-relative deltas drift.
     */
    final class TouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int rawX = (int) event.getRawX();
            int rawY = (int) event.getRawY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastRawX = rawX;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // For example, with lastRawX 100 and rawX 130, dx is 30, so the window shifts
                    // 30 pixels right.
                    int dx = rawX - lastRawX;
                    int dy = rawY - lastRawY;

                    layoutParams.x += dx;
                    layoutParams.y += dy;

                    windowManager.updateViewLayout(floatView, layoutParams);  // 更新悬浮窗位置
                    lastRawX = rawX;
                    break;
                case MotionEvent.ACTION_UP:
                    // 判断松开手的时候的x坐标位置，来动态切换悬浮窗位置
                    if (lastRawX > screenWidth / 2) {
                        layoutParams.x = screenWidth;
                        petView.setBackgroundResource(R.drawable.bg_dialog_idea);
                        goView.setBackgroundResource(R.drawable.bg_dialog_idea);
                    } else {
                        layoutParams.x = 0;
                        petView.setBackgroundResource(R.drawable.bg_dialog_title);
                        goView.setBackgroundResource(R.drawable.bg_dialog_title);
                    }
                    windowManager.updateViewLayout(floatView, layoutParams);
                    // Returning false leaves the event unconsumed, so the click and long-click
                    // listeners still fire.
                    return false;
                default:
                    return false;
            }
            // Only DOWN and MOVE reach this line, because they break out of the switch; UP and the
            // default case return first.
            lastRawY = rawY;
            return false;
        }
    }

    final class ToggleReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("float_toggle")) {
                // The view is only added while hidden is set, which avoids adding an attached view
                // a second time.
                if (hidden) {
                    windowManager.addView(floatView, layoutParams);
                    hidden = false;
                    AppSettingsConstants.floatWindowShown = true;
                }
            }
        }
    }
}
