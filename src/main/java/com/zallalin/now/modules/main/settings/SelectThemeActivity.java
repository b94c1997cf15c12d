/*
 * Lets the user pick an app skin: built-in skins, or two custom photo skins (a light one and a
 * dark one) made from a picked and cropped image. createBinding puts the layout into the base
 * container and binds its views. setupView fills the previews and routes every tile click into one
 * callback, onSkinSelected. For a photo skin the flow is: pickImage (request 1), onActivityResult
 * copies the image into the app's files dir and opens CropActivity (request 69), then the crop
 * result is handled. That result is either saved as the global background, or, while following the
 * system theme, shown as a day or night preview. superThemeMode is set before the picker returns
 * and is read in both result branches.
 */
package com.zallalin.now.modules.main.settings;

import kotlin.text.StringsKt;


import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.zallalin.now.AppConfig;
import com.zallalin.now.R;
import com.zallalin.now.bean.MessBean;
import com.zallalin.now.library.crop.CropActivity;
import android.widget.Switch;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import application.BaseApplication;

import app.adapter.NotePresenter;
import app.adapter.ClickActionListener;
import app.adapter.FileThemeClickListener;
import app.clicks.ClickDispatcher;
import app.dialog.SettingsClickListener;

import androidx.viewbinding.ViewBindings;

import app.binding.SettingsBinding3;

import hashing.AppSettings;
import hashing.FileHelper;
import hashing.StringConstants;

import kotlin.Lazy;

import callback.Callback2;


import app.util.ClipboardUtilsKt;

import util.ToastUtils;

import app.common.NoteUtils;
import app.common.ImageUtils;

import app.edit.DialogClickListener;

import app.settings.handlers.ThemeClickListener;

import views.ViewUtils;

import app.base.BaseBindingActivity;

public final class SelectThemeActivity extends BaseBindingActivity {

    /**
     * Request code shared by both picker intents in pickImage; its value equals BB, but the two
     * are never compared.
     */
    private static final int IMAGE_PERMISSIONS_REQUEST_CODE = 1;
    /**
     * Photo-skin modes stored in superThemeMode: AA (2) is the black frame and night image, BB (1)
     * is the white frame and day image, and defaultMode (0) is any built-in skin.
     */
    private static final int AA = 2;
    private static final int BB = 1;
    /**
     * Mirrors the persisted follow_system_theme flag and chooses the storage path and result
     * handling in onActivityResult.
     */
    public boolean followSystemTheme;
    /**
     * Set only after a crop while following the system theme; cleared in onDestroy.
     */
    public Uri dayImageUri, nightImageUri;
    public static final int defaultMode = 0;
    public int superThemeMode;
    /**
     * Preview mode numbers understood by applyThemePreview; the crop result sets dayModel to 6 and
     * nightModel to 5.
     */
    public int dayModel;
    /**
     * Starts at -1, which applyThemePreview draws as a black night preview.
     */
    public int nightModel = -1;

