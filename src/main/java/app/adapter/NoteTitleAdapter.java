/*
 * Shows each note's title as a row wrapped in corner brackets. Tapping a title creates an
 * ActionClickListener2 with this adapter, kind 1 and the note. titleClickCallback is a public
 * field that this class never assigns.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.CardBinding2;

import com.zallalin.now.R;
import com.zallalin.now.bean.KNoteBean;

import app.util.crypto.HttpMethods;

import callback.Callback2;

import java.util.ArrayList;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class NoteTitleAdapter extends BaseListAdapter {
    public Callback2<KNoteBean> titleClickCallback;

    @Override // app.adapter.BaseListAdapter
    public final void onBindViewHolder(BindingViewHolder holder, int i, ViewBinding viewBinding, Object obj) {
        CardBinding2 binding = (CardBinding2) viewBinding;
        KNoteBean bean = (KNoteBean) obj;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(bean, "bean");
        binding.titleText.setText("\u300a" + bean.getTitle() + "\u300b");
        binding.titleText.setOnClickListener(new ActionClickListener2(this, 1, bean));
    }

    @Override // app.adapter.BaseListAdapter
    public final BindingViewHolder<CardBinding2> onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The item_link root must be a LinearLayout for the cast below. tv_idea is the only child
        // the row needs.
        View inflate$default = HttpMethods.inflate(parent, R.layout.item_link, parent, false);
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate$default, R.id.tv_idea);
        if (textView != null) {
            return new BindingViewHolder<>(new CardBinding2((LinearLayout) inflate$default, textView));
        }
        // A layout without tv_idea fails here, and the message gives the missing id's resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate$default.getResources().getResourceName(R.id.tv_idea)));
    }

    /**
     * The notes go straight to the base list. There is no other state to set up.
     */
    public NoteTitleAdapter(ArrayList<KNoteBean> arrayList) {
        setList(arrayList);
    }
}
