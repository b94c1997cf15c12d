/*
 * One click listener class serves two toolbar buttons of the web detail screen, chosen by menuId.
 * A menuId of 0 opens an action sheet for the current page, and any other value moves the in-page
 * search to the previous match. The action sheet shows the page's action, title, edit time and
 * title length. It also shows two menu lists, each with its own callback built from the activity
 * and the title.
 */
package app.ideas;

import android.view.View;

import com.zallalin.now.R;
import com.zallalin.now.bean.MenuBean;
import com.zallalin.now.modules.web.MenuActionCallback;
import com.zallalin.now.modules.web.MoreMenuCallback;
import com.zallalin.now.modules.web.WebDetailActivity;

import app.folder.ActionSheet;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ToolbarMenuClickListener implements View.OnClickListener {

    public final int menuId;
    public final WebDetailActivity activity;

    public ToolbarMenuClickListener(WebDetailActivity webDetailActivity, int i) {
        this.menuId = i;
        this.activity = webDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // menuId is fixed at construction, so one instance always performs the same action.
        int i = this.menuId;
        WebDetailActivity webDetailActivity = this.activity;
        switch (i) {
            case 0:
                WebDetailActivity.Companion companion = WebDetailActivity.Companion;
                Intrinsics.checkNotNullParameter(webDetailActivity, "this$0");
                String title = webDetailActivity.getBean().getTitle();
                // This is the title's character count, passed to the sheet along with the title; a
                // null title would throw here.
                int length = title.length();
                // The main list holds six entries, all with id 0, each with an icon and a label.
                // They are added in the order of the refresh, share, copy_link, getcontent,
                // save_pdf and system_web strings, and MenuActionCallback handles picks from this
                // list.
                ArrayList arrayList = new ArrayList();
                String string = webDetailActivity.getString(R.string.refresh);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.refresh)");
                arrayList.add(new MenuBean(0, R.drawable.refresh, string));
                String string2 = webDetailActivity.getString(R.string.share);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.share)");
                arrayList.add(new MenuBean(0, R.drawable.share, string2));
                String string3 = webDetailActivity.getString(R.string.copy_link);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.copy_link)");
                arrayList.add(new MenuBean(0, R.drawable.copy, string3));
                String string4 = webDetailActivity.getString(R.string.getcontent);
                Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.getcontent)");
                arrayList.add(new MenuBean(0, R.drawable.transform, string4));
                String string5 = webDetailActivity.getString(R.string.save_pdf);
                Intrinsics.checkNotNullExpressionValue(string5, "getString(R.string.save_pdf)");
                arrayList.add(new MenuBean(0, R.drawable.pdf, string5));
                String string6 = webDetailActivity.getString(R.string.system_web);
                Intrinsics.checkNotNullExpressionValue(string6, "getString(R.string.system_web)");
                arrayList.add(new MenuBean(0, R.drawable.browser, string6));
                MenuActionCallback menuActionCallback = new MenuActionCallback(webDetailActivity, title);
                // The second list, handled by MoreMenuCallback, holds the saveidea and html_source
                // entries plus a UA entry.
                ArrayList arrayList2 = new ArrayList();
                String string7 = webDetailActivity.getString(R.string.saveidea);
                Intrinsics.checkNotNullExpressionValue(string7, "getString(R.string.saveidea)");
                arrayList2.add(new MenuBean(0, R.drawable.download, string7));
                String string8 = webDetailActivity.getString(R.string.html_source);
                Intrinsics.checkNotNullExpressionValue(string8, "getString(R.string.html_source)");
                arrayList2.add(new MenuBean(0, R.drawable.code, string8));
                // The label depends on getUsingDefaultUa: it reads "UA-PC" when that returns false
                // and "UA-Android" when it returns true.
                arrayList2.add(new MenuBean(0, R.drawable.html, !webDetailActivity.getUsingDefaultUa() ? "UA-PC" : "UA-Android"));
                MoreMenuCallback moreMenuCallback = new MoreMenuCallback(webDetailActivity, title);
                // The lists and the sheet are rebuilt on every click, so the UA label reflects the
                // current state each time the sheet opens.
                new ActionSheet(webDetailActivity, webDetailActivity.getBean().getAction(), title, webDetailActivity.getBean().getEditTime(), length, arrayList, menuActionCallback, arrayList2, moreMenuCallback).show();
                return;
            default:
                WebDetailActivity.Companion companion2 = WebDetailActivity.Companion;
                Intrinsics.checkNotNullParameter(webDetailActivity, "this$0");
                // WebView.findNext(false) searches backwards, stepping to the previous match of
                // the current find.
                webDetailActivity.getBinding().webView.findNext(false);
                return;
        }
    }
}
