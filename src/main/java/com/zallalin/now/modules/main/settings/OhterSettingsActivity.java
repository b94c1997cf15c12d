/*
 * Settings screen built on BaseBindingActivity: createBinding inflates the layout into the base
 * frame and builds an OtherSettingsBinding, then setupView fills each row from AppSettings and
 * Prefs and attaches switch and click listeners. The fingerprint row shows only when the device
 * can use fingerprints, and it and the pattern-lock row switch each other off. The pattern row
 * opens PatternActivity, and onResume re-reads "finger_lock" so that row matches stored state when
 * the user comes back. onStateChanged picks card backgrounds for night or day mode.
 */
package com.zallalin.now.modules.main.settings;

import java.util.ArrayList;

import kotlin.text.StringsKt;

import app.dialog.SwitchClickListener;

import android.app.KeyguardManager;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.zallalin.now.R;
import com.zallalin.now.bean.MessBean;
import com.zallalin.now.widget.preference.SwitchPreference;
import com.zallalin.now.widget.preference.TextPreference;

import org.greenrobot.eventbus.EventBus;

import callback.ValueCallback;

import app.base.BaseBindingActivity;

import kotlin.Lazy;

import hashing.AppSettings;
import hashing.StringConstants;

import app.util.crypto.Prefs;

import application.BaseApplication;

import androidx.viewbinding.ViewBindings;

import databinding.OtherSettingsBinding;

import app.clicks.ClickDispatcher;


import app.dialog.DialogUtils;
import app.ui.dialog.CopyTypeListener;
import com.zallalin.now.bean.MenuBean;
import callback.Callback2;

public final class OhterSettingsActivity extends BaseBindingActivity {
    public static final int zeroValue = 0;

