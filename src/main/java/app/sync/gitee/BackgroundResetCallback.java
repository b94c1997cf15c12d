/*
 * Start/end callback that sets the documents fragment's list and empty view to the transparent
 * color, both when the operation starts and again when it ends.
 */
package app.sync.gitee;

import android.widget.RelativeLayout;

import com.zallalin.now.R;
import com.zallalin.now.modules.main.documents.DocumentsFragment;

import outline.StartEndCallback;

public final class BackgroundResetCallback
    implements StartEndCallback {

  public final DocumentsFragment host;


  @Override
  public final void onStart() {
    // Both views are reached through the fragment's binding, so the fragment's view must exist
    // whenever either hook runs.
    this.host.getBinding()
        .recyclerView.setBackgroundResource(R.color.transparent);
    ((RelativeLayout) this.host.getBinding().emptyView)
        .setBackgroundResource(R.color.transparent);
  }

  @Override
  public final void onEnd() {
    this.host.getBinding()
        .recyclerView.setBackgroundResource(R.color.transparent);
    ((RelativeLayout) this.host.getBinding().emptyView)
        .setBackgroundResource(R.color.transparent);
  }

  public BackgroundResetCallback(DocumentsFragment host) {
    super();
    this.host = host;
  }
}
