/*
 * Drives the About screen. initViews fills the title and the app name with its version suffix,
 * then registers the activity as click listener for seven buttons, while the friends button gets
 * its own listener. onClick compares the clicked view against each binding field and runs one
 * action: it opens WebActivity with an int "type" extra, shows a bottom-sheet list of libraries or
 * of related apps, shares text, or opens the update link in an external app. One branch compares a
 * stored version with the built-in one and either shows a toast or shows a confirm dialog. Each
 * bottom sheet hands the activity to a dismiss listener and dims the background right after it is
 * shown.
 */
package com.zallalin.now.modules.about;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallalin.now.R;
import com.zallalin.now.bean.FriendsBean;
import com.zallalin.now.bean.OpenResBean;
import com.zallalin.now.modules.others.WebActivity;

import java.io.Serializable;
import java.util.ArrayList;

import app.common.kit.util.dialog.DialogBuilder;
import app.common.kit.util.ext.ActivityUtils;
import app.core.main.adapter.FriendsAdapter;
import app.core.main.adapter.OpenResAdapter;
import app.core.main.base.activity.BaseActivity;
import app.core.main.databinding.AboutBinding;
import app.core.main.databinding.DialogRecyclerBinding;
import app.core.main.dialog.EditRepository;
import app.core.main.modules.about.FriendItemListener;
import app.core.main.modules.about.FriendsClickListener;
import app.core.main.modules.about.FriendsDismissListener;
import app.core.main.modules.about.OpenResDismissListener;
import app.core.main.util.AppConfig;
import app.core.main.util.click.NegativeClick;
import app.core.main.util.click.NeutralClick;
import app.core.main.util.click.PositiveClick;
import app.util.text.StringFormats;

