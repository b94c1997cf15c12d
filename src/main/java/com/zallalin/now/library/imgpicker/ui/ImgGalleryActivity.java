/*
 * Hosts the image-picking screen. It reads a PickerConfig from the launching intent and adds an
 * ImgSelectFragment into fmImageList, but only once write-storage permission is held; otherwise it
 * asks for permission and adds the fragment from the result callback. The chosen paths live in the
 * static SelectedHolder.paths list. finishWithSelection copies that list into the "result" extra
 * and returns RESULT_OK. Single-select mode and back navigation clear that list, while
 * multi-select keeps it only when config.keepSelected is set. The config is written to and read
 * back from the saved instance state.
 */
package com.zallalin.now.library.imgpicker.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zallalin.now.R;

import java.io.Serializable;
import java.util.ArrayList;

import app.base.BaseBindingActivity;
import databinding.ActImgSelBinding;
import gallery.ImgSelectFragment;
import options.PickerConfig;
import selection.SelectedHolder;
import views.ViewUtils;

/**
 * 功能：图片选择器Activity
 */
public final class ImgGalleryActivity extends BaseBindingActivity<ActImgSelBinding> implements Serializable {

    //上个页面传递过来的配置对象
    public PickerConfig config;
    /**
     * Stays null until storage permission is granted, which is why onBackPressed checks it for
     * null.
     */
    public ImgSelectFragment fragment;

    /**
     * Holds the paths handed back to the caller, refilled on each confirm.
     */
    public final ArrayList<String> selectedPaths = new ArrayList<>();

    @Override
    public ActImgSelBinding createBinding() {
        LayoutInflater layoutInflater = getLayoutInflater();
        ViewGroup container = getBaseBinding().frameLayout;
        View view = layoutInflater.inflate(R.layout.act_img_sel, container, false);
        container.addView(view);
        // Fails fast when the inflated layout has no fmImageList container, because the fragment
        // is added into that id.
        if (ViewUtils.findChildViewById(view, R.id.fmImageList) == null) {
            String resourceName = view.getResources().getResourceName(R.id.fmImageList);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The layout root must be a LinearLayout, or this cast throws.
        return new ActImgSelBinding((LinearLayout) view, 0);
    }

    /**
     * 初始化View和数据
     */
    @Override
    public void setupView() {
        super.setupView();
        // This is null when the launcher sent no "config" extra, and then the toolbar mode setup
        // below is skipped.
        config = (PickerConfig) getIntent().getSerializableExtra("config");//获取上个页面传递过来的配置
        // Request code 1 must match the check in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(ImgGalleryActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(ImgGalleryActivity.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            // After recreation the fragment manager may already hold the fragment, so it is reused
            // rather than added a second time.
            fragment = (ImgSelectFragment) getSupportFragmentManager().findFragmentById(R.id.fmImageList);
            if (fragment == null) {
                fragment = new ImgSelectFragment();
                fragment.setArguments(new Bundle());
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.fmImageList, fragment)
                        .commit();
            }
        }

        getBaseBinding().backIcon.setVisibility(View.VISIBLE);//打开返回按钮
        getBaseBinding().nameText.setVisibility(View.VISIBLE);//打开确定按钮
        getBaseBinding().subtitleText.setText(getString(R.string.image));

        getBaseBinding().nameText.setOnClickListener(this);//确定事件
        if (config != null) {
            if (config.multiSelect) {
                if (!config.keepSelected) {//是否保持选中状态，如果不就清空选择
                    SelectedHolder.paths.clear();
                }
                // The format gets the label, the current count and a fixed 9, so with 3 selected
                // it shows the confirm text with 3 and 9.
                String str = getString(R.string.confirm_format);
                getBaseBinding().nameText.setText(
                        String.format(str, getString(R.string.confirm), SelectedHolder.paths.size(),
                                9));
            } else {//单选，就清空选中的图片
                SelectedHolder.paths.clear();
                getBaseBinding().nameText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // An empty grantResults array, as when the request is cancelled, counts as denied.
            if (grantResults.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                fragment = new ImgSelectFragment();
                fragment.setArguments(new Bundle());
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.fmImageList, fragment)
                        .commitAllowingStateLoss();
            } else {
                // The fragment stays null here, so a back press exits the screen directly.
                Toast.makeText(this, getString(R.string.permission_storage_denied), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 确定选择
     */
    public void finishWithSelection() {
        Intent intent = new Intent();
        selectedPaths.clear();
        // The copy is made before any clearing, so the returned list keeps its paths after the
        // holder is emptied.
        selectedPaths.addAll(SelectedHolder.paths);
        intent.putStringArrayListExtra("result", selectedPaths);
        setResult(RESULT_OK, intent);
        if (config != null && !config.multiSelect) {//是单选 取消所有选中的
            SelectedHolder.paths.clear();//清空选择
        }
        finish();
    }

    /**
     * 更新标题栏文字
     */
    public void updateTitle(final int curItem, final int totalItems, final boolean trigger) {
        // With trigger set it shows the position, for example 3 of 10 as "3/10"; otherwise it
        // restores the plain image title.
        if (trigger) {
            getBaseBinding().subtitleText.setText(curItem + "/" + totalItems);
        } else {
            getBaseBinding().subtitleText.setText(getString(R.string.image));
        }
    }

    @Override
    public void onBackPressed() {
        // 只有 fragment 未处理返回事件时才退出页面
        if (fragment == null || !fragment.handleBackPressed()) {
            // Leaving by back discards all selections, whatever keepSelected says.
            SelectedHolder.paths.clear();
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tb_back) {
            onBackPressed();
        } else if (viewId == R.id.tb_rtv1) {
            // Confirming with nothing selected only shows the minimum-count message and keeps the
            // screen open.
            if (null == SelectedHolder.paths || SelectedHolder.paths.isEmpty()) {
                Toast.makeText(this, getString(R.string.minnum), Toast.LENGTH_SHORT).show();
            } else {
                finishWithSelection();
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reloads the config stored by onSaveInstanceState, so it survives recreation without
        // relying on the intent.
        config = (PickerConfig) savedInstanceState.getSerializable("config");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("config", config);
    }
}
