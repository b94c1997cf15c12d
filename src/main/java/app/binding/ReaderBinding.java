package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.zallalin.now.widget.ReadWebView;

import viewbinding.ViewBinding;

/**
 * Reader binding rooted at the ScrollView stored as rubbishRoot.
 */
public final class ReaderBinding implements ViewBinding {
  public final TextView appName;
  public final EditText appsConfig;
  public final EditText appsConfig2;
  public final LinearLayout appsHeader;
  public final MaterialRadioButton classRoot;
  public final MaterialRadioButton classic;
  public final MaterialRadioButton classic2;
  public final ImageView clean;
  public final ImageView clean2;
  public final ImageView clean3;
  public final RadioGroup item;
  public final RecyclerView listExpander;
  public final MaterialRadioButton mastodon;
  public final ReadWebView oblique;
  public final TextView rubbishDesc;
  public final ScrollView rubbishRoot;

  /**
   * Parameter names and field names differ; the radio buttons map in order to classRoot, classic,
   * classic2, mastodon.
   */
  public ReaderBinding(
    ScrollView scrollView, TextView appName2, EditText appsConfig8, EditText appsConfig9, ImageView clean4, ImageView clean5,
    ImageView clean6, LinearLayout linearLayout, MaterialRadioButton materialRadioButton, MaterialRadioButton classic4,
    MaterialRadioButton classic5, MaterialRadioButton mastodon2, RadioGroup radioGroup, RecyclerView recyclerView, TextView rubbishConfig3,
    ReadWebView readWebView) {
    this.rubbishRoot = scrollView;
    this.appName = appName2;
    this.appsConfig = appsConfig8;
    this.appsConfig2 = appsConfig9;
    this.clean = clean4;
    this.clean2 = clean5;
    this.clean3 = clean6;
    this.appsHeader = linearLayout;
    this.classRoot = materialRadioButton;
    this.classic = classic4;
    this.classic2 = classic5;
    this.mastodon = mastodon2;
    this.item = radioGroup;
    this.listExpander = recyclerView;
    // The TextView named rubbishConfig3 fills rubbishDesc.
    this.rubbishDesc = rubbishConfig3;
    // oblique holds the ReadWebView.
    this.oblique = readWebView;
  }

  @Override
  public final View getRoot() {
    return this.rubbishRoot;
  }
}