    /**
     * Looks up the required child views one after another; the first lookup that returns null
     * stops the chain and falls through to the exception at the end.
     */
    @Override
    public final OtherSettingsBinding createBinding() {
        LayoutInflater inflater = getLayoutInflater();
        ViewGroup baseFrame = getBaseBinding().frameLayout;
        // Inflating against baseFrame with attachToRoot false gives the view layout params from
        // that frame, and the next line attaches it explicitly.
        View contentView = inflater.inflate(R.layout.act_other_settting, baseFrame, false);
        baseFrame.addView(contentView);
        // i is set to each id just before its lookup, so when a lookup returns null the exception
        // names that view; e.g. a layout without list_title yields a message ending in that id's
        // resource name.
        int i = R.id.copy_type;
        TextPreference copyType = (TextPreference) ViewBindings.findChildViewById(contentView, R.id.copy_type);

        if (copyType != null) {
            i = R.id.list_title;
            SwitchPreference listTitle = (SwitchPreference) ViewBindings.findChildViewById(contentView, R.id.list_title);
            if (listTitle != null) {
                i = R.id.ly_like;
                LinearLayout lyLikes = (LinearLayout) ViewBindings.findChildViewById(contentView, R.id.ly_like);
                if (lyLikes != null) {
                    i = R.id.ly_menu;
                    LinearLayout lyMenu = (LinearLayout) ViewBindings.findChildViewById(contentView, R.id.ly_menu);
                    if (lyMenu != null) {
                        i = R.id.ly_settings;
                        LinearLayout lySettings = (LinearLayout) ViewBindings.findChildViewById(contentView, R.id.ly_settings);
                        if (lySettings != null) {
                            i = R.id.open_finger;
                            SwitchPreference openFinger = (SwitchPreference) ViewBindings.findChildViewById(contentView, R.id.open_finger);
                            if (openFinger != null) {
                                i = R.id.open_pencel;
                                SwitchPreference openPencel = (SwitchPreference) ViewBindings.findChildViewById(contentView, R.id.open_pencel);
                                if (openPencel != null) {
                                    i = R.id.pattern_lock;
                                    SwitchPreference patternLock = (SwitchPreference) ViewBindings.findChildViewById(contentView, R.id.pattern_lock);
                                    if (patternLock != null) {
                                        i = R.id.quick_offlineweb;
                                        SwitchPreference quickOffline = (SwitchPreference) ViewBindings.findChildViewById(contentView, R.id.quick_offlineweb);
                                        if (quickOffline != null) {
                                            i = R.id.select_font;
                                            TextPreference selectFont = (TextPreference) ViewBindings.findChildViewById(contentView, R.id.select_font);
                                            if (selectFont != null) {
                                                i = R.id.system_brower;
                                                SwitchPreference systemBrower = (SwitchPreference) ViewBindings.findChildViewById(contentView, R.id.system_brower);
                                                if (systemBrower != null) {
                                                    i = R.id.tts_settings;
                                                    TextPreference ttsSettings = (TextPreference) ViewBindings.findChildViewById(contentView, R.id.tts_settings);
                                                    if (ttsSettings != null) {
                                                        i = R.id.water_save;
                                                        SwitchPreference listTitle2 = (SwitchPreference) ViewBindings.findChildViewById(contentView, R.id.water_save);
                                                        if (listTitle2 != null) {
                                                            // The root is cast to ScrollView, so the layout's
                                                            // top element must be one or this throws
                                                            // ClassCastException.
                                                            return new OtherSettingsBinding((ScrollView) contentView, copyType, listTitle, lyLikes, lyMenu, lySettings, openFinger, patternLock, selectFont, ttsSettings, listTitle2);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric id into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(contentView.getResources().getResourceName(i)));
    }

    /**
     * Runs on every return to the screen, including after PatternActivity finishes, so the pattern
     * switch reflects what is stored rather than what was tapped.
     */
    @Override
    public final void onResume() {
        super.onResume();
        OtherSettingsBinding binding = (OtherSettingsBinding) this.getActBinding();
        // AppSettings.instance is created lazily; the same null check is repeated before the other
        // AppSettings calls below.
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        CharSequence fingerLock = AppSettings.getString("finger_lock");

        // TextUtils.isEmpty is true for null and for an empty string, so the switch is on only
        // when "finger_lock" holds some text.
        binding.darkModePref.setSwitch(!TextUtils.isEmpty(fingerLock));
    }

    @Override
    public final void setupView() {
        // 0 is View.VISIBLE, which shows the back icon from the base layout.
        super.setupView();
        getBaseBinding().backIcon.setVisibility(0);
        getBaseBinding().subtitleText.setText(getString(R.string.settings));
        ((OtherSettingsBinding) getActBinding()).notifyPref.setSwitchListener(new Callback2<Boolean>() {

                @Override
                public final void onResult(Boolean data) {
                    // Unboxing the Boolean throws NullPointerException if the switch reports null.
                    boolean notitys = data;
                    ((OtherSettingsBinding) getActBinding()).notifyPref.setSwitch(notitys);
                    // Tells EventBus subscribers of a change with MessBean(3, 0); the new switch
                    // state is not part of the message.
                    EventBus.getDefault().post(new MessBean<>(3, 0));
                }
            });
        Lazy settingsSource = StringConstants.keywordA;
        ((OtherSettingsBinding) getActBinding()).autoUpdatePref.getContent().setText(StringConstants.StringMatchers.getSeparatorA());
        // The default for "water_save" is true only when BaseApplication.prefsName contains
        // getSeparatorA(), compared case-sensitively because ignoreCase is false.
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        ((OtherSettingsBinding) getActBinding()).autoUpdatePref.setSwitch(AppSettings.getBoolean("water_save", StringsKt.contains(BaseApplication.prefsName, StringConstants.StringMatchers.getSeparatorA(), false)));
        int isSecure;

        KeyguardManager keyguardManager = getSystemService(KeyguardManager.class);
        FingerprintManager fingerprintManager = getSystemService(FingerprintManager.class);

        // isSecure is 1 only if a FingerprintManager exists, its hardware is detected, the
        // keyguard is secured and at least one fingerprint is enrolled; the && chain stops at the
        // first false, so the later calls run only once fingerprintManager is non-null.
        isSecure = fingerprintManager != null && fingerprintManager.isHardwareDetected() && keyguardManager.isKeyguardSecure() && fingerprintManager.hasEnrolledFingerprints() ? 1 : 0;
        // 8 is View.GONE: without usable fingerprints the row is hidden and gets no listener.
        if (isSecure == 0) {
            ((OtherSettingsBinding) getActBinding()).autoSyncPref.setVisibility(8);
        } else {
            ((OtherSettingsBinding) getActBinding()).autoSyncPref.setSwitchListener(new Callback2<Boolean>() {

                    @Override
                    public final void onResult(Boolean data) {
                        boolean checked = data;
                        // Only switching on does anything: it sets "finger_lock_open" false, saves
                        // an empty pattern and turns the pattern switch off, so the two locks
                        // never both show as on; switching off leaves stored values alone.
                        if (checked) {
                            if (AppSettings.instance == null) {
                                AppSettings.instance = new AppSettings();
                            }
                            AppSettings.setBoolean("finger_lock_open", false);
                            com.zallalin.now.widget.lockpattern.LockPatternUtils.savePattern("");
                            ((OtherSettingsBinding) getActBinding()).darkModePref.setSwitch(false);
                        }
                    }
                });
        }

        ((OtherSettingsBinding) getActBinding()).autoSyncPref.getContent().setText(StringConstants.StringMatchers.getSeparatorA());
        ((OtherSettingsBinding) getActBinding()).darkModePref.setSwitchListener(new Callback2<Boolean>() {

                @Override
                public void onResult(Boolean data) {
                    boolean checked = data;
                    ((OtherSettingsBinding) getActBinding()).autoSyncPref.setSwitch(false);
                    // The fingerprint switch is turned off whatever the new state is; the pattern
                    // work itself is left to PatternActivity.
                    Intent intent = new Intent(OhterSettingsActivity.this, PatternActivity.class);
                    // type is 1 when the switch was turned on and 2 when it was turned off.
                    intent.putExtra("type", checked ? 1 : 2);
                    OhterSettingsActivity.this.startActivity(intent);
                }
            });
        ((OtherSettingsBinding) getActBinding()).darkModePref.getContent().setText(StringConstants.StringMatchers.getSeparatorA());
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        // copy_type defaults to 0; values 0 to 4 pick the label shown, e.g. a stored 2 shows
        // R.string.link, and any other value leaves the row's content as the layout set it.
        int currentItem = Prefs.getInt(AppSettings.instance, "copy_type", 0);
        if (currentItem == 0) {
            ((OtherSettingsBinding) getActBinding()).accountPref.setContent(getString(R.string.copy_type_auto));
        } else if (currentItem == 1) {
            ((OtherSettingsBinding) getActBinding()).accountPref.setContent(getString(R.string.markdown));
        } else if (currentItem == 2) {
            ((OtherSettingsBinding) getActBinding()).accountPref.setContent(getString(R.string.link));
        } else if (currentItem == 3) {
            ((OtherSettingsBinding) getActBinding()).accountPref.setContent(getString(R.string.txt));
        } else if (currentItem == 4) {
            ((OtherSettingsBinding) getActBinding()).accountPref.setContent(getString(R.string.sp));
        }
        ((OtherSettingsBinding) getActBinding()).accountPref.setOnClickListener(v -> {
            // Menu ids 0 to 4 follow the same order as the label chain above, so the stored
            // copy_type passed as the selected item points at the matching entry.
            ArrayList<MenuBean> menus = new ArrayList<>();
            menus.add(new MenuBean(0, 0, getString(R.string.copy_type_auto)));
            menus.add(new MenuBean(1, 0, getString(R.string.markdown)));
            menus.add(new MenuBean(2, 0, getString(R.string.link)));
            menus.add(new MenuBean(3, 0, getString(R.string.txt)));
            menus.add(new MenuBean(4, 0, getString(R.string.sp)));
            // AppSettings.instance was already set by the check above before any click can happen.
            // CopyTypeListener receives the menus and an OhterSettingsActivity$1, whose onResult
            // writes a label string into this row.
            DialogUtils.showListDialog(this, getString(R.string.copy_type), Prefs.getInt(AppSettings.instance, "copy_type", 0), menus,
                    new CopyTypeListener(new OhterSettingsActivity$1(this), menus));
        });
        ((OtherSettingsBinding) getActBinding()).languagePref.setOnClickListener(new ClickDispatcher(12, this));
        ((OtherSettingsBinding) getActBinding()).versionPref.setOnClickListener(new SwitchClickListener(9, this));
    }

    /**
     * The scroll root and second group go transparent, while the first and third groups get a card
     * background chosen by mode.
     */
    @Override
    public final void onStateChanged(boolean isNightMode) {
        super.onStateChanged(isNightMode);
        ((OtherSettingsBinding) getActBinding()).scrollRoot.setBackgroundResource(R.color.transparent);
        ((OtherSettingsBinding) getActBinding()).secondGroup.setBackgroundResource(R.color.transparent);

        // Night mode keeps bg_card_superblack; when isNightMode is false the drawable becomes
        // bg_card_superwhite.
        int i = R.drawable.bg_card_superblack;
        if (!isNightMode) {
            i = R.drawable.bg_card_superwhite;
        }
        ((OtherSettingsBinding) getActBinding()).firstGroup.setBackgroundResource(i);
        ((OtherSettingsBinding) getActBinding()).thirdGroup.setBackgroundResource(i);
    }
}
