/*
 * Runs one of several deferred UI or threading jobs, chosen by an integer action code fixed at
 * construction; the payload and receiver objects are cast to whatever that branch expects, so
 * callers must pair each code with matching argument types or a ClassCastException follows. Action
 * 0 runs a Runnable and then releases a semaphore. Action 2 decides whether to show a holiday
 * promotion dialog. Action 3 reports the outcome of cloud path setup. Any other code plays queued
 * change animations for an expandable recycler adapter.
 */
package app.tasks;

import util.ToastUtils;
import paths.PathUtils;
import app.dialog.ButtonClickListener;
import kotlin.text.StringsKt;
import app.adapter.ClickDispatcher;
import app.binding.SettingsBinding2;
import app.main.handlers.VipPurchaseCallback;
import com.zallalin.now.widget.expandablerecyclerview.ChangeInAnimatorListener;
import com.zallalin.now.widget.expandablerecyclerview.ChangeOutAnimatorListener;
import com.zallalin.now.widget.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.zallalin.now.R;
import com.zallalin.now.bean.AliyunCreateFile;
import com.zallalin.now.bean.Setting;
import com.zallalin.now.modules.main.MainActivity;
import com.zallalin.now.modules.main.settings.CloudActivity;
import hashing.AppSettings;
import hashing.StringConstants;
import kotlin.Lazy;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import application.BaseApplication;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Executes the branch for action when posted or run; no state is kept between runs except what
 * each branch writes to its receiver or to AppSettings.
 */
public final class UiTask implements Runnable {
    /**
     * Selects the branch in run: 0, 1, 2 and 3 have their own cases and every other value falls to
     * the animation branch.
     */
    public final int action;
    public final Object payload;
    public final Object receiver;

