/*
 * Builds and drives a settings screen: createBinding inflates the layout into the header container
 * and collects its views into a SettingsBinding, setupViews fills each row from stored preferences
 * and attaches listeners, onResume re-reads the pattern-lock state, and applyDarkMode recolours
 * the backgrounds. Values are read through AppPrefs and MMKV's default instance under the same
 * keys that the sibling listener classes write, so a row shows what was last saved there. Some
 * switch listeners turn off a partner switch to keep paired options apart. Every step casts
 * getBinding() to SettingsBinding, so it needs the binding createBinding returns.
 */
package com.zallalin.now.modules.main.settings;

import android.app.KeyguardManager;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import base.weight.preference.SwitchPreference;
import base.weight.preference.TextPreference;

import com.google.android.material.datepicker.lIu4e28lii_2;
import com.zallalin.now.R;
import com.zallalin.now.bean.MessBean;
import com.tencent.mmkv.MMKV;

import binding.ViewBinding;
import callback.ValueCallback;
import click.ChoiceClickListener;
import click.OptionClickListener;
import click.ValueClickListener;
import config.StoreKeys;
import core.BaseActivity;
import databinding.HeaderBinding;
import databinding.SettingsBinding;
import event.EventBus;
import flags.FingerFlags;
import listener.PaddingClickListener;
import prefs.AppDefaults;
import prefs.AppPrefs;
import theme.AppTheme;
import utils.PrefUtils;
import views.ViewFinder;

public final class SettingsActivity extends BaseActivity {
    public static final int INITIAL_VALUE;

    static {
        INITIAL_VALUE = 0;
    }

