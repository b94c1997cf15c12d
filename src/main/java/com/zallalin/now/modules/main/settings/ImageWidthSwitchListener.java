/*
 * Writes every switch state it receives into the static SwitchStore.enabled flag.
 */
package com.zallalin.now.modules.main.settings;

import callback.Callback2;

import store.SwitchStore;

public final class ImageWidthSwitchListener implements Callback2 {
    @Override
    public final void onResult(Object data) {
        SwitchStore.enabled = (Boolean) data;
    }
}