    @Override
    public final ViewBinding createBinding() {
        LayoutInflater layoutInflater = getLayoutInflater();
        ViewGroup container = getBaseBinding().frameLayout;
        // The view is inflated with attachToRoot false and then added by hand, so the inflate call
        // returns the layout root itself rather than the container.
        View view = layoutInflater.inflate(R.layout.act_themes, container, false);
        container.addView(view);
        // Each required child view is looked up in turn; the first missing one is reported by its id
        int id = R.id.color1;
        missingId:
        {
            ShapeableImageView color1 = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.color1);
            if (color1 == null) {
                break missingId;
            }
            id = R.id.color3;
            ShapeableImageView color3 = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.color3);
            if (color3 == null) {
                break missingId;
            }
            id = R.id.day;
            ShapeableImageView day = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.day);
            if (day == null) {
                break missingId;
            }
            id = R.id.flow_sys;
            Switch flowSys = (Switch) ViewBindings.findChildViewById(view, R.id.flow_sys);
            if (flowSys == null) {
                break missingId;
            }
            id = R.id.img_black;
            ImageView imgBlack = (ImageView) ViewBindings.findChildViewById(view, R.id.img_black);
            if (imgBlack == null) {
                break missingId;
            }
            id = R.id.img_diy_day;
            ShapeableImageView imgDiyDay = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.img_diy_day);
            if (imgDiyDay == null) {
                break missingId;
            }
            id = R.id.img_diy_night;
            if ((ShapeableImageView) ViewBindings.findChildViewById(view, R.id.img_diy_night) == null) {
                break missingId;
            }
            id = R.id.img_white;
            ImageView imgWhite = (ImageView) ViewBindings.findChildViewById(view, R.id.img_white);
            if (imgWhite == null) {
                break missingId;
            }
            id = R.id.ly_flow_sys;
            LinearLayout lyFlowSys = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ly_flow_sys);
            if (lyFlowSys == null) {
                break missingId;
            }
            id = R.id.night;
            ShapeableImageView night = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.night);
            if (night == null) {
                break missingId;
            }
            id = R.id.superTheme1;
            ShapeableImageView superTheme1 = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.superTheme1);
            if (superTheme1 == null) {
                break missingId;
            }
            id = R.id.superTheme2;
            ShapeableImageView superTheme2 = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.superTheme2);
            if (superTheme2 == null) {
                break missingId;
            }
            id = R.id.superTheme3;
            ShapeableImageView superTheme3 = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.superTheme3);
            if (superTheme3 == null) {
                break missingId;
            }
            id = R.id.superTheme4;
            ShapeableImageView superTheme4 = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.superTheme4);
            if (superTheme4 == null) {
                break missingId;
            }
            id = R.id.superThemeblack;
            FrameLayout superThemeBlack = (FrameLayout) ViewBindings.findChildViewById(view, R.id.superThemeblack);
            if (superThemeBlack == null) {
                break missingId;
            }
            id = R.id.superThemewhite;
            FrameLayout superThemeWhite = (FrameLayout) ViewBindings.findChildViewById(view, R.id.superThemewhite);
            if (superThemeWhite == null) {
                break missingId;
            }
            // The root is cast to NestedScrollView, so act_themes must have that root type or a
            // ClassCastException follows.
            return new SettingsBinding3((NestedScrollView) view,
                    color1, color3, day, flowSys, imgBlack, imgDiyDay,
                    imgWhite, lyFlowSys, night, superTheme1, superTheme2,
                    superTheme3, superTheme4, superThemeBlack, superThemeWhite);
        }
        // Example: if flow_sys is absent, id still holds R.id.flow_sys, and getResourceName gives
        // the full "package:id/flow_sys" name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupView() {
        // The base class runs first so that getBaseBinding() holds the toolbar views used below.
        super.setupView();
        getBaseBinding().backIcon.setVisibility(View.VISIBLE);
        String skinStr = getString(R.string.theme_skin);
        getBaseBinding().subtitleText.setText(skinStr);
        // 获取跟随系统主题
        AppSettings.ConfigInitializer.init();
        followSystemTheme = MMKV.defaultMMKV().getBoolean("follow_system_theme", false);
        ((SettingsBinding3) getActBinding()).toggleSwitch.setChecked(followSystemTheme);
        // When following the system theme, the stored night mode and then the stored day mode are
        // drawn. Example: with no night_model saved, nightModel becomes 0 and case 0 paints
        // thumbImage white instead of itemImageA.
        if (followSystemTheme) {
            ((SettingsBinding3) getActBinding()).sectionLayout.setVisibility(View.VISIBLE);
            getBaseBinding().menuIcon.setVisibility(View.VISIBLE);
            AppSettings.ConfigInitializer.init();
            nightModel = MMKV.defaultMMKV().getInt("night_model", defaultMode);
            applyThemePreview(nightModel);
            AppSettings.ConfigInitializer.init();
            dayModel = MMKV.defaultMMKV().getInt("day_model", defaultMode);
            applyThemePreview(dayModel);
        }
        int themeType = AppConfig.themeType;
        // Both 5 and 6 decode the same stored supertheme_bg URI into iconImage; these are the
        // numbers the crop result writes under super_theme.
        if (themeType == 5){
            Bitmap mBitmap;
            int SIZE = ImageUtils.thumbSize;
            AppSettings.ConfigInitializer.init();
            Uri uri = Uri.parse(AppSettings.getString("supertheme_bg"));
            mBitmap = ImageUtils.ImageOps.decodeSampledBitmap(this, uri);
            BitmapDrawable replacedDrawable = new BitmapDrawable(getResources(), mBitmap);
            ((SettingsBinding3) getActBinding()).iconImage.setImageBitmap(mBitmap);
        } else if (themeType == 6) {
            Bitmap mBitmap;
            int SIZE = ImageUtils.thumbSize;
            AppSettings.ConfigInitializer.init();
            Uri uri = Uri.parse(AppSettings.getString("supertheme_bg"));
            mBitmap = ImageUtils.ImageOps.decodeSampledBitmap(this, uri);
            BitmapDrawable replacedDrawable = new BitmapDrawable(getResources(), mBitmap);
            ((SettingsBinding3) getActBinding()).iconImage.setImageBitmap(mBitmap);
        }
        // Both icons end up alike: img_vip when appKey contains keyword B (case-sensitive),
        // otherwise img_not_vip. The second call negates the test and swaps the branches.
        Lazy settingsSource = StringConstants.keywordA;
        ((SettingsBinding3) getActBinding()).arrowIcon.setImageResource(StringsKt.contains(BaseApplication.appKey, StringConstants.StringMatchers.getKeywordB(), false) ?
                R.mipmap.img_vip : R.mipmap.img_not_vip);
        ((SettingsBinding3) getActBinding()).chevronIcon.setImageResource(!StringsKt.contains(BaseApplication.appKey, StringConstants.StringMatchers.getKeywordB(), false) ?
                R.mipmap.img_not_vip : R.mipmap.img_vip);
        // 获取选择的皮肤
        Callback2<String> onSkinSelected = skinName -> {
            // The black and white frames open the picker and record which photo skin is wanted.
            // Any other name clears the mode and switches night mode on only for "night".
            if ("superThemeblack".equals(skinName)) {
                pickImage();
                // Safe to assign after pickImage because startActivityForResult returns at once;
                // the field is set long before onActivityResult reads it.
                superThemeMode = AA;
            } else if (!"superThemewhite".equals(skinName)) {
                superThemeMode = defaultMode;
                ClipboardUtilsKt.applyNightMode(this, TextUtils.equals("night", skinName), false);
            } else {
                pickImage();
                superThemeMode = BB;
            }
            AppSettings.ConfigInitializer.init();
            // AppSettings.putInt takes the value first and the key second. Both last-theme keys
            // are reset to 0 on every skin choice.
            AppSettings.putInt(0, "last_theme_id");
            AppSettings.ConfigInitializer.init();
            AppSettings.putInt(0, "last_super_Theme");
        };
        ((SettingsBinding3) getActBinding()).avatarImage.setOnClickListener(new ThemeClickListener(this, onSkinSelected, "day", 0));
        ((SettingsBinding3) getActBinding()).coverImage.setOnClickListener(new SettingsClickListener(this, onSkinSelected, "night", 3));
        // The tile images match the preview cases: aa is case 4, dd is case 2, cc is case 1 and bb
        // is case 3.
        NoteUtils.INSTANCE.loadImageInto(R.mipmap.aa, this, ((SettingsBinding3) getActBinding()).itemImageE);
        ((SettingsBinding3) getActBinding()).itemImageE.setOnClickListener(new ClickActionListener(this, onSkinSelected, "day", 5));
        NoteUtils.INSTANCE.loadImageInto(R.mipmap.dd, this, ((SettingsBinding3) getActBinding()).itemImageB);
        ((SettingsBinding3) getActBinding()).itemImageB.setOnClickListener(new DialogClickListener(this, onSkinSelected, "day", 3));
        NoteUtils.INSTANCE.loadImageInto(R.mipmap.cc, this, ((SettingsBinding3) getActBinding()).itemImageC);
        ((SettingsBinding3) getActBinding()).itemImageC.setOnClickListener(new FileThemeClickListener(this, onSkinSelected, "night", 1));
        NoteUtils.INSTANCE.loadImageInto(R.mipmap.bb, this, ((SettingsBinding3) getActBinding()).itemImageD);
        ((SettingsBinding3) getActBinding()).itemImageD.setOnClickListener(new ThemeClickListener(this, onSkinSelected, "night", 1));
        ((SettingsBinding3) getActBinding()).frameOne.setOnClickListener(new NotePresenter(onSkinSelected, 10, this));
        ((SettingsBinding3) getActBinding()).frameTwo.setOnClickListener(v -> {
            // Same licence gate as the black frame (NotePresenter's default case), for the white one.
            if (StringConstants.StringMatchers.containsKeywordB(BaseApplication.appName)) {
                onSkinSelected.onResult("superThemewhite");
            } else {
                ToastUtils.showToast(this, StringConstants.StringMatchers.getKeywordK());
            }
        });
        ((SettingsBinding3) getActBinding()).toggleSwitch.setOnCheckedChangeListener((button, checked) -> {
            // Following the system shows the day/night previews and the confirm icon; the choice is
            // kept for the next start (MApplication reads it).
            followSystemTheme = checked;
            // Written at once. setupView reads the flag only when the screen is built, so turning
            // it on here shows the section without reloading the stored previews.
            AppSettings.putBoolean("follow_system_theme", checked);
            ((SettingsBinding3) getActBinding()).sectionLayout.setVisibility(checked ? View.VISIBLE : View.GONE);
            getBaseBinding().menuIcon.setVisibility(checked ? View.VISIBLE : View.GONE);
        });
        // The confirm icon shows only while following the system; its click goes to
        // ClickDispatcher with code 13 and this activity.
        getBaseBinding().menuIcon.setImageResource(R.drawable.ok);
        getBaseBinding().menuIcon.setOnClickListener(new ClickDispatcher(
                13, this));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled pick or crop does nothing, and superThemeMode
        // keeps its last value.
        if (resultCode == RESULT_OK && requestCode == IMAGE_PERMISSIONS_REQUEST_CODE) {
            Uri uri = null;
            if (data != null) {
                uri = data.getData();
            }
            File outFile;
            String outFilePath;
            // Target path: when following, BB writes supertheme_day.png, AA writes
            // supertheme_night.png and mode 0 gives an empty path. When not following, every mode
            // writes supertheme.png.
            if (followSystemTheme) {
                if (superThemeMode == BB) {
                    outFilePath = getFilesDir().getPath()
                            + "/photo/supertheme_day.png";
                } else if (superThemeMode != AA) {
                    outFilePath = "";
                } else {
                    outFilePath = getFilesDir().getPath()
                            + "/photo/supertheme_night.png";
                }
            } else {
                outFilePath = getFilesDir().getPath()
                        + "/photo/supertheme.png";
            }
            outFile = new File(outFilePath);
            // exist is true only when the target file was already there or createNewFile made it;
            // an IOException is printed and the copy is skipped.
            boolean exist = false;
            //文件不存在
            if (!outFile.exists()) {
                try {
                    // mkdirs creates the photo folder the first time a custom skin is saved.
                    if (!outFile.getParentFile().exists()) {
                        outFile.getParentFile().mkdirs();
                    }
                    exist = outFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                exist = true;
            }
            //文件存在拷贝
            if (exist && uri != null) {
                try {
                    InputStream inputStream = getContentResolver().openInputStream(uri);
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    int len;
                    // The whole image is buffered in memory in 1024-byte chunks; read returns -1
                    // at the end of the stream, which ends the loop.
                    while ((len = inputStream.read(buffer)) >= 0) {
                        out.write(buffer, 0, len);
                        out.flush();
                    }
                    out.close();
                    //写入文件
                    boolean isCopySuccess = FileHelper.FileOps.writeBytes(outFile, out.toByteArray());
                    if (isCopySuccess) {
                        // Input and output are the same file, so the crop result replaces the
                        // copied image in place.
                        Uri inputUri = FileHelper.FileOps.getUri(this, outFile);
                        Uri outUri = FileHelper.FileOps.getUri(this, outFile);
                        int[] screenWidthAndHeight = ViewUtils.getScreenSize(this);
                        int width = screenWidthAndHeight[0];
                        int height = screenWidthAndHeight[1];
                        // 图片裁剪跳转页面
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("com.zallalin.now.InputUri", inputUri);
                        bundle.putParcelable("com.zallalin.now.OutputUri", outUri);
                        final float aspectRatioX = 1;
                        // The cast forces float division. Example: on a 1080x2400 screen Y is
                        // about 2.22, so the crop frame has the screen's shape; integer division
                        // would give 2.
                        final float aspectRatioY = ((float) height / width);
                        bundle.putBoolean("com.zallalin.now.AspectRatioSet", true);
                        bundle.putFloat("com.zallalin.now.AspectRatioX", aspectRatioX);
                        bundle.putFloat("com.zallalin.now.AspectRatioY", aspectRatioY);
                        intent.setClass(this, CropActivity.class);
                        intent.putExtras(bundle);
                        // Request code 69 is handled by the second branch below, which reads the
                        // cropped image back from the same "com.zallalin.now.OutputUri" key.
                        startActivityForResult(intent, 69);
                    }
                } catch (Exception e) {
                    // Any failure in the copy, including a checked IOException from opening the
                    // URI, leaves onActivityResult as an unchecked throw.
                    throw rethrowUnchecked(e);
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == 69) {
            if (data != null) {
                // The cropped image is read back under the same OutputUri key that was sent to
                // CropActivity.
                Uri uri = data.getParcelableExtra("com.zallalin.now.OutputUri");
                if (uri != null) {
                    // Without following the system, the crop becomes the global background at
                    // once, and a MessBean with code 8 and the URI is posted on the default
                    // EventBus.
                    if (!followSystemTheme) {
                        AppSettings.ConfigInitializer.init();
                        AppSettings.putString("supertheme_bg", uri.toString());
                        EventBus.getDefault().post(new MessBean<>(8, uri));
                        // BB stores theme_name 0, switches to day mode and stores super_theme 6;
                        // AA stores theme_name 2, switches to night mode and stores super_theme 5.
                        if (superThemeMode == BB) {
                            AppSettings.ConfigInitializer.init();
                            AppSettings.putInt(0, "theme_name");
                            ClipboardUtilsKt.applyNightMode(this, false, false);
                            AppSettings.ConfigInitializer.init();
                            AppSettings.putInt(6, "super_theme");
                        } else if (superThemeMode == AA) {
                            AppSettings.ConfigInitializer.init();
                            AppSettings.putInt(2, "theme_name");
                            ClipboardUtilsKt.applyNightMode(this, true, false);
                            AppSettings.ConfigInitializer.init();
                            AppSettings.putInt(5, "super_theme");
                        } else {
                            // Mode 0 leaves here, after supertheme_bg was saved and the event
                            // posted, but before the last-theme keys are reset.
                            return;
                        }
                        AppSettings.ConfigInitializer.init();
                        AppSettings.putInt(0, "last_theme_id");
                        AppSettings.ConfigInitializer.init();
                        AppSettings.putInt(0, "last_super_Theme");
                    } else {
                        //裁剪后的图片
                        Bitmap mBitmap;
                        int SIZE = ImageUtils.thumbSize;
                        mBitmap = ImageUtils.ImageOps.decodeSampledBitmap(this, uri);
                        BitmapDrawable replacedDrawable = new BitmapDrawable(getResources(), mBitmap);
                        if (superThemeMode == BB) {
                            ((SettingsBinding3) getActBinding()).thumbImage.setImageResource(0);
                            ((SettingsBinding3) getActBinding()).thumbImage.setBackground(replacedDrawable);
                            // 6 and 5 match the applyThemePreview cases that draw the stored day
                            // and night photos.
                            dayModel = 6;
                            dayImageUri = uri;
                        } else if (superThemeMode == AA) {
                            ((SettingsBinding3) getActBinding()).itemImageA.setImageResource(0);
                            ((SettingsBinding3) getActBinding()).itemImageA.setBackground(replacedDrawable);
                            nightModel = 5;
                            nightImageUri = uri;
                        }
                    }

                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the crop URIs kept for the follow-system previews.
        dayImageUri = null;
        nightImageUri = null;
    }

    public final void pickImage() {
        // From SDK 36 the system photo picker action is tried first. If starting it throws, for
        // example when no activity handles it, a toast is shown and the older ACTION_PICK is used.
        if (Build.VERSION.SDK_INT >= 36) {
            try {
                Intent pickerIntent = new Intent("android.provider.action.PICK_IMAGES");
                pickerIntent.setType("image/*");
                startActivityForResult(pickerIntent, IMAGE_PERMISSIONS_REQUEST_CODE);
                ToastUtils.showToast(this, "选择图片1");
                // The return skips the fallback once the photo picker has started.
                return;
            } catch (Exception e) {
                ToastUtils.showToast(this, "请检查权限2");
                e.printStackTrace();
            }
        }
        // Both intents use the same request code, so onActivityResult handles them alike.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.PICK");
        intent.setType("image/*");
        startActivityForResult(intent, IMAGE_PERMISSIONS_REQUEST_CODE);
    }

    public final void applyThemePreview(int mode) {
        // Even modes (0, 2, 4, 6) draw into thumbImage, the day preview, and odd modes (-1, 1, 3,
        // 5) into itemImageA, the night preview. Any other value changes nothing.
        switch (mode) {
            case -1:
                ((SettingsBinding3) getActBinding()).itemImageA.setImageResource(R.color.black);
                break;
            case 0:
                ((SettingsBinding3) getActBinding()).thumbImage.setImageResource(R.drawable.bg_item_white);
                break;
            case 1:
                NoteUtils.INSTANCE.loadImageInto(R.mipmap.cc, this, ((SettingsBinding3) getActBinding()).itemImageA);
                break;
            case 2:
                NoteUtils.INSTANCE.loadImageInto(R.mipmap.dd, this, ((SettingsBinding3) getActBinding()).thumbImage);
                break;
            case 3:
                NoteUtils.INSTANCE.loadImageInto(R.mipmap.bb, this, ((SettingsBinding3) getActBinding()).itemImageA);
                break;
            case 4:
                NoteUtils.INSTANCE.loadImageInto(R.mipmap.aa, this, ((SettingsBinding3) getActBinding()).thumbImage);
                break;
            case 5:
                Bitmap mBitmap1;
                int SIZE1 = ImageUtils.thumbSize;
                AppSettings.ConfigInitializer.init();
                // Cases 5 and 6 decode stored image URIs and set them as backgrounds, while the
                // built-in cases set image resources.
                Uri uri1 = Uri.parse(AppSettings.getString("supertheme_night_day"));
                mBitmap1 = ImageUtils.ImageOps.decodeSampledBitmap(this, uri1);
                BitmapDrawable replacedDrawable1 = new BitmapDrawable(getResources(), mBitmap1);
                ((SettingsBinding3) getActBinding()).itemImageA.setBackground(replacedDrawable1);
                break;
            case 6:
                Bitmap mBitmap;
                int SIZE = ImageUtils.thumbSize;
                AppSettings.ConfigInitializer.init();
                Uri uri = Uri.parse(AppSettings.getString("supertheme_bg_day"));
                mBitmap = ImageUtils.ImageOps.decodeSampledBitmap(this, uri);
                BitmapDrawable replacedDrawable = new BitmapDrawable(getResources(), mBitmap);
                ((SettingsBinding3) getActBinding()).thumbImage.setBackground(replacedDrawable);
                break;
        }
    }

    // Rethrows a checked exception as is, without wrapping it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original exception is thrown unchanged.
        // The RuntimeException return type only lets callers write "throw rethrowUnchecked(e)",
        // which keeps their control flow complete; the method never returns.
        throw (T) thrown;
    }

}
