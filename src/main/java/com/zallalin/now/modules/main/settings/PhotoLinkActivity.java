/*
 * Builds the image host settings screen and wires it to its handlers. createBinding inflates
 * act_photo_link into the base frame and wraps the rows, groups and switches it finds in
 * SettingsBinding4. setupView then sets the title bar, makes the test picture, fills every row
 * from AppSettings and attaches one listener per row and per switch. uploadLogo is the shared step
 * that sends a test file through CloudStorage and carries the host type into the result callback.
 * placeholderLogo is set in setupView before any listener is attached, so it is filled by the time
 * a row or switch can be tapped.
 */
package com.zallalin.now.modules.main.settings;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.io.ByteArrayOutputStream;

import androidx.viewbinding.ViewBindings;

import app.base.BaseBindingActivity;
import app.binding.SettingsBinding4;
import app.dialog.DialogUtils;
import app.photoupload.CloudStorage;
import app.settings.handlers.PhotoLinkClickListener;
import app.settings.handlers.PhotoLinkClickListener2;
import app.settings.handlers.PhotoLinkClickListener3;
import app.settings.handlers.PhotoLinkClickListener4;
import app.settings.handlers.PhotoLinkClickListener5;
import app.settings.handlers.PhotoLinkResultCallback;
import hashing.AppSettings;

import com.zallalin.now.R;
import com.zallalin.now.widget.preference.SwitchPreference;
import com.zallalin.now.widget.preference.TextPreference;

/**
 * Image hosting settings (opened from the settings hub): the account of each host (Tencent COS,
 * GitHub contents, Aliyun OSS, Qiniu Kodo) and one switch per host. Turning a switch on uploads a
 * test picture to that host; on success the host becomes the one note pictures go to
 * ("photo_type", see PhotoLinkMessageRunnable). The rows' clicks are the PhotoLinkClickListener
 * handlers, their dialogs' results the PhotoLinkActivity$N / *Listener callbacks.
 */
public final class PhotoLinkActivity extends BaseBindingActivity<SettingsBinding4> {

    /** Read by the click handlers only to load this class (R8 kept the reads). */
    public static int defaultValue;

    /** The test picture, Base64 (a plain placeholder made on first use). */
    public String placeholderLogo;

    @Override
    public final SettingsBinding4 createBinding() {
        // Inflating against frameLayout with attachToRoot false lets the layout's root take its
        // layout params from that parent, and the next line adds it. Passing true as well as
        // calling addView would fail, because the view would already have a parent.
        View root = getLayoutInflater().inflate(R.layout.act_photo_link, getBaseBinding().frameLayout, false);
        getBaseBinding().frameLayout.addView(root);
        // The root is cast to ScrollView, so act_photo_link must have one at its top. The argument
        // order decides which view lands in which binding field: setupView pairs prefFourteenth
        // with the github_token_name key and cosSecret with cos_secret, so moving an argument
        // moves a key to another row.
        return new SettingsBinding4((ScrollView) root,
                (TextPreference) ViewBindings.findChildViewById(root, R.id.cos_address),
                (TextPreference) ViewBindings.findChildViewById(root, R.id.cos_id),
                (TextPreference) ViewBindings.findChildViewById(root, R.id.cos_folder),
                (TextPreference) ViewBindings.findChildViewById(root, R.id.photo_pref_fourth),
                (TextPreference) ViewBindings.findChildViewById(root, R.id.photo_pref_fifth),
                (TextPreference) ViewBindings.findChildViewById(root, R.id.github_folder),
                (TextPreference) ViewBindings.findChildViewById(root, R.id.github_user),
                (TextPreference) ViewBindings.findChildViewById(root, R.id.github_cdn),
                (LinearLayout) ViewBindings.findChildViewById(root, R.id.ly_tencent),
                (LinearLayout) ViewBindings.findChildViewById(root, R.id.ly_github),
                (LinearLayout) ViewBindings.findChildViewById(root, R.id.ly_aliyun),
                (LinearLayout) ViewBindings.findChildViewById(root, R.id.ly_qny),
                (LinearLayout) ViewBindings.findChildViewById(root, R.id.ly_photo_more),
                (SwitchPreference) ViewBindings.findChildViewById(root, R.id.tencent_photo),
                (SwitchPreference) ViewBindings.findChildViewById(root, R.id.github_photo),
                (SwitchPreference) ViewBindings.findChildViewById(root, R.id.aliyun_photo),
                (SwitchPreference) ViewBindings.findChildViewById(root, R.id.qny_photo),
                (TextPreference) ViewBindings.findChildViewById(root, R.id.oss_address),
                (TextPreference) ViewBindings.findChildViewById(root, R.id.oss_id),
                (TextPreference) ViewBindings.findChildViewById(root, R.id.oss_folder),
                (TextPreference) ViewBindings.findChildViewById(root, R.id.oss_secret),
                (TextPreference) ViewBindings.findChildViewById(root, R.id.qny_address),
                (TextPreference) ViewBindings.findChildViewById(root, R.id.github_token),
                (TextPreference) ViewBindings.findChildViewById(root, R.id.qny_id),
                (TextPreference) ViewBindings.findChildViewById(root, R.id.qny_folder),
                (TextPreference) ViewBindings.findChildViewById(root, R.id.qny_secret),
                (TextPreference) ViewBindings.findChildViewById(root, R.id.qny_domain),
                (TextPreference) ViewBindings.findChildViewById(root, R.id.cos_secret));
    }

    public final SettingsBinding4 getBinding() {
        return getActBinding();
    }

