/*
 * Callback that ignores the boolean it receives and starts uploadDocuments on the stored fragment,
 * with the stored groups and the next callback. This lets upload steps be chained one after
 * another.
 */
package app.sync.gitee;

import com.zallalin.now.bean.KNoteBean;
import com.zallalin.now.modules.main.documents.DocumentsFragment;

import callback.Callback2;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public final class SyncUploadCallback implements Callback2<Boolean> {
  public final DocumentsFragment fragment;
  public final ArrayList<Map<KNoteBean, ArrayList<File>>> groups;
  public final Callback2<Boolean> callback;

  @Override
  public final void onResult(Boolean b) {
    ((Boolean)b).booleanValue();
    // The stored callback, not this one, receives the result of this next upload.
    this.fragment.uploadDocuments(this.callback, this.groups);
  }

  public SyncUploadCallback(DocumentsFragment fragment, ArrayList<Map<KNoteBean, ArrayList<File>>> groups,
      Callback2<Boolean> callback) {
    super();
    this.fragment = fragment;
    this.groups = groups;
    this.callback = callback;
  }
}
