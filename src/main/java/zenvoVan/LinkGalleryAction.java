/*
 * A no-argument callback that inserts the linked image into the device gallery through FileHelper.
 * A confirmation message is shown only when the insert returns a non-null result. It returns null
 * rather than Unit.
 */
package zenvoVan;

import android.app.Activity;

import com.zallalin.now.R;

import java.io.File;

import kotlin.jvm.functions.Function0;
import hashing.FileHelper;
import hashing.MessageDialog;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class LinkGalleryAction extends Lambda implements Function0 {
    public final Activity activity;
    public final String link;

    public LinkGalleryAction(Activity activity, String str) {
        super(0);
        this.activity = activity;
        this.link = str;
    }

    @Override // function.FunctionZero
    public final Object invoke() {
        Activity activity = this.activity;
        // The link is taken as a path inside the app's private files directory. For example,
        // imgs/a.png becomes <filesDir>/imgs/a.png.
        if (FileHelper.Media.insertImage(activity, activity.getFilesDir().getAbsolutePath() + File.separator + this.link) != null) {
            String string = activity.getString(R.string.save_gallery);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.save_gallery)");
            new MessageDialog(activity, string).show();
        }
        return null;
    }
}
