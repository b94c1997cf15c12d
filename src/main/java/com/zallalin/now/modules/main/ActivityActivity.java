/*
 * Builds the membership and account screen. inflateBinding adds the layout to the base content
 * container and wraps its views in an ActivityBinding. setupViews then fills the title bar, the
 * benefit and image-hosting labels, the signed-in user and three configured prices, and calls
 * applyVipStatus. applyVipStatus is the one place that turns a status string into icon tints,
 * benefit icons and payment-card visibility, and it writes that string into the shared
 * VipState.vipStatus, which setupViews reads first. onClick routes the activate, pay, e-mail and
 * account rows, and falls back to showLoginDialog when a signed-in user is needed but absent.
 */
package com.zallalin.now.modules.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import account.ActiveCallback;
import account.DefaultClickListener;
import account.LoginDialogHelper;
import account.PasswordDialogHelper;
import account.VipClickListener;

import alert.DialogBuilder;

import base.BaseActivity;

import binding.BindingBase;

import callbacks.ResultCallback;

import cn.bmob.v3.BmobUser;

import collections.CollectionOps;

import com.zallalin.now.AppConfig;
import com.zallalin.now.R;
import com.zallalin.now.bean.MessBean;
import com.zallalin.now.bean.UserBean;

import common.ConfigStore;
import common.ConfirmDialog;

import compat.content.ColorCompat;

import databinding.ActivityBinding;

import dialogs.ChoiceCallback;
import dialogs.DialogUtils;
import dialogs.LoginConfirmCallback;
import dialogs.LoginRegisterCallback;
import dialogs.PasswordConfirmCallback;
import dialogs.PasswordKeyboardRunnable;

import events.MessageBus;

import formatting.StringFormatUtils;

import helpers.AppConstants;
import helpers.DateUtils;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

import listeners.ExtraClickListener;

import strings.SplitPattern;
import strings.TextCharsets;
import strings.TextSearch;

import tasks.LoginKeyboardRunnable;

import utils.ClipboardUtils;
import utils.ImageUtils;
import utils.ToastUtils;

import vip.VipState;

import views.ViewUtils;

/**
 * 会员与账户信息页面Activity
 */
public final class ActivityActivity extends BaseActivity {

    // 账户菜单中“修改密码”选项的序号
    public static final int EDIT_PWD_OPTION = 0;

    /**
     * Builds a sign-in dialog from dialog_login. Both callbacks get the same two fields and the
     * same LoginDialogHelper, so each reads whatever has been typed at the moment its button is
     * pressed. onClick calls this whenever an action needs a signed-in user and none exists.
     */
    public final void showLoginDialog() {
        LoginDialogHelper dialogHelper = new LoginDialogHelper(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_login, null);
        EditText inputName = dialogView.findViewById(R.id.field);
        EditText inputPass = dialogView.findViewById(R.id.field1);
        // 保持输入框焦点状态
        inputName.setFocusable(true);
        inputName.setFocusableInTouchMode(true);
        // Focus is requested before the dialog is built, so the name field is the input target by
        // the time the delayed keyboard runnable fires.
        inputName.requestFocus();
        // 登录弹窗
        DialogBuilder builder = new DialogBuilder(this);
        builder.P.r = dialogView;
        builder.P.d = getString(R.string.user_tx);
        // 登录按钮
        builder.f(getString(R.string.login), new LoginConfirmCallback(inputName, inputPass, this, dialogHelper));
        // 注册按钮
        builder.d(getString(R.string.register), new LoginRegisterCallback(inputName, inputPass, this, dialogHelper));
        builder.b();
        // 确保弹窗显示时键盘弹出
        dialogView.postDelayed(new LoginKeyboardRunnable(this, 1), 300);
    }

