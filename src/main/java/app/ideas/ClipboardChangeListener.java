/*
 * Reacts to clipboard changes in the web detail screen. It reads the text of the first clip item
 * and records it as the activity's searchQuery when that text is non-empty and new. If
 * autoSaveIdea is on, it also stores the text at once as an IdeaBean note tied to the current
 * collection and scroll position, then shows a toast.
 */
package app.ideas;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;

import com.zallalin.now.R;
import com.zallalin.now.bean.IdeaBean;
import com.zallalin.now.modules.web.WebDetailActivity;

import util.ToastUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class ClipboardChangeListener implements ClipboardManager.OnPrimaryClipChangedListener {

    public final WebDetailActivity activity;

    public ClipboardChangeListener(WebDetailActivity webDetailActivity) {
        this.activity = webDetailActivity;
    }

    @Override
    public final void onPrimaryClipChanged() {
        ClipData.Item itemAt;
        CharSequence text;
        WebDetailActivity activity = this.activity;
        // Nothing happens when the clipboard has no primary clip or the clip holds no items.
        if (activity.getClipboardManager().hasPrimaryClip()) {
            ClipData primaryClip = activity.getClipboardManager().getPrimaryClip();
            // checkNotNull throws if the manager reports a clip but then returns null for it.
            Intrinsics.checkNotNull(primaryClip);
            if (primaryClip.getItemCount() > 0) {
                ClipData primaryClip2 = activity.getClipboardManager().getPrimaryClip();
                if (primaryClip2 == null || (itemAt = primaryClip2.getItemAt(0)) == null) {
                    text = null;
                } else {
                    text = itemAt.getText();
                }
                // A null text becomes an empty string, which the check below rejects.
                String clipText = text == null ? "" : String.valueOf(text);
                // Comparing with searchQuery means that copying the same text twice, or a repeated
                // change event for it, neither overwrites the query nor saves a second note.
                if (!TextUtils.isEmpty(clipText) && !TextUtils.equals(activity.searchQuery, clipText)) {
                    String obj = clipText.toString();
                    Objects.requireNonNull(activity);
                    Intrinsics.checkNotNullParameter(obj, "<set-?>");
                    activity.searchQuery = obj;
                    if (activity.autoSaveIdea) {
                        // The note records the current time, the copied text, the collect id of
                        // the shown bean and the web view's vertical scroll offset, which
                        // NoteItemClickListener later uses to jump back to that spot.
                        activity.getIdeaDao().insertIdea(new IdeaBean(System.currentTimeMillis(), activity.searchQuery, activity.getBean().getCollectId(), activity.getBinding().webView.getScrollY()));
                        String string = activity.getString(R.string.input_pencel);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.input_pencel)");
                        ToastUtils.show(activity, string);
                    }
                }
            }
        }
    }
}
