/*
 * Builds and runs the editor settings screen. createBinding inflates the layout into the base
 * frame and resolves its child views into one binding. setupView then fills each preference from
 * MMKV storage and attaches click and switch listeners. onStateChanged sets the card backgrounds
 * for dark or light mode, and loadEditorValues rewrites the four numeric rows from storage when
 * the function objects in this package invoke it.
 */
package com.zallalin.now.modules.main.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.base.BaseBindingActivity;
import app.clicks.ClickDispatcher;

import callback.Callback2;



import com.zallalin.now.R;
import com.zallalin.now.widget.preference.SwitchPreference;
import com.zallalin.now.widget.preference.TextPreference;
import com.tencent.mmkv.MMKV;

import databinding.ActEditorSettingsBinding;
import app.binding.HeaderBinding2;

import app.settings.handlers.EditorSettingsClickListener;

import hashing.AppSettings;

import kotlin.jvm.internal.Intrinsics;

public final class EditorSettingsActivity extends BaseBindingActivity {
    public static final int STABILITY;

    static {
        STABILITY = 0;
    }

    // Inflates the screen into the base container; the first missing view is reported by its id.
    @Override
    public final ViewBinding createBinding() {
        LayoutInflater layoutInflater = this.getLayoutInflater();
        ViewGroup viewGroup = this.getBaseBinding().frameLayout;
        // attachToRoot is false, so inflate returns the layout's own root, which is then added to
        // the frame by hand and later cast to ScrollView.
        View view = layoutInflater.inflate(R.layout.act_editor_settings, viewGroup, false);
        viewGroup.addView(view);
        // missingId is moved forward before each lookup, so the id left here when a lookup returns
        // null names the view that failed. For example, if auto_shit and auto_shit_three exist but
        // auto_shit_two does not, the throw reports auto_shit_two.
        int missingId = R.id.auto_shit;
        SwitchPreference autoShit = (SwitchPreference) ViewBindings.findChildViewById(view, R.id.auto_shit);
        if (autoShit != null) {
            missingId = R.id.auto_shit_three;
            // auto_shit_three is only checked for presence; the binding constructor below takes no
            // reference to it.
            if ((SwitchPreference) ViewBindings.findChildViewById(view, R.id.auto_shit_three) != null) {
                missingId = R.id.auto_shit_two;
                SwitchPreference autoShitTwo = (SwitchPreference) ViewBindings.findChildViewById(view,
                        R.id.auto_shit_two);
                if (autoShitTwo != null) {
                    missingId = R.id.content_linspace;
                    TextPreference contentLinspace = (TextPreference) ViewBindings.findChildViewById(view,
                            R.id.content_linspace);
                    if (contentLinspace != null) {
                        missingId = R.id.content_padding;
                        TextPreference contentPadding = (TextPreference) ViewBindings.findChildViewById(view,
                                R.id.content_padding);
                        if (contentPadding != null) {
                            missingId = R.id.content_size;
                            TextPreference contentSize = (TextPreference) ViewBindings.findChildViewById(view,
                                    R.id.content_size);
                            if (contentSize != null) {
                                missingId = R.id.edit_swipe;
                                SwitchPreference editSwipe = (SwitchPreference) ViewBindings.findChildViewById(view,
                                        R.id.edit_swipe);
                                if (editSwipe != null) {
                                    missingId = R.id.edit_type;
                                    TextPreference editType = (TextPreference) ViewBindings.findChildViewById(view,
                                            R.id.edit_type);
                                    if (editType != null) {
                                        missingId = R.id.img_width;
                                        SwitchPreference imgWidth = (SwitchPreference) ViewBindings.findChildViewById(view,
                                                R.id.img_width);
                                        if (imgWidth != null) {
                                            missingId = R.id.input_menu_settings;
                                            TextPreference inputMenuSettings = (TextPreference) ViewBindings.findChildViewById(view,
                                                    R.id.input_menu_settings);
                                            if (inputMenuSettings != null) {
                                                missingId = R.id.ly_edit;
                                                LinearLayout lyEdit = (LinearLayout) ViewBindings.findChildViewById(view,
                                                        R.id.ly_edit);
                                                if (lyEdit != null) {
                                                    missingId = R.id.ly_menu;
                                                    LinearLayout lyMenu = (LinearLayout) ViewBindings.findChildViewById(view,
                                                            R.id.ly_menu);
                                                    if (lyMenu != null) {
                                                        missingId = R.id.ly_settings;
                                                        LinearLayout lySettings = (LinearLayout) ViewBindings.findChildViewById(view,
                                                                R.id.ly_settings);
                                                        if (lySettings != null) {
                                                            missingId = R.id.open_preview;
                                                            SwitchPreference openPreview = (SwitchPreference) ViewBindings.findChildViewById(view,
                                                                    R.id.open_preview);
                                                            if (openPreview != null) {
                                                                missingId = R.id.txt_edit_down;
                                                                // txt_edit_down, like auto_shit_three, is required
                                                                // to exist but is not passed into the binding.
                                                                if ((SwitchPreference) ViewBindings.findChildViewById(view,
                                                                        R.id.txt_edit_down) != null) {
                                                                    missingId = R.id.txt_linspace;
                                                                    TextPreference txtLinspace = (TextPreference) ViewBindings.findChildViewById(view,
                                                                            R.id.txt_linspace);
                                                                    if (txtLinspace != null) {
                                                                        // Reached only when all sixteen lookups succeed; the
                                                                        // root passed here must be a ScrollView, or the cast
                                                                        // fails.
                                                                        return new ActEditorSettingsBinding((ScrollView) view, autoShit,
                                                                                autoShitTwo, contentLinspace, contentPadding,
                                                                                contentSize, editSwipe, editType,
                                                                                imgWidth, inputMenuSettings, lyEdit,
                                                                                lyMenu, lySettings, openPreview,
                                                                                txtLinspace);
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
        // The id is turned into its resource name so the exception names the missing view rather
        // than a raw number.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupView() {
        // The base setup runs first; the header changes below act on the base binding it prepares.
        super.setupView();
        this.getBaseBinding().backIcon.setVisibility(View.VISIBLE);
        ((HeaderBinding2)this.getBaseBinding()).subtitleText.setText(this.getString(R.string.editor_settings));
        // AppSettings.ConfigInitializer.init() is called again before each group of stored-value
        // reads in this method.
        AppSettings.ConfigInitializer.init();
        String typeName;
        // edit_type defaults to 1, so with no stored value the row shows the markdown label. A
        // stored value outside 0 to 4 matches no case and leaves the row content unchanged.
        switch (MMKV.defaultMMKV().getInt("edit_type", 1)) {
            case 0:
                typeName = this.getString(R.string.txt);
                Intrinsics.checkNotNullExpressionValue(typeName, "getString(R.string.txt)");
                ((ActEditorSettingsBinding)this.getActBinding()).editType.setContent(typeName);
                break;
            case 1:
                typeName = this.getString(R.string.markdown);
                Intrinsics.checkNotNullExpressionValue(typeName, "getString(R.string.markdown)");
                ((ActEditorSettingsBinding)this.getActBinding()).editType.setContent(typeName);
                break;
            case 2:
                typeName = this.getString(R.string.link);
                Intrinsics.checkNotNullExpressionValue(typeName, "getString(R.string.link)");
                ((ActEditorSettingsBinding)this.getActBinding()).editType.setContent(typeName);
                break;
            case 3:
                typeName = this.getString(R.string.mindmap);
                Intrinsics.checkNotNullExpressionValue(typeName, "getString(R.string.mindmap)");
                ((ActEditorSettingsBinding)this.getActBinding()).editType.setContent(typeName);
                break;
            case 4:
                typeName = this.getString(R.string.outline);
                Intrinsics.checkNotNullExpressionValue(typeName, "getString(R.string.outline)");
                ((ActEditorSettingsBinding)this.getActBinding()).editType.setContent(typeName);
                break;
        }

        ((ActEditorSettingsBinding)this.getActBinding()).editType.setOnClickListener(new EditorSettingsClickListener(this, 0));
        // The two auto switches exclude each other.
        ((ActEditorSettingsBinding)this.getActBinding()).autoShit.setSwitchListener((new Callback2() {
            @Override
            public final void onResult(Object data) {
                ((Boolean) data).booleanValue();
                ((ActEditorSettingsBinding)EditorSettingsActivity.this.getActBinding()).autoShitTwo.setSwitch(false);
            }
        }));
        ((ActEditorSettingsBinding)this.getActBinding()).autoShitTwo.setSwitchListener((new Callback2() {
            @Override
            public final void onResult(Object data) {
                ((Boolean) data).booleanValue();
                ((ActEditorSettingsBinding)EditorSettingsActivity.this.getActBinding()).autoShit.setSwitch(false);
            }
        }));
        AppSettings.ConfigInitializer.init();
        ((ActEditorSettingsBinding)this.getActBinding()).contentSize.setContent(String.valueOf(MMKV.defaultMMKV().getInt("content_size", 16)));
        ((ActEditorSettingsBinding)this.getActBinding()).contentSize.setOnClickListener(new ClickDispatcher(11, this));
        AppSettings.ConfigInitializer.init();
        ((ActEditorSettingsBinding)this.getActBinding()).contentPadding.setContent(String.valueOf(MMKV.defaultMMKV().getInt("content_padding", 20)));
        ((ActEditorSettingsBinding)this.getActBinding()).contentPadding.setOnClickListener(new ClickDispatcher(11, this));
        AppSettings.ConfigInitializer.init();
        ((ActEditorSettingsBinding)this.getActBinding()).txtLinspace.setContent(String.valueOf(MMKV.defaultMMKV().getFloat("txt_linspace", 0.1F)));
        ((ActEditorSettingsBinding)this.getActBinding()).txtLinspace.setOnClickListener(new ClickDispatcher(11, this));
        AppSettings.ConfigInitializer.init();
        ((ActEditorSettingsBinding)this.getActBinding()).contentLinspace.setContent(String.valueOf(MMKV.defaultMMKV().getInt("content_linespace", 5)));
        ((ActEditorSettingsBinding)this.getActBinding()).contentLinspace.setOnClickListener(new ClickDispatcher(11, this));
        AppSettings.ConfigInitializer.init();
        ((ActEditorSettingsBinding)this.getActBinding()).openPreview.setSwitch(AppSettings.getBoolean("open_preview", true));
        AppSettings.ConfigInitializer.init();
        ((ActEditorSettingsBinding)this.getActBinding()).editSwipe.setSwitch(AppSettings.getBoolean("edit_swipe", true));
        ((ActEditorSettingsBinding)this.getActBinding()).imgWidth.setSwitchListener(new ImageWidthSwitchListener());
        ((ActEditorSettingsBinding)this.getActBinding()).inputMenuSettings.setOnClickListener(new EditorSettingsClickListener(this, 1));
    }

    @Override
    public final void onStateChanged(boolean isDark) {
        // After the base handling, the root and the menu block are set to transparent in both
        // modes. The edit and settings cards use the superblack card when dark and the superwhite
        // card when light.
        super.onStateChanged(isDark);
        ((ActEditorSettingsBinding)this.getActBinding()).rootView.setBackgroundResource(R.color.transparent);
        ((ActEditorSettingsBinding)this.getActBinding()).lyMenu.setBackgroundResource(R.color.transparent);
        ((ActEditorSettingsBinding)this.getActBinding()).lyEdit.setBackgroundResource(isDark ? R.drawable.bg_card_superblack : R.drawable.bg_card_superwhite);
        ((ActEditorSettingsBinding)this.getActBinding()).lySettings.setBackgroundResource(!isDark ? R.drawable.bg_card_superwhite : R.drawable.bg_card_superblack);
    }

    // Reloads the stored size and spacing values into their preferences.
    public static final void loadEditorValues(EditorSettingsActivity activity) {
        // Each of the four blocks fetches the binding again and creates AppSettings.instance if it
        // is still null before reading MMKV. The defaults 16, 20, 0.1 and 5 match those in
        // setupView, so a missing key shows the same value in both places.
        ActEditorSettingsBinding binding = (ActEditorSettingsBinding) activity.getActBinding();
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        binding.contentSize.setContent(String.valueOf(MMKV.defaultMMKV().getInt("content_size", 16)));
        ActEditorSettingsBinding binding1 = (ActEditorSettingsBinding) activity.getActBinding();
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        binding1.contentPadding.setContent(String.valueOf(MMKV.defaultMMKV().getInt("content_padding", 20)));
        ActEditorSettingsBinding binding2 = (ActEditorSettingsBinding) activity.getActBinding();
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        binding2.txtLinspace.setContent(String.valueOf(MMKV.defaultMMKV().getFloat("txt_linspace", 0.1F)));
        ActEditorSettingsBinding binding3 = (ActEditorSettingsBinding) activity.getActBinding();
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        binding3.contentLinspace.setContent(String.valueOf(MMKV.defaultMMKV().getInt("content_linespace", 5)));
    }
}
