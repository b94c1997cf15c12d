/*
 * Ignores the success flag, then on the UI thread hides the loading dialog and refreshes the
 * documents list.
 */
package app.sync.gitee;

import app.base.BaseActivity;

import com.zallalin.now.modules.main.documents.DocumentsFragment;

import callback.Callback2;

public final class SyncUiCallback implements Callback2<Boolean> {
  public final DocumentsFragment fragment;

  @Override
  public final void onResult(Boolean b) {
    ((Boolean)b).booleanValue();
    // Going through runOnUiThread means onResult itself need not run on the main thread.
    this.fragment.requireActivity().runOnUiThread(() -> {
      ((BaseActivity) this.fragment.requireActivity()).dismissLoading();
      this.fragment.refreshDocuments();
    });
  }

  public SyncUiCallback(DocumentsFragment fragment) {
    super();
    this.fragment = fragment;
  }
}
