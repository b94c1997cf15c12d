/*
 * Calls SyncFinisher.finish whenever a Boolean value arrives, whatever its state; a null or
 * non-Boolean value throws first.
 */
package com.zallalin.now.modules.main.settings;

import callback.ValueCallback;

import sync.SyncFinisher;

public final class RefreshListener implements ValueCallback {
    @Override
    public final void onValue(Object value) {
        ((Boolean) value).booleanValue();
        SyncFinisher.finish();
    }
}