    /**
     * Inflates act_activity without attaching it, then adds it to the holder's content container
     * by hand, so the root's LayoutParams are resolved against that container. Every child is
     * looked up through requireView, so a missing id fails here with its resource name rather than
     * later as a null field.
     */
    @Override
    public final BindingBase inflateBinding() {
        LayoutInflater inflater = getLayoutInflater();
        ViewGroup container = getBindingHolder().content;
        View view = inflater.inflate(R.layout.act_activity, container, false);
        container.addView(view);
        TextView aliyunPhoto = requireView(view, R.id.aliyun_photo);
        TextView aliyunPhotoHint = requireView(view, R.id.aliyun_photo_hint);
        TextView baseGoods = requireView(view, R.id.base_goods);
        TextView btnS = requireView(view, R.id.btn_s);
        TextView btnYswzc = requireView(view, R.id.btn_yswzc);
        TextView githubPhoto = requireView(view, R.id.github_photo);
        TextView githubPhotoHint = requireView(view, R.id.github_photo_hint);
        ImageView ivAccount = requireView(view, R.id.iv_account);
        ImageView ivAcountArr = requireView(view, R.id.iv_account_arr);
        LinearLayout lyInfo = requireView(view, R.id.ly_info);
        LinearLayout lyInfo1 = requireView(view, R.id.ly_info1);
        LinearLayout lyInfo2 = requireView(view, R.id.ly_info2);
        LinearLayout lyInfo3 = requireView(view, R.id.ly_info3);
        LinearLayout lyPay = requireView(view, R.id.ly_pay);
        // The cast assumes act_activity's root is a LinearLayout; any other root type throws
        // ClassCastException here.
        LinearLayout rootView = (LinearLayout) view;
        LinearLayout lyUser = requireView(view, R.id.ly_user);
        LinearLayout lytab = requireView(view, R.id.lytab);
        LinearLayout lytab1 = requireView(view, R.id.lytab1);
        LinearLayout lytab2 = requireView(view, R.id.lytab2);
        ScrollView scrollView = requireView(view, R.id.scrollView);
        TextView tencentPhoto = requireView(view, R.id.tencent_photo);
        TextView tencentPhotoHint = requireView(view, R.id.tencent_photo_hint);
        TextView tts = requireView(view, R.id.tts);
        TextView ttsHint = requireView(view, R.id.tts_hint);
        TextView tv1 = requireView(view, R.id.tv1);
        TextView tv11 = requireView(view, R.id.tv11);
        TextView tv2 = requireView(view, R.id.tv2);
        TextView tv22 = requireView(view, R.id.tv22);
        TextView tv3 = requireView(view, R.id.tv3);
        TextView tv33 = requireView(view, R.id.tv33);
        TextView tvHint = requireView(view, R.id.tvHint);
        TextView tvPayall = requireView(view, R.id.tv_payall);
        TextView tvPaymonth = requireView(view, R.id.tv_paymonth);
        TextView tvPayyear = requireView(view, R.id.tv_payyear);
        TextView tvZfb = requireView(view, R.id.tv_zfb);
        TextView vipGoodsOne = requireView(view, R.id.vip_goods_one);
        TextView vipGoodsThree = requireView(view, R.id.vip_goods_three);
        TextView vipGoodsTwo = requireView(view, R.id.vip_goods_two);
        // Arguments are positional, so their order must match the ActivityBinding constructor
        // exactly; swapping two views of the same type would still compile but bind the wrong
        // widgets.
        return new ActivityBinding(rootView, aliyunPhoto, aliyunPhotoHint, baseGoods, btnS, btnYswzc, githubPhoto, githubPhotoHint, ivAccount, ivAcountArr, lyInfo, lyInfo1, lyInfo2, lyInfo3, lyPay, lyUser, lytab, lytab1, lytab2, scrollView, tencentPhoto, tencentPhotoHint, tts, ttsHint, tv1, tv11, tv2, tv22, tv3, tv33, tvHint, tvPayall, tvPaymonth, tvPayyear, tvZfb, vipGoodsOne, vipGoodsThree, vipGoodsTwo);
    }

