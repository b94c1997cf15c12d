/*
 * Holds the views of the editor settings screen as final fields, with the ScrollView as root.
 * Nothing is looked up here, so the caller must already have found every view.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import com.zallalin.now.widget.preference.SwitchPreference;
import com.zallalin.now.widget.preference.TextPreference;

/** View binding of EditorSettingsActivity (layout act_editor_settings), in its constructor's argument order. */
public final class ActEditorSettingsBinding implements ViewBinding {
    public final ScrollView rootView;
    public final SwitchPreference autoShit;
    public final SwitchPreference autoShitTwo;
    public final TextPreference contentLinspace;
    public final TextPreference contentPadding;
    public final TextPreference contentSize;
    public final SwitchPreference editSwipe;
    public final TextPreference editType;
    public final SwitchPreference imgWidth;
    public final TextPreference inputMenuSettings;
    public final LinearLayout lyEdit;
    public final LinearLayout lyMenu;
    public final LinearLayout lySettings;
    public final SwitchPreference openPreview;
    public final TextPreference txtLinspace;

    /**
     * Six TextPreference, five SwitchPreference and three LinearLayout arguments share types, so
     * swapping two of the same type still compiles and binds the wrong view.
     */
    public ActEditorSettingsBinding(ScrollView rootView, SwitchPreference autoShit, SwitchPreference autoShitTwo,
            TextPreference contentLinspace, TextPreference contentPadding, TextPreference contentSize,
            SwitchPreference editSwipe, TextPreference editType, SwitchPreference imgWidth,
            TextPreference inputMenuSettings, LinearLayout lyEdit, LinearLayout lyMenu, LinearLayout lySettings,
            SwitchPreference openPreview, TextPreference txtLinspace) {
        this.rootView = rootView;
        this.autoShit = autoShit;
        this.autoShitTwo = autoShitTwo;
        this.contentLinspace = contentLinspace;
        this.contentPadding = contentPadding;
        this.contentSize = contentSize;
        this.editSwipe = editSwipe;
        this.editType = editType;
        this.imgWidth = imgWidth;
        this.inputMenuSettings = inputMenuSettings;
        this.lyEdit = lyEdit;
        this.lyMenu = lyMenu;
        this.lySettings = lySettings;
        this.openPreview = openPreview;
        this.txtLinspace = txtLinspace;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
