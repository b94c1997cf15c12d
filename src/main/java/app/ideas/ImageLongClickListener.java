/*
 * Handles a long press in the detail WebView by checking what was pressed. For an image, or an
 * image inside a link, it opens the image address with an ACTION_VIEW intent so another app can
 * show it. Any other target returns false, so the WebView's default long-press handling still
 * runs.
 */
package app.ideas;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.zallalin.now.modules.web.WebDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ImageLongClickListener implements View.OnLongClickListener {
    public final WebDetailActivity activity;

    public ImageLongClickListener(WebDetailActivity webDetailActivity) {
        this.activity = webDetailActivity;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        WebDetailActivity.Companion companion = WebDetailActivity.Companion;
        WebDetailActivity webDetailActivity = this.activity;
        Intrinsics.checkNotNullParameter(webDetailActivity, "this$0");
        WebView.HitTestResult hitTestResult = webDetailActivity.getBinding().updatewv.getHitTestResult();
        Intrinsics.checkNotNullExpressionValue(hitTestResult, "actBinding.updatewv.getHitTestResult()");
        // Type 5 is IMAGE_TYPE and 8 is SRC_IMAGE_ANCHOR_TYPE. Anything else, such as text or a
        // plain link, is left to the WebView.
        if (hitTestResult.getType() != 5 && hitTestResult.getType() != 8) {
            return false;
        }
        // For these types the extra holds the image's source address. If it is null, the press is
        // still consumed but nothing opens.
        String extra = hitTestResult.getExtra();
        if (extra != null) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri parse = Uri.parse(extra);
            Intrinsics.checkNotNullExpressionValue(parse, "parse(url)");
            intent.setData(parse);
            try {
                webDetailActivity.startActivity(intent);
            } catch (android.content.ActivityNotFoundException e) {
                // No installed app can open this address; the press is still consumed.
            }
        }
        return true;
    }
}
