/*
 * Builds and runs a user-centre screen. createBinding inflates the page layout into the base frame
 * and checks every child view. setupView then fills in labels, wires click handlers, loads the
 * current user and parses three price settings. onClick routes taps to clipboard copy, account
 * menus, code entry or payment. Account, code-entry and payment taps need a logged-in BmobUser;
 * without one they fall back to the register/login list from showLoginMenu. refreshVipStatus is
 * the shared step that stores the VIP tag in BaseApplication.vipTag and recolours icons, and it
 * runs after a user fetch, on logout and when nobody is logged in.
 */
package com.zallalin.now.modules.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import application.BaseApplication;

import app.base.BaseBindingActivity;

import app.binding.LoginDialogBinding;
import app.binding.PageLayoutBinding;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import callback.Callback2;

import app.click.ClickDispatcher;

import app.clicks.ClickDispatcher2;

import cn.bmob.v3.BmobUser;

import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;

import com.zallalin.now.R;
import com.zallalin.now.bean.MenuBean;
import com.zallalin.now.bean.MessBean;
import com.zallalin.now.bean.UserBean;

import com.google.gson.JsonObject;
import util.ToastUtils;

import android.graphics.Color;

import app.dialog.DialogUtils;
import app.dialog.SwitchClickListener;

import org.greenrobot.eventbus.EventBus;

import app.util.crypto.HttpMethods;

import app.main.handlers.ClickActionListener;
import app.main.handlers.LoginDialogPresenter;
import app.main.handlers.PasswordChangeCallback;
import app.main.handlers.UserInfoFetchListener;
import app.main.handlers.UsernameCodeVerifier;

import hashing.AppSettings;
import hashing.StringConstants;

import app.util.ClipboardUtilsKt;
import views.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

import app.edit.DialogConfirmListener;

import app.common.Navigator;

import app.ui.dialog.DialogClickListener;
import app.ui.dialog.DismissClickListener;
import app.ui.dialog.IndexForwardCallback;

import kotlin.Lazy;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

/**
 * Extends BaseBindingActivity, from which getBaseBinding, getActBinding and the overridden hooks
 * come. The activity itself is the click listener for several views, so their taps arrive in
 * onClick below.
 */
public final class MianActivity extends BaseBindingActivity {
    /**
     * Constant 0, assigned once in the static initializer at the end of the class and read inside
     * the password-change branch of onClick.
     */
    public static final int stability;

