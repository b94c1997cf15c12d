/*
 * Holds the preference rows of a settings screen under a ScrollView root. It keeps three
 * LinearLayout groups along with switch and text preference rows. All views come in through the
 * constructor and are stored as given, and getRoot returns the ScrollView.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.zallalin.now.widget.preference.SwitchPreference;
import com.zallalin.now.widget.preference.TextPreference;

import androidx.viewbinding.ViewBinding;

public final class SettingsBinding5 implements ViewBinding {
  public final ScrollView scrollRoot;

  public final TextPreference accountPref;

  public final SwitchPreference notifyPref;

  public final LinearLayout firstGroup;

  public final LinearLayout secondGroup;

  public final LinearLayout thirdGroup;

  public final SwitchPreference autoSyncPref;

  public final SwitchPreference darkModePref;

  public final TextPreference languagePref;

  public final TextPreference versionPref;

  public final SwitchPreference autoUpdatePref;

  /**
   * Positional arguments, with SwitchPreference and TextPreference parameters interleaved.
   * Same-typed neighbours, such as autoSyncPref and darkModePref, can be swapped without a compile
   * error.
   */
  public SettingsBinding5(ScrollView scrollRoot, TextPreference accountPref,
      SwitchPreference notifyPref, LinearLayout firstGroup, LinearLayout secondGroup,
      LinearLayout thirdGroup, SwitchPreference autoSyncPref, SwitchPreference darkModePref,
      TextPreference languagePref, TextPreference versionPref, SwitchPreference autoUpdatePref) {
    this.scrollRoot = scrollRoot;
    this.accountPref = accountPref;
    this.notifyPref = notifyPref;
    this.firstGroup = firstGroup;
    this.secondGroup = secondGroup;
    this.thirdGroup = thirdGroup;
    this.autoSyncPref = autoSyncPref;
    this.darkModePref = darkModePref;
    this.languagePref = languagePref;
    this.versionPref = versionPref;
    this.autoUpdatePref = autoUpdatePref;
  }

  /**
   * Returns the ScrollView that wraps the groups.
   */
  @Override
  public View getRoot() {
    return scrollRoot;
  }
}
