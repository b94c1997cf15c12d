/*
 * Holds the views of a settings screen inside a ScrollView: five SwitchPreference and six
 * TextPreference widgets plus three LinearLayouts. They arrive through the constructor by
 * position, and getRoot returns the ScrollView.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.zallalin.now.widget.preference.SwitchPreference;
import com.zallalin.now.widget.preference.TextPreference;

import androidx.viewbinding.ViewBinding;

public final class PreferencesBinding implements ViewBinding {
  public final SwitchPreference appsContent;
  public final TextPreference appsContent2;
  public final SwitchPreference appsConfig;
  public final SwitchPreference appsConfig2;
  public final TextPreference appsConfig3;
  public final TextPreference appsConfig4;
  public final TextPreference appsConfig5;
  public final SwitchPreference appsConfig6;
  public final SwitchPreference cover;
  public final TextPreference cover2;
  public final LinearLayout cover3;
  public final LinearLayout cover4;
  public final LinearLayout cover5;
  public final TextPreference rootBase;
  public final ScrollView rubbishConfig;

  /**
   * Parameter names do not match the fields they fill; only position counts. For example,
   * appsConfig4Action is stored in appsConfig5, rubbishConfig5Brush in rootBase, the three
   * appsHeader layouts in cover3 to cover5, and the last two arguments in appsContent and
   * appsContent2.
   */
  public PreferencesBinding(
    ScrollView scrollView, SwitchPreference appsConfig2Sticky, SwitchPreference appsConfig3Indicator, TextPreference rubbishConfig3Space,
    TextPreference rubbishConfig4Line, TextPreference appsConfig4Action, SwitchPreference appsConfig5Lock, TextPreference rubbishConfig5Brush,
    SwitchPreference rubbishConfig6Color, TextPreference rubbishConfig7Color, LinearLayout appsHeader, LinearLayout appsHeader2, LinearLayout appsHeader3,
    SwitchPreference rubbishConfig10Time, TextPreference rubbishConfig11Size) {
    this.rubbishConfig = scrollView;
    this.appsConfig = appsConfig2Sticky;
    this.appsConfig2 = appsConfig3Indicator;
    this.appsConfig3 = rubbishConfig3Space;
    this.appsConfig4 = rubbishConfig4Line;
    this.appsConfig5 = appsConfig4Action;
    this.appsConfig6 = appsConfig5Lock;
    this.rootBase = rubbishConfig5Brush;
    this.cover = rubbishConfig6Color;
    this.cover2 = rubbishConfig7Color;
    this.cover3 = appsHeader;
    this.cover4 = appsHeader2;
    this.cover5 = appsHeader3;
    this.appsContent = rubbishConfig10Time;
    this.appsContent2 = rubbishConfig11Size;
  }

  @Override
  public final View getRoot() {
    return this.rubbishConfig;
  }
}
