package zenvoVan;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import app.BaseApplication;
import hashing.FileHelper;
import render.LinkListener;
import runtime.Intrinsics;
import app.route.handlers.StringUtils;
import textnode.ConfirmPanel;

/**
 * Sends a clicked link to a handler chosen by its prefix. When enableLinks is false, every click
 * is ignored.
 */
public final class LinkClickHandler implements LinkListener {
    public final Activity context;
    public final boolean enableLinks;

    public LinkClickHandler(Activity activity, boolean z) {
        this.enableLinks = z;
        this.context = activity;
    }

    @Override // render.LinkListener
    public final void onLinkClick(View viewForText, String urlFragment) {
        Intrinsics.checkNotNullParameter(viewForText, "view");
        Intrinsics.checkNotNullParameter(urlFragment, "link");
        if (this.enableLinks) {
            Activity context = this.context;
            // The bare "http" prefix also matches https links. The view's text is passed along as
            // the link label, so this view must be a TextView.
            if (StringUtils.startsWith(urlFragment, "http", false)) {
                ConfirmPanel confirmPanel = MarkdownUtils.defaultHandler;
                MarkdownUtils.openWebLink(context, urlFragment, ((TextView) viewForText).getText().toString());
                return;
            }
            if (StringUtils.startsWith(urlFragment, "file://", false)) {
                BaseApplication.Companion.getClass();
                Uri uriParse = Uri.parse(BaseApplication.fileBaseUrl + StringUtils.replace(urlFragment, "file://", ""));
                Intrinsics.checkNotNullExpressionValue(uriParse, "parse(uri)");
                FileHelper.Media.openFile(context, uriParse);
                return;
            }
            if (StringUtils.startsWith(urlFragment, "tip://", false)) {
                ConfirmPanel confirmPanel = MarkdownUtils.defaultHandler;
                MarkdownUtils.showLinkPopup(context, urlFragment, viewForText);
                return;
            }
            // The prefix checks run in order. Anything that matches none of the prefixes is
            // treated as a note link.
            if (StringUtils.startsWith(urlFragment, "tel://", false)) {
                ConfirmPanel confirmPanel = MarkdownUtils.defaultHandler;
                MarkdownUtils.dialPhone(context, urlFragment);
            } else if (StringUtils.startsWith(urlFragment, "app->", false)) {
                ConfirmPanel confirmPanel = MarkdownUtils.defaultHandler;
                MarkdownUtils.openAppLink(context, urlFragment);
            } else {
                ConfirmPanel confirmPanel = MarkdownUtils.defaultHandler;
                MarkdownUtils.openNoteLink(context, urlFragment);
            }
        }
    }
}
