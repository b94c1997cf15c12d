package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallalin.now.widget.preference.SwitchPreference;
import com.zallalin.now.widget.preference.TextPreference;

import androidx.viewbinding.ViewBinding;

/**
 * Settings binding rooted at a ScrollView.
 */
public final class SettingsBinding implements ViewBinding {
  public final TextView appName;
  public final TextView appName2;
  public final LinearLayout appsConfig;
  public final LinearLayout appsConfig2;
  public final LinearLayout appsContent;
  public final LinearLayout appsContent2;
  public final LinearLayout appsContent3;
  public final LinearLayout appsContent4;
  public final RecyclerView listExpander;
  public final ScrollView rootBase;
  public final TextPreference rubbishConfig;
  public final TextPreference rubbishConfig2;
  public final TextPreference rubbishConfig3;
  public final TextPreference rubbishConfig4;
  public final TextPreference rubbishConfig5;
  public final TextPreference rubbishConfig6;
  public final TextPreference rubbishConfig7;
  public final TextPreference rubbishConfig8;
  public final TextPreference rubbishConfig9;
  public final TextPreference rubbishConfig10;
  public final SwitchPreference rubbishConfig10Refresh;
  public final TextView rubbishDesc;
  public final TextView rubbishDesc2;

  /**
   * Parameter names do not match the fields they fill; rubbishTitle fills rubbishDesc2 and
   * rubbishTitle2 fills appName2.
   */
  public SettingsBinding(
    ScrollView scrollView, SwitchPreference rubbishConfig10Refresh, TextView appName3, TextView rubbishDesc3, TextView rubbishTitle,
    TextView rubbishTitle2, TextPreference rubbishConfig11, TextPreference rubbishConfig12, TextPreference rubbishConfig13,
    TextPreference rubbishConfig14, TextPreference rubbishConfig15, TextPreference rubbishConfig16, TextPreference rubbishConfig17,
    TextPreference rubbishConfig18, LinearLayout appSettingsTitle, LinearLayout appSettingsContent, LinearLayout appSettingsContent2,
    LinearLayout appSettingsContent3, LinearLayout appSettingsContent4, LinearLayout appSettingsContent5, RecyclerView androidInstruction,
    TextPreference rubbishConfig19, TextPreference rubbishConfig20) {
    this.rootBase = scrollView;
    this.rubbishConfig10Refresh = rubbishConfig10Refresh;
    this.appName = appName3;
    this.rubbishDesc = rubbishDesc3;
    this.rubbishDesc2 = rubbishTitle;
    this.appName2 = rubbishTitle2;
    this.rubbishConfig = rubbishConfig11;
    this.rubbishConfig2 = rubbishConfig12;
    this.rubbishConfig3 = rubbishConfig13;
    this.rubbishConfig4 = rubbishConfig14;
    this.rubbishConfig5 = rubbishConfig15;
    this.rubbishConfig6 = rubbishConfig16;
    this.rubbishConfig7 = rubbishConfig17;
    this.rubbishConfig8 = rubbishConfig18;
    // appSettingsTitle fills appsContent, and the content parameters alternate between appsConfig
    // and appsContent fields.
    this.appsContent = appSettingsTitle;
    this.appsConfig = appSettingsContent;
    this.appsContent2 = appSettingsContent2;
    this.appsConfig2 = appSettingsContent3;
    this.appsContent3 = appSettingsContent4;
    this.appsContent4 = appSettingsContent5;
    // androidInstruction is the RecyclerView stored as listExpander.
    this.listExpander = androidInstruction;
    // rubbishConfig19 and rubbishConfig20 fill rubbishConfig9 and rubbishConfig10, out of numeric
    // sequence.
    this.rubbishConfig9 = rubbishConfig19;
    this.rubbishConfig10 = rubbishConfig20;
  }

  @Override
  public final View getRoot() {
    return this.rootBase;
  }
}
