/*
 * Sends a chosen statistics-menu index to one of four actions on the host fragment. Index 0
 * inflates the statistics layout into a bottom sheet, binds its two text views and launches a
 * coroutine to fill them. Index 1 shows a one-time float-copy hint dialog, or else requests
 * battery optimization. Index 2 opens AutoDownWebActivity only when the root path contains a
 * configured keyword and otherwise shows a toast. Index 3 posts event code 23, and other indices
 * do nothing.
 */
package app.backup2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zallalin.now.R;
import com.zallalin.now.bean.MessBean;
import com.zallalin.now.modules.main.home.MainFragment;
import com.zallalin.now.modules.web.AutoDownWebActivity;

import kotlinx.coroutines.BuildersKt;

import kotlin.jvm.internal.Intrinsics;

import app.dialog.DialogUtils;
import app.folder.NoteStatisticShowCoroutine;
import app.folder.TreeNodeUtils;
import util.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import hashing.AppSettings;
import hashing.StringConstants;

import callback.Callback2;

import app.util.crypto.HttpMethods;

import kotlin.text.StringsKt;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;

import application.BaseApplication;

import androidx.viewbinding.ViewBindings;

import app.binding.DualTextBinding;

public final class StatisticsMenuHandler implements Callback2 {
    public final MainFragment fragment;
    @Override
    public final void onResult(Object obj){
        int intValue = ((Number) obj).intValue();
        MainFragment homeFragment = this.fragment;
        if (intValue == 0) {
            Calendar.getInstance().get(1);
            Calendar.getInstance().get(2);

            // A new TreeNodeUtils is made each time the sheet opens and is handed only to the
            // coroutine below.
            TreeNodeUtils treeNodeUtils = new TreeNodeUtils();
            FragmentActivity fragmentActivity = homeFragment.requireActivity();

            // 创建底部弹窗对话框
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(fragmentActivity);
            // 使用 layoutInflater 绑定视图
            View rootView = LayoutInflater.from(fragmentActivity).inflate(R.layout.frag_statistics, null, false);
            // missingId follows the view being looked up, so the exception below names the first
            // absent one: tv_all_notes first, then tv_organization.
            int missingId = R.id.tv_all_notes;
            TextView tvAllNotes = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_all_notes);
            if (tvAllNotes != null) {
                missingId = R.id.tv_organization;
                TextView tvOrganization = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_organization);
                if (tvOrganization != null) {
                    // The layout root must be a LinearLayout, or this cast throws
                    // ClassCastException.
                    LinearLayout layout = (LinearLayout) rootView;
                    // 使用 ViewBinding 创建绑定对象
                    DualTextBinding binding = new DualTextBinding(layout, tvAllNotes, tvOrganization);

                    // Runs in the activity's lifecycle scope with default start, so it is
                    // cancelled when the activity is destroyed; the sheet is shown at once without
                    // waiting for the statistics to load.
                    BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragmentActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                            kotlinx.coroutines.CoroutineStart.DEFAULT, new NoteStatisticShowCoroutine(treeNodeUtils, fragmentActivity, binding, null));

                    // 设置对话框内容为绑定的根视图
                    bottomSheetDialog.setContentView(layout);
                    // 展示对话框
                    bottomSheetDialog.show();
                    return;
                }
            }
            // 布局中缺少必需的视图时抛出异常
            String resourceName = rootView.getResources().getResourceName(missingId);
            // Reached only when either required view is missing, and the message carries that
            // view's full resource name.
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else if (intValue != 1) {
            if (intValue != 2) {
                if (intValue == 3) {
                    EventBus.getDefault().post(new MessBean(23, 0));
                }
            } else {
                BaseApplication.INSTANCE.getClass();
                String str = BaseApplication.rootPath;
                Object settingsSource = StringConstants.digestAlgorithm;
                // indexOf greater than -1 works as a case-sensitive contains test, since
                // ignoreCase is false.
                if (StringsKt.indexOf(str, StringConstants.StringMatchers.getKeywordA(), 0, false) > -1) {
                    Context requireContext = homeFragment.requireContext();
                    Intent intent2 = new Intent(requireContext, AutoDownWebActivity.class);
                    requireContext.startActivity(intent2);
                    // The slide transition can be overridden only when the context is an Activity;
                    // otherwise the default animation plays.
                    if (requireContext instanceof Activity) {
                        ((Activity) requireContext).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                    }
                } else {
                    // The toast text comes from the same StringConstants source as the keyword.
                    ToastUtils.showFragmentToast(homeFragment, StringConstants.StringMatchers.getKeywordK());
                }
            }
        } else {

            if (AppSettings.instance == null) {
                AppSettings.instance = new AppSettings();
            }
            // A missing key reads as false, so the hint dialog keeps showing until
            // isReadFloatCopyHint is set to true.
            boolean z = HttpMethods.getBoolean(AppSettings.instance, "isReadFloatCopyHint", false);
                    if (!z) {
                        FragmentActivity requireActivity = homeFragment.requireActivity();
                        String string = homeFragment.getString(R.string.float_copy);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.float_copy)");
                        String string2 = homeFragment.getString(R.string.float_copy_hint);
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.float_copy_hint)");
                        String string3 = homeFragment.getString(R.string.confirm);
                        Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.confirm)");
                        // Only a confirm button is given: ReadFloatHintAction gets the fragment,
                        // and NullAction and NullValueSupplier fill the other two callback slots.
                        DialogUtils.showThreeButtonDialog(requireActivity, string, string2, java.util.Collections.singletonList(string3), new ReadFloatHintAction(homeFragment), NullAction.INSTANCE, NullValueSupplier.INSTANCE);
                    }else{
                        // Once isReadFloatCopyHint is true, this branch goes straight to the
                        // battery-optimization request.
                        homeFragment.requestBatteryOptimization();
                    }
        }
    }

    public StatisticsMenuHandler(MainFragment homeFragment){
        this.fragment = homeFragment;
    }

}
