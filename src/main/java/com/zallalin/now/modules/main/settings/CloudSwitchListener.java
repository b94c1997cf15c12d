/*
 * Handles results from the pull-backup switch, which CloundActivity wires up. Each call posts a
 * MessBean carrying Constants.messageType to the default EventBus.
 */
package com.zallalin.now.modules.main.settings;

import android.net.Uri;

import com.zallalin.now.bean.MessBean;

import callback.Callback2;
import com.zallalin.now.utils.Constants;

import org.greenrobot.eventbus.EventBus;

public final class CloudSwitchListener implements Callback2<Object> {
   @Override
   public void onResult(Object msg) {
      // The cast requires the result to be a Boolean; any other type throws ClassCastException.
      boolean switched = ((Boolean)msg).booleanValue();
      EventBus eventBus = EventBus.getDefault();
      MessBean message = new MessBean<>(Constants.messageType, Uri.parse(""));
      eventBus.post(message);
   }
}
