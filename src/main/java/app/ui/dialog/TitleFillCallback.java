/*
 * Fills a ShareDialog's second edit field with a title from the dialog's web view. It prefers the
 * value passed to the callback over the page's own title.
 */
package app.ui.dialog;

import android.text.TextUtils;
import android.webkit.ValueCallback;

import app.binding.ReaderBinding;

public final class TitleFillCallback implements ValueCallback {

    public final ShareDialog owner;

    public TitleFillCallback(ShareDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onReceiveValue(Object title) {
        String str = (String) title;
        ShareDialog dialog = owner;
        // Decode the script result; fall back to the page title when it is empty
        String title2 = new com.google.gson.Gson().fromJson(str, String.class);
        if (!TextUtils.isEmpty(title2)) {
            dialog.getBinding().editSecond.setText(title2);
        } else if (!TextUtils.isEmpty(dialog.getBinding().webView.getTitle())) {

            ReaderBinding binding = dialog.getBinding();
            String title3 = dialog.getBinding().webView.getTitle();
            binding.editSecond.setText(title3);
        }
    }
}