import kotlin.Metadata;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata
public final class AboutActivity extends BaseActivity<AboutBinding> {
    @Override
    public AboutBinding createBinding() {
        // Inflates the screen layout straight into the base layout's frameLayoutBase with
        // attachToRoot true, so the content views live inside the base frame rather than replacing
        // it.
        AboutBinding inflate = AboutBinding.inflate(getLayoutInflater(), getBaseBinding().frameLayoutBase, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater, \u2026ng.frameLayoutBase, true)");
        return inflate;
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Base-class click handling runs first, before any About-specific branch.
        super.onClick(view);
        if (Intrinsics.areEqual(view, getBinding().goodButton)) {
            // The value is the Integer 0, so only the Integer branch below applies and the intent
            // carries the int extra "type" = 0; the String, Boolean and Serializable branches are
            // generic paths this value never takes.
            Pair[] pairArr = {new Pair("type", 0)};
            Intent intent = new Intent(AboutActivity.this, WebActivity.class);
            Pair pair = pairArr[0];
            Object second = pair.getSecond();
            if (second instanceof String) {
                intent.putExtra((String) pair.getFirst(), (String) second);
            } else if (second instanceof Boolean) {
                intent.putExtra((String) pair.getFirst(), ((Boolean) second).booleanValue());
            } else if (second instanceof Integer) {
                intent.putExtra((String) pair.getFirst(), ((Number) second).intValue());
            } else if (second instanceof Serializable) {
                intent.putExtra((String) pair.getFirst(), (Serializable) second);
            }
            startActivity(intent);
        } else if (Intrinsics.areEqual(view, getBinding().openResButton)) {
            // Same construction as above with "type" = 1, so WebActivity is started with a
            // different int extra.
            Pair[] pairArr2 = {new Pair("type", 1)};
            Intent intent2 = new Intent(AboutActivity.this, WebActivity.class);
            Pair pair2 = pairArr2[0];
            Object second2 = pair2.getSecond();
            if (second2 instanceof String) {
                intent2.putExtra((String) pair2.getFirst(), (String) second2);
            } else if (second2 instanceof Boolean) {
                intent2.putExtra((String) pair2.getFirst(), ((Boolean) second2).booleanValue());
            } else if (second2 instanceof Integer) {
                intent2.putExtra((String) pair2.getFirst(), ((Number) second2).intValue());
            } else if (second2 instanceof Serializable) {
                intent2.putExtra((String) pair2.getFirst(), (Serializable) second2);
            }
            startActivity(intent2);
        }
        // A separate if-chain from the WebActivity branches above; it is evaluated for every
        // click, and each branch acts only when the view matches its button.
        if (Intrinsics.areEqual(view, getBinding().rebackButton)) {
            // Ten name/link pairs, listed in the order OpenResAdapter shows them.
            ArrayList arrayList = new ArrayList();
            arrayList.add(new OpenResBean("EventBus", "https://github.com/greenrobot/EventBus"));
            arrayList.add(new OpenResBean("Gson", "https://github.com/google/gson"));
            arrayList.add(new OpenResBean("ColorPicker", "https://github.com/duanhong169/ColorPicker"));
            arrayList.add(new OpenResBean("FullDraggableDrawer", "https://github.com/PureWriter/FullDraggableDrawer"));
            arrayList.add(new OpenResBean("Markwon", "https://github.com/noties/Markwon"));
            arrayList.add(new OpenResBean("Android-Skin-Support", "https://github.com/ximsfei/Android-skin-support"));
            arrayList.add(new OpenResBean("Android-Thinkmap-Treeview", "https://github.com/guaishouN/android-thinkmap-treeview"));
            arrayList.add(new OpenResBean("AndServer", "https://github.com/yanzhenjie/AndServer"));
            arrayList.add(new OpenResBean("Editor.md", "https://pandao.github.io/editor.md"));
            arrayList.add(new OpenResBean("Iconfont", "https://www.iconfont.cn"));
            EditRepository editRepository = new EditRepository(AboutActivity.this, R.style.BottomSheetDialog);
            DialogRecyclerBinding inflate = DialogRecyclerBinding.inflate(getLayoutInflater());
            Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
            inflate.root.setBackgroundResource(R.drawable.bg_dialog);
            // -1 is MATCH_PARENT for the width. The height is copied from the About content root's
            // current measured height, so the list area is as tall as the screen content. The
            // friends sheet below keeps the inflated layout's own params instead.
            inflate.root.setLayoutParams(new LinearLayout.LayoutParams(-1, getBinding().root.getHeight()));
            editRepository.setContentView(inflate.root);
            RecyclerView recyclerView = inflate.recyclerView;
            // Orientation 1 is vertical, and false means the list is not reversed.
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 1, false));
            // The list is built once and never changes while the sheet is open, so a fixed size
            // holds.
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(new OpenResAdapter(false, arrayList));
            editRepository.setOnDismissListener(new OpenResDismissListener(this));
            editRepository.show();
            // Called after show(), so the dimming is applied while the sheet is on screen; closing
            // the sheet goes through the OpenResDismissListener set above.
            ActivityUtils.dimBackground(this, 0.0f, 1);
        } else if (Intrinsics.areEqual(view, getBinding().shareButton)) {
            // The body is the share text with update_url appended directly, with no separator. For
            // example, share text "Try this:" and URL "U" give "Try this:U". The share text is
            // also used as the chooser title.
            ActivityUtils.share(this, getString(R.string.share_to_friends), Intrinsics.stringPlus(getString(R.string.share_to_friends), getString(R.string.update_url)));
        } else if (Intrinsics.areEqual(view, getBinding().updateButton)) {
            String string = getString(R.string.update_url);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.update_url)");
            // Open the page in the Coolapk store app
            try {
                // An explicit component intent aimed at one package's activity. If that app is not
                // installed, startActivity throws, and the catch shows a fixed toast instead of
                // crashing.
                Intent intent = new Intent();
                intent.setClassName("com.coolapk.market", "com.coolapk.market.view.AppLinkActivity");
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(string));
                startActivity(intent);
            } catch (Exception e) {
                ActivityUtils.showToast(this, "\u672a\u627e\u5230\u9177\u5b89App\uff01");
            }
        } else if (Intrinsics.areEqual(view, getBinding().yhxyButton)) {
            // Three entries, each holding a name, an icon, a hint and a store link. The names and
            // hints come from string resources, which checkNotNullExpressionValue asserts are
            // non-null.
            ArrayList arrayList2 = new ArrayList();
            String string2 = getString(R.string.app1);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.app1)");
            String string3 = getString(R.string.apphint1);
            Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.apphint1)");
            arrayList2.add(new FriendsBean(string2, R.mipmap.img_read, string3, "https://www.coolapk.com/apk/read.every.day"));
            String string4 = getString(R.string.app2);
            Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.app2)");
            String string5 = getString(R.string.apphint2);
            Intrinsics.checkNotNullExpressionValue(string5, "getString(R.string.apphint2)");
            arrayList2.add(new FriendsBean(string4, R.mipmap.img_kpjy, string5, "https://www.coolapk.com/apk/cn.cardkit.app"));
            String string6 = getString(R.string.app3);
            Intrinsics.checkNotNullExpressionValue(string6, "getString(R.string.app3)");
            String string7 = getString(R.string.apphint3);
            Intrinsics.checkNotNullExpressionValue(string7, "getString(R.string.apphint3)");
            arrayList2.add(new FriendsBean(string6, R.mipmap.img_yyxx, string7, "https://www.coolapk.com/apk/com.su.assistant.pro.free"));
            EditRepository editRepository2 = new EditRepository(AboutActivity.this, R.style.BottomSheetDialog);
            DialogRecyclerBinding inflate2 = DialogRecyclerBinding.inflate(getLayoutInflater());
            Intrinsics.checkNotNullExpressionValue(inflate2, "inflate(layoutInflater)");
            inflate2.root.setBackgroundResource(R.drawable.bg_dialog);
            editRepository2.setContentView(inflate2.root);
            RecyclerView recyclerView2 = inflate2.recyclerView;
            recyclerView2.setLayoutManager(new LinearLayoutManager(recyclerView2.getContext(), 1, false));
            recyclerView2.setHasFixedSize(true);
            // The adapter receives the activity, and a separate FriendItemListener, also given the
            // activity, handles item clicks.
            FriendsAdapter friendsAdapter = new FriendsAdapter(this, arrayList2);
            friendsAdapter.setOnItemClickListener(new FriendItemListener(this));
            recyclerView2.setAdapter(friendsAdapter);
            editRepository2.setOnDismissListener(new FriendsDismissListener(this));
            editRepository2.show();
            ActivityUtils.dimBackground(this, 0.0f, 1);
        } else if (Intrinsics.areEqual(view, getBinding().yszcButton)) {
            // Lazily creates the AppConfig singleton so the getString call below has an instance;
            // checkNotNull then only asserts it.
            if (AppConfig.INSTANCE == null) {
                AppConfig.INSTANCE = new AppConfig();
            }
            AppConfig appConfig = AppConfig.INSTANCE;
            Intrinsics.checkNotNull(appConfig);
            // The stored "version" may be absent. TextUtils.equals treats null as unequal to the
            // literal, so a missing value leads to the update dialog, not the toast.
            String string8 = appConfig.getString("version");
            // If the stored version equals the built-in literal, the method toasts "newest
            // version" and returns early, so no dialog is built.
            if (TextUtils.equals(string8, "2.5.7")) {
                String string9 = getString(R.string.newest_version);
                Intrinsics.checkNotNullExpressionValue(string9, "getString(R.string.newest_version)");
                ActivityUtils.showToast(this, string9);
                return;
            }
            String string10 = getString(R.string.update_check);
            Intrinsics.checkNotNullExpressionValue(string10, "getString(R.string.update_check)");
            String string11 = getString(R.string.check_update_hint);
            Intrinsics.checkNotNullExpressionValue(string11, "getString(R.string.check_update_hint)");
            // Fills the check_update_hint pattern with string8 as its one argument, so the message
            // shows the stored version.
            String format = StringFormats.format(new Object[]{string8}, 1, string11, "format(format, *args)");
            String string12 = getString(R.string.confirm);
            Intrinsics.checkNotNullExpressionValue(string12, "getString(R.string.confirm)");
            String string13 = getString(R.string.cancel);
            Intrinsics.checkNotNullExpressionValue(string13, "getString(R.string.cancel)");
            // The list order decides the button roles: index 0 is the positive button and index 1
            // the negative one.
            ArrayList<String> buttons = CollectionsKt.arrayListOf(string12, string13);

            // Confirm action: open the update page in the Coolapk store app
            @Metadata
            final class AppLinkAction extends Lambda implements Function0<Object> {
                public AppLinkAction() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    Activity activity = AboutActivity.this;
                    String string = activity.getString(R.string.update_url);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.update_url)");
                    try {
                        Intent intent = new Intent();
                        intent.setClassName("com.coolapk.market", "com.coolapk.market.view.AppLinkActivity");
                        intent.setAction("android.intent.action.VIEW");
                        intent.setData(Uri.parse(string));
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        // Same fixed toast as the update button, shown when the target activity
                        // cannot be started.
                        ActivityUtils.showToast(activity, "\u672a\u627e\u5230\u9177\u5b89App\uff01");
                    }
                    return Unit.INSTANCE;
                }
            }

            AppLinkAction appLinkAction = new AppLinkAction();
            // Both singletons return null from invoke, so Cancel and neutral run nothing of their
            // own beyond the click wrapper.
            AboutActivity$2 negativeAction = AboutActivity$2.INSTANCE;
            AboutActivity$1 neutralAction = AboutActivity$1.INSTANCE;
            DialogBuilder builder = new DialogBuilder(this);
            builder.setTitle(string10);
            builder.setMessage(format);
            builder.setPositiveButton(buttons.get(0), new PositiveClick(appLinkAction));
            // The list holds exactly two labels, so the negative button is set and the neutral
            // check below is false; no neutral button is added.
            if (buttons.size() > 1) {
                builder.setNegativeButton(buttons.get(1), new NegativeClick(negativeAction));
            }
            if (buttons.size() > 2) {
                builder.setNeutralButton(buttons.get(2), new NeutralClick(neutralAction));
            }
            // Shown only on the path where the versions differ.
            builder.show();
        }
    }

    @Override
    public void initViews() {
        // Base initialization runs before this screen touches the base title and back button.
        super.initViews();
        getBaseBinding().titleText.setText(getString(R.string.about));
        // 0 is View.VISIBLE.
        getBaseBinding().backButton.setVisibility(0);
        // The displayed suffix is the same literal the update check compares the stored version
        // against.
        getBinding().appNameText.setText(Intrinsics.stringPlus(getString(R.string.app_name), " V2.5.7"));
        // These seven buttons share the activity as their listener and are told apart inside
        // onClick.
        getBinding().goodButton.setOnClickListener(this);
        getBinding().openResButton.setOnClickListener(this);
        getBinding().rebackButton.setOnClickListener(this);
        getBinding().shareButton.setOnClickListener(this);
        getBinding().updateButton.setOnClickListener(this);
        getBinding().yhxyButton.setOnClickListener(this);
        getBinding().yszcButton.setOnClickListener(this);
        // The friends button has its own listener, so onClick has no branch for it.
        getBinding().friendsButton.setOnClickListener(new FriendsClickListener(this));
    }
}
