/*
 * Quick Settings tile that toggles a floating copy window. While the panel is listening, the tile
 * mirrors the shared copyEnabled flag. A click reads the shared floatManager instead: if the float
 * is showing, the tile tears it down and stops FloatWindowService; otherwise it launches
 * FloatCopyActivity.
 */
package com.zallalin.now.weight;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

import com.zallalin.now.AppSettingsConstants;
import com.zallalin.now.modules.others.FloatCopyActivity;
import com.zallalin.now.weight.floatview.FloatWindowService;

public class CopyTileServer extends TileService {

    @Override
    public final void onStartListening() {
        int copyTile = Tile.STATE_INACTIVE;
        if (AppSettingsConstants.copyEnabled) {
            copyTile = Tile.STATE_ACTIVE; // 设置瓦片处于活动状态
        }
        getQsTile().setState(copyTile);
        getQsTile().updateTile();
        super.onStartListening();

    }

    @SuppressLint("StartActivityAndCollapseDeprecated")
    @Override
    public final void onClick() {
        // The state comes from the float as it was before the toggle, so the tile shows the result
        // of this click. A hidden float makes the tile active, and a showing float makes it
        // inactive.
        int copyTile = Tile.STATE_ACTIVE;
        if (AppSettingsConstants.floatManager.isFloatShowing()) {
            copyTile = Tile.STATE_INACTIVE;
        }
        getQsTile().setState(copyTile);
        getQsTile().updateTile();
        if (AppSettingsConstants.floatManager.isFloatShowing()) {
            // The manager's listener, clip data, state and resources are released before the
            // service is stopped.
            AppSettingsConstants.floatManager.unregisterListener();
            AppSettingsConstants.floatManager.clearClipData();
            AppSettingsConstants.floatManager.resetState();
            AppSettingsConstants.floatManager.releaseResources();
            stopService(new Intent(this, FloatWindowService.class));
        } else {
            try {
                // On API 34 and above, the activity starts through a PendingIntent whose options
                // allow background activity starts, in place of the
                // startActivityAndCollapse(Intent) call below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {

                    PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, FloatCopyActivity.class), PendingIntent.FLAG_MUTABLE);

                    ActivityOptions options = ActivityOptions.makeBasic();
                    options.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
                    options.setPendingIntentCreatorBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);

                    pendingIntent.send(this, 0, null, null, null, null, options.toBundle());
                } else {
                    Intent i = new Intent(this, FloatCopyActivity.class);
                    // NEW_TASK is needed because the start comes from a service context.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivityAndCollapse(i);
                }

            } catch (PendingIntent.CanceledException e) {
                // A cancelled PendingIntent is rethrown unchecked, so the click ends with an
                // exception.
                throw new RuntimeException(e);
            }
        }
    }
}
