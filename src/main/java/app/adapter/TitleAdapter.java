/*
 * Lists markdown heading lines as indented, sized entries rendered through a Markwon instance from
 * MarkdownUtils.createDetailRenderer. The constructor scans the whole list once for the shallowest
 * heading level and keeps it in minLevel. Each bind then indents a heading by its level minus
 * minLevel, so the shallowest headings sit nearest the left edge. minLevel is fixed from the list
 * passed to the constructor, and a tap on an entry goes to ActionClickListener3 together with its
 * HeadBean.
 */
package app.adapter;

import app.base.BaseActivity;
import app.binding.TextPairBinding;
import app.common.NoteUtils;
import kotlin.text.StringsKt;

import app.util.crypto.HttpMethods;
import io.noties.markwon.Markwon;
import kotlin.jvm.internal.Intrinsics;
import callback.Callback2;
import zenvoVan.MarkdownUtils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallalin.now.AppConfig;
import com.zallalin.now.R;
import com.zallalin.now.bean.HeadBean;
import com.zallalin.now.modules.edit.EditDrawerActivity;

import java.util.ArrayList;

public final class TitleAdapter extends BaseListAdapter<HeadBean, TextPairBinding> {
    public Callback2<HeadBean> callback;
    public int minLevel;
    public final BaseActivity editor;
    public final Markwon markdownRenderer;

