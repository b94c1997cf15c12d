/*
 * Builds a settings screen on top of BaseBindingActivity. createBinding inflates act_main_settings
 * into the base frame layout, checks that twelve child views exist and wraps them in a
 * ScrollContentBinding. setupView and onStateChanged cast getActBinding() back to that type, so
 * they depend on that binding having been created. setupView fills in the shared header (back
 * icon, title, pro-version label) and attaches click handlers to the sections, while
 * onStateChanged picks light or dark card backgrounds.
 */
package com.zallalin.now.modules.main.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import app.base.BaseBindingActivity;

import com.zallalin.now.R;

import app.binding.HeaderBinding2;
import app.binding.ScrollContentBinding;

import app.settings.handlers.MainSettingsClickListener;
import app.settings.handlers.MainSettingsClickListener2;
import app.settings.handlers.MainSettingsClickListener3;
import app.settings.handlers.MainSettingsNavClickListener;
import app.settings.handlers.SettingsNavClickListener;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class MainSettingsActivity extends BaseBindingActivity {
   /**
    * This is a blank final assigned in the static block, so unlike a field with a literal
    * initializer it is not a compile-time constant and is read at runtime rather than inlined into
    * callers.
    */
   public static final int DEFAULT_VALUE;

   static {
      DEFAULT_VALUE = 0;
   }

   // Inflates the settings layout; throws if a required view is missing
   @Override
   public final ViewBinding createBinding() {
      LayoutInflater inflater = this.getLayoutInflater();
      ViewGroup frameLayout = this.getBaseBinding().frameLayout;
      // It is inflated with attachToRoot false so the frame layout supplies layout params without
      // attaching; the next line adds the view explicitly, making it a child of the base frame
      // before the lookups run.
      View rootView = inflater.inflate(R.layout.act_main_settings, frameLayout, false);
      frameLayout.addView(rootView);
      // missingId is advanced to each ID just before that view is looked up, so a null result
      // leaves it naming the first absent view; e.g. if btn_about and btn_ai exist but btn_clound
      // does not, the nested checks stop with missingId equal to btn_clound.
      int missingId = R.id.btn_about;
      LinearLayout btnAbout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.btn_about);
      if (btnAbout != null) {
         missingId = R.id.btn_ai;
         LinearLayout btnAi = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.btn_ai);
         if (btnAi != null) {
            missingId = R.id.btn_clound;
            LinearLayout btnCloud = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.btn_clound);
            if (btnCloud != null) {
               missingId = R.id.btn_editor;
               LinearLayout btnEditor = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.btn_editor);
               if (btnEditor != null) {
                  missingId = R.id.btn_othersettings;
                  LinearLayout btnOtherSettings = (LinearLayout) ViewBindings.findChildViewById(rootView,
                        R.id.btn_othersettings);
                  if (btnOtherSettings != null) {
                     missingId = R.id.btn_photo;
                     LinearLayout btnPhoto = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.btn_photo);
                     if (btnPhoto != null) {
                        missingId = R.id.btn_question;
                        LinearLayout btnQuestion = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.btn_question);
                        if (btnQuestion != null) {
                           missingId = R.id.btn_reback;
                           LinearLayout btnReback = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.btn_reback);
                           if (btnReback != null) {
                              missingId = R.id.btn_theme;
                              LinearLayout btnTheme = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.btn_theme);
                              if (btnTheme != null) {
                                 missingId = R.id.ly_setting_one;
                                 LinearLayout lySettingOne = (LinearLayout) ViewBindings.findChildViewById(rootView,
                                       R.id.ly_setting_one);
                                 if (lySettingOne != null) {
                                    missingId = R.id.ly_setting_three;
                                    LinearLayout lySettingThree = (LinearLayout) ViewBindings.findChildViewById(rootView,
                                          R.id.ly_setting_three);
                                    if (lySettingThree != null) {
                                       missingId = R.id.ly_setting_two;
                                       LinearLayout lySettingTwo = (LinearLayout) ViewBindings.findChildViewById(rootView,
                                             R.id.ly_setting_two);
                                       if (lySettingTwo != null) {
                                          // The cast requires the layout root to be a ScrollView;
                                          // any other root type throws ClassCastException here
                                          // even when every child was found.
                                          return new ScrollContentBinding((ScrollView) rootView, btnAbout, btnAi,
                                                btnCloud, btnEditor, btnOtherSettings, btnPhoto, btnQuestion,
                                                btnReback, btnTheme, lySettingOne, lySettingThree, lySettingTwo);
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
      // This is reached only when some lookup returned null; getResourceName turns the numeric ID
      // into its full resource name for the message.
      String resourceName = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final void setupView() {
      super.setupView();
      // Visibility 0 is View.VISIBLE, so the back icon and name label are shown; the name label
      // also becomes clickable, using the same handler class as section8 but with 0 instead of 1.
      this.getBaseBinding().backIcon.setVisibility(0);
      HeaderBinding2 header = this.getBaseBinding();
      String title = this.getString(R.string.settings);
      header.subtitleText.setText(title);
      this.getBaseBinding().nameText.setVisibility(0);
      HeaderBinding2 header1 = this.getBaseBinding();
      String proVersion = this.getString(R.string.pro_version);
      header1.nameText.setText(proVersion);
      HeaderBinding2 header2 = this.getBaseBinding();
      // Each listener class is constructed twice, with a second argument of 0 or 1, and each
      // instance goes to a different section, so one class serves two sections told apart by that
      // argument.
      MainSettingsClickListener listener = new MainSettingsClickListener(this, 0);
      header2.nameText.setOnClickListener(listener);
      ScrollContentBinding binding = (ScrollContentBinding) this.getActBinding();
      MainSettingsClickListener2 listener2 = new MainSettingsClickListener2(this, 0);
      binding.section9.setOnClickListener(listener2);
      binding = (ScrollContentBinding) this.getActBinding();
      SettingsNavClickListener navListener = new SettingsNavClickListener(this, 0);
      binding.section4.setOnClickListener(navListener);
      binding = (ScrollContentBinding) this.getActBinding();
      MainSettingsClickListener3 listener3 = new MainSettingsClickListener3(this, 0);
      binding.section5.setOnClickListener(listener3);
      binding = (ScrollContentBinding) this.getActBinding();
      MainSettingsNavClickListener mainNavListener = new MainSettingsNavClickListener(this, 0);
      binding.section1.setOnClickListener(mainNavListener);
      binding = (ScrollContentBinding) this.getActBinding();
      MainSettingsClickListener listener1 = new MainSettingsClickListener(this, 1);
      binding.section8.setOnClickListener(listener1);
      binding = (ScrollContentBinding) this.getActBinding();
      listener2 = new MainSettingsClickListener2(this, 1);
      binding.section7.setOnClickListener(listener2);
      ((ScrollContentBinding) this.getActBinding()).section2.setVisibility(8);
      binding = (ScrollContentBinding) this.getActBinding();
      navListener = new SettingsNavClickListener(this, 1);
      binding.section2.setOnClickListener(navListener);
      binding = (ScrollContentBinding) this.getActBinding();
      listener3 = new MainSettingsClickListener3(this, 1);
      binding.section3.setOnClickListener(listener3);
      binding = (ScrollContentBinding) this.getActBinding();
      mainNavListener = new MainSettingsNavClickListener(this, 1);
      binding.section6.setOnClickListener(mainNavListener);
   }

   /**
    * After the base handling, the scroll view's background is made transparent, and sections 10,
    * 11 and 12 each get bg_card_superblack when isDark is true and bg_card_superwhite otherwise.
    */
   @Override
   public final void onStateChanged(boolean isDark) {
      super.onStateChanged(isDark);
      ((ScrollContentBinding) this.getActBinding()).scrollView.setBackgroundResource(R.color.transparent);
      ScrollContentBinding binding = (ScrollContentBinding) this.getActBinding();
      int background = isDark ? R.drawable.bg_card_superblack : R.drawable.bg_card_superwhite;
      binding.section10.setBackgroundResource(background);
      ScrollContentBinding binding1 = (ScrollContentBinding) this.getActBinding();
      int background1 = isDark ? R.drawable.bg_card_superblack : R.drawable.bg_card_superwhite;
      binding1.section12.setBackgroundResource(background1);
      ScrollContentBinding binding2 = (ScrollContentBinding) this.getActBinding();
      // This uses the same mapping as above, written with the condition negated: false gives the
      // white card and true the black one.
      int background2 = !isDark ? R.drawable.bg_card_superwhite : R.drawable.bg_card_superblack;
      binding2.section11.setBackgroundResource(background2);
   }
}
