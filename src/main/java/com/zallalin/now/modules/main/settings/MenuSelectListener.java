/*
 * Handles a chosen API type: the chosen index becomes the type in the shared IntRef, its menu
 * title is shown, and the type is saved. The URL and model are then set to ProviderFactory's
 * values for that type, both on screen and in settings, and the AI switch is turned off.
 */
package com.zallalin.now.modules.main.settings;

import kotlin.jvm.internal.Ref.IntRef;

import app.ai.ProviderFactory;

import app.binding.SettingsBinding;

import hashing.AppSettings;

import android.text.TextUtils;

import com.zallalin.now.R;
import com.zallalin.now.bean.MenuBean;

import java.util.ArrayList;

import callback.Callback2;

public final class MenuSelectListener implements Callback2 {
    public final IntRef typeRef;
    public final AiSettingActivity activity;
    public final ArrayList<MenuBean> menus;

    @Override
    public final void onResult(Object element) {
        // The index both picks the MenuBean and serves as the provider type, so the menus must be
        // ordered to match ProviderFactory's types. An index past the end of menus throws.
        this.typeRef.element = ((Number) element).intValue();
        ((SettingsBinding)this.activity.getActBinding()).textPreferenceFifth.setContent(((MenuBean)this.menus.get(this.typeRef.element)).getTitle());
        // make sure the shared settings store exists before each write
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        // putInt takes the value before the key.
        AppSettings.putInt(this.typeRef.element, "deepseek_api_type");
        String str3 = ProviderFactory.apiUrlOf(this.typeRef.element);
        ((SettingsBinding)this.activity.getActBinding()).textPreferenceSixth.setContent(
                (TextUtils.isEmpty(str3) ? this.activity.getString(R.string.not_setting) : str3));
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        AppSettings.putString("deepseek_api_url", str3);
        String str4 = ProviderFactory.modelNameOf(this.typeRef.element);
        ((SettingsBinding)this.activity.getActBinding()).textPreferenceFourth.setContent(
                (TextUtils.isEmpty(str4) ? this.activity.getString(R.string.not_setting) : str4));
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        AppSettings.putString("deepseek_api_model", str4);
        ((SettingsBinding)this.activity.getActBinding()).switchPreference.setSwitch(false);
    }

    public MenuSelectListener(IntRef typeRef, AiSettingActivity activity, ArrayList<MenuBean> menus) {
        this.typeRef = typeRef;
        this.activity = activity;
        this.menus = menus;
    }
}