    public TitleAdapter(EditDrawerActivity editDrawerActivity, ArrayList<HeadBean> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "list");
        // Starts at 6, the deepest level, so any shallower heading lowers it; an empty list leaves
        // it at 6.
        this.minLevel = 6;
        this.editor = editDrawerActivity;
        setList(arrayList);
        // The smallest heading level in the list becomes the base for indentation.
        for (HeadBean next : arrayList) {
            String str = next.text;
            int i = 1;
            Intrinsics.checkNotNullExpressionValue(str, "it.text");
            // Each prefix needs a space right after its hashes, so '## A' fails the '# ' test.
            // Text matching none of the five tests, including '###### ' headings and plain text,
            // counts as level 6. For '## A' and '### B', minLevel ends as 2.
            if (!StringsKt.startsWith(str, "# ", false)) {
                String str2 = next.text;
                Intrinsics.checkNotNullExpressionValue(str2, "it.text");
                if (!StringsKt.startsWith(str2, "## ", false)) {
                    String str3 = next.text;
                    Intrinsics.checkNotNullExpressionValue(str3, "it.text");
                    if (!StringsKt.startsWith(str3, "### ", false)) {
                        String str4 = next.text;
                        Intrinsics.checkNotNullExpressionValue(str4, "it.text");
                        if (!StringsKt.startsWith(str4, "#### ", false)) {
                            String str5 = next.text;
                            Intrinsics.checkNotNullExpressionValue(str5, "it.text");
                            if (!StringsKt.startsWith(str5, "##### ", false)) {
                                i = 6;
                            } else {
                                i = 5;
                            }
                        } else {
                            i = 4;
                        }
                    } else {
                        i = 3;
                    }
                } else {
                    i = 2;
                }
            }
            if (i < this.minLevel) {
                this.minLevel = i;
            }
        }
        // The icon theme is read once here, at construction, not on each bind.
        this.markdownRenderer = MarkdownUtils.createDetailRenderer(AppConfig.iconTheme, editDrawerActivity, false, false);
    }

    @Override
    public final void onBindViewHolder(BindingViewHolder<TextPairBinding> bindingViewHolder, int i, TextPairBinding textPairBinding, HeadBean headBean) {
        BindingViewHolder<TextPairBinding> bindingViewHolder2 = bindingViewHolder;
        TextPairBinding textPairBinding2 = textPairBinding;
        HeadBean headBean2 = headBean;
        Intrinsics.checkNotNullParameter(bindingViewHolder2, "holder");
        Intrinsics.checkNotNullParameter(textPairBinding2, "binding");
        Intrinsics.checkNotNullParameter(headBean2, "bean");
        String str = headBean2.text;
        Intrinsics.checkNotNullExpressionValue(str, "bean.text");
        String str2 = headBean2.text;
        // Stays 1 when no prefix matches, giving 20 dp of left padding and leaving the text size
        // as the recycled view had it.
        int i3 = 1;
        // At most one of the six tests below can match, since each prefix ends in a space right
        // after its hashes. The matching prefix is rewritten in the rendered copy: levels 1 and 2
        // become '### ', 3 becomes '#### ', 4 and 5 stay, and 6 becomes '##### '. replace rewrites
        // every occurrence in the text, not only the leading one, so '# a # b' renders as '### a
        // ### b'.
        if (StringsKt.startsWith(str, "# ", false)) {
            Intrinsics.checkNotNullExpressionValue(str2, "bean.text");
            str2 = StringsKt.replace(str2, "# ", "### ", false);
            // Sizes are in sp and fall by one per level, from 16 for level 1 to 11 for level 6.
            textPairBinding2.secondText.setTextSize(16.0f);
            i3 = 1 - this.minLevel;
        }
        String str3 = headBean2.text;
        Intrinsics.checkNotNullExpressionValue(str3, "bean.text");
        if (StringsKt.startsWith(str3, "## ", false)) {
            Intrinsics.checkNotNullExpressionValue(str2, "bean.text");
            str2 = StringsKt.replace(str2, "## ", "### ", false);
            textPairBinding2.secondText.setTextSize(15.0f);
            i3 = 2 - this.minLevel;
        }
        String str4 = headBean2.text;
        Intrinsics.checkNotNullExpressionValue(str4, "bean.text");
        if (StringsKt.startsWith(str4, "### ", false)) {
            Intrinsics.checkNotNullExpressionValue(str2, "bean.text");
            str2 = StringsKt.replace(str2, "### ", "#### ", false);
            textPairBinding2.secondText.setTextSize(14.0f);
            i3 = 3 - this.minLevel;
        }
        String str5 = headBean2.text;
        Intrinsics.checkNotNullExpressionValue(str5, "bean.text");
        if (StringsKt.startsWith(str5, "#### ", false)) {
            Intrinsics.checkNotNullExpressionValue(str2, "bean.text");
            str2 = StringsKt.replace(str2, "#### ", "#### ", false);
            textPairBinding2.secondText.setTextSize(13.0f);
            i3 = 4 - this.minLevel;
        }
        String str6 = headBean2.text;
        Intrinsics.checkNotNullExpressionValue(str6, "bean.text");
        if (StringsKt.startsWith(str6, "##### ", false)) {
            Intrinsics.checkNotNullExpressionValue(str2, "bean.text");
            str2 = StringsKt.replace(str2, "##### ", "##### ", false);
            textPairBinding2.secondText.setTextSize(12.0f);
            i3 = 5 - this.minLevel;
        }
        String str7 = headBean2.text;
        Intrinsics.checkNotNullExpressionValue(str7, "bean.text");
        if (StringsKt.startsWith(str7, "###### ", false)) {
            Intrinsics.checkNotNullExpressionValue(str2, "bean.text");
            str2 = StringsKt.replace(str2, "###### ", "##### ", false);
            textPairBinding2.secondText.setTextSize(11.0f);
            i3 = 6 - this.minLevel;
        }
        // Left padding is 10 dp for each level deeper than minLevel, plus 10 dp: with minLevel 2,
        // '## B' gets 10 dp and '### C' gets 20 dp. Top and bottom are 5 dp, right is 10 dp.
        textPairBinding2.secondText.setPadding((int) NoteUtils.dpToPx(this.editor, (i3 * 10) + 10), (int) NoteUtils.dpToPx(this.editor, 5), (int) NoteUtils.dpToPx(this.editor, 10), (int) NoteUtils.dpToPx(this.editor, 5));
        Markwon appUpdater = this.markdownRenderer;
        TextView textView = textPairBinding2.secondText;
        appUpdater.setMarkdown(textView, str2);
        // A new listener is attached on each bind, carrying this bean.
        textPairBinding2.secondText.setOnClickListener(new ActionClickListener3(this, 3, headBean2));
    }

    @Override
    public final BindingViewHolder<TextPairBinding> onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = HttpMethods.inflate(viewGroup, R.layout.item_title, viewGroup, false);
        // The inflated root must be a TextView; the same view fills both slots of TextPairBinding,
        // so styling applied to secondText in bind applies to the whole row.
        if (inflate == null) {
            throw new NullPointerException("rootView");
        }
        TextView textView = (TextView) inflate;
        return new BindingViewHolder<>(new TextPairBinding(textView, textView));
    }
}
