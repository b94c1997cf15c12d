/*
 * On any callback result, which is ignored, posts a DispatchRunnable built from the fragment, the
 * code 5 and the seek helper to the activity's UI thread. requireActivity throws if the fragment
 * is not attached to an activity.
 */
package app.notes.home;

import com.zallalin.now.modules.main.home.tab.TabListFragment;

import callback.Callback2;

import app.backup3.DispatchRunnable;

import app.scrollbar.RecyclerSeekListener;

public final class UiThreadCallback implements Callback2 {

    public final RecyclerSeekListener action;

    public final TabListFragment fragment;

    public UiThreadCallback(TabListFragment tabListFragment, RecyclerSeekListener recyclerSeekListener) {
        this.fragment = tabListFragment;
        this.action = recyclerSeekListener;
    }

    @Override
    public final void onResult(Object obj) {
        this.fragment.requireActivity().runOnUiThread(new DispatchRunnable(this.fragment, 5, this.action));
    }
}
