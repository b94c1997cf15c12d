/*
 * Long-click listener shared by three adapters, chosen by kind. Kind 0 passes a FlowTagAdapter
 * holder to that adapter's tag click listener. Kind 1 passes an IdeaBean to IdeaAdapter's idea
 * callback. Any other kind passes a NodeModel to MarkdownTableAdapter's action listener. Each
 * branch skips the call when its listener is null.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.zallalin.now.bean.IdeaBean;
import com.zallalin.now.bean.TreeNode;

import com.zallalin.now.adapter.ItemCallback;

import com.zallalin.now.widget.treeview.model.NodeModel;

public final class MultiLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The adapter comes first, then kind, then the item or holder, which differs from
     * MultiClickListener's argument order.
     */
    public MultiLongClickListener(Object obj, int i, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        int i = this.kind;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (i) {
            case 0:
                FlowTagAdapter this$0 = (FlowTagAdapter) obj2;
                FlowTagAdapter.FlowTagHolder holder = (FlowTagAdapter.FlowTagHolder) obj;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                FlowTagAdapter.OnTagClickListener onTagClickListener = this$0.tagClickListener;
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(holder);
                }
                // Returning true marks the long press as consumed, even when no listener is set.
                return true;
            case 1:
                IdeaAdapter this$02 = (IdeaAdapter) obj2;
                IdeaBean bean = (IdeaBean) obj;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Intrinsics.checkNotNullParameter(bean, "$bean");
                ItemCallback<IdeaBean> ideaCallback = this$02.ideaCallback;
                if (ideaCallback != null) {
                    ideaCallback.onItem(bean);
                }
                return true;
            default:
                MarkdownTableAdapter this$03 = (MarkdownTableAdapter) obj2;
                NodeModel nodeModel = (NodeModel) obj;
                ItemCallback<NodeModel<TreeNode>> nodeCallback = this$03.actionListener;
                if (nodeCallback != null) {
                    nodeCallback.onItem(nodeModel);
                }
                // This branch returns false, so the long press is reported as not consumed and the
                // view's normal touch handling continues.
                return false;
        }
    }
}
