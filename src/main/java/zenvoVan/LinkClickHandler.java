/*
 * Handles clicks on rendered links by choosing an action from the link's prefix. It opens web
 * pages, opens local files under the application's file base URL, shows tip popups, dials phone
 * links and opens app links. Anything else is opened as a note link. Nothing happens at all when
 * enableLinks is false.
 */
package zenvoVan;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import application.BaseApplication;
import hashing.FileHelper;
import io.noties.markwon.LinkResolver;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class LinkClickHandler implements LinkResolver {
    public final Activity context;
    public final boolean enableLinks;

    public LinkClickHandler(Activity activity, boolean z) {
        this.enableLinks = z;
        this.context = activity;
    }

    @Override // render.LinkListener
    public final void resolve(View viewForText, String urlFragment) {
        Intrinsics.checkNotNullParameter(viewForText, "view");
        Intrinsics.checkNotNullParameter(urlFragment, "link");
        if (this.enableLinks) {
            Activity context = this.context;
            // The prefixes are checked in order and are case-sensitive. "http" also catches
            // "https" links, and the link text of the clicked TextView is passed along.
            if (StringsKt.startsWith(urlFragment, "http", false)) {
                MarkdownUtils.openWebLink(context, urlFragment, ((TextView) viewForText).getText().toString());
                return;
            }
            if (StringsKt.startsWith(urlFragment, "file://", false)) {
                Uri uriParse = Uri.parse(BaseApplication.fileBaseUrl + urlFragment.replace("file://", ""));
                Intrinsics.checkNotNullExpressionValue(uriParse, "parse(uri)");
                FileHelper.Media.openFile(context, uriParse);
                return;
            }
            if (StringsKt.startsWith(urlFragment, "tip://", false)) {
                MarkdownUtils.showLinkPopup(context, urlFragment, viewForText);
                return;
            }
            if (StringsKt.startsWith(urlFragment, "tel://", false)) {
                MarkdownUtils.dialPhone(context, urlFragment);
            } else if (StringsKt.startsWith(urlFragment, "app->", false)) {
                MarkdownUtils.openLink(context, urlFragment);
            } else {
                // Any link with none of the known prefixes falls through to here.
                MarkdownUtils.openNoteLink(context, urlFragment);
            }
        }
    }
}
