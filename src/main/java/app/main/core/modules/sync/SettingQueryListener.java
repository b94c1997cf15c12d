/*
 * Adapts a Bmob query for a Setting to a SettingCallback, forwarding the fetched object to the
 * callback.
 */
package app.main.core.modules.sync;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.QueryListener;

import app.main.core.callback.SettingCallback;
import com.zallalin.now.bean.Setting;

public class SettingQueryListener extends QueryListener<Setting> {
    public final SettingCallback callback;

    public SettingQueryListener(SettingCallback callback) {
        this.callback = callback;
    }

    @Override
    public void done(Setting setting, BmobException bmobException) {
        // When an exception is present nothing is forwarded, so the callback runs only on a
        // successful query.
        if (bmobException == null) {
            this.callback.onResult(setting);
        }
    }
}
