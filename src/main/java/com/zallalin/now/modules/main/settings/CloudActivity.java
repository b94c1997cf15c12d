/*
 * Builds the cloud backup settings screen. It inflates its layout into the base activity's frame
 * and fills each preference row from stored values: WebDAV address, user, password and folder, the
 * Aliyun and Baidu folders, the S3-style storage fields and the local backup folder. It then
 * attaches click handlers to the rows. The listener classes of this package write edited values to
 * AppSettings and refresh the same binding rows, which keeps what is shown in step with what is
 * stored. The activity is also a coroutine scope bound to the main thread.
 */
package com.zallalin.now.modules.main.settings;

import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.activity.result.ActivityResultLauncher;

import app.adapter.NotePresenter;
import app.adapter.ActionClickListener2;
import app.adapter.ActionClickListener3;
import app.adapter.ClickDispatcher;
import app.adapter.MenuClickListener;
import app.base.BaseBindingActivity;
import app.base.CallbackHandler;
import app.binding.SettingsBinding2;
import callback.Callback2;
import app.common.AppInfo;
import androidx.activity.result.contract.ActivityResultContracts;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineScopeKt;
import org.greenrobot.eventbus.EventBus;
import kotlin.coroutines.CoroutineContext;
import app.settings.handlers.CloudActionClickListener;
import app.settings.handlers.CloudClickListener;
import app.settings.handlers.CloudClickListener2;
import app.settings.handlers.CloudClickListener3;
import app.settings.handlers.CloudResultCallback2;
import kotlin.Lazy;
import sync.SyncFinisher;
import hashing.AppSettings;
import hashing.StringConstants;
import kotlinx.coroutines.CoroutineScope;
import androidx.viewbinding.ViewBindings;
import app.callback.WebDavConfig;

import com.zallalin.now.R;
import com.zallalin.now.bean.MessBean;
import com.zallalin.now.modules.main.MainActivity;
import com.zallalin.now.widget.preference.SwitchPreference;
import com.zallalin.now.widget.preference.TextPreference;
import com.tencent.mmkv.MMKV;

public final class CloudActivity extends BaseBindingActivity implements CoroutineScope {
    /**
     * Scope built in the constructor; getCoroutineContext hands out its context, so coroutines
     * launched on this activity use it.
     */
    public final CoroutineScope presenter;

    /**
     * Launcher used to start other activities and receive their results; it is registered in
     * setupView.
     */
    public ActivityResultLauncher<Intent> resultLauncher;

    public String pendingPath;

    /** Code verifier of the Aliyun Drive sign-in in progress (CloudClickListener3 sets it). */
    public String random;