    /**
     * Inflates act_activity with the base frameLayout as parent so layout params resolve, then
     * attaches it by hand because attachToRoot is false. Each required child is looked up in turn,
     * and viewId always holds the ID currently being checked. A null result makes the nested ifs
     * fall straight through to the exception below, which names that ID. A PageLayoutBinding is
     * returned only when every lookup succeeds.
     */
    @Override
    public final ViewBinding createBinding() {
        LayoutInflater layoutInflater = getLayoutInflater();
        int i = R.layout.act_activity;
        ViewGroup rootViewGroup = getBaseBinding().frameLayout;
        View inflated = layoutInflater.inflate(i, rootViewGroup, false);
        rootViewGroup.addView(inflated);

        // viewId is overwritten before each lookup. For example, if base_goods is absent from the
        // layout, viewId equals R.id.base_goods when control drops out of the nest.
        int viewId = R.id.aliyun_photo;
        TextView aliyunPhoto = (TextView) ViewBindings.findChildViewById(inflated, R.id.aliyun_photo);
        if (aliyunPhoto != null) {
            viewId = R.id.aliyun_photo_hint;
            TextView aliyunPhotoHint = (TextView) ViewBindings.findChildViewById(inflated, R.id.aliyun_photo_hint);
            if (aliyunPhotoHint != null) {
                viewId = R.id.base_goods;
                TextView baseGoods = (TextView) ViewBindings.findChildViewById(inflated, R.id.base_goods);
                if (baseGoods != null) {
                    viewId = R.id.btn_s;
                    TextView btnS = (TextView) ViewBindings.findChildViewById(inflated, R.id.btn_s);
                    if (btnS != null) {
                        viewId = R.id.btn_yswzc;
                        TextView btnYswzc = (TextView) ViewBindings.findChildViewById(inflated, R.id.btn_yswzc);
                        if (btnYswzc != null) {
                            viewId = R.id.github_photo;
                            TextView githubPhoto = (TextView) ViewBindings.findChildViewById(inflated, R.id.github_photo);
                            if (githubPhoto != null) {
                                viewId = R.id.github_photo_hint;
                                TextView githubPhotoHint = (TextView) ViewBindings.findChildViewById(inflated, R.id.github_photo_hint);
                                if (githubPhotoHint != null) {
                                    viewId = R.id.iv_account;
                                    ImageView ivAccount = (ImageView) ViewBindings.findChildViewById(inflated, R.id.iv_account);
                                    if (ivAccount != null) {
                                        viewId = R.id.iv_account_arr;
                                        ImageView ivAccountArr = (ImageView) ViewBindings.findChildViewById(inflated, R.id.iv_account_arr);
                                        if (ivAccountArr != null) {
                                            viewId = R.id.ly_info;
                                            LinearLayout lyInfo = (LinearLayout) ViewBindings.findChildViewById(inflated, R.id.ly_info);
                                            if (lyInfo != null) {
                                                viewId = R.id.ly_info1;
                                                LinearLayout lyInfo1 = (LinearLayout) ViewBindings.findChildViewById(inflated, R.id.ly_info1);
                                                if (lyInfo1 != null) {
                                                    viewId = R.id.ly_info2;
                                                    LinearLayout lyInfo2 = (LinearLayout) ViewBindings.findChildViewById(inflated, R.id.ly_info2);
                                                    if (lyInfo2 != null) {
                                                        viewId = R.id.ly_info3;
                                                        LinearLayout lyInfo3 = (LinearLayout) ViewBindings.findChildViewById(inflated, R.id.ly_info3);
                                                        if (lyInfo3 != null) {
                                                            viewId = R.id.ly_pay;
                                                            LinearLayout lyPay = (LinearLayout) ViewBindings.findChildViewById(inflated, R.id.ly_pay);
                                                            if (lyPay != null) {
                                                                // The inflated root itself becomes the binding's
                                                                // root. A layout whose root is not a LinearLayout
                                                                // fails here with ClassCastException.
                                                                LinearLayout rootView = (LinearLayout) inflated;
                                                                viewId = R.id.ly_user;
                                                                LinearLayout lyUser = (LinearLayout) ViewBindings.findChildViewById(inflated, R.id.ly_user);
                                                                if (lyUser != null) {
                                                                    viewId = R.id.lytab;
                                                                    LinearLayout lytab = (LinearLayout) ViewBindings.findChildViewById(inflated, R.id.lytab);
                                                                    if (lytab != null) {
                                                                        viewId = R.id.lytab1;
                                                                        LinearLayout lytab1 = (LinearLayout) ViewBindings.findChildViewById(inflated, R.id.lytab1);
                                                                        if (lytab1 != null) {
                                                                            viewId = R.id.lytab2;
                                                                            LinearLayout lytab2 = (LinearLayout) ViewBindings.findChildViewById(inflated, R.id.lytab2);
                                                                            if (lytab2 != null) {
                                                                                viewId = R.id.qny_photo;
                                                                                TextView qnyPhoto = (TextView) ViewBindings.findChildViewById(inflated, R.id.qny_photo);
                                                                                if (qnyPhoto != null) {
                                                                                    viewId = R.id.qny_photo_hint;
                                                                                    TextView qnyPhotoHint = (TextView) ViewBindings.findChildViewById(inflated, R.id.qny_photo_hint);
                                                                                    if (qnyPhotoHint != null) {
                                                                                        viewId = R.id.scrollView;
                                                                                        ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(inflated, R.id.scrollView);
                                                                                        if (scrollView != null) {
                                                                                            viewId = R.id.tencent_photo;
                                                                                            TextView tencentPhoto = (TextView) ViewBindings.findChildViewById(inflated, R.id.tencent_photo);
                                                                                            if (tencentPhoto != null) {
                                                                                                viewId = R.id.tencent_photo_hint;
                                                                                                TextView tencentPhotoHint = (TextView) ViewBindings.findChildViewById(inflated, R.id.tencent_photo_hint);
                                                                                                if (tencentPhotoHint != null) {
                                                                                                viewId = R.id.tts;
                                                                                                TextView tts = (TextView) ViewBindings.findChildViewById(inflated, R.id.tts);
                                                                                                if (tts != null) {
                                                                                                viewId = R.id.tts_hint;
                                                                                                TextView ttsHint = (TextView) ViewBindings.findChildViewById(inflated, R.id.tts_hint);
                                                                                                if (ttsHint != null) {
                                                                                                viewId = R.id.tv1;
                                                                                                TextView tv1 = (TextView) ViewBindings.findChildViewById(inflated, R.id.tv1);
                                                                                                if (tv1 != null) {
                                                                                                viewId = R.id.tv11;
                                                                                                TextView tv11 = (TextView) ViewBindings.findChildViewById(inflated, R.id.tv11);
                                                                                                if (tv11 != null) {
                                                                                                viewId = R.id.tv2;
                                                                                                TextView tv2 = (TextView) ViewBindings.findChildViewById(inflated, R.id.tv2);
                                                                                                if (tv2 != null) {
                                                                                                viewId = R.id.tv22;
                                                                                                TextView tv22 = (TextView) ViewBindings.findChildViewById(inflated, R.id.tv22);
                                                                                                if (tv22 != null) {
                                                                                                viewId = R.id.tv3;
                                                                                                TextView tv3 = (TextView) ViewBindings.findChildViewById(inflated, R.id.tv3);
                                                                                                if (tv3 != null) {
                                                                                                viewId = R.id.tv33;
                                                                                                TextView tv33 = (TextView) ViewBindings.findChildViewById(inflated, R.id.tv33);
                                                                                                if (tv33 != null) {
                                                                                                viewId = R.id.tvHint;
                                                                                                TextView tvHint = (TextView) ViewBindings.findChildViewById(inflated, R.id.tvHint);
                                                                                                if (tvHint != null) {
                                                                                                viewId = R.id.tv_payall;
                                                                                                TextView tvPayall = (TextView) ViewBindings.findChildViewById(inflated, R.id.tv_payall);
                                                                                                if (tvPayall != null) {
                                                                                                viewId = R.id.tv_paymonth;
                                                                                                TextView tvPaymonth = (TextView) ViewBindings.findChildViewById(inflated, R.id.tv_paymonth);
                                                                                                if (tvPaymonth != null) {
                                                                                                viewId = R.id.tv_payyear;
                                                                                                TextView tvPayyear = (TextView) ViewBindings.findChildViewById(inflated, R.id.tv_payyear);
                                                                                                if (tvPayyear != null) {
                                                                                                viewId = R.id.tv_zfb;
                                                                                                TextView tvZfb = (TextView) ViewBindings.findChildViewById(inflated, R.id.tv_zfb);
                                                                                                if (tvZfb != null) {
                                                                                                viewId = R.id.vip_goods_one;
                                                                                                TextView vipGoodsOne = (TextView) ViewBindings.findChildViewById(inflated, R.id.vip_goods_one);
                                                                                                if (vipGoodsOne != null) {
                                                                                                viewId = R.id.vip_goods_three;
                                                                                                TextView vipGoodsThree = (TextView) ViewBindings.findChildViewById(inflated, R.id.vip_goods_three);
                                                                                                if (vipGoodsThree != null) {
                                                                                                viewId = R.id.vip_goods_two;
                                                                                                TextView vipGoodsTwo = (TextView) ViewBindings.findChildViewById(inflated, R.id.vip_goods_two);
                                                                                                if (vipGoodsTwo != null) {
                                                                                                    // Reached only when every lookup above returned
                                                                                                    // non-null. The arguments must follow
                                                                                                    // PageLayoutBinding's constructor order.
                                                                                                    return new PageLayoutBinding(rootView, aliyunPhoto, aliyunPhotoHint, baseGoods, btnS, btnYswzc, githubPhoto, githubPhotoHint, ivAccount, ivAccountArr, lyInfo, lyInfo1, lyInfo2, lyInfo3, lyPay, lyUser, lytab, lytab1, lytab2, qnyPhoto, qnyPhotoHint, scrollView, tencentPhoto, tencentPhotoHint, tts, ttsHint, tv1, tv11, tv2, tv22, tv3, tv33, tvHint, tvPayall, tvPaymonth, tvPayyear, tvZfb, vipGoodsOne, vipGoodsThree, vipGoodsTwo);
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
                }
            }
        }
        // Converts the last attempted ID to its resource name, in the form package:id/name, so the
        // failure states which view the layout lacks.
        String missingName = inflated.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    /**
     * Typed access to the page binding. The cast assumes getActBinding holds the object produced
     * by createBinding.
     */
    public final PageLayoutBinding getBinding() {
        return (PageLayoutBinding) getActBinding();
    }

    @Override
    public final void setupView() {
        super.setupView();

        // 0 is View.VISIBLE. The back icon's ClickDispatcher2 receives code 10 and this activity.
        getBaseBinding().backIcon.setVisibility(0);
        getBaseBinding().backIcon.setOnClickListener(new ClickDispatcher2(10, this));
        getBaseBinding().subtitleText.setText(getString(R.string.usercenter));
        // After the header texts are set, the next three views get paint flags 16,
        // Paint.STRIKE_THRU_TEXT_FLAG, as their whole flag set.
        getBaseBinding().nameText.setText(getString(R.string.active));

        ((PageLayoutBinding) getActBinding()).progressView.getPaint().setFlags(16);
        ((PageLayoutBinding) getActBinding()).errorView.getPaint().setFlags(16);
        ((PageLayoutBinding) getActBinding()).badgeView.getPaint().setFlags(16);

        // Six goods labels are built from the vip_goods string and a number through the %s%d
        // template. warningView, footnoteView and extraView get 1, 2 and 3; tagView, codeView and
        // messageView get 1, 2 and 3 again.
        PageLayoutBinding actBinding = (PageLayoutBinding) getActBinding();
        Object[] strArr = new Object[2];
        strArr[0] = getString(R.string.vip_goods);
        strArr[1] = 1;
        String format = HttpMethods.format(strArr, 2, "%s%d", "format(format, *args)");
        actBinding.warningView.setText(format);

        PageLayoutBinding actBinding2 = (PageLayoutBinding) getActBinding();
        Object[] strArr2 = new Object[2];
        strArr2[0] = getString(R.string.vip_goods);
        strArr2[1] = 2;
        String format2 = HttpMethods.format(strArr2, 2, "%s%d", "format(format, *args)");
        actBinding2.footnoteView.setText(format2);

        PageLayoutBinding actBinding3 = (PageLayoutBinding) getActBinding();
        Object[] strArr3 = new Object[2];
        strArr3[0] = getString(R.string.vip_goods);
        strArr3[1] = 3;
        String format3 = HttpMethods.format(strArr3, 2, "%s%d", "format(format, *args)");
        actBinding3.extraView.setText(format3);

        PageLayoutBinding actBinding4 = (PageLayoutBinding) getActBinding();
        Object[] strArr4 = new Object[2];
        strArr4[0] = getString(R.string.vip_goods);
        strArr4[1] = 1;
        String format4 = HttpMethods.format(strArr4, 2, "%s%d", "format(format, *args)");
        actBinding4.tagView.setText(format4);

        PageLayoutBinding actBinding5 = (PageLayoutBinding) getActBinding();
        Object[] strArr5 = new Object[2];
        strArr5[0] = getString(R.string.vip_goods);
        strArr5[1] = 2;
        String format5 = HttpMethods.format(strArr5, 2, "%s%d", "format(format, *args)");
        actBinding5.codeView.setText(format5);

        PageLayoutBinding actBinding6 = (PageLayoutBinding) getActBinding();
        Object[] strArr6 = new Object[2];
        strArr6[0] = getString(R.string.vip_goods);
        strArr6[1] = 3;
        String format6 = HttpMethods.format(strArr6, 2, "%s%d", "format(format, *args)");
        actBinding6.messageView.setText(format6);

        // The photo_service string is the shared suffix appended to four provider-name strings for
        // titleView, dateView, noteView and captionView.
        String service = getString(R.string.photo_service);

        PageLayoutBinding actBinding8 = (PageLayoutBinding) getActBinding();
        String text = getString(R.string.aliyun) + service;
        actBinding8.titleView.setText(text);

        PageLayoutBinding actBinding9 = (PageLayoutBinding) getActBinding();
        String text2 = getString(R.string.github) + service;
        actBinding9.dateView.setText(text2);

        PageLayoutBinding actBinding10 = (PageLayoutBinding) getActBinding();
        String text3 = getString(R.string.tencent) + service;
        actBinding10.noteView.setText(text3);

        PageLayoutBinding actBinding11 = (PageLayoutBinding) getActBinding();
        String text4 = getString(R.string.qiniuyun) + service;
        actBinding11.captionView.setText(text4);

        // picture_hint is a one-slot template, filled with each provider name in turn for
        // subtitleView, timeView, hintView and detailView.
        String hintTemplate = getString(R.string.picture_hint);

        PageLayoutBinding actBinding12 = (PageLayoutBinding) getActBinding();
        String text5 = HttpMethods.format(new Object[]{getString(R.string.aliyun)}, 1, hintTemplate, "format(format, *args)");
        actBinding12.subtitleView.setText(text5);

        PageLayoutBinding actBinding13 = (PageLayoutBinding) getActBinding();
        String text6 = HttpMethods.format(new Object[]{getString(R.string.github)}, 1, hintTemplate, "format(format, *args)");
        actBinding13.timeView.setText(text6);

        PageLayoutBinding actBinding14 = (PageLayoutBinding) getActBinding();
        String text7 = HttpMethods.format(new Object[]{getString(R.string.tencent)}, 1, hintTemplate, "format(format, *args)");
        actBinding14.hintView.setText(text7);

        PageLayoutBinding actBinding15 = (PageLayoutBinding) getActBinding();
        String text8 = HttpMethods.format(new Object[]{getString(R.string.qiniuyun)}, 1, hintTemplate, "format(format, *args)");
        actBinding15.detailView.setText(text8);

        // nameText, sectionOne, infoView, sectionSix and emailView send taps to onClick. The lines
        // that follow underline emailView and counterView (paint flag 8,
        // Paint.UNDERLINE_TEXT_FLAG) and show the service email. valueView, labelView and
        // counterView get their own listeners; counterView's replaces nothing, since it had none
        // before.
        getBaseBinding().nameText.setOnClickListener(this);
        ((PageLayoutBinding) getActBinding()).sectionOne.setOnClickListener(this);
        ((PageLayoutBinding) getActBinding()).infoView.setOnClickListener(this);
        ((PageLayoutBinding) getActBinding()).sectionSix.setOnClickListener(this);

        ((PageLayoutBinding) getActBinding()).emailView.setOnClickListener(this);

        ((PageLayoutBinding) getActBinding()).emailView.setPaintFlags(8);
        ((PageLayoutBinding) getActBinding()).counterView.setPaintFlags(8);

        ((PageLayoutBinding) getActBinding()).emailView.setText(getString(R.string.service_email));

        ((PageLayoutBinding) getActBinding()).valueView.setOnClickListener(new ClickActionListener(0));
        ((PageLayoutBinding) getActBinding()).labelView.setOnClickListener(new DialogConfirmListener(1));
        ((PageLayoutBinding) getActBinding()).counterView.setOnClickListener(new SwitchClickListener(8, this));

        // With a logged-in user, the user's JSON info is fetched and the name and VIP state are
        // updated in the callback. Without one, the VIP state is cleared at once with an empty
        // tag.
        if (BmobUser.isLogin()) {
            // Runs when the fetch listener reports a result. The name shown comes from
            // BmobUser.getCurrentUser rather than from the result object.
            UserInfoFetchListener fetchListener = new UserInfoFetchListener(new Callback2() {
                @Override
                public final void onResult(Object result) {
                    JsonObject jsonObject = (JsonObject) result;
                    ((PageLayoutBinding) MianActivity.this.getActBinding()).priceView.setText(((UserBean) BmobUser.getCurrentUser(UserBean.class)).getUsername());
                    // Passes the value held in BaseApplication.vipTag at this point to
                    // refreshVipStatus, which stores it again and recolours the icons for it.
                    BaseApplication.INSTANCE.getClass();
                    MianActivity.this.refreshVipStatus(BaseApplication.vipTag);
                    // Posts MessBean(12, 1) to EventBus subscribers; the logout branch of onClick
                    // posts MessBean(12, 0).
                    EventBus.getDefault().post(new MessBean(12, 1));
                }
            });
            BmobUser.fetchUserJsonInfo(fetchListener);
        } else {
            refreshVipStatus("");
        }

        // Creates the AppSettings singleton on first use before its static getString is read. The
        // same guard repeats before each of the three price reads, so their order does not matter.
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        Intrinsics.checkNotNull(AppSettings.instance);
        String price1 = AppSettings.getString("price1");

        // Each price setting is read as two values joined by ';'. It is split with no limit,
        // trailing empty parts are dropped, and two views are filled only when exactly two parts
        // remain. Example: "9.9;19.9;" splits to [9.9, 19.9, ""], trims to two items and sets
        // nameView and badgeView. "a;b;c" gives three parts and changes nothing.
        Regex splitter = new Regex(";");
        CharSequence rawInput1 = (CharSequence) price1;
        List parsed1 = splitter.split(rawInput1, 0);
        // drop trailing empty parts; nothing left gives an empty list
        Collection trimmedList1 = CollectionsKt.emptyList();
        if (!parsed1.isEmpty()) {
            // Walks backwards from the end. The first non-empty element found marks the last index
            // kept.
            ListIterator iterator1 = parsed1.listIterator(parsed1.size());
            while (iterator1.hasPrevious()) {
                if (((String) iterator1.previous()).length() != 0) {
                    // After previous() returns element k, nextIndex() is k, so take(k + 1) keeps
                    // indexes 0 to k. For [9.9, 19.9, ""], k is 1 and two items are kept.
                    trimmedList1 = CollectionsKt.take(parsed1, iterator1.nextIndex() + 1);
                    break;
                }
            }
        }
        // An empty setting splits to one empty part. The loop then finds nothing, and the empty
        // list yields a zero-length array.
        String[] result1 = (String[]) trimmedList1.toArray(new String[0]);
        // Any count other than two, including zero, leaves nameView and badgeView with their
        // current text.
        if (result1.length == 2) {
            ((PageLayoutBinding) getActBinding()).nameView.setText(result1[0]);
            ((PageLayoutBinding) getActBinding()).badgeView.setText(result1[1]);
        }

        // Same guard and parse for price2, whose two parts go to statusView and errorView.
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        Intrinsics.checkNotNull(AppSettings.instance);
        String price2 = AppSettings.getString("price2");

        Regex splitter2 = new Regex(";");
        CharSequence rawInput2 = price2;
        List parsed2 = splitter2.split(rawInput2, 0);
        Collection trimmedList2 = CollectionsKt.emptyList();
        if (!parsed2.isEmpty()) {
            ListIterator iterator2 = parsed2.listIterator(parsed2.size());
            while (iterator2.hasPrevious()) {
                if (((String) iterator2.previous()).length() != 0) {
                    trimmedList2 = CollectionsKt.take(parsed2, iterator2.nextIndex() + 1);
                    break;
                }
            }
        }
        String[] result2 = (String[]) trimmedList2.toArray(new String[0]);
        if (result2.length == 2) {
            ((PageLayoutBinding) getActBinding()).statusView.setText(result2[0]);
            ((PageLayoutBinding) getActBinding()).errorView.setText(result2[1]);
        }

        // Same guard and parse for price3, whose two parts go to buttonLabel and progressView.
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        Intrinsics.checkNotNull(AppSettings.instance);
        String price3 = AppSettings.getString("price3");

        Regex splitter3 = new Regex(";");
        List parsed3 = splitter3.split((CharSequence) price3, 0);
        Collection trimmedList3 = CollectionsKt.emptyList();
        if (!parsed3.isEmpty()) {
            ListIterator iterator3 = parsed3.listIterator(parsed3.size());
            while (iterator3.hasPrevious()) {
                if (((String) iterator3.previous()).length() != 0) {
                    trimmedList3 = CollectionsKt.take(parsed3, iterator3.nextIndex() + 1);
                    break;
                }
            }
        }
        String[] result3 = (String[]) trimmedList3.toArray(new String[0]);
        if (result3.length == 2) {
            ((PageLayoutBinding) getActBinding()).buttonLabel.setText(result3[0]);
            ((PageLayoutBinding) getActBinding()).progressView.setText(result3[1]);
        }
    }

    /**
     * Routes taps by view ID. Copying the service email works for anyone. The user, code-entry and
     * payment cases need a logged-in user; otherwise they break out of the switch into
     * showLoginMenu. Any other ID returns without doing anything.
     */
    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        switch (view.getId()) {
            // Copies the service_email string to the clipboard, then confirms with a copy_success
            // toast.
            case R.id.btn_s:
                String serviceEmail = getString(R.string.service_email);
                Intrinsics.checkNotNullExpressionValue(serviceEmail, "getString(R.string.service_email)");
                ClipboardUtilsKt.copyToClipboard(this, serviceEmail);
                String copySuccess = getString(R.string.copy_success);
                Intrinsics.checkNotNullExpressionValue(copySuccess, "getString(R.string.copy_success)");
                ToastUtils.show(this, copySuccess);
                return;
            case R.id.ly_user:
                // Shows a list with edit-password, logout and logoff entries. getBooleanCallback
                // receives the chosen action as a Number.
                if (BmobUser.isLogin()) {
                    Callback2 getBooleanCallback = new Callback2() {
                        @Override
                        public final void onResult(Object result) {
                            // Actions 0, 1 and 2 line up with the menu entries added below in that
                            // order: edit_pwd, logout, logoff.
                            int action = ((Number) result).intValue();
                            if (action == 0) {
                                int stabilityValue = MianActivity.stability;
                                PasswordChangeCallback onSaved = new PasswordChangeCallback(MianActivity.this);
                                MianActivity.this.getClass();
                                LayoutInflater inflater = MianActivity.this.getLayoutInflater();
                                // Builds the password dialog by hand from dialog_edit_pwd with no
                                // parent. It uses the same viewId tracking as createBinding, so a
                                // missing child is named in the exception.
                                View view2 = inflater.inflate(R.layout.dialog_edit_pwd, (ViewGroup) null, false);
                                int viewId = R.id.btn_cancel;
                                TextView cancelText = (TextView) ViewBindings.findChildViewById(view2, R.id.btn_cancel);
                                if (cancelText != null) {
                                    viewId = R.id.btn_clearone;
                                    ImageView clearOne = (ImageView) ViewBindings.findChildViewById(view2, R.id.btn_clearone);
                                    if (clearOne != null) {
                                        viewId = R.id.btn_cleartwo;
                                        ImageView clearTwo = (ImageView) ViewBindings.findChildViewById(view2, R.id.btn_cleartwo);
                                        if (clearTwo != null) {
                                            viewId = R.id.btn_confirm;
                                            TextView confirmText = (TextView) ViewBindings.findChildViewById(view2, R.id.btn_confirm);
                                            if (confirmText != null) {
                                                viewId = R.id.et_one;
                                                EditText editOne = (EditText) ViewBindings.findChildViewById(view2, R.id.et_one);
                                                if (editOne != null) {
                                                    viewId = R.id.et_two;
                                                    EditText editTwo = (EditText) ViewBindings.findChildViewById(view2, R.id.et_two);
                                                    if (editTwo != null) {
                                                        viewId = R.id.tv_title;
                                                        TextView titleText = (TextView) ViewBindings.findChildViewById(view2, R.id.tv_title);
                                                        if (titleText != null) {
                                                            LinearLayout rootLayout = (LinearLayout) view2;
                                                            LoginDialogBinding binding = new LoginDialogBinding(rootLayout, cancelText, clearOne, clearTwo, confirmText, editOne, editTwo, titleText, 0);
                                                            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(MianActivity.this);
                                                            builder.setView(rootLayout);
                                                            AlertDialog dialog = builder.create();

                                                            // The two clear icons get dispatchers with codes 5
                                                            // and 6, both working on the same
                                                            // LoginDialogBinding.
                                                            clearOne.setOnClickListener(new ClickDispatcher2(5, binding));
                                                            clearTwo.setOnClickListener(new ClickDispatcher(6, binding));

                                                            // Cancel dismisses the dialog. Confirm receives the
                                                            // binding, the activity, the PasswordChangeCallback
                                                            // and the dialog itself.
                                                            cancelText.setOnClickListener(new DismissClickListener(dialog, 1));
                                                            confirmText.setOnClickListener(new DialogClickListener(binding, MianActivity.this, onSaved, dialog, 1));

                                                            // Focus goes to the first field before the dialog
                                                            // shows. Soft input mode 4
                                                            // (SOFT_INPUT_STATE_ALWAYS_VISIBLE), set when the
                                                            // window is available, makes the keyboard appear
                                                            // with it.
                                                            editOne.setFocusable(true);
                                                            editOne.setFocusableInTouchMode(true);
                                                            editOne.requestFocus();

                                                            Window window = dialog.getWindow();
                                                            if (window != null) {
                                                                window.setSoftInputMode(4);
                                                            }
                                                            dialog.show();
                                                            return;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // Reached only when a lookup above returned null; viewId names the
                                // missing child.
                                String missingName = view2.getResources().getResourceName(viewId);
                                throw new NullPointerException("Missing required view with ID: ".concat(missingName));
                            } else if (action == 1) {
                                // Logout runs in this order: end the session, show has_not_user as
                                // the name, clear the VIP state with an empty tag, then post
                                // MessBean(12, 0).
                                BmobUser.logOut();
                                ((PageLayoutBinding) MianActivity.this.getActBinding()).priceView.setText(MianActivity.this.getString(R.string.has_not_user));
                                MianActivity.this.refreshVipStatus("");
                                EventBus.getDefault().post(new MessBean(12, 0));
                            } else if (action == 2) {
                                // Logoff asks for confirmation in a three-button dialog carrying
                                // one confirm item. DeleteAccountAction is passed first, and the
                                // two no-op actions fill the remaining slots.
                                String tip = MianActivity.this.getString(R.string.warm_hint);
                                Intrinsics.checkNotNullExpressionValue(tip, "getString(R.string.warm_hint)");
                                String deleteHint = MianActivity.this.getString(R.string.logoff_hint);
                                Intrinsics.checkNotNullExpressionValue(deleteHint, "getString(R.string.logoff_hint)");
                                String[] array = new String[1];
                                String confirm = MianActivity.this.getString(R.string.confirm);
                                Intrinsics.checkNotNullExpressionValue(confirm, "getString(R.string.confirm)");
                                array[0] = confirm;
                                ArrayList menuItems = ArraysKt.toCollection(array, new ArrayList());
                                DialogUtils.showThreeButtonDialog(MianActivity.this, tip, deleteHint, menuItems, new DeleteAccountAction(MianActivity.this), NullAction1.INSTANCE, NullAction2.INSTANCE);
                            }
                        }
                    };
                    // Entries are added in action order 0, 1 and 2; each MenuBean's first argument
                    // is 0.
                    ArrayList menuItems = new ArrayList();
                    String editPwd = getString(R.string.edit_pwd);
                    Intrinsics.checkNotNullExpressionValue(editPwd, "context.getString(R.string.edit_pwd)");
                    menuItems.add(new MenuBean(0, R.drawable.edit, editPwd));
                    String logout = getString(R.string.logout);
                    Intrinsics.checkNotNullExpressionValue(logout, "context.getString(R.string.logout)");
                    menuItems.add(new MenuBean(0, R.drawable.account_outline, logout));
                    String logoff = getString(R.string.logoff);
                    Intrinsics.checkNotNullExpressionValue(logoff, "context.getString(R.string.logoff)");
                    menuItems.add(new MenuBean(0, R.drawable.info, logoff));
                    String userCenter = getString(R.string.user_tx);
                    Intrinsics.checkNotNullExpressionValue(userCenter, "context.getString(R.string.user_tx)");
                    // IndexForwardCallback wraps getBooleanCallback as the list's selection
                    // handler. The -1 sits in the same slot as in showLoginMenu.
                    DialogUtils.showListDialog(this, userCenter, -1, menuItems, new IndexForwardCallback(getBooleanCallback));
                    return;
                }
                // Not logged in: leave the switch and fall through to showLoginMenu.
                break;
            // For a logged-in user, opens an edit dialog titled with the active string and an
            // empty initial value; UsernameCodeVerifier handles the entry.
            case R.id.tb_rtv1:
                if (BmobUser.isLogin()) {
                    String activeTitle = getString(R.string.active);
                    Intrinsics.checkNotNullExpressionValue(activeTitle, "getString(R.string.active)");
                    DialogUtils.showEditDialog(this, activeTitle, "", new UsernameCodeVerifier(this));
                    return;
                }
                break;
            // Logged-in users go straight to onVipClicked(true); everyone else gets the login
            // menu.
            case R.id.tv_zfb:
                if (BmobUser.isLogin()) {
                    onVipClicked(true);
                    return;
                }
                break;
            // Unmatched IDs end here, so only the three login-gated cases can reach showLoginMenu.
            default:
                return;
        }
        // Shared fallback for the login-gated cases when no user is logged in.
        showLoginMenu();
    }

    /**
     * Stores vipState in BaseApplication.vipTag, then derives one tint colour and three icon
     * choices from which keywords the string contains. All matching is case-sensitive, since
     * ignoreCase is false.
     */
    public final void refreshVipStatus(String vipState) {
        BaseApplication.INSTANCE.getClass();
        Intrinsics.checkNotNullParameter(vipState, "<set-?>");
        BaseApplication.vipTag = vipState;
        Lazy settingsSource = StringConstants.keywordA;

        int color;
        // Colours are chosen in this order. A keywordB match uses the colour parsed from the tip5
        // string. Otherwise a logged-in user gets valueView's current text colour, and anyone else
        // gets text_lightgrey. Color.parseColor throws IllegalArgumentException if tip5 does not
        // parse.
        if (StringsKt.contains(vipState, StringConstants.StringMatchers.getKeywordB(), false)) {
            color = Color.parseColor(getString(R.string.tip5));
        } else if (BmobUser.isLogin()) {
            color = ((PageLayoutBinding) getActBinding()).valueView.getCurrentTextColor();
        } else {
            color = getColor(R.color.text_lightgrey);
        }

        ((PageLayoutBinding) getActBinding()).iconView.setColorFilter(color);
        ((PageLayoutBinding) getActBinding()).avatarView.setColorFilter(color);
        ((PageLayoutBinding) getActBinding()).priceView.setTextColor(color);

        // summaryView always shows img_vip. The other three views show img_vip only when their own
        // keyword matches, otherwise img_not_vip. All four calls pass the same third argument, 20.
        int i2 = 20;
        ViewUtils.setIcon(((PageLayoutBinding) getActBinding()).summaryView, R.mipmap.img_vip, 20);

        int i4 = R.mipmap.img_vip;
        // Example: a tag containing keywordA and keywordC but not separatorA gives warningView and
        // footnoteView img_vip and extraView img_not_vip.
        int i3 = StringsKt.contains(vipState, StringConstants.StringMatchers.getKeywordA(), false) ? i4 : R.mipmap.img_not_vip;
        ViewUtils.setIcon(((PageLayoutBinding) getActBinding()).warningView, i3, i2);

        int i5 = StringsKt.contains(vipState, StringConstants.StringMatchers.getKeywordC(), false) ? i4 : R.mipmap.img_not_vip;
        ViewUtils.setIcon(((PageLayoutBinding) getActBinding()).footnoteView, i5, i2);

        int i6 = StringsKt.contains(vipState, StringConstants.StringMatchers.getSeparatorA(), false) ? i4 : R.mipmap.img_not_vip;
        ViewUtils.setIcon(((PageLayoutBinding) getActBinding()).extraView, i6, i2);

        // A keywordB match hides sectionFive and the header nameText (8 is View.GONE). Otherwise
        // sectionFive is shown again (0), and nameText keeps whatever visibility it already had.
        if (StringsKt.contains(vipState, StringConstants.StringMatchers.getKeywordB(), false)) {
            ((PageLayoutBinding) getActBinding()).sectionFive.setVisibility(8);
            getBaseBinding().nameText.setVisibility(8);
        } else {
            ((PageLayoutBinding) getActBinding()).sectionFive.setVisibility(0);
        }
    }

    /**
     * true hands off to Navigator's payment launcher and returns. false shows a buy_vip_hint
     * dialog with one confirm item and all-no-op actions, so that dialog only informs.
     */
    public final void onVipClicked(boolean z) {
        if (z) {
            Navigator.openAlipay(this);
            return;
        }
        java.util.ArrayList list = new ArrayList();
        list.add(getString(R.string.confirm));
        String title = getString(R.string.buy_vip_hint);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.buy_vip_hint)");
        String content = getString(R.string.buy_vip_hint_content);
        Intrinsics.checkNotNullExpressionValue(content, "getString(R.string.buy_vip_hint_content)");

        DialogUtils.showThreeButtonDialog(this, title, content, list, NullAction.INSTANCE, NullAction1.INSTANCE, NullAction2.INSTANCE);
    }

    /**
     * Shows a two-entry list titled user_tx, with register first and then login.
     * LoginDialogPresenter receives the selection, so any index it reads follows this order.
     */
    public final void showLoginMenu() {
        ArrayList list = new ArrayList();
        String registerStr = getString(R.string.register);
        Intrinsics.checkNotNullExpressionValue(registerStr, "getString(R.string.register)");
        list.add(new MenuBean(0, R.drawable.account_outline, registerStr));

        String loginStr = getString(R.string.login);
        Intrinsics.checkNotNullExpressionValue(loginStr, "getString(R.string.login)");
        list.add(new MenuBean(0, R.drawable.account_outline, loginStr));

        String userCenterStr = getString(R.string.user_tx);
        Intrinsics.checkNotNullExpressionValue(userCenterStr, "getString(R.string.user_tx)");
        DialogUtils.showListDialog(this, userCenterStr, -1, list, new LoginDialogPresenter(this));
    }

    /**
     * Calls the base handler first, then makes the status bar and scroll container transparent. It
     * then picks card backgrounds for all nine section views: true gives bg_card_superblack and
     * false gives bg_card_superwhite.
     */
    @Override
    public final void onStateChanged(boolean z) {
        super.onStateChanged(z);
        setTransparentStatusBar();

        ((PageLayoutBinding) getActBinding()).scrollContainer.setBackgroundResource(R.color.transparent);

        PageLayoutBinding actBinding = (PageLayoutBinding) getActBinding();
        // The same condition is evaluated three times, so every section ends up with the same
        // drawable.
        int i = z ? R.drawable.bg_card_superblack : R.drawable.bg_card_superwhite;
        actBinding.sectionFive.setBackgroundResource(i);

        PageLayoutBinding actBinding2 = (PageLayoutBinding) getActBinding();
        int i2 = z ? R.drawable.bg_card_superblack : R.drawable.bg_card_superwhite;
        actBinding2.sectionOne.setBackgroundResource(i2);
        ((PageLayoutBinding) getActBinding()).sectionTwo.setBackgroundResource(i2);
        ((PageLayoutBinding) getActBinding()).sectionThree.setBackgroundResource(i2);
        ((PageLayoutBinding) getActBinding()).sectionFour.setBackgroundResource(i2);
        ((PageLayoutBinding) getActBinding()).sectionSix.setBackgroundResource(i2);
        ((PageLayoutBinding) getActBinding()).sectionNine.setBackgroundResource(i2);
        ((PageLayoutBinding) getActBinding()).sectionEight.setBackgroundResource(i2);

        PageLayoutBinding actBinding3 = (PageLayoutBinding) getActBinding();
        int i3 = z ? R.drawable.bg_card_superblack : R.drawable.bg_card_superwhite;
        actBinding3.sectionSeven.setBackgroundResource(i3);
    }

    static {
        // The only assignment of the final stability field.
        stability = 0;
    }
}
