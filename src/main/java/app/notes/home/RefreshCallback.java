package app.notes.home;

import app.widget.KRecyclerView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.tree.NodeModel;

/**
 * Refresh is a no-op; the node listener forwards to the tree view's adapter.
 */
public final class RefreshCallback implements SwipeRefreshLayout.OnRefreshListener, NodeModel.Listener {

    public final Object target;
    public final Object layout;

    public RefreshCallback(Object obj, Object layoutOrNode) {
        this.target = obj;
        this.layout = layoutOrNode;
    }

    @Override
    public final void onRefresh() {
    }

    @Override
    public final void onChanged(NodeModel nodeModel) {
        // Built for node changes, the callback holds the tree view and the source node; otherwise
        // these casts throw.
        KRecyclerView view = (KRecyclerView) this.target;
        NodeModel source = (NodeModel) this.layout;
        view.treeAdapter.nodeListener.onNodeChanged(source, nodeModel);
    }
}
