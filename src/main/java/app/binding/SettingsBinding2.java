/*
 * Binds a settings screen whose root is a scroll view. It holds five linear-layout sections,
 * twelve TextPreference rows and six SwitchPreference rows. Every field is final and assigned once
 * in the constructor, whose arguments follow the field declaration order, and getRoot returns the
 * scroll view.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.zallalin.now.widget.preference.SwitchPreference;
import com.zallalin.now.widget.preference.TextPreference;

import androidx.viewbinding.ViewBinding;

public final class SettingsBinding2 implements ViewBinding {
    public final ScrollView scrollView;
    public final TextPreference accountPref;
    public final SwitchPreference notifyPref;
    public final SwitchPreference soundPref;
    public final TextPreference languagePref;
    public final TextPreference themePref;
    public final LinearLayout accountSection;
    public final LinearLayout notifySection;
    public final LinearLayout privacySection;
    public final LinearLayout aboutSection;
    public final LinearLayout footerSection;
    public final SwitchPreference vibratePref;
    public final SwitchPreference autoSavePref;
    public final SwitchPreference darkModePref;
    public final TextPreference fontPref;
    public final TextPreference cachePref;
    public final TextPreference clearPref;
    public final TextPreference versionPref;
    public final TextPreference updatePref;
    public final SwitchPreference lockPref;
    public final TextPreference feedbackPref;
    public final TextPreference helpPref;
    public final TextPreference aboutPref;
    public final TextPreference logoutPref;

    /**
     * Parameters mirror the field order. With twelve TextPreference and six SwitchPreference
     * arguments, two of one type can be swapped and still compile, so each view must go in its own
     * slot.
     */
    public SettingsBinding2(ScrollView scrollView, TextPreference accountPref, SwitchPreference notifyPref, SwitchPreference soundPref, TextPreference languagePref, TextPreference themePref, LinearLayout accountSection, LinearLayout notifySection, LinearLayout privacySection, LinearLayout aboutSection, LinearLayout footerSection, SwitchPreference vibratePref, SwitchPreference autoSavePref, SwitchPreference darkModePref, TextPreference fontPref, TextPreference cachePref, TextPreference clearPref, TextPreference versionPref, TextPreference updatePref, SwitchPreference lockPref, TextPreference feedbackPref, TextPreference helpPref, TextPreference aboutPref, TextPreference logoutPref) {
        this.scrollView = scrollView;
        this.accountPref = accountPref;
        this.notifyPref = notifyPref;
        this.soundPref = soundPref;
        this.languagePref = languagePref;
        this.themePref = themePref;
        // The five sections sit between the first five preferences and the rest, in both the field
        // list and the parameter list, so a caller counting positions must skip over them.
        this.accountSection = accountSection;
        this.notifySection = notifySection;
        this.privacySection = privacySection;
        this.aboutSection = aboutSection;
        this.footerSection = footerSection;
        this.vibratePref = vibratePref;
        this.autoSavePref = autoSavePref;
        this.darkModePref = darkModePref;
        this.fontPref = fontPref;
        this.cachePref = cachePref;
        this.clearPref = clearPref;
        this.versionPref = versionPref;
        this.updatePref = updatePref;
        this.lockPref = lockPref;
        this.feedbackPref = feedbackPref;
        this.helpPref = helpPref;
        this.aboutPref = aboutPref;
        this.logoutPref = logoutPref;
    }

    @Override
    public View getRoot() {
        return scrollView;
    }

}