    @Override
    public final SettingsBinding2 createBinding() {
        // The third argument (false) inflates without attaching, so the view is added to the base
        // frame exactly once on the next line.
        View inflate = getLayoutInflater().inflate(R.layout.act_cloud, getBaseBinding().frameLayout, false);
        getBaseBinding().frameLayout.addView(inflate);
        // Every listed view must exist, including some (auto_backup, hint_cloud, only_cloud) that
        // are checked here but not passed to the binding.
        int[] viewIds = {
                R.id.aliyunfolder, R.id.aliyunpan_backup, R.id.auto_backup, R.id.baidupan_backup, R.id.baidupanfolder, R.id.hint_cloud,
                R.id.local_backup, R.id.ly_aliyunpan, R.id.ly_baiduyunpan, R.id.ly_cloud, R.id.ly_s3, R.id.ly_setting,
                R.id.only_cloud, R.id.pull_backup, R.id.pull_cloud, R.id.s3_backup, R.id.s3_endpoint, R.id.s3_tpye,
                R.id.s3accesskey, R.id.s3bucket, R.id.s3sccret, R.id.webdav_backup, R.id.webdavurl, R.id.webfolder,
                R.id.wevdavpsd, R.id.wevdavuser
        };
        for (int viewId : viewIds) {
            // A missing view fails fast with a NullPointerException naming the resource, rather
            // than producing a binding with null fields.
            if ((View) ViewBindings.findChildViewById(inflate, viewId) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(viewId)));
            }
        }
        // The root of act_cloud is cast to ScrollView and becomes the binding's scrollView; each
        // child is looked up again by ID and cast to its preference or layout type.
        return new SettingsBinding2((ScrollView) inflate, (TextPreference) ViewBindings.findChildViewById(inflate, R.id.aliyunfolder), (SwitchPreference) ViewBindings.findChildViewById(inflate, R.id.aliyunpan_backup), (SwitchPreference) ViewBindings.findChildViewById(inflate, R.id.baidupan_backup), (TextPreference) ViewBindings.findChildViewById(inflate, R.id.baidupanfolder), (TextPreference) ViewBindings.findChildViewById(inflate, R.id.local_backup), (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.ly_aliyunpan), (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.ly_baiduyunpan), (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.ly_cloud), (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.ly_s3), (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.ly_setting), (SwitchPreference) ViewBindings.findChildViewById(inflate, R.id.pull_backup), (SwitchPreference) ViewBindings.findChildViewById(inflate, R.id.pull_cloud), (SwitchPreference) ViewBindings.findChildViewById(inflate, R.id.s3_backup), (TextPreference) ViewBindings.findChildViewById(inflate, R.id.s3_endpoint), (TextPreference) ViewBindings.findChildViewById(inflate, R.id.s3_tpye), (TextPreference) ViewBindings.findChildViewById(inflate, R.id.s3accesskey), (TextPreference) ViewBindings.findChildViewById(inflate, R.id.s3bucket), (TextPreference) ViewBindings.findChildViewById(inflate, R.id.s3sccret), (SwitchPreference) ViewBindings.findChildViewById(inflate, R.id.webdav_backup), (TextPreference) ViewBindings.findChildViewById(inflate, R.id.webdavurl), (TextPreference) ViewBindings.findChildViewById(inflate, R.id.webfolder), (TextPreference) ViewBindings.findChildViewById(inflate, R.id.wevdavpsd), (TextPreference) ViewBindings.findChildViewById(inflate, R.id.wevdavuser));
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        // Delegating to presenter makes launches on this activity share one job and the main
        // dispatcher.
        return presenter.getCoroutineContext();
    }

    public CloudActivity() {
        // A SupervisorJob keeps one failing child coroutine from cancelling its siblings or the
        // scope.
        Job task = SupervisorKt.SupervisorJob(null);
        // Dispatchers.getMain() runs launched work on the UI thread, so coroutines can touch the
        // binding directly.
        CoroutineContext context = task.plus(Dispatchers.getMain());
        presenter = CoroutineScopeKt.CoroutineScope(context);
    }

    public static final int DEFAULT_VALUE = 0;

    /** Read by the click handlers only to load this class (R8 kept the reads). */
    public static int defaultValue, defaultMode, requestFlag, REQUEST_CODE;

    @Override
    public final void setupView() {
        super.setupView();
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        // The Activity Result API requires registration before the activity is started, which is
        // why it is done during setup and not on click.
        resultLauncher = registerForActivityResult(contract, new CallbackHandler(2, this));
        getBaseBinding().backIcon.setVisibility(View.VISIBLE);
        getBaseBinding().subtitleText.setText(getString(R.string.cloud_backup));
        getBaseBinding().nameText.setVisibility(View.VISIBLE);
        getBaseBinding().nameText.setText(getString(R.string.help_document));
        getBaseBinding().nameText.setOnClickListener(new CloudActionClickListener(this, 1));
        WebDavConfig config = new WebDavConfig();
        // With no WebDAV folder saved yet, the app name is stored first, so the folder read
        // further down is never empty.
        if (TextUtils.isEmpty(WebDavConfig.getFolder())) {
            String appName = getString(R.string.app_name);
            if (AppSettings.instance == null) {
                AppSettings.instance = new AppSettings();
            }
            AppSettings.putValue("webdav_folder", appName);
        }
        SettingsBinding2 settingsBinding = (SettingsBinding2) getActBinding();
        String url = WebDavConfig.getUrl();
        // Each text field falls back to the "not set" string when its stored value is empty.
        if (TextUtils.isEmpty(url)) {
            url = getString(R.string.not_setting);
        }
        settingsBinding.feedbackPref.setContent(url);
        SettingsBinding2 settingsBinding2 = (SettingsBinding2) getActBinding();
        String pwd = WebDavConfig.getPassword();
        // A stored password is never displayed; only a mask or "not set" is shown.
        if (TextUtils.isEmpty(pwd)) {
            pwd = getString(R.string.not_setting);
        } else {
            pwd = "******";
        }
        settingsBinding2.aboutPref.setContent(pwd);
        SettingsBinding2 settingsBinding3 = (SettingsBinding2) getActBinding();
        String account = WebDavConfig.getUser();
        if (TextUtils.isEmpty(account)) {
            account = getString(R.string.not_setting);
        }
        settingsBinding3.logoutPref.setContent(account);
        SettingsBinding2 settingsBinding4 = (SettingsBinding2) getActBinding();
        String folder = WebDavConfig.getFolder();
        settingsBinding4.helpPref.setContent(folder);
        SettingsBinding2 settingsBinding5 = (SettingsBinding2) getActBinding();
        AppSettings.Companion.getInstance();
        // read only for its class initialization
        Lazy appInfoHolder = AppInfo.holder;
        // The Aliyun and Baidu folders default to AppInfo's default folder, the same fallback
        // their listeners save for empty input.
        String aliyunFolder = AppSettings.getValue("aliyunpan_folder", AppInfo.Helper.getDefaultFolder());
        settingsBinding5.accountPref.setContent(aliyunFolder);
        SettingsBinding2 settingsBinding6 = (SettingsBinding2) getActBinding();
        AppSettings.Companion.getInstance();
        String baiduFolder = AppSettings.getValue("baidupan_folder", AppInfo.Helper.getDefaultFolder());
        settingsBinding6.languagePref.setContent(baiduFolder);
        AppSettings.Companion.getInstance();
        // The storage type is read straight from the default MMKV store. Values 0 to 3 pick the
        // label and the topic of the endpoint row. Any other value leaves both as the layout
        // defines them.
        int s3_type = MMKV.defaultMMKV().getInt("s3_type", 0);
        if (s3_type == 0) {
            SettingsBinding2 settingsBinding7 = (SettingsBinding2) getActBinding();
            String string = getString(R.string.aliyun);
            settingsBinding7.cachePref.setContent(string);
            ((SettingsBinding2) getActBinding()).fontPref.setTopic("Endpoint");
        } else if (s3_type == 1) {
            SettingsBinding2 settingsBinding8 = (SettingsBinding2) getActBinding();
            String string2 = getString(R.string.tencent);
            settingsBinding8.cachePref.setContent(string2);
            ((SettingsBinding2) getActBinding()).fontPref.setTopic(getString(R.string.cos_address));
        } else if (s3_type == 2) {
            SettingsBinding2 settingsBinding9 = (SettingsBinding2) getActBinding();
            String string3 = getString(R.string.qiniuyun);
            settingsBinding9.cachePref.setContent(string3);
            ((SettingsBinding2) getActBinding()).fontPref.setTopic(getString(R.string.qny_system_domain));
        } else if (s3_type == 3) {
            SettingsBinding2 settingsBinding10 = (SettingsBinding2) getActBinding();
            String string4 = getString(R.string.other_s3);
            settingsBinding10.cachePref.setContent(string4);
            ((SettingsBinding2) getActBinding()).fontPref.setTopic(getString(R.string.s3_endpoint));
        }
        AppSettings.Companion.getInstance();
        String str = "s3_endpoint";
        // An empty endpoint shows a hint string instead of "not set".
        String s3Endpoint = AppSettings.getValue(str);
        SettingsBinding2 settingsBinding11 = (SettingsBinding2) getActBinding();
        if (TextUtils.isEmpty(s3Endpoint)) {
            s3Endpoint = getString(R.string.s3_endpoint_hint);
        }
        settingsBinding11.fontPref.setContent(s3Endpoint);
        AppSettings.Companion.getInstance();
        String qnyBucket = AppSettings.getValue("qny_bucket");
        SettingsBinding2 settingsBinding12 = (SettingsBinding2) getActBinding();
        if (TextUtils.isEmpty(qnyBucket)) {
            qnyBucket = getString(R.string.not_setting);
        }
        settingsBinding12.versionPref.setContent(qnyBucket);
        AppSettings.Companion.getInstance();
        String s3AccessKey = AppSettings.getValue("s3_access");
        SettingsBinding2 settingsBinding13 = (SettingsBinding2) getActBinding();
        if (TextUtils.isEmpty(s3AccessKey)) {
            s3AccessKey = getString(R.string.not_setting);
        } else {
            // Like the secret below, a stored access key is masked and not shown.
            s3AccessKey = "******";
        }
        settingsBinding13.clearPref.setContent(s3AccessKey);
        AppSettings.Companion.getInstance();
        String s3Secret = AppSettings.getValue("s3_secret");
        SettingsBinding2 settingsBinding14 = (SettingsBinding2) getActBinding();
        String secretText = "******";
        if (TextUtils.isEmpty(s3Secret)) {
            secretText = getString(R.string.not_setting);
        }
        settingsBinding14.updatePref.setContent(secretText);
        SettingsBinding2 binding = (SettingsBinding2) getActBinding();
        // The first five rows (URL, folder, password, user and lockPref) receive the same
        // WebDavConfig instance. The int given to each handler selects which of its actions it
        // performs.
        binding.feedbackPref.setOnClickListener(new ActionClickListener3(this, 12, config));
        ((SettingsBinding2) getActBinding()).helpPref.setOnClickListener(new ActionClickListener2(this, 8, config));
        ((SettingsBinding2) getActBinding()).aboutPref.setOnClickListener(new MenuClickListener(this, 12, config));
        ((SettingsBinding2) getActBinding()).logoutPref.setOnClickListener(new NotePresenter(this, 9, config));
        ((SettingsBinding2) getActBinding()).lockPref.setOnClickListener(new ClickDispatcher(this, 11, config));
        ((SettingsBinding2) getActBinding()).accountPref.setOnClickListener(new CloudClickListener(this, 1));
        ((SettingsBinding2) getActBinding()).notifyPref.setOnClickListener(new CloudClickListener3(this, 2));
        ((SettingsBinding2) getActBinding()).languagePref.setOnClickListener(new CloudClickListener2(this, 2));
        ((SettingsBinding2) getActBinding()).soundPref.setOnClickListener(new CloudClickListener3(this, 0));
        ((SettingsBinding2) getActBinding()).cachePref.setOnClickListener(new CloudClickListener2(this, 0));
        ((SettingsBinding2) getActBinding()).versionPref.setOnClickListener(new CloudClickListener3(this, 3));
        ((SettingsBinding2) getActBinding()).clearPref.setOnClickListener(new CloudActionClickListener(this, 0));
        ((SettingsBinding2) getActBinding()).updatePref.setOnClickListener(new CloudClickListener(this, 0));
        ((SettingsBinding2) getActBinding()).fontPref.setOnClickListener(new CloudClickListener3(this, 1));
        ((SettingsBinding2) getActBinding()).darkModePref.setOnClickListener(new CloudClickListener2(this, 1));

        // read only for its class initialization
        Lazy constantsHolder = StringConstants.keywordA;
        ((SettingsBinding2) getActBinding()).vibratePref.setType(StringConstants.StringMatchers.getSeparatorA());
        ((SettingsBinding2) getActBinding()).vibratePref.setSwitchListener(new Callback2() {
            @Override
            public final void onResult(Object obj) {
                ((SettingsBinding2) CloudActivity.this.getActBinding()).autoSavePref.setSwitch(false);
                EventBus.getDefault().post(new MessBean<>(9, 0));
            }
        });
        ((SettingsBinding2) getActBinding()).autoSavePref.setType(StringConstants.StringMatchers.getSeparatorA());
        ((SettingsBinding2) getActBinding()).autoSavePref.setSwitchListener(new Callback2() {
            @Override
            public final void onResult(Object obj) {
                ((SettingsBinding2) CloudActivity.this.getActBinding()).vibratePref.setSwitch(false);
                EventBus.getDefault().post(new MessBean<>(9, 0));
            }
        });
        String string5;
        // Above API 29, a saved folder depends on a stored tree URI. On older versions it depends
        // on the storage permission. Either way the path shown is Documents/<app folder>.
        if (Build.VERSION.SDK_INT > 29) {
            AppSettings.Companion.getInstance();
            if (TextUtils.isEmpty(AppSettings.getValue("uriTree", ""))) {
                string5 = getString(R.string.not_setting);
            } else {
                // The displayed path is the external storage root plus "/Documents/" plus
                // AppInfo's root folder, for example "/storage/emulated/0/Documents/<root
                // folder>".
                string5 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Documents/" + AppInfo.Helper.getRootFolder();
            }
        } else if (!SyncFinisher.hasPermission(this, MainActivity.storagePermission)) {
            string5 = getString(R.string.not_setting);
        } else {
            string5 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Documents/" + AppInfo.Helper.getRootFolder();
        }
        ((SettingsBinding2) getActBinding()).themePref.setContent(string5);
        ((SettingsBinding2) getActBinding()).themePref.setOnClickListener(new NotePresenter(this, 8, string5));
    }

    public final SettingsBinding2 getBinding() {
        // Typed shortcut for getActBinding(), used by loadDriveInfo.
        return (SettingsBinding2) getActBinding();
    }

    /**
     * The Baidu Netdisk sign-in has finished (token stored, app folder made): Baidu backup is
     * turned on and the loading dialog closes.
     */
    public static void loadDriveInfo(CloudActivity activity) {
        activity.dismissLoading();
        // Setting the switch to true marks Baidu backup as on after the sign-in.
        activity.getBinding().soundPref.setSwitch(true);
    }

    @Override
    public final void onStateChanged(boolean z) {
        super.onStateChanged(z);
        ((SettingsBinding2) getActBinding()).scrollView.setBackgroundResource(R.color.transparent);
        // z true selects the black card background and false the white one; all five sections get
        // the same drawable.
        int i = z ? R.drawable.bg_card_superblack : R.drawable.bg_card_superwhite;
        ((SettingsBinding2) getActBinding()).accountSection.setBackgroundResource(i);
        ((SettingsBinding2) getActBinding()).footerSection.setBackgroundResource(i);
        ((SettingsBinding2) getActBinding()).notifySection.setBackgroundResource(i);
        ((SettingsBinding2) getActBinding()).privacySection.setBackgroundResource(i);
        ((SettingsBinding2) getActBinding()).aboutSection.setBackgroundResource(i);
    }
}
