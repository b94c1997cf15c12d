/*
 * Hosts an image picker screen. It checks the media-image read permission on API 33 and above, or
 * the storage permissions below that. When the permission is missing it explains it in a dialog
 * and requests it; once the permission is held or granted, it adds the gallery fragment into the
 * fmImageList container. The selection lives in the shared static list ImageSelection.selected,
 * which the toolbar confirm button copies into the "result" extra before finishing. The "config"
 * intent extra picks multi- or single-select mode and is carried across instance-state save and
 * restore. The fragment reports progress through updateTitle and gets the first chance at back
 * presses.
 */
package com.zallalin.now.weight.imgpicker.ui;

import databinding.ActBaseBinding;
import databinding.ActImgSelBinding;

import util.CommonUtils;

import text.StringFormatter;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import base.BaseActivity;

import com.zallalin.now.R;

import common.PermissionUtils;
import common.ToastUtils;

import compat.ActivityPermissions;

import dialog.DialogUtils;

import function.Callback0;

import gallery.ImgGalleryFragment;

import java.io.Serializable;
import java.util.ArrayList;

import lambda.BaseLambda;

import options.ImgSelConfig;

import selection.ImageSelection;

import unit.UnitValue;

import viewbinding.BaseBinding;

/**
 * 图片选择界面
 */
public final class ImgGalleryActivity extends BaseActivity implements Serializable {
    public static final int REQUEST_NONE = 0;

    /**
     * Checked and requested only when the platform is below API 33.
     */
    public final String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Checked on API 33 and above instead of the storage pair.
     */
    public final String[] mediaPermissions = {
            Manifest.permission.READ_MEDIA_IMAGES};

    /**
     * 传入配置
     */
    public ImgSelConfig config;

    /**
     * Stays null until it is found in, or added to, the fragment manager; onBackPressed consults
     * it only when it is non-null.
     */
    public ImgGalleryFragment galleryFragment;

    /**
     * 选择的图片
     */
    public final ArrayList<String> selectedImages = new ArrayList<>();

