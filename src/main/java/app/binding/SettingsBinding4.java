package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.zallalin.now.widget.preference.SwitchPreference;
import com.zallalin.now.widget.preference.TextPreference;

import androidx.viewbinding.ViewBinding;

/**
 * Binds a ScrollView of preference rows; the settings, sys and tsh groups are stored as passed.
 */
public final class SettingsBinding4 implements ViewBinding {

    public final ScrollView rootView;

    public final TextPreference settingsCbProvError;

    public final TextPreference settingsCbTreeView;

    public final TextPreference settingsCbUseMd;

    public final TextPreference settingsPrefCloudCom;

    public final TextPreference settingsPrefNoticeCom;

    public final TextPreference settingsPrefNoticeTwo;

    public final TextPreference settingsPrefNoticeUn;

    public final TextPreference settingsPrefUn;

    public final LinearLayout sysLy1;

    public final LinearLayout sysLy2;

    public final LinearLayout sysLy3;

    public final LinearLayout sysLy4;

    public final LinearLayout sysLy5;

    public final SwitchPreference sysSettingsPreferenceComView;

    public final SwitchPreference sysSettingsPreferenceNoticeComView;

    public final SwitchPreference sysSettingsPreferenceNoticeView;

    public final SwitchPreference sysSettingsPreferenceVibrateView;

    public final TextPreference tshSettingsPrefTabletUn;

    public final TextPreference tshSettingsPrefTshMmTwo;

    public final TextPreference tshSettingsPrefTshMysql;

    public final TextPreference tshSettingsPrefTshStation;

    public final TextPreference tshSettingsPrefTshVersion;

    public final TextPreference tshSettingsPrefTshVersionLows;

    public final TextPreference tshSettingsPrefUpdate;

    public final TextPreference tshSettingsPrefWareHouse;

    public final TextPreference tshSettingsPreferenceCategoryDialog;

    /**
     * Twenty-seven positional arguments in declaration order; swapping two of the same type
     * compiles silently but binds the wrong row.
     */
    public SettingsBinding4(ScrollView rootView, TextPreference settingsCbProvError,
                            TextPreference settingsCbTreeView, TextPreference settingsCbUseMd,
                            TextPreference settingsPrefCloudCom, TextPreference settingsPrefNoticeCom,
                            TextPreference settingsPrefNoticeTwo, TextPreference settingsPrefNoticeUn,
                            TextPreference settingsPrefUn, LinearLayout sysLy1, LinearLayout sysLy2,
                            LinearLayout sysLy3, LinearLayout sysLy4, LinearLayout sysLy5,
                            SwitchPreference sysSettingsPreferenceComView,
                            SwitchPreference sysSettingsPreferenceNoticeComView,
                            SwitchPreference sysSettingsPreferenceNoticeView,
                            SwitchPreference sysSettingsPreferenceVibrateView,
                            TextPreference tshSettingsPrefTabletUn, TextPreference tshSettingsPrefTshMmTwo,
                            TextPreference tshSettingsPrefTshMysql, TextPreference tshSettingsPrefTshStation,
                            TextPreference tshSettingsPrefTshVersion, TextPreference tshSettingsPrefTshVersionLows,
                            TextPreference tshSettingsPrefUpdate, TextPreference tshSettingsPrefWareHouse,
                            TextPreference tshSettingsPreferenceCategoryDialog) {
        this.rootView = rootView;
        this.settingsCbProvError = settingsCbProvError;
        this.settingsCbTreeView = settingsCbTreeView;
        this.settingsCbUseMd = settingsCbUseMd;
        this.settingsPrefCloudCom = settingsPrefCloudCom;
        this.settingsPrefNoticeCom = settingsPrefNoticeCom;
        this.settingsPrefNoticeTwo = settingsPrefNoticeTwo;
        this.settingsPrefNoticeUn = settingsPrefNoticeUn;
        this.settingsPrefUn = settingsPrefUn;
        // Five LinearLayout containers, sysLy1 through sysLy5, are stored in numeric order.
        this.sysLy1 = sysLy1;
        this.sysLy2 = sysLy2;
        this.sysLy3 = sysLy3;
        this.sysLy4 = sysLy4;
        this.sysLy5 = sysLy5;
        // Four SwitchPreference rows follow; callers must supply them in this order.
        this.sysSettingsPreferenceComView = sysSettingsPreferenceComView;
        this.sysSettingsPreferenceNoticeComView = sysSettingsPreferenceNoticeComView;
        this.sysSettingsPreferenceNoticeView = sysSettingsPreferenceNoticeView;
        this.sysSettingsPreferenceVibrateView = sysSettingsPreferenceVibrateView;
        // Ten tsh TextPreference rows end the list; the last is the category dialog row.
        this.tshSettingsPrefTabletUn = tshSettingsPrefTabletUn;
        this.tshSettingsPrefTshMmTwo = tshSettingsPrefTshMmTwo;
        this.tshSettingsPrefTshMysql = tshSettingsPrefTshMysql;
        this.tshSettingsPrefTshStation = tshSettingsPrefTshStation;
        this.tshSettingsPrefTshVersion = tshSettingsPrefTshVersion;
        this.tshSettingsPrefTshVersionLows = tshSettingsPrefTshVersionLows;
        this.tshSettingsPrefUpdate = tshSettingsPrefUpdate;
        this.tshSettingsPrefWareHouse = tshSettingsPrefWareHouse;
        this.tshSettingsPreferenceCategoryDialog = tshSettingsPreferenceCategoryDialog;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
