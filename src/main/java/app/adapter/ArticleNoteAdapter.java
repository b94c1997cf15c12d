/*
 * Turns a list of KNoteBean notes into rows of two texts: the note's title and, unless the note's
 * action is 2, a content snippet. When keyword is non-empty and occurs in the title or content,
 * each occurrence is wrapped in a red font tag and the text is rendered through Html.fromHtml. A
 * tap on either text hands that row's bean to callback.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.LinearTextBinding;
import app.common.MarkdownUtils;
import kotlin.text.StringsKt;
import kotlin.text.StringsKt;

import com.zallalin.now.R;
import com.zallalin.now.bean.KNoteBean;

import app.util.crypto.HttpMethods;

import callback.Callback2;

import java.util.ArrayList;
import java.util.Arrays;

import androidx.viewbinding.ViewBindings;

public final class ArticleNoteAdapter extends BaseListAdapter<KNoteBean, LinearTextBinding> {

    /**
     * Empty means no highlighting; a non-empty value is matched case-sensitively in both title and
     * content.
     */
    public String keyword = "";

    @Override
    public BindingViewHolder<LinearTextBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = HttpMethods.inflate(parent, R.layout.item_artical_right, parent, false);
        // i2 records which id is being looked up, so the exception below names the first child
        // view that was not found.
        int i2 = R.id.tv_content;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_content);
        if (textView != null) {
            i2 = R.id.tv_idea;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_idea);
            if (textView2 != null) {
                // The cast assumes the layout's root is a LinearLayout; any other root type would
                // throw ClassCastException here.
                LinearLayout linearLayout = (LinearLayout) inflate;
                LinearTextBinding binding = new LinearTextBinding(linearLayout,textView,textView2);
                return new BindingViewHolder<>(binding);
            }
        }
        // Reached only when one of the two child lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<LinearTextBinding> holder, int i, LinearTextBinding binding, KNoteBean bean) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(bean, "bean");
        CharSequence cx="";
        // Highlighting only applies when a keyword is set and the title contains it; the false
        // flag is passed through to StringsKt.contains unchanged.
        if (TextUtils.isEmpty(keyword) || !StringsKt.contains(bean.getTitle(),keyword,false)) {
            cx = bean.getTitle();
        } else {
            cx = bean.getTitle();
            String str2 = keyword;
            String format = String.format("<font color=#ff0000>%s</font>", Arrays.copyOf(new Object[]{str2}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            cx = Html.fromHtml(StringsKt.replace(bean.getTitle(), str2, format, false));
        }

        TextView tvTitle = binding.secondText;
        tvTitle.setText(cx);
        // The listener captures this bind's bean and reads callback at tap time, so a callback set
        // after binding still takes effect.
        tvTitle.setOnClickListener(v -> {
            if (callback != null) {
                callback.onResult(bean);
            }
        });

        // Notes with action 2 show only the title; the else branch must set the content view
        // visible again because holders are reused across rows.
        if (bean.getAction() == 2) {


            binding.firstText.setVisibility(View.GONE);
        } else {
            binding.firstText.setVisibility(View.VISIBLE);

            CharSequence content ="";

            if (TextUtils.isEmpty(keyword) || !StringsKt.contains(bean.getContent(),keyword,false)) {
                // Without a match the snippet is a prefix of at most 60 characters: a 45-character
                // content shows whole, a 100-character one is cut to characters 0 to 59.
                if (bean.getContent().length() <= 60) {
                    content = bean.getContent().substring(0, bean.getContent().length());
                } else {
                    content = bean.getContent().substring(0, 60);
                }
            } else {
                // With a match, the text comes from extractKeywordContext around the keyword
                // instead of the fixed prefix, and is then highlighted.
                String text = MarkdownUtils.MarkdownParser.extractKeywordContext(bean.getContent(),keyword);
                String str2 = keyword;
                String format = String.format("<font color=#ff0000>%s</font>", Arrays.copyOf(new Object[]{str2}, 1));
                Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                content = Html.fromHtml(StringsKt.replace(text, str2, format, false));
            }
            binding.firstText.setText(content);
            binding.firstText.setOnClickListener(v -> {
                if (callback != null) {
                    callback.onResult(bean);
                }
            });
        }
    }

    /**
     * When null, taps on the title and content do nothing.
     */
    public Callback2<KNoteBean> callback;
    public ArticleNoteAdapter(ArrayList<KNoteBean> arrayList) {
        setList(arrayList);
    }
}