    @Override
    public final void setupView() {
        super.setupView();
        getBaseBinding().backIcon.setVisibility(View.VISIBLE);
        getBaseBinding().subtitleText.setText(getString(R.string.photo_service));
        getBaseBinding().nameText.setVisibility(View.VISIBLE);
        getBaseBinding().nameText.setText(getString(R.string.help_document));
        // The help label and the rows reuse a few handler classes, and the pair of class and
        // number tells them apart, not the class alone. PhotoLinkClickListener3 with 0 serves this
        // label, while with 1 it serves the cos_secret row.
        getBaseBinding().nameText.setOnClickListener(new PhotoLinkClickListener3(this, 0));
        // Made here, before the listeners below, so no switch can be tapped while it is still
        // null.
        placeholderLogo = makePlaceholderLogo();
        SettingsBinding4 b = getActBinding();
        // Values are read once, here. Ids, secrets and the token are passed as secret and shown
        // masked; addresses, folders, user and cdn are shown in full.
        show(b.prefFirst, "cos_address", false);
        show(b.prefSecond, "cos_id", true);
        show(b.cosSecret, "cos_secret", true);
        show(b.prefThird, "cos_folder", false);
        show(b.prefSeventh, "github_user_name", false);
        show(b.prefSixth, "github_folder_name", false);
        show(b.prefFourteenth, "github_token_name", true);
        show(b.prefEighth, "github_cdn_name", false);
        show(b.prefNinth, "oss_address", false);
        show(b.prefTenth, "oss_id", true);
        show(b.prefTwelfth, "oss_secret", true);
        show(b.prefEleventh, "oss_folder", false);
        show(b.prefThirteenth, "qny_address_domain", false);
        show(b.prefFifteenth, "qny_id", true);
        show(b.prefSeventeenth, "qny_secret", true);
        show(b.prefSixteenth, "qny_folder", false);
        show(b.prefEighteenth, "qny_system_domain", false);
        // Tencent COS
        b.switchFirst.setOnClickListener(new PhotoLinkClickListener4(this, 1));
        b.prefFirst.setOnClickListener(new PhotoLinkClickListener(this, 0));
        b.prefSecond.setOnClickListener(new PhotoLinkClickListener5(this, 0));
        b.cosSecret.setOnClickListener(new PhotoLinkClickListener3(this, 1));
        b.prefThird.setOnClickListener(new PhotoLinkClickListener2(this, 0));
        // GitHub contents
        b.switchSecond.setOnClickListener(new PhotoLinkClickListener(this, 3));
        b.prefSeventh.setOnClickListener(new PhotoLinkClickListener3(this, 3));
        b.prefSixth.setOnClickListener(new PhotoLinkClickListener5(this, 2));
        b.prefFourteenth.setOnClickListener(new PhotoLinkClickListener4(this, 2));
        b.prefEighth.setOnClickListener(new PhotoLinkClickListener4(this, 3));
        // Aliyun OSS
        b.switchThird.setOnClickListener(new PhotoLinkClickListener4(this, 0));
        b.prefNinth.setOnClickListener(new PhotoLinkClickListener2(this, 3));
        b.prefTenth.setOnClickListener(new PhotoLinkClickListener3(this, 4));
        b.prefTwelfth.setOnClickListener(new PhotoLinkClickListener4(this, 4));
        b.prefEleventh.setOnClickListener(new PhotoLinkClickListener5(this, 3));
        // Qiniu Kodo
        b.switchFourth.setOnClickListener(new PhotoLinkClickListener2(this, 2));
        b.prefThirteenth.setOnClickListener(new PhotoLinkClickListener(this, 2));
        b.prefFifteenth.setOnClickListener(new PhotoLinkClickListener5(this, 1));
        b.prefSeventeenth.setOnClickListener(new PhotoLinkClickListener2(this, 1));
        b.prefSixteenth.setOnClickListener(new PhotoLinkClickListener(this, 1));
        // This is the only row handled inline. The dialog is prefilled with qny_system_domain read
        // at tap time, so it shows the latest saved value, and its result goes to
        // PhotoLinkActivity$12.
        b.prefEighteenth.setOnClickListener(v -> DialogUtils.showEditDialog(this, b.prefEighteenth.getTitle(),
                AppSettings.getString("qny_system_domain"), new PhotoLinkActivity$12(this)));
    }

    /** A row shows its stored value, "******" for a secret, or "not set". */
    private void show(TextPreference row, String key, boolean secret) {
        String value = AppSettings.getString(key);
        // A null or empty value shows the not_setting text whatever the flag. A stored "abc" shows
        // "******" as a secret and "abc" otherwise, so a masked row never reveals even the value's
        // length.
        row.setContent(TextUtils.isEmpty(value) ? getString(R.string.not_setting) : (secret ? "******" : value));
    }

    private static String makePlaceholderLogo() {
        // A 32 by 32 bitmap filled with a single colour; ARGB_8888 keeps four bytes per pixel.
        Bitmap bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(0x3F, 0x51, 0xB5));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 is ignored, and the bytes stay in memory for the
        // Base64 step.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // NO_WRAP keeps the result on one line, without the line breaks the default flags insert
        // every 76 characters.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Uploads the test picture to host type (2 GitHub: data is the Base64 content; 3 OSS, 4 COS,
     * 5 Qiniu: data is the local file); the reply goes to PhotoLinkMessageRunnable.
     */
    public static void uploadLogo(PhotoLinkActivity activity, int type, String data) {
        // The current time in milliseconds gives each test upload a new name: at 12345 ms the name
        // is "test/12345.jpg".
        String fileName = "test/" + System.currentTimeMillis() + ".jpg";
        // The callback gets the same type, so the reply can be tied to the host that was tested;
        // data is passed through unchanged.
        CloudStorage.Companion.upload(type, fileName, data, new PhotoLinkResultCallback(activity, type));
    }
}
