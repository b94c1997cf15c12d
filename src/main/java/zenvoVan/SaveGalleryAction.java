/*
 * Image-dialog callback that resolves the link under the app's internal files directory and asks
 * FileSaver to save that file to the gallery. It shows a message dialog when FileSaver returns a
 * non-null result, and it always returns null.
 */
package zenvoVan;

import android.app.Activity;

import com.zallalin.now.R;

import java.io.File;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import util.FileSaver;
import hashing.MessageDialog;

public final class SaveGalleryAction extends Lambda implements Function0
{
    public final Activity activity;
    public final String link;

    public SaveGalleryAction(Activity activity, String link)
    {
        super(0);
        this.activity = activity;
        this.link = link;
    }

    @Override
    public final Object invoke()
    {
        Activity act = activity;
        // Example: a files directory /data/x/files and the link imgs/a.png give
        // /data/x/files/imgs/a.png.
        String path = act.getFilesDir().getAbsolutePath() + File.separator + link;
        String t = FileSaver.Companion.saveToGallery(act, path);

        // A null result shows no dialog and no error.
        if (t != null)
        {
            String msg = act.getString(R.string.save_gallery);
            Intrinsics.checkNotNullExpressionValue(msg, "context.getString(R.string.save_gallery)");
            new MessageDialog(act, msg).show();
        }

        return null;
    }
}
