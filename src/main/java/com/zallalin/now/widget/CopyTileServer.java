/*
 * Makes a Quick Settings tile that switches a floating copy tool on and off. When the panel starts
 * listening, the tile shows AppConfig.floatCopyOn. A click reads
 * AppConfig.floatCopyController.isShowing() instead, so the two callbacks take their state from
 * different places. If nothing is showing, the click launches FloatCopyActivity. If the tool is
 * showing, it removes the controller's views, clears its state and stops FloatCopyService.
 */
package com.zallalin.now.widget;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

import com.zallalin.now.AppConfig;
import com.zallalin.now.modules.others.FloatCopyActivity;
import com.zallalin.now.widget.floatview.FloatCopyService;

/**
 * Suppresses the lint warning for calling startActivityAndCollapse, which the branch below API 34
 * still uses.
 */
@SuppressLint("StartActivityAndCollapseDeprecated")
public class CopyTileServer extends TileService {

    @Override
    public final void onStartListening() {
        // This runs each time the tile becomes visible, so the tile reflects the shared flag at
        // that moment.
        getQsTile().setState(AppConfig.floatCopyOn ? Tile.STATE_ACTIVE : Tile.STATE_INACTIVE);
        getQsTile().updateTile();
        super.onStartListening();
    }

    @Override
    public final void onClick() {
        // The new state is the opposite of the current one, because the branch below is about to
        // flip it; a showing tool ends up inactive.
        getQsTile().setState(AppConfig.floatCopyController.isShowing() ? Tile.STATE_INACTIVE : Tile.STATE_ACTIVE);
        getQsTile().updateTile();

        if (!AppConfig.floatCopyController.isShowing()) {

            try {
                // The PendingIntent route is used from API 34 onward; older releases start the
                // activity directly.
                if (Build.VERSION.SDK_INT >= 34) {
                    // 创建一个可变的PendingIntent
                    Intent intent = new Intent(this, FloatCopyActivity.class);
                    PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE);
                    // On API 34 and above the PendingIntent is sent with background activity
                    // starts allowed for both sender and creator.
                    pendingIntent.send(this,0,null,null,null, null ,ActivityOptions.makeBasic().setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED).setPendingIntentCreatorBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED).toBundle());
                } else {
                    Intent intent = new Intent(this, FloatCopyActivity.class);
                    // The context here is a service, not an activity, so starting an activity
                    // needs FLAG_ACTIVITY_NEW_TASK.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivityAndCollapse(intent);
                }

            } catch (PendingIntent.CanceledException e) {
                // A cancelled PendingIntent is rethrown unchecked, so the click handler fails
                // instead of silently doing nothing.
                throw new RuntimeException(e);
            }
        } else {
            // Teardown order is floating view, menu, edit view, then controller state, and only
            // after that the backing service is stopped.
            AppConfig.floatCopyController.removeFloatView();
            AppConfig.floatCopyController.removeMenuView();
            AppConfig.floatCopyController.removeEditView();
            AppConfig.floatCopyController.clearState();
            stopService(new Intent(this, FloatCopyService.class));
        }
    }
}
