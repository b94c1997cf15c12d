/*
 * Settings screen for WebDAV cloud backup. createBinding inflates the cloud layout into the base
 * frame and checks its five required preference views in a fixed order before it builds
 * ActCloudBinding. setupViews creates a single WebDavConfig and shows the server URL and user
 * account, or a "not set" string when a value is empty; a password that is set is masked as
 * asterisks. It then attaches click and switch listeners, which receive this activity and that
 * shared config. The activity also serves as a CoroutineScope backed by a main scope.
 */
package com.zallalin.now.modules.main.settings;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import com.zallalin.now.R;
import com.zallalin.now.weight.SwitchPreference;
import com.zallalin.now.weight.TextPreference;

import com.zallalin.app.databinding.ActCloudBinding;
import com.zallalin.app.sync.webdav.WebDavConfig;
import com.zallalin.app.ui.main.settings.BaseSettingsActivity;
import com.zallalin.app.ui.main.settings.CloudBackupClickListener;
import com.zallalin.app.ui.main.settings.PasswordClickListener;
import com.zallalin.app.ui.main.settings.ServerUrlClickListener;
import com.zallalin.app.ui.main.settings.UserAccountClickListener;
import com.zallalin.app.utils.Constants;
import com.zallalin.app.utils.KeyValueStore;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class CloundActivity extends BaseSettingsActivity implements CoroutineScope{

    /**
     * Created once per activity instance; getCoroutineContext exposes it, so coroutines started on
     * this activity use its context.
     */
    public final CoroutineScope scope;

    public CloundActivity() {
        // MainScope from kotlinx.coroutines gives a scope on the main dispatcher with a
        // SupervisorJob, so the failure of one child does not cancel the others.
        scope = CoroutineScopeKt.MainScope();
    }

    @Override
    public ViewBinding createBinding() {
        ViewGroup frameLayoutBase = getBaseBinding().frameLayoutBase;
        View view =  getLayoutInflater().inflate(R.layout.act_cloud, frameLayoutBase, false);
        frameLayoutBase.addView(view);
        // id of the first view that could not be found
        int missingId = R.id.cloud_backup;
        SwitchPreference cloudBackup = view.findViewById(R.id.cloud_backup);
        if (cloudBackup != null) {
            // Each lookup that succeeds moves missingId on to the next required view, so on exit
            // it names the first one that is absent. For example, if webdavurl is null, missingId
            // is still R.id.webdavurl when the nested checks end, and that name appears in the
            // exception.
            missingId = R.id.pull_backup;
            SwitchPreference pullBackup = view.findViewById(R.id.pull_backup);
            if (pullBackup != null) {
                missingId = R.id.webdavurl;
                TextPreference webdavUrl = view.findViewById(R.id.webdavurl);
                if (webdavUrl != null) {
                    missingId = R.id.wevdavpsd;
                    TextPreference webDavPsd = view.findViewById(R.id.wevdavpsd);
                    if (webDavPsd != null) {
                        missingId = R.id.wevdavuser;
                        TextPreference webDavUser = view.findViewById(R.id.wevdavuser);
                        if (webDavUser != null) {
                            return new ActCloudBinding((ScrollView) view, cloudBackup, pullBackup, webdavUrl, webDavPsd, webDavUser);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void setupViews() {
        super.setupViews();
        getBaseBinding().leftButton.setVisibility(View.VISIBLE);
        getBaseBinding().titleText.setText(getString(R.string.cloud_backup));

        // This one config object is passed to all four click listeners below, so they all read
        // from and act on the same instance.
        WebDavConfig config = new WebDavConfig();
        String appName = getResources().getString(R.string.app_name);
        // The singleton is created lazily on first use; without this, the put on the next line
        // would throw a NullPointerException.
        if (KeyValueStore.instance == null) {
            KeyValueStore.instance = new KeyValueStore();
        }
        // The app's display name is written under Constants.appNameKey before any listener is
        // attached, so it is stored by the time a user action runs.
        KeyValueStore.instance.put(Constants.appNameKey, appName);
        ((ActCloudBinding) getBinding()).webdavurl.setText(TextUtils.isEmpty(config.getServerUrl()) ? getString(R.string.not_setting) : config.getServerUrl());
        ((ActCloudBinding) getBinding()).wevdavpsd.setText(TextUtils.isEmpty(config.getPassword()) ? getString(R.string.not_setting) : "******");
        ((ActCloudBinding) getBinding()).wevdavuser.setText(TextUtils.isEmpty(config.getUserAccount()) ? getString(R.string.not_setting) :config.getUserAccount());
        ((ActCloudBinding) getBinding()).webdavurl.setOnClickListener(new ServerUrlClickListener(this,config));
        ((ActCloudBinding) getBinding()).wevdavpsd.setOnClickListener(new PasswordClickListener(this,config));
        ((ActCloudBinding) getBinding()).wevdavuser.setOnClickListener(new UserAccountClickListener(this,config));
        ((ActCloudBinding) getBinding()).pullBackup.setSwitchListener(new CloudSwitchListener());
        ((ActCloudBinding) getBinding()).cloudBackup.setOnClickListener(new CloudBackupClickListener(this,config));
    }

    /**
     * Required by CoroutineScope; it just delegates to the MainScope created in the constructor.
     */
    @Override
    public CoroutineContext getCoroutineContext() {
        return scope.getCoroutineContext();
    }
}
