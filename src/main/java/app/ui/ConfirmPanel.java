/*
 * Bundles a deferred action into one Runnable: type picks the branch, and first and second carry
 * the payload whose classes depend on that branch. Each branch casts the payloads and checks them
 * for null with Kotlin's Intrinsics, which throws on null, before acting. The actions are
 * delivering a font, asking a web view for its title, showing a cloud-download confirmation
 * dialog, showing result toasts, and starting queued item-move animations for an
 * ExpandableRecyclerAdapter.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import app.base.BaseActivity;
import androidx.room.util.DBUtil;
import app.dialog.DialogUtils;
import app.expandable.animation.ExpandableMoveAnimatorListener;
import app.sync.NullLambdaA;
import app.sync.NullLambdaE;
import app.sync.ProgressSyncAction;
import app.ui.dialog.ProgressChromeClient;
import app.ui.dialog.ShareDialog;
import app.ui.dialog.TitleFillCallback;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.res.ResourcesCompat.FontCallback;

import com.zallalin.now.R;
import com.zallalin.now.bean.SyncBean;
import com.zallalin.now.modules.main.settings.CloudActivity;
import com.zallalin.now.widget.ReadWebView;
import com.zallalin.now.widget.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.zallalin.now.widget.expandablerecyclerview.ExpandableRecyclerAdapter.MoveInfo;

import util.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;

// Runs one of several deferred actions, chosen by type.
public final class ConfirmPanel implements Runnable {
    /**
     * Branch selector read once in run; values 0 to 5 have their own cases and every other value
     * reaches the move-animation branch.
     */
    public final int type;
    public final Object first;
    public final Object second;

    /**
     * Argument order is first, type, second, not the field order, so callers must pass the
     * payloads around the selector.
     */
    public ConfirmPanel(Object first, int type, Object second) {
        super();
        this.type = type;
        this.first = first;
        this.second = second;
    }

    /**
     * Runs exactly one branch per call; a payload whose class does not match its type fails with
     * ClassCastException at the cast.
     */
    @Override  // java.lang.Runnable
    public final void run() {
        int type = this.type;
        Object second = this.second;
        Object first = this.first;
        switch(type) {
            // The Typeface in second is handed straight to the FontCallback in first.
            case 0: {
                ((FontCallback)first).onFontRetrieved(((Typeface)second));
                return;
            }
            case 1: {
                Object host = first;
                String trendPrompt = (String)second;
                Intrinsics.checkNotNullParameter(host, "this$0");
                Intrinsics.checkNotNullParameter(trendPrompt, "$query");
                throw null;
            }
            // Runs getTitle() in the page, and TitleFillCallback receives the script's result
            // along with the client's owner.
            case 2: {
                WebView webView = (ReadWebView)first;
                ProgressChromeClient client = (ProgressChromeClient)second;
                int flag = 0;
                Intrinsics.checkNotNullParameter(webView, "$this_apply");
                Intrinsics.checkNotNullParameter(client, "this$0");
                webView.evaluateJavascript("getTitle()", new TitleFillCallback(client.owner));
                return;
            }
            // Builds a two-button dialog with confirm at index 0 and cancel at index 1;
            // ProgressSyncAction carries the activity and the sync bean into the dialog's action.
            case 3: {
                BaseActivity context = (BaseActivity)first;
                SyncBean cloudSyncBean = (SyncBean)second;
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(cloudSyncBean, "$cloudSyncBean");
                String title = context.getString(R.string.data_cloud);
                Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.data_cloud)");
                String message = context.getString(R.string.data_download_hint);
                Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.data_download_hint)");
                String[] buttons = new String[2];
                String confirm = context.getString(R.string.confirm);
                Intrinsics.checkNotNullExpressionValue(confirm, "context.getString(R.string.confirm)");
                buttons[0] = confirm;
                String cancel = context.getString(R.string.cancel);
                Intrinsics.checkNotNullExpressionValue(cancel, "context.getString(R.string.cancel)");
                buttons[1] = cancel;
                DialogUtils.showDialog(context, title, message, kotlin.collections.ArraysKt.asList(buttons),
                        new ProgressSyncAction(context, cloudSyncBean), NullLambdaA.INSTANCE,
                        NullLambdaE.INSTANCE);
                return;
            }
            // A null result fails the parameter check, and an empty one does nothing, which also
            // leaves the keep-screen-on flag set.
            case 4: {
                String result = (String)first;
                Activity activity = (BaseActivity)second;
                Intrinsics.checkNotNullParameter(result, "$result");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                if(!TextUtils.isEmpty(result)) {
                    // 128 = FLAG_KEEP_SCREEN_ON
                    activity.getWindow().clearFlags(128);
                    ToastUtils.show(activity, result);
                }
                return;
            }
            // The toast text joins the confirm_fail string, the literal and result with no
            // separator after the string resource.
            case 5: {
                CloudActivity activity = (CloudActivity)first;
                String result = (String)second;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(result, "$result");
                ToastUtils.show(activity, (activity.getString(R.string.confirm_fail) + "getDriveInfo fail " + result));
                return;
            }
            // Any type other than 0 to 5 lands here: first must be a list of MoveInfo for the
            // adapter in second.
            default: {
                ArrayList moves = (ArrayList)first;
                ExpandableRecyclerAdapter adapter = (ExpandableRecyclerAdapter)second;
                Intrinsics.checkNotNullParameter(moves, "$moves");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Iterator iterator = moves.iterator();
                while(iterator.hasNext()) {
                    Object move = iterator.next();
                    RecyclerView.ViewHolder holder = ((MoveInfo)move).holder;
                    Intrinsics.checkNotNullParameter(holder, "holder");
                    View itemView = holder.itemView;
                    Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
                    // For example, fromX 0 and toX 120 give deltaX 120: translationX is animated
                    // back to 0 and, with deltaY 0, the Y translation is left untouched.
                    int deltaX = ((MoveInfo)move).toX - ((MoveInfo)move).fromX;
                    int deltaY = ((MoveInfo)move).toY - ((MoveInfo)move).fromY;
                    if(deltaX != 0) {
                        itemView.animate().translationX(0f);
                    }
                    if(deltaY != 0) {
                        itemView.animate().translationY(0f);
                    }
                    ViewPropertyAnimator animator = itemView.animate();
                    // The holder is recorded in moveAnimations before start, so the listener built
                    // with the same deltas and animator can find it when the animation ends.
                    adapter.moveAnimations.add(holder);
                    animator.setDuration(adapter.moveDuration).setListener(new ExpandableMoveAnimatorListener(adapter, holder, deltaX, itemView, deltaY, animator)).start();
                }
                // Once every move has started, the batch is emptied and detached from the
                // adapter's movesList.
                moves.clear();
                adapter.movesList.remove(moves);
                return;
            }
        }
    }
}
