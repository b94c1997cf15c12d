/*
 * Jumps to a heading chosen in the outline drawer. It takes the note text up to the end of that
 * heading and shows it either as plain text in the title view or as rendered Markdown in the
 * footer. After a short delay it scrolls to the height of that view and then closes the drawers.
 */
package app.edit;

import android.widget.TextView;


import callback.Callback2;
import io.noties.markwon.Markwon;

import com.zallalin.now.bean.HeadBean;
import com.zallalin.now.modules.edit.EditDrawerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HeadBeanCallback implements Callback2<HeadBean> {
    public final EditDrawerActivity activity;

    public HeadBeanCallback(com.zallalin.now.modules.edit.EditDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(HeadBean headBean) {
        HeadBean bean = headBean;
        Intrinsics.checkNotNullParameter(bean, "bean");
        com.zallalin.now.modules.edit.EditDrawerActivity activity = this.activity;
        String obj = activity.getBinding().searchInput.getText().toString();
        int offset = bean.offset;
        // The end of the heading is capped at the current text length, because the text may have
        // been shortened since the headings were extracted. Offset 40 with a 10-character heading
        // gives 50, but a 45-character text gives 45.
        int min = Math.min(bean.text.length() + offset, obj.length());
        // 8 is View.GONE. When the content frame is hidden, the plain title view is used.
        // Otherwise the prefix is rendered as Markdown.
        if (activity.getBinding().contentFrame.getVisibility() == 8) {
            String heading = obj.substring(0, min);
            Intrinsics.checkNotNullExpressionValue(heading, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            activity.getBinding().titleText.setText(heading);
            // The scroll is delayed by 500 ms so the view has been measured with the new text.
            // Scrolling to its height brings the end of the chosen heading into view.
            activity.getBinding().scrollContainer.postDelayed(() -> activity.getBinding().scrollContainer.scrollTo(0, activity.getBinding().titleText.getHeight()), 500L);
        } else {
            Markwon renderer = activity.getMarkwon2();
            TextView footerText = activity.getBinding().footerText;
            String heading = obj.substring(0, min);
            Intrinsics.checkNotNullExpressionValue(heading, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            renderer.setMarkdown(footerText, heading);
            activity.getBinding().contentFrame.postDelayed(() -> activity.getBinding().scrollContainer.scrollTo(0, footerText.getHeight()), 500L);
        }
        activity.getBinding().menuDrawer.closeDrawers();
    }
}
