/*
 * Holds the views of a screen rooted in a ScrollView: a ReadWebView, a RadioGroup, four
 * MaterialRadioButtons, two EditTexts, three ImageViews, a LinearLayout, a RecyclerView and two
 * TextViews. Everything is passed to the constructor by position, and getRoot returns the
 * ScrollView.
 */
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

import androidx.viewbinding.ViewBinding;

public final class ReaderBinding implements ViewBinding {
  public final TextView appName;
  public final EditText editFirst;
  public final EditText editSecond;
  public final LinearLayout optionsLayout;
  public final MaterialRadioButton radioFirst;
  public final MaterialRadioButton radioSecond;
  public final MaterialRadioButton radioThird;
  public final ImageView icArr;
  public final ImageView icType;
  public final ImageView iconThird;
  public final RadioGroup radioGroup;
  public final RecyclerView listView;
  public final MaterialRadioButton radioFourth;
  public final ReadWebView webView;
  public final TextView spType;
  public final ScrollView rubbishRoot;

  /**
   * Fields are filled by position, not by parameter name: the four radio buttons go to radioFirst
   * through radioFourth in order, the three image views to icArr, icType and iconThird, the
   * TextView just before the web view to spType, and the ReadWebView, passed last, to webView.
   */
  public ReaderBinding(
    ScrollView scrollView, TextView appName2, EditText appsConfig8, EditText appsConfig9, ImageView clean4, ImageView clean5,
    ImageView clean6, LinearLayout linearLayout, MaterialRadioButton materialRadioButton, MaterialRadioButton classic4,
    MaterialRadioButton classic5, MaterialRadioButton mastodon2, RadioGroup radioGroup, RecyclerView recyclerView, TextView rubbishConfig3,
    ReadWebView readWebView) {
    this.rubbishRoot = scrollView;
    this.appName = appName2;
    this.editFirst = appsConfig8;
    this.editSecond = appsConfig9;
    this.icArr = clean4;
    this.icType = clean5;
    this.iconThird = clean6;
    this.optionsLayout = linearLayout;
    this.radioFirst = materialRadioButton;
    this.radioSecond = classic4;
    this.radioThird = classic5;
    this.radioFourth = mastodon2;
    this.radioGroup = radioGroup;
    this.listView = recyclerView;
    this.spType = rubbishConfig3;
    this.webView = readWebView;
  }

  @Override
  public final View getRoot() {
    return this.rubbishRoot;
  }
}