    // 查找必需的子视图，缺失时抛出带资源名的异常
    @SuppressWarnings("unchecked")
    private static <T extends View> T requireView(View root, int id) {
        // The unchecked cast below is only checked where the caller assigns the result, so a wrong
        // declared type shows up as ClassCastException at the call site, not inside this method.
        View child = ViewUtils.findChildView(root, id);
        if (child == null) {
            // getResourceName turns the int id into its package:type/name form for the exception
            // message.
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return (T) child;
    }

    /**
     * super.setupViews runs first so that the binding holder and binding exist before any view is
     * touched. The user block computes a status and hands it to applyVipStatus before prices are
     * filled, so price text is set whether or not the payment card ends up hidden.
     */
    @Override
    public final void setupViews() {
        super.setupViews();

        // 标题初始化和初始化事件
        getBindingHolder().rightAction.setVisibility(View.VISIBLE);
        // The right-hand toolbar action gets its own VipClickListener, so its taps never reach the
        // id routing in onClick.
        getBindingHolder().rightAction.setOnClickListener(new VipClickListener(this, 0));
        getBindingHolder().title.setText(getString(R.string.vippro));
        // tbRtv1 is the activate entry; its clicks go through onClick and applyVipStatus may hide
        // it. The three totals set just after use setFlags, which replaces every existing paint
        // flag instead of adding strike-through to them.
        getBindingHolder().tbRtv1.setText(getString(R.string.active));
        ((ActivityBinding) getBinding()).tvPayall.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        ((ActivityBinding) getBinding()).tvPayyear.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        ((ActivityBinding) getBinding()).tvPaymonth.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // 会员权益初始化
        ((ActivityBinding) getBinding()).vipGoodsOne.setText(StringFormatUtils.format(new Object[]{getString(R.string.vip_goods), 1}, 2, "%s%d", "format(format, *args)"));
        ((ActivityBinding) getBinding()).vipGoodsTwo.setText(StringFormatUtils.format(new Object[]{getString(R.string.vip_goods), 2}, 2, "%s%d", "format(format, *args)"));
        ((ActivityBinding) getBinding()).vipGoodsThree.setText(StringFormatUtils.format(new Object[]{getString(R.string.vip_goods), 3}, 2, "%s%d", "format(format, *args)"));
        ((ActivityBinding) getBinding()).tv1.setText(StringFormatUtils.format(new Object[]{getString(R.string.vip_goods), 1}, 2, "%s%d", "format(format, *args)"));
        ((ActivityBinding) getBinding()).tv2.setText(StringFormatUtils.format(new Object[]{getString(R.string.vip_goods), 2}, 2, "%s%d", "format(format, *args)"));
        ((ActivityBinding) getBinding()).tv3.setText(StringFormatUtils.format(new Object[]{getString(R.string.vip_goods), 3}, 2, "%s%d", "format(format, *args)"));

        // 图床服务初始化
        String photo = getString(R.string.photo_service);
        ((ActivityBinding) getBinding()).aliyunPhoto.setText(getString(R.string.aliyun) + photo);
        ((ActivityBinding) getBinding()).githubPhoto.setText(getString(R.string.github) + photo);
        ((ActivityBinding) getBinding()).tencentPhoto.setText(getString(R.string.tencent) + photo);
        // picture_hint is itself the format string, with the provider name as its one argument.
        // The benefit labels above use the fixed pattern %s%d instead, so vip_goods with 2 becomes
        // that text followed by the digit 2.
        String hint = getString(R.string.picture_hint);
        ((ActivityBinding) getBinding()).aliyunPhotoHint.setText(StringFormatUtils.format(new Object[]{getString(R.string.aliyun)}, 1, hint, "format(format, *args)"));
        ((ActivityBinding) getBinding()).githubPhotoHint.setText(StringFormatUtils.format(new Object[]{getString(R.string.github)}, 1, hint, "format(format, *args)"));
        ((ActivityBinding) getBinding()).tencentPhotoHint.setText(StringFormatUtils.format(new Object[]{getString(R.string.tencent)}, 1, hint, "format(format, *args)"));

        // 点击事件初始化
        getBindingHolder().tbRtv1.setOnClickListener(this);
        ((ActivityBinding) getBinding()).lyInfo.setOnClickListener(this);

        // 支付与账户点击事件初始化
        ((ActivityBinding) getBinding()).tvZfb.setOnClickListener(this);
        ((ActivityBinding) getBinding()).lyUser.setOnClickListener(this);

        // 邮箱服务初始化
        ((ActivityBinding) getBinding()).btnS.setOnClickListener(this);
        ((ActivityBinding) getBinding()).btnS.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        ((ActivityBinding) getBinding()).tvHint.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        ((ActivityBinding) getBinding()).btnS.setText(getString(AppConfig.isEnglish ? R.string.service_email_en : R.string.service_email));

        // 相关事件初始化
        ((ActivityBinding) getBinding()).tts.setOnClickListener(new DefaultClickListener(0));
        ((ActivityBinding) getBinding()).ttsHint.setOnClickListener(new ExtraClickListener(1));
        ((ActivityBinding) getBinding()).tvHint.setOnClickListener(new VipClickListener(this, 1));

        // 用户信息初始化
        String vipStatus = "";
        // vipStatus stays empty unless the user is signed in and VipState.vipStatus already holds
        // a non-empty value. In every other case applyVipStatus receives the empty string, which
        // greys the account row and clears the shared VipState.vipStatus.
        if (BmobUser.isLogin()) {
            // The current user is fetched as UserBean so that its keys and end-date fields can be
            // read.
            UserBean userMsg = BmobUser.getCurrentUser(UserBean.class);
            ((ActivityBinding) getBinding()).btnYswzc.setText(userMsg.getUsername());

            // VIP状态初始化
            if (!TextUtils.isEmpty(VipState.vipStatus)) {
                // A non-empty keys value wins outright and is passed on unchanged, so its letters
                // decide which benefits applyVipStatus marks.
                String key = userMsg.getKeys();
                if (!TextUtils.isEmpty(key)) {
                    vipStatus = key;
                } else {
                    // 根据到期时间在本地判断
                    String end = DateUtils.Companion.formatDate(Long.parseLong(userMsg.getEndDate()));
                    // A formatted date that contains either substring grants the full "abc"
                    // status; any other date leaves vipStatus empty.
                    if (TextSearch.contains(end, "203", false)
                            || TextSearch.contains(end, "212", false)) {
                        vipStatus = "abc";
                    }
                }
            }
        }
        // Called on every path, so the screen always reflects the status computed above and
        // VipState.vipStatus is overwritten with it.
        applyVipStatus(vipStatus);

        // 读取价格配置
        if (ConfigStore.instance == null) {
            // ConfigStore.instance is created lazily. The same check is repeated before each of
            // the three reads, but after the first one it always finds an instance.
            ConfigStore.instance = new ConfigStore();
        }
        ConfigStore configStore = ConfigStore.instance;
        // price1 is expected to hold two ';'-separated parts: the first goes to tv11 and the
        // second to the struck-through tvPaymonth.
        String value = configStore.get("price1");
        SplitPattern splitter = new SplitPattern(";");

        // 价格1显示，去掉末尾的空项
        String[] price;
        List list = splitter.split(value);
        // If the split list is empty, or every entry is empty so the loop below never breaks,
        // price stays a zero-length array.
        if (list.isEmpty()) {
            price = new String[]{};
        } else {
            price = new String[]{};
            // The backward walk finds the last non-empty entry. After previous() returns it,
            // nextIndex() is that entry's index, so take(index + 1) keeps everything up to and
            // including it. Example: "12;6;" splits to [12, 6, ""]; the empty last entry is
            // skipped, 6 sits at index 1, and two entries survive.
            ListIterator iterator = list.listIterator(list.size());
            while (iterator.hasPrevious()) {
                if (((String) iterator.previous()).length() != 0) {
                    Collection kept = CollectionOps.take(list, iterator.nextIndex() + 1);
                    price = (String[]) kept.toArray(new String[0]);
                    break;
                }
            }
        }
        // Exactly two parts are required, otherwise both views keep the layout's text. Empty
        // entries in the middle are kept, so "12;;6" yields three parts and is ignored.
        if (price.length == 2) {
            ((ActivityBinding) getBinding()).tv11.setText(price[0]);
            ((ActivityBinding) getBinding()).tvPaymonth.setText(price[1]);
        }

        // 读取价格配置
        if (ConfigStore.instance == null) {
            ConfigStore.instance = new ConfigStore();
        }
        ConfigStore configStore2 = ConfigStore.instance;
        // price2 goes through the same trimming as price1 and fills tv22 and the struck-through
        // tvPayyear.
        String value1 = configStore2.get("price2");
        SplitPattern splitter1 = new SplitPattern(";");

        // 价格2显示，去掉末尾的空项
        String[] price1;
        List list1 = splitter1.split(value1);
        if (list1.isEmpty()) {
            price1 = new String[]{};
        } else {
            price1 = new String[]{};
            // This is the same backward scan as price1's; any change to the trimming rule has to
            // be made in all three copies.
            ListIterator iterator = list1.listIterator(list1.size());
            while (iterator.hasPrevious()) {
                if (((String) iterator.previous()).length() != 0) {
                    Collection kept = CollectionOps.take(list1, iterator.nextIndex() + 1);
                    price1 = (String[]) kept.toArray(new String[0]);
                    break;
                }
            }
        }
        // The same two-part rule applies as for price1.
        if (price1.length == 2) {
            ((ActivityBinding) getBinding()).tv22.setText(price1[0]);
            ((ActivityBinding) getBinding()).tvPayyear.setText(price1[1]);
        }

        // 读取价格配置
        if (ConfigStore.instance == null) {
            ConfigStore.instance = new ConfigStore();
        }
        ConfigStore configStore3 = ConfigStore.instance;
        // price3 fills tv33 and the struck-through tvPayall.
        String value2 = configStore3.get("price3");
        SplitPattern splitter2 = new SplitPattern(";");

        // 价格3显示，去掉末尾的空项
        String[] price2;
        List list2 = splitter2.split(value2);
        if (list2.isEmpty()) {
            price2 = new String[]{};
        } else {
            price2 = new String[]{};
            ListIterator iterator = list2.listIterator(list2.size());
            while (iterator.hasPrevious()) {
                if (((String) iterator.previous()).length() != 0) {
                    Collection kept = CollectionOps.take(list2, iterator.nextIndex() + 1);
                    price2 = (String[]) kept.toArray(new String[0]);
                    break;
                }
            }
        }
        // The same two-part rule applies; any other count leaves the existing text.
        if (price2.length == 2) {
            ((ActivityBinding) getBinding()).tv33.setText(price2[0]);
            ((ActivityBinding) getBinding()).tvPayall.setText(price2[1]);
        }
    }

    /**
     * Benefits are tested by substring: "a", "b" and "c" each light one icon, and only the
     * contiguous run "abc" counts as full membership. Example: "ab" greys the account row, marks
     * benefits one and two active and three inactive, and keeps the payment card visible. "abc"
     * tints the row tip5 and hides the card and the activate action. "cba" lights all three icons
     * but is not full membership.
     */
    public final void applyVipStatus(String vipStatus) {
        VipState.vipStatus = vipStatus;
        int color = ColorCompat.getColor(this, TextSearch.contains(vipStatus, "abc", false)
                ? R.color.tip5 : R.color.text_grey);
        ((ActivityBinding) ActivityActivity.this.getBinding()).ivAccount.setColorFilter(color);
        ((ActivityBinding) ActivityActivity.this.getBinding()).ivAccountArr.setColorFilter(color);
        ((ActivityBinding) ActivityActivity.this.getBinding()).btnYswzc.setTextColor(color);

        // baseGoods always shows the active icon whatever the status; the same 20 is passed to
        // ImageUtils for every icon.
        TextView goodsView = ((ActivityBinding) this.getBinding()).baseGoods;
        ImageUtils.setImage(goodsView, R.mipmap.img_vip, 20);
        goodsView = ((ActivityBinding) this.getBinding()).vipGoodsOne;
        ImageUtils.setImage(goodsView, !TextSearch.contains(vipStatus, "a", false) ? R.mipmap.img_not_vip : R.mipmap.img_vip, 20);
        goodsView = ((ActivityBinding) this.getBinding()).vipGoodsTwo;
        ImageUtils.setImage(goodsView, !TextSearch.contains(vipStatus, "b", false) ? R.mipmap.img_not_vip : R.mipmap.img_vip, 20);
        goodsView = ((ActivityBinding) this.getBinding()).vipGoodsThree;
        ImageUtils.setImage(goodsView, !TextSearch.contains(vipStatus, "c", false) ? R.mipmap.img_not_vip : R.mipmap.img_vip, 20);
        // Only the full status hides the activate action. The else branch re-shows the payment
        // card but leaves tbRtv1's visibility as it was.
        if (TextSearch.contains(vipStatus, "abc", false)) {
            ((ActivityBinding) this.getBinding()).lyPay.setVisibility(View.GONE);
            this.getBindingHolder().tbRtv1.setVisibility(View.GONE);
        } else {
            ((ActivityBinding) this.getBinding()).lyPay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * tb_rtv1, tv_zfb and ly_user each need a signed-in user. When one is signed in they act and
     * return; otherwise control falls through to showLoginDialog at the end. btn_s needs no
     * account, and any other id returns without effect.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tb_rtv1) {
            if (BmobUser.isLogin()) {
                String title = getString(R.string.active);
                // Opens an input dialog titled with the activate string; the entered text goes to
                // ActiveCallback.
                DialogUtils.showInputDialog(this, title, "", new ActiveCallback(this), null, 48);
                return;
            }
        } else if (id == R.id.tv_zfb) {
            if (BmobUser.isLogin()) {
                // Only the true branch of openPaymentOptions is reached from here.
                openPaymentOptions(true);
                return;
            }
        } else {
            if (id == R.id.btn_s) {
                // Copies service_email in every case, even though btnS shows service_email_en when
                // AppConfig.isEnglish is set.
                String email = getString(R.string.service_email);
                ClipboardUtils.copyText(this, email);
                String msg = getString(R.string.copy_success);
                ToastUtils.show(this, msg);
                return;
            }
            if (id == R.id.ly_user) {
                if (BmobUser.isLogin()) {
                    ResultCallback resultCallback = new ResultCallback() {
                        @Override
                        public final void onResult(Object t) {
                            // The option is the picked item's index, in the order of items below:
                            // 0 edit password, 1 logout, 2 logoff.
                            int option = ((Number) t).intValue();
                            switch (option) {
                                case EDIT_PWD_OPTION:
                                    PasswordDialogHelper psdDialogHelper = new PasswordDialogHelper(ActivityActivity.this);
                                    View dialogView = LayoutInflater.from(ActivityActivity.this).inflate(R.layout.dialog_edit_pwd, null);
                                    EditText inputName = dialogView.findViewById(R.id.field);
                                    EditText inputPass = dialogView.findViewById(R.id.field1);
                                    inputName.setFocusable(true);
                                    inputName.setFocusableInTouchMode(true);
                                    inputName.requestFocus();
                                    DialogBuilder builder = new DialogBuilder(ActivityActivity.this);
                                    builder.P.r = dialogView;
                                    builder.P.d = ActivityActivity.this.getString(R.string.edit_pwd);
                                    // Mirrors the login dialog: both fields and a
                                    // PasswordDialogHelper go to the confirm callback, and the
                                    // cancel entry gets a null listener.
                                    builder.f(ActivityActivity.this.getString(R.string.confirm), new PasswordConfirmCallback(inputName, inputPass, ActivityActivity.this, psdDialogHelper));
                                    builder.d(ActivityActivity.this.getString(R.string.cancel), (DialogInterface.OnClickListener) null);
                                    builder.b();
                                    dialogView.postDelayed(new PasswordKeyboardRunnable(ActivityActivity.this, 1), 300);
                                    break;
                                case 1:
                                    // Signs out locally first. It then resets the username label,
                                    // and applyVipStatus("") clears the status and shared VipState
                                    // and re-shows the payment card. Finally a MessBean(12, 0) is
                                    // posted to other MessageBus subscribers.
                                    BmobUser.logOut();
                                    ((ActivityBinding) ActivityActivity.this.getBinding()).btnYswzc.setText(ActivityActivity.this.getString(R.string.has_not_user));
                                    ActivityActivity.this.applyVipStatus("");
                                    MessageBus.getDefault().post(new MessBean<>(12, 0));
                                    break;
                                case 2:
                                    // DeleteUserCallback handles the deletion result; this branch
                                    // changes no view itself.
                                    BmobUser.getCurrentUser(UserBean.class).delete(new DeleteUserCallback(ActivityActivity.this));
                            }
                        }
                    };
                    DialogBuilder builder = new DialogBuilder(this);
                    builder.P.d = "";
                    // The item order must match the switch indices in resultCallback.
                    CharSequence[] items = new String[]{getString(R.string.edit_pwd),
                            getString(R.string.logout), getString(R.string.logoff)};
                    builder.P.o = items;
                    builder.P.q = new ChoiceCallback(1, resultCallback);
                    builder.b();
                    return;
                }
            } else {
                return;
            }
        }
        // Reached only by a signed-out tap on tb_rtv1, tv_zfb or ly_user.
        showLoginDialog();
    }

    /**
     * Calls super first, then refreshes the status bar and gives every card container the same
     * night or day card drawable. The scroll view is made transparent, so the page background
     * shows between the cards.
     */
    @Override
    public final void applyNightMode(boolean isNightMode) {
        super.applyNightMode(isNightMode);
        this.updateStatusBar();
        ((ActivityBinding) this.getBinding()).scrollView.setBackgroundResource(R.color.transparent);
        ((ActivityBinding) this.getBinding()).lyPay.setBackgroundResource(
                isNightMode ? R.drawable.bg_card_superblack : R.drawable.bg_card_superwhite);
        ((ActivityBinding) this.getBinding()).lyInfo.setBackgroundResource(
                isNightMode ? R.drawable.bg_card_superblack : R.drawable.bg_card_superwhite);
        ((ActivityBinding) this.getBinding()).lyInfo1.setBackgroundResource(
                isNightMode ? R.drawable.bg_card_superblack : R.drawable.bg_card_superwhite);
        ((ActivityBinding) this.getBinding()).lyInfo2.setBackgroundResource(
                isNightMode ? R.drawable.bg_card_superblack : R.drawable.bg_card_superwhite);
        ((ActivityBinding) this.getBinding()).lyInfo3.setBackgroundResource(
                isNightMode ? R.drawable.bg_card_superblack : R.drawable.bg_card_superwhite);
        ((ActivityBinding) this.getBinding()).lyUser.setBackgroundResource(
                isNightMode ? R.drawable.bg_card_superblack : R.drawable.bg_card_superwhite);
        ((ActivityBinding) this.getBinding()).lytab2.setBackgroundResource(
                isNightMode ? R.drawable.bg_card_superblack : R.drawable.bg_card_superwhite);
        ((ActivityBinding) this.getBinding()).lytab1.setBackgroundResource(
                isNightMode ? R.drawable.bg_card_superblack : R.drawable.bg_card_superwhite);
        ((ActivityBinding) this.getBinding()).lytab.setBackgroundResource(
                isNightMode ? R.drawable.bg_card_superblack : R.drawable.bg_card_superwhite);
    }

    /**
     * With true, opens the Alipay app through its alipays scheme and passes the payment code as
     * the qrcode query value. With false, shows an informational dialog with one confirm button,
     * whose three callbacks all return null and do nothing.
     */
    public final void openPaymentOptions(boolean isAliPay) {
        if (isAliPay) {
            try {
                String zfbday = "https://qr.alipay.com/YOUR_PAYMENT_CODE";
                // The code becomes a query value inside the scheme URI, so its own reserved
                // characters have to be percent-encoded first.
                String scheme = "alipays://platformapi/startapp?saId=10000007&qrcode="
                        + URLEncoder.encode(zfbday, "UTF-8");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse(scheme));
                // FLAG_ACTIVITY_NEW_TASK starts the target app in its own task.
                this.startActivity(intent);
            } catch (Exception e) {
                // Any failure ends here and asks the user to install Alipay. That includes the
                // ActivityNotFoundException raised when no app handles the scheme, and an encoding
                // error.
                String message = this.getString(R.string.install_alipay);
                new ConfirmDialog(this, message).show();
                e.printStackTrace();
            }
        } else {
            ArrayList buttons = new ArrayList();
            buttons.add(this.getString(R.string.confirm));
            String title = this.getString(R.string.buy_vip_hint);
            String content = this.getString(R.string.buy_vip_hint_content);
            DialogUtils.showMessageDialog(this, title, content, buttons,
                    () -> null,
                    () -> null,
                    () -> null);
        }
    }

