/*
 * Runs after a web-archive save has been started. It hides the saving overlay and launches a
 * coroutine in the activity's lifecycle scope that continues with the archive path and file name.
 * It can also share the file through a FileProvider URI, depending on the shouldShare flag.
 * Because the coroutine is tied to the lifecycle scope, it is cancelled when the activity is
 * destroyed.
 */
package app.ideas;

import android.net.Uri;

import androidx.core.content.FileProvider;

import com.zallalin.now.modules.web.WebDetailActivity;

import java.io.File;

import com.zallalin.now.utils.Constants;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import app.common.Navigator;

public final class SaveFileRunnable implements Runnable {
    public final WebDetailActivity activity;
    public final File file;
    /**
     * Holds the archive's absolute path, the value SaveArchiveClickListener passes in as str2.
     */
    public final String html;
    public final boolean shouldShare;
    /**
     * The archive's bare file name, which is the normalized title plus ".mht".
     */
    public final String htmlName;

    public SaveFileRunnable(WebDetailActivity webDetailActivity, File file, String str, String str2) {
        this.activity = webDetailActivity;
        this.shouldShare = false;
        this.file = file;
        this.html = str;
        this.htmlName = str2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WebDetailActivity.Companion companion = WebDetailActivity.Companion;
        WebDetailActivity webDetailActivity = this.activity;
        Intrinsics.checkNotNullParameter(webDetailActivity, "this$0");
        File file = this.file;
        Intrinsics.checkNotNullParameter(file, "$fromFile");
        String str = this.html;
        Intrinsics.checkNotNullParameter(str, "$fromHtml");
        String str2 = this.htmlName;
        Intrinsics.checkNotNullParameter(str2, "$htmlName");
        webDetailActivity.getBinding().savingView.setVisibility(8);
        // The coroutine is started with CoroutineStart.DEFAULT, so it is scheduled immediately,
        // and run returns without waiting for it to finish.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(webDetailActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveOfflineHtmlContinuation(webDetailActivity, str, str2, null));
        if (this.shouldShare) {
            Uri uri = FileProvider.getUriForFile(webDetailActivity, Constants.fileProviderAuthority, file);
            Intrinsics.checkNotNullExpressionValue(uri, "{\n                FilePr\u2026hory, file)\n            }");
            Navigator.share(webDetailActivity, uri, 3);
        }
    }
}
