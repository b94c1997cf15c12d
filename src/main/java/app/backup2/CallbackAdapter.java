/*
 * One wrapper object serves three unrelated callback interfaces, and each casts the single stored
 * target to the type it needs. create uses an OkHttp EventListener, recycle uses a TreeModel, and
 * onActivityResult uses a FloatCopyActivity. A target of the wrong type for the interface being
 * called throws ClassCastException.
 */
package app.backup2;

import android.provider.Settings;
import android.util.SparseArray;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.zallalin.now.modules.others.FloatCopyActivity;

import java.util.LinkedList;
import java.util.List;

import treemodel.NodeModel;
import treemodel.TreeModel;

import kotlin.reflect.KProperty;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class CallbackAdapter implements EventListener.Factory, NodeModel.Recycler, ActivityResultCallback<ActivityResult> {
    public final Object target;

    public CallbackAdapter(Object target) {
        this.target = target;
    }

    @Override // okhttp3.EventListener.Factory
    public final EventListener create(Call call) {
        return Util.ILil((EventListener) this.target, call);
    }

    @Override // treemodel.NodeModel.Recycler
    public final void recycle(NodeModel nodeModel) {
        TreeModel treeModel = (TreeModel) this.target;
        int i = nodeModel.viewType;
        SparseArray sparseArray = treeModel.pool;
        // The pool keeps one LinkedList of spare nodes per view type, and the first node of a type
        // creates and registers its list; recycling two nodes of type 3 leaves a two-element list
        // at key 3.
        List list = (LinkedList) sparseArray.get(i);
        if (list == null) {
            list = new LinkedList<>();
            sparseArray.put(i, list);
        }
        list.add(nodeModel);
        // The node is added to its bucket, then marked with view type 0.
        nodeModel.viewType = 0;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(ActivityResult result) {
        FloatCopyActivity floatCopyActivity = (FloatCopyActivity) this.target;
        KProperty<Object>[] kPropertyArr = FloatCopyActivity.delegatedProperties;
        Intrinsics.checkNotNullParameter(floatCopyActivity, "this$0");
        // The floating window starts and the activity closes only when overlay permission is
        // granted; otherwise the activity stays open.
        if (Settings.canDrawOverlays(floatCopyActivity)) {
            floatCopyActivity.startFloatWindow();
            floatCopyActivity.finish();
        }
    }
}
