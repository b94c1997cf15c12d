/*
 * Holds the views of a settings screen inside a ScrollView: one SwitchPreference, ten
 * TextPreference widgets, four TextViews, six LinearLayouts and a RecyclerView. No bind method
 * exists here, so a caller constructs it with the views in parameter order; getRoot returns the
 * ScrollView.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallalin.now.widget.preference.SwitchPreference;
import com.zallalin.now.widget.preference.TextPreference;

import androidx.viewbinding.ViewBinding;

public final class SettingsBinding implements ViewBinding {
  public final TextView titleText;
  public final TextView summaryText;
  public final LinearLayout layoutSecond;
  public final LinearLayout layoutFourth;
  public final LinearLayout layoutFirst;
  public final LinearLayout layoutThird;
  public final LinearLayout layoutFifth;
  public final LinearLayout layoutSixth;
  public final RecyclerView listView;
  public final ScrollView rootScroll;
  public final TextPreference textPreferenceFirst;
  public final TextPreference textPreferenceSecond;
  public final TextPreference textPreferenceThird;
  public final TextPreference textPreferenceFourth;
  public final TextPreference textPreferenceFifth;
  public final TextPreference textPreferenceSixth;
  public final TextPreference textPreferenceSeventh;
  public final TextPreference textPreferenceEighth;
  public final TextPreference textPreferenceNinth;
  public final TextPreference textPreferenceTenth;
  public final SwitchPreference switchPreference;
  public final TextView hintText;
  public final TextView backButton;

  /**
   * Field order and argument order differ, and parameter names do not match fields. By position,
   * the SwitchPreference comes second, followed by four TextViews stored as titleText, hintText,
   * backButton and summaryText. Next come eight TextPreferences for first through eighth, six
   * layouts for layoutFirst to layoutSixth, the RecyclerView, and finally textPreferenceNinth and
   * textPreferenceTenth.
   */
  public SettingsBinding(
    ScrollView scrollView, SwitchPreference rubbishConfig10Refresh, TextView appName3, TextView rubbishDesc3, TextView rubbishTitle,
    TextView rubbishTitle2, TextPreference rubbishConfig11, TextPreference rubbishConfig12, TextPreference rubbishConfig13,
    TextPreference rubbishConfig14, TextPreference rubbishConfig15, TextPreference rubbishConfig16, TextPreference rubbishConfig17,
    TextPreference rubbishConfig18, LinearLayout appSettingsTitle, LinearLayout appSettingsContent, LinearLayout appSettingsContent2,
    LinearLayout appSettingsContent3, LinearLayout appSettingsContent4, LinearLayout appSettingsContent5, RecyclerView androidInstruction,
    TextPreference rubbishConfig19, TextPreference rubbishConfig20) {
    this.rootScroll = scrollView;
    this.switchPreference = rubbishConfig10Refresh;
    this.titleText = appName3;
    this.hintText = rubbishDesc3;
    this.backButton = rubbishTitle;
    this.summaryText = rubbishTitle2;
    this.textPreferenceFirst = rubbishConfig11;
    this.textPreferenceSecond = rubbishConfig12;
    this.textPreferenceThird = rubbishConfig13;
    this.textPreferenceFourth = rubbishConfig14;
    this.textPreferenceFifth = rubbishConfig15;
    this.textPreferenceSixth = rubbishConfig16;
    this.textPreferenceSeventh = rubbishConfig17;
    this.textPreferenceEighth = rubbishConfig18;
    this.layoutFirst = appSettingsTitle;
    this.layoutSecond = appSettingsContent;
    this.layoutThird = appSettingsContent2;
    this.layoutFourth = appSettingsContent3;
    this.layoutFifth = appSettingsContent4;
    this.layoutSixth = appSettingsContent5;
    this.listView = androidInstruction;
    // The last two TextPreferences follow the RecyclerView in the argument list, so inserting a
    // parameter before them shifts which views they receive.
    this.textPreferenceNinth = rubbishConfig19;
    this.textPreferenceTenth = rubbishConfig20;
  }

  @Override
  public final View getRoot() {
    return this.rootScroll;
  }
}
