/*
 * Handles two controls of the web detail screen, picked by which: 0 shows note information, and
 * any other value saves the page as an MHTML web archive. Saving needs storage access and a file
 * named from the normalized title under the app's files/html directory. It then hands off to a
 * delayed SaveFileRunnable, which hides the saving view and launches the offline-save step.
 */
package app.ideas;

import android.view.View;

import com.zallalin.now.R;
import com.zallalin.now.modules.web.WebDetailActivity;

import java.io.File;
import java.io.IOException;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import app.common.AppInfo;
import app.common.MarkdownUtils;
import util.ToastUtils;
import app.binding.WebDetailBinding;

public final class SaveArchiveClickListener implements View.OnClickListener {
    public final WebDetailActivity activity;
    public final int which;

    public SaveArchiveClickListener(WebDetailActivity webDetailActivity, int i) {
        this.which = i;
        this.activity = webDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean z;
        int i = this.which;
        WebDetailActivity webDetailActivity = this.activity;
        switch (i) {
            case 0:
                WebDetailActivity.Companion companion = WebDetailActivity.Companion;
                Intrinsics.checkNotNullParameter(webDetailActivity, "this$0");
                webDetailActivity.showNoteInfo();
                return;
            default:
                WebDetailActivity.Companion companion2 = WebDetailActivity.Companion;
                Intrinsics.checkNotNullParameter(webDetailActivity, "this$0");
                Lazy settings = AppInfo.settings;
                // Without storage access, the listener only requests it and returns. The user must
                // tap again after granting access to actually save.
                if (!AppInfo.Helper.hasStorageAccess(webDetailActivity)) {
                    webDetailActivity.requestStorageAccess();
                    return;
                }
                // The normalized title gets a .mht suffix. Two pages whose titles normalize to the
                // same text map to one file, and an existing file is reused.
                String str = MarkdownUtils.MarkdownParser.normalizeForSearch(webDetailActivity.title) + ".mht";
                String str2 = webDetailActivity.getFilesDir().getPath() + "/html/" + str;
                File file = new File(str2);
                // An existing file counts as success. Otherwise, missing parent directories are
                // created and createNewFile decides the result, with an IOException treated as
                // failure.
                if (file.exists()) {
                    z = true;
                } else {
                    try {
                        if (!file.getParentFile().exists()) {
                            file.getParentFile().mkdirs();
                        }
                        z = file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                        z = false;
                    }
                }
                // On failure a toast is shown and saveWebArchive is never called, so no delayed
                // follow-up is scheduled.
                if (!z) {
                    String string = webDetailActivity.getString(R.string.create_file_fail);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.create_file_fail)");
                    ToastUtils.showToast(webDetailActivity, string);
                    return;
                }
                // Writes the archive to the absolute path built above; that same path is handed to
                // the runnable.
                webDetailActivity.getBinding().updatewv.saveWebArchive(str2);
                WebDetailBinding binding = webDetailActivity.getBinding();
                // the archive is written asynchronously, so the follow-up work runs after a delay
                binding.updatewv.postDelayed(new SaveFileRunnable(webDetailActivity, file, str2, str), 1000L);
                return;
        }
    }
}
