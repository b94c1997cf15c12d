/*
 * Holds the views of one settings screen so code can reach them without looking each one up: a
 * scroll container as the root, three row groups, and text and switch preference rows. The
 * constructor stores each view it is given in a final field, and getRoot hands the scroll
 * container to whatever attaches the layout.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import com.zallalin.now.widget.preference.SwitchPreference;
import com.zallalin.now.widget.preference.TextPreference;

/**
 * Binding of act_other_settting (OhterSettingsActivity): copy type, list titles, font, read aloud,
 * watermark, fingerprint and pattern lock rows in three groups.
 */
public final class OtherSettingsBinding implements ViewBinding {
    public final ScrollView scrollRoot;
    /** copy_type */
    public final TextPreference accountPref;
    /** list_title */
    public final SwitchPreference notifyPref;
    /** ly_like, ly_menu, ly_settings */
    public final LinearLayout firstGroup;
    public final LinearLayout secondGroup;
    public final LinearLayout thirdGroup;
    /** open_finger */
    public final SwitchPreference autoSyncPref;
    /** pattern_lock */
    public final SwitchPreference darkModePref;
    /** select_font */
    public final TextPreference languagePref;
    /** tts_settings */
    public final TextPreference versionPref;
    /** water_save */
    public final SwitchPreference autoUpdatePref;

    /**
     * Each field takes the argument in the same position, so the fields follow the parameter
     * order: accountPref receives copyType, notifyPref receives listTitle, autoSyncPref receives
     * openFinger, and so on down to autoUpdatePref receiving waterSave.
     */
    public OtherSettingsBinding(ScrollView scrollRoot, TextPreference copyType, SwitchPreference listTitle,
                                LinearLayout lyLike, LinearLayout lyMenu, LinearLayout lySettings,
                                SwitchPreference openFinger, SwitchPreference patternLock, TextPreference selectFont,
                                TextPreference ttsSettings, SwitchPreference waterSave) {
        this.scrollRoot = scrollRoot;
        this.accountPref = copyType;
        this.notifyPref = listTitle;
        this.firstGroup = lyLike;
        this.secondGroup = lyMenu;
        this.thirdGroup = lySettings;
        this.autoSyncPref = openFinger;
        this.darkModePref = patternLock;
        this.languagePref = selectFont;
        this.versionPref = ttsSettings;
        this.autoUpdatePref = waterSave;
    }

    @Override
    public View getRoot() {
        // The scroll container is the top of the tree, so this is the view to attach.
        return scrollRoot;
    }
}