    /**
     * Inflates act_img_sel with attachToRoot false, then adds it to the base layout's content
     * container by hand. It fails fast if fmImageList is absent, because every fragment
     * transaction here targets that id. The root is cast to LinearLayout, so a different root type
     * throws ClassCastException.
     */
    @Override
    public BaseBinding inflateBinding() {
        LayoutInflater layoutInflater = getLayoutInflater();
        ViewGroup group = getBaseBinding().content;
        View view = layoutInflater.inflate(R.layout.act_img_sel, group, false);//这里填充根布局
        group.addView(view);
        if (CommonUtils.findChildViewById(view, R.id.fmImageList) == null) {
            String resourceName = view.getResources().getResourceName(R.id.fmImageList);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new ActImgSelBinding((LinearLayout) view);
    }

    @Override
    public void initData() {
        super.initData();

        // Can be null when the extra is missing; the mode setup below and returnResult both check
        // for null.
        config = (ImgSelConfig) getIntent().getSerializableExtra("config");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Without the permission, no fragment is added here; it is added later in
            // onRequestPermissionsResult once the request is granted.
            if (!PermissionUtils.hasPermissions(this, mediaPermissions)) {
                String string = getString(R.string.warm_hint);
                String string1 = getString(R.string.media_hint);
                String[] permiss = new String[]{getString(R.string.confirm), getString(R.string.cancel)};

                final class RequestPermissionAction extends BaseLambda implements Callback0 {
                    @Override
                    public final Object invoke() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            ActivityPermissions.requestPermissions(ImgGalleryActivity.this, mediaPermissions, 1);
                        } else {
                            ActivityPermissions.requestPermissions(ImgGalleryActivity.this, storagePermissions, 1);
                        }
                        return UnitValue.INSTANCE;
                    }

                    public RequestPermissionAction() {
                        super(0);
                    }
                }

                final class PermissionDeniedAction extends BaseLambda implements Callback0 {
                    @Override
                    public final Object invoke() {
                        ImgGalleryActivity activity = ImgGalleryActivity.this;
                        String string = activity.getString(R.string.hasnot_permis);
                        ToastUtils.show(activity, string);
                        return UnitValue.INSTANCE;
                    }

                    public PermissionDeniedAction() {
                        super(0);
                    }
                }
                // The first action requests with code 1, which is the only code
                // onRequestPermissionsResult handles; the second shows the no-permission toast;
                // NoopCallback is passed as the third and does nothing.
                DialogUtils.showDialog(this, string, string1, CommonUtils.toList(permiss), new RequestPermissionAction(), new PermissionDeniedAction(), NoopCallback.INSTANCE);//缺少权限时弹窗说明并申请
            } else if ((galleryFragment = (ImgGalleryFragment) getSupportFragmentManager().findFragmentById(R.id.fmImageList)) == null) {
                galleryFragment = new ImgGalleryFragment();
                galleryFragment.setArguments(new Bundle());
                FragmentManager manager = getSupportFragmentManager();
                BackStackRecord transaction = new BackStackRecord(manager);
                // Queues an add of the fragment into the fmImageList container, then commits it.
                transaction.doAddOp(R.id.fmImageList, galleryFragment, null, 1);
                transaction.commitInternal(false);
            }
        } else {
            // Same flow as the branch above, but it checks the storage permissions.
            if (!PermissionUtils.hasPermissions(this, storagePermissions)) {

                String string = getString(R.string.warm_hint);
                String string1 = getString(R.string.media_hint);
                String[] strings = {getString(R.string.confirm), getString(R.string.cancel)};

                final class RequestPermissionAction extends BaseLambda implements Callback0 {
                    @Override
                    public final Object invoke() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            ActivityPermissions.requestPermissions(ImgGalleryActivity.this, mediaPermissions, 1);
                        } else {
                            ActivityPermissions.requestPermissions(ImgGalleryActivity.this, storagePermissions, 1);
                        }
                        return UnitValue.INSTANCE;
                    }

                    public RequestPermissionAction() {
                        super(0);
                    }
                }

                final class PermissionDeniedAction extends BaseLambda implements Callback0 {
                    @Override
                    public final Object invoke() {
                        ImgGalleryActivity activity = ImgGalleryActivity.this;
                        String string = activity.getString(R.string.hasnot_permis);
                        ToastUtils.show(activity, string);
                        return UnitValue.INSTANCE;
                    }

                    public PermissionDeniedAction() {
                        super(0);
                    }
                }
                DialogUtils.showDialog(this, string, string1, CommonUtils.toList(strings), new RequestPermissionAction(), new PermissionDeniedAction(), NoopCallback.INSTANCE);//缺少权限时弹窗说明并申请
            } else if ((galleryFragment = (ImgGalleryFragment) getSupportFragmentManager().findFragmentById(R.id.fmImageList)) == null) {
                galleryFragment = new ImgGalleryFragment();
                galleryFragment.setArguments(new Bundle());
                FragmentManager manager = getSupportFragmentManager();
                BackStackRecord transaction = new BackStackRecord(manager);
                transaction.doAddOp(R.id.fmImageList, galleryFragment, null, 1);
                transaction.commitInternal(false);
            }
        }

        // Toolbar setup runs whether or not permission was granted, so the back and confirm
        // buttons work before the gallery loads.
        getBaseBinding().tbBack.setVisibility(View.VISIBLE);
        getBaseBinding().tbRtv1.setVisibility(View.VISIBLE);
        String string = getString(R.string.image);
        getBaseBinding().tbTitle.setText(string);
        getBaseBinding().tbRtv1.setOnClickListener(this);

        // With a null config, the confirm button stays visible with its layout text and the shared
        // selection is left untouched.
        if (config != null) {
            if (config.multiSelect) {
                if (!config.keepSelected) ImageSelection.selected.clear();//不保留上次选择时清空已选
                ActBaseBinding bindings = getBaseBinding();
                String str = getString(R.string.confirm_format);
                // Fills confirm_format with three values: the confirm label, the current selection
                // count, and a fixed 9. For example, with two images kept from an earlier pick,
                // the count passed is 2.
                Object[] args = new Object[]{getString(R.string.confirm), Integer.valueOf(ImageSelection.selected.size()), 9};
                String title = StringFormatter.format(args, 3, str, "format(format, *args)");
                bindings.tbRtv1.setText(title);

            } else {
                // The confirm button is hidden here, so single-select results are expected to come
                // through returnResult.
                ImageSelection.selected.clear();//单选模式清空已选并隐藏确认按钮
                getBaseBinding().tbRtv1.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is read; below API 33 that is READ_EXTERNAL_STORAGE, and the
        // write result is ignored. An empty array, as when the request is interrupted, falls
        // through to the toast.
        if (requestCode == 1) {
            if (grantResults.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Adds a new fragment without first looking for an existing one in the container.
                galleryFragment = new ImgGalleryFragment();//权限授予后加载图片列表
                galleryFragment.setArguments(new Bundle());
                FragmentManager manager = getSupportFragmentManager();
                BackStackRecord transaction = new BackStackRecord(manager);
                transaction.doAddOp(R.id.fmImageList, galleryFragment, null, 1);
                transaction.commitInternal(false);
            } else {
                String string = getString(R.string.hasnot_permis);
                ToastUtils.show(this, string);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 返回结果
     */
    public void returnResult() {
        // Copies the shared list into selectedImages before putting it in the intent. In
        // single-select mode the shared list is cleared right afterwards, and the copy keeps the
        // returned paths intact.
        Intent mIntent = new Intent();
        selectedImages.clear();
        selectedImages.addAll(ImageSelection.selected);
        mIntent.putStringArrayListExtra("result", selectedImages);
        this.setResult(RESULT_OK, mIntent);
        if (config != null && !config.multiSelect) ImageSelection.selected.clear();//单选模式不缓存选择的图片地址
        this.finish();
    }


    /**
     * Shows the two counts exactly as passed, for example 3 and 12 give "3/12"; until initDone is
     * true the plain image title is shown instead.
     */
    public void updateTitle(int curImageIndex, int totalImageCount, boolean initDone) {
        if (initDone) {
            ActBaseBinding bindings = getBaseBinding();
            String title = curImageIndex + "/" + totalImageCount;
            bindings.tbTitle.setText(title);
        } else {
            ActBaseBinding bindings1 = getBaseBinding();
            String str = getString(R.string.image);
            bindings1.tbTitle.setText(str);
        }
    }

    @Override
    public void onBackPressed() {
        // If the fragment consumes the back press, the activity stays open and the selection is
        // kept. Otherwise the shared selection is cleared before leaving, so a cancelled pick
        // leaves nothing behind.
        if (galleryFragment != null) {
            if (galleryFragment.handleBackPressed()) {//子页面已处理返回键
                return;
            } else {//否则清空已选后退出
                ImageSelection.selected.clear();
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Toolbar back goes through onBackPressed so that the fragment still gets its chance to
        // handle it.
        int id = v.getId();
        if (id == R.id.tb_back) {
            onBackPressed();
        } else if (id == R.id.tb_rtv1) {
            ArrayList<String> selected = ImageSelection.selected;
            // Confirming needs at least one selected image; with an empty list the minnum toast is
            // shown and the activity stays open.
            if (selected != null && !selected.isEmpty()) {
                returnResult();
            } else {
                Toast.makeText(this, getString(R.string.minnum), Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Overwrites the config read from the intent with the saved copy.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        config = (ImgSelConfig) savedInstanceState.getSerializable("config");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves config so that onRestoreInstanceState can put the same mode back after the
        // activity is recreated.
        outState.putSerializable("config", config);
    }
}
