/*
 * Bmob query listener that passes a fetched Setting to the given handler only when the query
 * returned no error and a non-null result. Errors and empty results are dropped silently.
 */
package app.main.handlers;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.QueryListener;

import com.zallalin.now.bean.Setting;

import callback.Callback2;

public final class SettingQueryListener extends QueryListener<Setting> {
    public final Callback2<Setting> callback;

    public SettingQueryListener(PriceSettingsHandler priceSettingsHandler) {
        this.callback = priceSettingsHandler;
    }

    @Override
    public final void done(Setting setting, BmobException bmobException) {
        if (bmobException == null && setting != null) {
            this.callback.onResult(setting);
        }
    }
}
