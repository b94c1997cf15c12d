/*
 * Takes a cache size string, passes a display text for it to the preference, and saves the raw
 * string in the host activity's settings store under PrefKeys.SIZE.
 */
package app.settings.ui;

import android.text.TextUtils;

import androidx.preference.Preference;

import com.zallalin.now.R;
import com.zallalin.now.modules.settings.PhotoLinkActivity;

import app.base.list.ResultCallback;
import app.edit.PrefKeys;
import app.edit.SettingsStore;

public final class CacheSizeUpdater implements ResultCallback {
    public final Preference preference;
    public final PhotoLinkActivity.PhotoLinkPrefsFragment host;

    @Override
    public void accept(Object o) {
        String size = (String) o;
        // TextUtils.isEmpty treats null and "" alike, so either gives the preference the
        // not_setting text instead. The store still receives the raw value.
        this.preference.iiIIi丨11(TextUtils.isEmpty(size) ? this.host.LI丨l(R.string.not_setting) : size);
        SettingsStore store = this.host.getHostActivity().getSettingsStore();
        PrefKeys.Companion companion = PrefKeys.Companion;
        store.put(PrefKeys.SIZE, size);
    }

    public CacheSizeUpdater(Preference preference, PhotoLinkActivity.PhotoLinkPrefsFragment host) {
        this.preference = preference;
        this.host = host;
    }
}