    /**
     * The argument order is payload, action, receiver, which differs from the field declaration
     * order, so a call such as new UiTask(lock, 0, job) sets payload to lock and receiver to job.
     */
    public UiTask(Object obj, int i, Object obj2) {
        this.action = i;
        this.payload = obj;
        this.receiver = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        // Reused by action 2 as a flag that is 1 only when no promotion version has been stored
        // yet.
        int i2 = 0;
        Object obj = receiver;
        Object obj2 = this.payload;
        switch (i) {
            case 0:
                java.util.concurrent.Semaphore trackedLock = (java.util.concurrent.Semaphore) obj2;
                Runnable runnable = (Runnable) obj;
                // The finally block releases the semaphore even if the runnable throws, so a
                // waiter blocked on acquire is not left stuck by a failed job.
                try {
                    runnable.run();
                    return;
                } finally {
                    trackedLock.release();
                }
            case 1:
                Runnable runnable2 = (Runnable) obj;
                Object folders = obj2;
                Intrinsics.checkNotNullParameter(runnable2, "$command");
                Intrinsics.checkNotNullParameter(null, "this$0");
                throw null;
            case 2:
                Setting setting = (Setting) obj2;
                MainActivity mainActivity = (MainActivity) obj;
                Intrinsics.checkNotNullParameter(setting, "$bean");
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // AppSettings is created lazily here and again before each later use, so the
                // branch does not depend on it having been set up elsewhere.
                if (AppSettings.instance == null) {
                    AppSettings.instance = new AppSettings();
                }
                Intrinsics.checkNotNull(AppSettings.instance);
                String string = AppSettings.getString("promotion_version");
                BaseApplication.instance.getClass();
                String str = BaseApplication.packageName;
                Lazy source = StringConstants.digestAlgorithm;
                // Continues only if at least one of the three package-name checks fails and the
                // stored promotion version differs from the one in the Setting bean; otherwise
                // nothing is stored or shown.
                if ((!StringsKt.contains(str, StringConstants.StringMatchers.getKeywordA(), false) || !StringConstants.StringMatchers.containsKeywordC(BaseApplication.packageName) || !StringConstants.StringMatchers.containsSeparatorA(BaseApplication.packageName)) && !string.equals(setting.getPromotion())) {
                    // Example: stored "" with bean "v2" stores "v2" and returns without a dialog;
                    // stored "v1" with bean "v2" stores "v2" and shows the dialog; stored "v2"
                    // with bean "v2" does nothing.
                    if (string.length() == 0) {
                        i2 = 1;
                    }
                    // No promotion seen before: only remember the current one
                    if (i2 != 0) {
                        if (AppSettings.instance == null) {
                            AppSettings.instance = new AppSettings();
                        }
                        Intrinsics.checkNotNull(AppSettings.instance);
                        String promotion = setting.getPromotion();
                        Intrinsics.checkNotNullExpressionValue(promotion, "bean.promotion");
                        // Storing the version here means a later run with the same bean matches
                        // and skips both storing and the dialog.
                        AppSettings.putString("promotion_version", promotion);
                        return;
                    }
                    // A newer promotion than the stored one: remember it and show the dialog
                    if (AppSettings.instance == null) {
                        AppSettings.instance = new AppSettings();
                    }
                    Intrinsics.checkNotNull(AppSettings.instance);
                    String promotion2 = setting.getPromotion();
                    Intrinsics.checkNotNullExpressionValue(promotion2, "bean.promotion");
                    // The version is saved before the dialog is built, so it counts as seen even
                    // if inflation then fails.
                    AppSettings.putString("promotion_version", promotion2);
                    VipPurchaseCallback vipPurchaseCallback = new VipPurchaseCallback(mainActivity);
                    View inflate = mainActivity.getLayoutInflater().inflate(R.layout.dialog_holiday_promotion, (ViewGroup) null, false);
                    // i3 holds the ID currently being looked up, so the exception below names
                    // whichever button was missing.
                    int i3 = R.id.btn_cancel;
                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.btn_cancel);
                    if (textView != null) {
                        i3 = R.id.btn_confirm;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.btn_confirm);
                        if (textView2 != null) {
                            LinearLayout linearLayout = (LinearLayout) inflate;
                            MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(mainActivity);
                            MaterialAlertDialogBuilder alertParams = dialogBuilder;
                            // The inflated layout root is cast to LinearLayout and becomes the
                            // whole dialog content; cancelable lets a back press or outside tap
                            // dismiss it.
                            alertParams.setView(linearLayout);
                            alertParams.setCancelable(true);
                            AlertDialog create = dialogBuilder.create();
                            // Both buttons share one VipPurchaseCallback and receive the created
                            // dialog, so either handler can act on the same purchase flow and
                            // dialog.
                            textView.setOnClickListener(new ButtonClickListener(vipPurchaseCallback, create, 1));
                            textView2.setOnClickListener(new ClickDispatcher(vipPurchaseCallback, 7, create));
                            create.show();
                            return;
                        }
                    }
                    // Reached only when btn_cancel or btn_confirm is absent from the inflated
                    // layout.
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i3)));
                }
                return;
            case 3:
                AliyunCreateFile aliyunCreateFile = (AliyunCreateFile) obj2;
                CloudActivity cloudActivity = (CloudActivity) obj;
                Intrinsics.checkNotNullParameter(cloudActivity, "this$0");
                String str2;
                // A non-null AliyunCreateFile is treated as success: the four preference switches
                // are set to notify on and the rest off before the success toast.
                if (aliyunCreateFile != null) {
                    ((SettingsBinding2) cloudActivity.getActBinding()).notifyPref.setSwitch(true);
                    ((SettingsBinding2) cloudActivity.getActBinding()).soundPref.setSwitch(false);
                    ((SettingsBinding2) cloudActivity.getActBinding()).lockPref.setSwitch(false);
                    ((SettingsBinding2) cloudActivity.getActBinding()).darkModePref.setSwitch(false);
                    str2 = cloudActivity.getString(R.string.confirm_ok);
                    Intrinsics.checkNotNullExpressionValue(str2, "getString(R.string.confirm_ok)");
                } else {
                    // On failure the localized fail text is joined with a fixed suffix, with no
                    // separator between them.
                    str2 = cloudActivity.getString(R.string.confirm_fail) + "initPath fail";
                }
                // Exactly one toast is shown on either path.
                ToastUtils.show(cloudActivity, str2);
                return;
            default:
                // The payload is the batch of pending ChangeInfo entries and the receiver the
                // adapter that owns them.
                ArrayList arrayList = (ArrayList) obj2;
                ExpandableRecyclerAdapter expandableRecyclerAdapter = (ExpandableRecyclerAdapter) obj;
                Intrinsics.checkNotNullParameter(arrayList, "$changes");
                Intrinsics.checkNotNullParameter(expandableRecyclerAdapter, "this$0");
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    ExpandableRecyclerAdapter.ChangeInfo changeInfo = (ExpandableRecyclerAdapter.ChangeInfo) it.next();
                    Intrinsics.checkNotNullExpressionValue(changeInfo, "change");
                    RecyclerView.ViewHolder viewHolder = changeInfo.oldHolder;
                    View view = viewHolder != null ? viewHolder.itemView : null;
                    RecyclerView.ViewHolder viewHolder2 = changeInfo.newHolder;
                    View view2 = viewHolder2 != null ? viewHolder2.itemView : null;
                    // Every holder that starts animating is added to this adapter list, which the
                    // listeners attached below receive along with the adapter.
                    ArrayList arrayList2 = expandableRecyclerAdapter.animatingViewHolders;
                    // Fade the old view out while moving it towards the new position
                    if (view != null) {
                        ViewPropertyAnimator duration = view.animate().setDuration(expandableRecyclerAdapter.changeDuration);
                        Intrinsics.checkNotNullExpressionValue(duration, "view.animate().setDurati…ngeDuration\n            )");
                        arrayList2.add(changeInfo.oldHolder);
                        // The translation is the distance from the old position to the new one,
                        // for example fromX 0 and toX 40 moves the old view 40 pixels right while
                        // its alpha falls to 0.
                        duration.translationX(changeInfo.toX - changeInfo.fromX);
                        duration.translationY(changeInfo.toY - changeInfo.fromY);
                        duration.alpha(0.0f).setListener(new ChangeOutAnimatorListener(expandableRecyclerAdapter, changeInfo, duration, view)).start();
                    }
                    // Fade the new view in at its resting position
                    if (view2 != null) {
                        ViewPropertyAnimator animate = view2.animate();
                        arrayList2.add(changeInfo.newHolder);
                        // The new view is animated from wherever it currently sits back to zero
                        // translation and full opacity over the same changeDuration as the old
                        // view.
                        animate.translationX(0.0f).translationY(0.0f).setDuration(expandableRecyclerAdapter.changeDuration).alpha(1.0f).setListener(new ChangeInAnimatorListener(expandableRecyclerAdapter, changeInfo, animate, view2)).start();
                    }
                }
                // The batch is emptied and dropped from the adapter's pending changes after all
                // its animations are started.
                arrayList.clear();
                expandableRecyclerAdapter.pendingChanges.remove(arrayList);
                return;
        }
    }
}
