/*
 * Function0 that starts Gitee sync for the documents screen. When the gitee_open setting is true,
 * it shows a loading dialog. It pairs each note id's files with the first note record the DAO
 * returns for that id. It passes those groups to uploadDocuments with a SyncUiCallback that later
 * hides the dialog and refreshes the list. Otherwise it shows a toast asking the user to enable
 * Gitee.
 */
package app.sync.gitee;

import util.ToastUtils;

import app.util.crypto.HttpMethods;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import app.base.BaseActivity;

import com.zallalin.now.R;
import com.zallalin.now.bean.KNoteBean;
import com.zallalin.now.modules.main.documents.DocumentsFragment;

import hashing.AppSettings;

import kotlin.Unit;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

//同步
public final class SyncGiteeTask extends Lambda
    implements Function0 {
  public final DocumentsFragment fragment;

  public SyncGiteeTask(DocumentsFragment fragment) {
    super(0);
    this.fragment = fragment;
  }

  @Override
  public final Object invoke() {
    // AppSettings is created lazily as a shared singleton before it is read.
    if (AppSettings.instance == null) {
      AppSettings.instance = new AppSettings();
    }
    boolean syncOk = HttpMethods.getBoolean(AppSettings.instance, "gitee_open", false);
    DocumentsFragment documentsFragment = this.fragment;
    if (syncOk) {
      ((BaseActivity) fragment.requireActivity()).showLoading(fragment.getString(R.string.fileclouding), false);
      final ArrayList<Map<KNoteBean, ArrayList<File>>> groups = new ArrayList<>();
      Set<Map.Entry<Integer, ArrayList<File>>> entries = fragment.getNoteFilesMap().entrySet();
      Iterator<Map.Entry<Integer, ArrayList<File>>>  iterator =entries.iterator();
      Map.Entry<Integer, ArrayList<File>> entry;
      while(iterator.hasNext()) {
        entry = iterator.next();
        int nid = entry.getKey();
        ArrayList<File> noteFiles = entry.getValue();
        ArrayList<KNoteBean> beans = fragment.getCollectDao().getNoteWithType(nid);
        // Note ids with no DAO record are skipped, so their files are not uploaded.
        if (!beans.isEmpty()) {
          Map<KNoteBean, ArrayList<File>> note = new HashMap<>();
          note.put(beans.get(0), noteFiles);
          groups.add(note);
        }
      }
      documentsFragment.uploadDocuments(new SyncUiCallback(fragment), groups);
    } else {
      String connectMsg = documentsFragment.getString(R.string.please_open_gitee);
      ToastUtils.showFragmentToast(documentsFragment, connectMsg);
    }
    // file_sync_ok is recorded as true whether or not sync was enabled.
    if (AppSettings.instance == null) {
      AppSettings.instance = new AppSettings();
    }
    AppSettings.putBoolean("file_sync_ok", true);
    return Unit.INSTANCE;
  }
}