    /**
     * Inflates the settings layout and resolves each required view in a fixed order, returning a
     * SettingsBinding only when all of them exist; otherwise it throws a NullPointerException
     * naming the first missing view.
     */
    @Override
    public final ViewBinding createBinding() {
        LayoutInflater inflater = getLayoutInflater();
        // The settings layout is placed inside the header binding's container rather than becoming
        // the activity's content on its own.
        ViewGroup container = getHeaderBinding().container;
        // Inflating with attachToRoot false and then calling addView attaches the view exactly
        // once, while the container still supplies the layout parameters for the inflated root.
        View rootView = inflater.inflate(R.layout.act_settting, container, false);
        container.addView(rootView);
        // id always holds the ID currently being looked up, so when a lookup returns null and the
        // nesting unwinds, it names the missing view. For example, if content_padding is absent,
        // id is R.id.content_padding at that point and the exception reports that resource's name.
        int id = R.id.auto_shit;
        SwitchPreference autoShit = (SwitchPreference) ViewFinder.find(rootView, R.id.auto_shit);
        if (autoShit != null) {
            id = R.id.auto_shit_three;
            // Several views, namely auto_shit_three, edit_show_top, open_pencel, select_img_type,
            // system_brower and txt_edit_down, are only checked for presence and are not passed to
            // the binding, yet their absence still aborts the build.
            if ((SwitchPreference) ViewFinder.find(rootView, R.id.auto_shit_three) != null) {
                id = R.id.auto_shit_two;
                SwitchPreference autoShitTwo = (SwitchPreference) ViewFinder.find(rootView, R.id.auto_shit_two);
                if (autoShitTwo != null) {
                    id = R.id.content_linspace;
                    TextPreference contentLineSpace = (TextPreference) ViewFinder.find(rootView, R.id.content_linspace);
                    if (contentLineSpace != null) {
                        id = R.id.content_padding;
                        TextPreference contentPadding = (TextPreference) ViewFinder.find(rootView, R.id.content_padding);
                        if (contentPadding != null) {
                            id = R.id.content_size;
                            TextPreference contentSize = (TextPreference) ViewFinder.find(rootView, R.id.content_size);
                            if (contentSize != null) {
                                id = R.id.copy_type;
                                TextPreference copyType = (TextPreference) ViewFinder.find(rootView, R.id.copy_type);
                                if (copyType != null) {
                                    id = R.id.edit_show_top;
                                    if ((SwitchPreference) ViewFinder.find(rootView, R.id.edit_show_top) != null) {
                                        id = R.id.edit_swipe;
                                        SwitchPreference editSwipe = (SwitchPreference) ViewFinder.find(rootView, R.id.edit_swipe);
                                        if (editSwipe != null) {
                                            id = R.id.edit_type;
                                            TextPreference editType = (TextPreference) ViewFinder.find(rootView, R.id.edit_type);
                                            if (editType != null) {
                                                id = R.id.img_width;
                                                SwitchPreference imgWidth = (SwitchPreference) ViewFinder.find(rootView, R.id.img_width);
                                                if (imgWidth != null) {
                                                    id = R.id.input_menu_settings;
                                                    TextPreference inputMenu = (TextPreference) ViewFinder.find(rootView, R.id.input_menu_settings);
                                                    if (inputMenu != null) {
                                                        id = R.id.list_title;
                                                        SwitchPreference listTitle = (SwitchPreference) ViewFinder.find(rootView, R.id.list_title);
                                                        if (listTitle != null) {
                                                            id = R.id.ly_edit;
                                                            LinearLayout lyEdit = (LinearLayout) ViewFinder.find(rootView, R.id.ly_edit);
                                                            if (lyEdit != null) {
                                                                id = R.id.ly_like;
                                                                LinearLayout lyLike = (LinearLayout) ViewFinder.find(rootView, R.id.ly_like);
                                                                if (lyLike != null) {
                                                                    id = R.id.ly_menu;
                                                                    LinearLayout lyMenu = (LinearLayout) ViewFinder.find(rootView, R.id.ly_menu);
                                                                    if (lyMenu != null) {
                                                                        id = R.id.ly_settings;
                                                                        LinearLayout lySet = (LinearLayout) ViewFinder.find(rootView, R.id.ly_settings);
                                                                        if (lySet != null) {
                                                                            id = R.id.open_finger;
                                                                            SwitchPreference openFinger = (SwitchPreference) ViewFinder.find(rootView, R.id.open_finger);
                                                                            if (openFinger != null) {
                                                                                id = R.id.open_pencel;
                                                                                if ((SwitchPreference) ViewFinder.find(rootView, R.id.open_pencel) != null) {
                                                                                    id = R.id.open_preview;
                                                                                    SwitchPreference openPreview = (SwitchPreference) ViewFinder.find(rootView, R.id.open_preview);
                                                                                    if (openPreview != null) {
                                                                                        id = R.id.pattern_lock;
                                                                                        SwitchPreference patternLock = (SwitchPreference) ViewFinder.find(rootView, R.id.pattern_lock);
                                                                                        if (patternLock != null) {
                                                                                            id = R.id.quick_offlineweb;
                                                                                            SwitchPreference quickOfflineWeb = (SwitchPreference) ViewFinder.find(rootView, R.id.quick_offlineweb);
                                                                                            if (quickOfflineWeb != null) {
                                                                                                id = R.id.select_font;
                                                                                                TextPreference selectFont = (TextPreference) ViewFinder.find(rootView, R.id.select_font);
                                                                                                if (selectFont != null) {
                                                                                                    id = R.id.select_img_type;
                                                                                                    if ((SwitchPreference) ViewFinder.find(rootView, R.id.select_img_type) != null) {
                                                                                                        id = R.id.system_brower;
                                                                                                        if ((SwitchPreference) ViewFinder.find(rootView, R.id.system_brower) != null) {
                                                                                                            id = R.id.txt_edit_down;
                                                                                                            if ((SwitchPreference) ViewFinder.find(rootView, R.id.txt_edit_down) != null) {
                                                                                                                id = R.id.txt_linspace;
                                                                                                                TextPreference txtLineSpace = (TextPreference) ViewFinder.find(rootView, R.id.txt_linspace);
                                                                                                                if (txtLineSpace != null) {
                                                                                                                    id = R.id.water_save;
                                                                                                                    SwitchPreference waterSave = (SwitchPreference) ViewFinder.find(rootView, R.id.water_save);
                                                                                                                    if (waterSave != null) {
                                                                                                                        // The inflated layout's root must be a ScrollView or
                                                                                                                        // this cast throws ClassCastException; the arguments
                                                                                                                        // must follow the SettingsBinding constructor's
                                                                                                                        // parameter order.
                                                                                                                        return new SettingsBinding((ScrollView) rootView, autoShit,
                                                                                                                                autoShitTwo, contentLineSpace, contentPadding,
                                                                                                                                contentSize, copyType, editSwipe,
                                                                                                                                editType, imgWidth, inputMenu,
                                                                                                                                listTitle, lyEdit, lyLike, lyMenu,
                                                                                                                                lySet, openFinger, openPreview,
                                                                                                                                patternLock, quickOfflineWeb,
                                                                                                                                selectFont, txtLineSpace,
                                                                                                                                waterSave);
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
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the tracked ID into
        // its package:type/name form for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Configures each row after the base setup: shows the header progress indicator and title,
     * loads stored values into the rows, and attaches the click and switch listeners.
     */
    @Override
    public final void setupViews() {
        super.setupViews();
        // 0 is View.VISIBLE, so the header's progress indicator is shown on this screen.
        getHeaderBinding().progress.setVisibility(0);
        HeaderBinding header = getHeaderBinding();
        String title = getString(R.string.settings);
        header.titleText.setText(title);
        ((SettingsBinding) getBinding()).autoShit.setSwitchListener(new ValueCallback() {
            @Override
            public final void onValue(Object value) {
                // Mirrors the new state onto the switch itself, then posts a MessBean built from 3
                // and 0 on the shared EventBus for its subscribers.
                boolean checked = (Boolean) value;
                ((SettingsBinding) SettingsActivity.this.getBinding()).autoShit.setSwitch(checked);
                EventBus.getInstance().post(new MessBean<>(3, 0));
            }
        });
        SwitchPreference waterSave = ((SettingsBinding) getBinding()).waterSave;
        AppTheme appTheme = AppDefaults.theme;
        // The water-save, fingerprint and pattern-lock switches all receive the same type string
        // from AppDefaults.stringDefaults.
        waterSave.setType(AppDefaults.stringDefaults.getDefault());
        SwitchPreference waterSave1 = ((SettingsBinding) getBinding()).waterSave;
        AppPrefs.Helper.init();
        // The second argument is the fallback handed to AppPrefs.getBoolean; it is itself read
        // through PrefUtils from StoreKeys.store under the default string key, with false as its
        // own fallback.
        waterSave1.setSwitch(AppPrefs.getBoolean("water_save",
                PrefUtils.getBoolean(StoreKeys.store, AppDefaults.stringDefaults.getDefault(), false)));
        SwitchPreference openPreview = ((SettingsBinding) getBinding()).openPreview;
        AppPrefs.Helper.init();
        // open_preview, quick_offlineweb and edit_swipe each pass true as their fallback to
        // AppPrefs.getBoolean.
        openPreview.setSwitch(AppPrefs.getBoolean("open_preview", true));
        SwitchPreference quickOfflineWeb = ((SettingsBinding) getBinding()).quickOfflineWeb;
        AppPrefs.Helper.init();
        quickOfflineWeb.setSwitch(AppPrefs.getBoolean("quick_offlineweb", true));
        SwitchPreference editSwipe = ((SettingsBinding) getBinding()).editSwipe;
        AppPrefs.Helper.init();
        editSwipe.setSwitch(AppPrefs.getBoolean("edit_swipe", true));
        ((SettingsBinding) getBinding()).listTitle.setSwitchListener(new ValueCallback() {
            @Override
            public final void onValue(Object value) {
                // Only the static FingerFlags.enabled field changes here; this listener neither
                // stores the value nor touches any other row.
                FingerFlags.enabled = (Boolean) value;
            }
        });
        KeyguardManager keyguardManager = getSystemService(KeyguardManager.class);
        FingerprintManager fingerprintManager = getSystemService(FingerprintManager.class);
        // A missing fingerprint service is treated as unavailable here
        boolean fingerprintValid = true;
        // All four tests must pass: service present, sensor detected, a secure lock screen, and at
        // least one enrolled fingerprint. For example, a device with a sensor but no enrolled
        // fingerprints fails the last test, so the row is hidden and gets no listener.
        if (fingerprintManager == null || !fingerprintManager.isHardwareDetected() || !keyguardManager.isKeyguardSecure()
                || !fingerprintManager.hasEnrolledFingerprints()) {
            fingerprintValid = false;
        }

        // GONE makes the row take no space when fingerprint unlock cannot be used.
        if (!fingerprintValid) {
            ((SettingsBinding) getBinding()).openFinger.setVisibility(View.GONE);
        } else {
            ((SettingsBinding) getBinding()).openFinger.setSwitchListener(new ValueCallback() {
                @Override
                public final void onValue(Object value) {
                    // Only switching fingerprint unlock on has an effect here: it updates
                    // finger_lock_open and turns the pattern-lock switch off; switching it off
                    // does nothing in this listener.
                    if ((Boolean) value) {
                        // Creates the shared AppPrefs instance on first use before the static
                        // write, the same guard the listener classes use.
                        if (AppPrefs.instance == null) {
                            AppPrefs.instance = new AppPrefs();
                        }
                        AppPrefs.putBoolean("finger_lock_open", false);
                        ((SettingsBinding) SettingsActivity.this.getBinding()).patternLock.setSwitch(false);
                    }
                }
            });
        }

        // setType runs whether or not the row was hidden above, so the row is configured
        // identically in both cases.
        SwitchPreference openFinger = ((SettingsBinding) getBinding()).openFinger;
        openFinger.setType(AppDefaults.stringDefaults.getDefault());
        ((SettingsBinding) getBinding()).patternLock.setSwitchListener(new ValueCallback() {
            @Override
            public final void onValue(Object value) {
                // Toggling the pattern switch either way clears the fingerprint switch and opens
                // PatternActivity, passing type 1 when it was turned on and 2 when it was turned
                // off; the switch's shown state is then re-derived in onResume.
                boolean checked = (Boolean) value;
                ((SettingsBinding) SettingsActivity.this.getBinding()).openFinger.setSwitch(false);
                Intent intent = new Intent(SettingsActivity.this, PatternActivity.class);
                intent.putExtra("type", checked ? 1 : 2);
                SettingsActivity.this.startActivity(intent);
            }
        });
        SwitchPreference patternLock = ((SettingsBinding) getBinding()).patternLock;
        patternLock.setType(AppDefaults.stringDefaults.getDefault());

        AppPrefs.Helper.init();
        // The stored copy_type index picks the row label: 0 auto, 1 markdown, 2 link, 3 txt, 4 sp,
        // with 0 when nothing is stored. Any other value matches no case and leaves the label
        // unchanged.
        switch (MMKV.defaultMMKV().getInt("copy_type", 0)) {
            case 0:
                ((SettingsBinding) getBinding()).copyType.setContent(getString(R.string.copy_type_auto));
                break;
            case 1:
                ((SettingsBinding) getBinding()).copyType.setContent(getString(R.string.markdown));
                break;
            case 2:
                ((SettingsBinding) getBinding()).copyType.setContent(getString(R.string.link));
                break;
            case 3:
                ((SettingsBinding) getBinding()).copyType.setContent(getString(R.string.txt));
                break;
            case 4:
                ((SettingsBinding) getBinding()).copyType.setContent(getString(R.string.sp));
                break;
        }

        ((SettingsBinding) getBinding()).copyType.setOnClickListener(new ChoiceClickListener(this, 0));
        AppPrefs.Helper.init();
        // edit_type has its own order, so labels sit at different indices than for copy_type: 0
        // txt, 1 markdown, 2 link, 3 mindmap, 4 outline, with 1 (markdown) when nothing is stored.
        // Values outside 0 to 4 leave the label unchanged.
        switch (MMKV.defaultMMKV().getInt("edit_type", 1)) {
            case 0:
                ((SettingsBinding) getBinding()).editType.setContent(getString(R.string.txt));
                break;
            case 1:
                ((SettingsBinding) getBinding()).editType.setContent(getString(R.string.markdown));
                break;
            case 2:
                ((SettingsBinding) getBinding()).editType.setContent(getString(R.string.link));
                break;
            case 3:
                ((SettingsBinding) getBinding()).editType.setContent(getString(R.string.mindmap));
                break;
            case 4:
                ((SettingsBinding) getBinding()).editType.setContent(getString(R.string.outline));
                break;
        }

        ((SettingsBinding) getBinding()).editType.setOnClickListener(new OptionClickListener(this, 0));
        // autoShitTwo and imgWidth exclude each other
        ((SettingsBinding) getBinding()).autoShitTwo.setSwitchListener(new ValueCallback() {
            // Any change to autoShitTwo, on or off, forces imgWidth off; the cast and unboxing
            // throw if the value is null or not a Boolean.
            @Override
            public final void onValue(Object value) {
                ((Boolean) value).booleanValue();
                ((SettingsBinding) SettingsActivity.this.getBinding()).imgWidth.setSwitch(false);
            }
        });
        ((SettingsBinding) getBinding()).imgWidth.setSwitchListener(new ValueCallback() {
            // Mirror of the listener above: any change to imgWidth, on or off, forces autoShitTwo
            // off.
            @Override
            public final void onValue(Object value) {
                ((Boolean) value).booleanValue();
                ((SettingsBinding) SettingsActivity.this.getBinding()).autoShitTwo.setSwitch(false);
            }
        });
        TextPreference contentSize = ((SettingsBinding) getBinding()).contentSize;
        AppPrefs.Helper.init();
        // Numeric rows show the stored number as text; with nothing stored, content_size shows 16,
        // content_padding 20, txt_linspace 0.1 and content_linespace 5. The same keys are written
        // by ContentSizeListener, PaddingListener, TxtLineSpaceListener and LineSpaceListener.
        contentSize.setContent(String.valueOf(MMKV.defaultMMKV().getInt("content_size", 16)));
        ((SettingsBinding) getBinding()).contentSize.setOnClickListener(new ValueClickListener(this, 0));
        TextPreference contentPadding = ((SettingsBinding) getBinding()).contentPadding;
        AppPrefs.Helper.init();
        contentPadding.setContent(String.valueOf(MMKV.defaultMMKV().getInt("content_padding", 20)));
        ((SettingsBinding) getBinding()).contentPadding.setOnClickListener(new PaddingClickListener(this, 5));
        TextPreference txtLineSpace = ((SettingsBinding) getBinding()).txtLineSpace;
        AppPrefs.Helper.init();
        // txt_linspace is kept as a float, so it is read with getFloat and rendered by
        // String.valueOf; the fallback 0.1F shows as "0.1".
        txtLineSpace.setContent(String.valueOf(MMKV.defaultMMKV().getFloat("txt_linspace", 0.1F)));
        ((SettingsBinding) getBinding()).txtLineSpace.setOnClickListener(new lIu4e28lii_2(8, this));
        TextPreference contentLineSpace = ((SettingsBinding) getBinding()).contentLineSpace;
        AppPrefs.Helper.init();
        contentLineSpace.setContent(String.valueOf(MMKV.defaultMMKV().getInt("content_linespace", 5)));
        ((SettingsBinding) getBinding()).contentLineSpace.setOnClickListener(new ChoiceClickListener(this, 1));
        ((SettingsBinding) getBinding()).inputMenu.setOnClickListener(new OptionClickListener(this, 1));
        ((SettingsBinding) getBinding()).selectFont.setOnClickListener(new ValueClickListener(this, 1));
    }

    /**
     * Runs on each resume, including the return from PatternActivity, so the pattern-lock switch
     * always reflects what is stored rather than what the user last tapped.
     */
    @Override
    public final void onResume() {
        super.onResume();
        SwitchPreference patternLock = ((SettingsBinding) getBinding()).patternLock;
        if (AppPrefs.instance == null) {
            AppPrefs.instance = new AppPrefs();
        }
        // The switch is on only when a non-empty string is stored under finger_lock;
        // TextUtils.isEmpty counts both null and zero-length strings as empty, so a missing key
        // leaves it off.
        patternLock.setSwitch(!TextUtils.isEmpty(AppPrefs.getString("finger_lock")));
    }

    /**
     * After the base class applies its theme, clears the scroll view and root layout backgrounds
     * to transparent and gives the three cards one shared drawable chosen by the mode.
     */
    @Override
    public final void applyDarkMode(boolean isDark) {
        super.applyDarkMode(isDark);
        ((SettingsBinding) getBinding()).scrollView.setBackgroundResource(R.color.transparent);
        ((SettingsBinding) getBinding()).rootLayout.setBackgroundResource(R.color.transparent);
        // For example, isDark true gives bg_card_superblack to all three cards, while false gives
        // bg_card_superwhite.
        int cardResId = isDark ? R.drawable.bg_card_superblack : R.drawable.bg_card_superwhite;
        ((SettingsBinding) getBinding()).cardOne.setBackgroundResource(cardResId);
        ((SettingsBinding) getBinding()).cardTwo.setBackgroundResource(cardResId);
        ((SettingsBinding) getBinding()).cardThree.setBackgroundResource(cardResId);
    }
}