    /**
     * Appends one of two configured salts to s and hashes the UTF-8 bytes with the algorithm named
     * by AppConstants.HASH_ALGORITHM. The result is lowercase hex, two characters per byte. Null
     * or empty input and an unavailable algorithm both return the empty string, so callers cannot
     * tell those cases apart by the result.
     */
    public static String hashWithSalt(String s, boolean isVip) {
        // 检查输入是否为空
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        try {
            // 获取配置的哈希算法实例
            MessageDigest digest = MessageDigest.getInstance((String) AppConstants.HASH_ALGORITHM.getValue());
            // 根据是否为 VIP 用户选择不同的盐值
            String vipSalt = isVip ? (String) AppConstants.SALT_VIP.getValue() : (String) AppConstants.SALT_NORMAL.getValue();
            // 将输入的字符串与盐值拼接
            String input = s + vipSalt;
            // The encoding is fixed to UTF-8 rather than the platform default, so the same string
            // always gives the same digest.
            byte[] inputBytes = input.getBytes(TextCharsets.UTF_8);
            byte[] hashBytes = digest.digest(inputBytes);
            // 将哈希后的字节数组转换为十六进制字符串
            String hexString = "";
            // Masking with 0xFF stops sign extension: byte -1 would otherwise print as ffffffff,
            // while -1 & 0xFF gives 255, printed as ff.
            for (byte b : hashBytes) {
                // 将字节转换为十六进制表示
                String hex = Integer.toHexString(b & 0xFF);
                // Values below 16 print as one digit (10 gives a), so a leading 0 keeps every byte
                // two digits wide.
                if (hex.length() == 1) {
                    // 如果是单字符，补0
                    hex = "0" + hex;
                }
                hexString += hex;
            }
            // 返回最终的哈希结果
            return hexString;
        } catch (NoSuchAlgorithmException e) {
            // 捕获算法不支持的异常并打印堆栈信息
            e.printStackTrace();
            return "";
        }
    }
}
