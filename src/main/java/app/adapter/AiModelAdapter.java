/*
 * Shows a list of AI models as one-text rows and passes taps to a click listener. The constructor
 * keeps the caller's list and callback, then gives a mutable copy of the list to the base adapter,
 * which drives binding. Each bound row gets the model title and a click listener that holds the
 * adapter, the row position and the model.
 */
package app.adapter;

import android.view.LayoutInflater;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;


import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.binding.TextPairBinding2;
import app.chat.AiReplyCallback;

import kotlin.collections.CollectionsKt;

import com.zallalin.now.R;
import com.zallalin.now.bean.AiModel;

import kotlin.Unit;

import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

public final class AiModelAdapter extends BaseListAdapter {
    public final Function2<Integer, AiModel, Unit> clickCallback;
    public final List<AiModel> models;

    public AiModelAdapter(ArrayList<AiModel> list, AiReplyCallback activity) {
        this.models = list;
        this.clickCallback = activity;
        // toMutableList makes a new list, so later changes to models do not reach the rows unless
        // setList is called again.
        super.setList(CollectionsKt.toMutableList((java.util.Collection) list));
    }

    @Override
    public final void onBindViewHolder(BindingViewHolder bindingViewHolder, int i, ViewBinding viewBinding, Object obj) {
        TextPairBinding2 textPairBinding2 = (TextPairBinding2) viewBinding;
        AiModel aiModel = (AiModel) obj;
        Intrinsics.checkNotNullParameter(bindingViewHolder, "holder");
        Intrinsics.checkNotNullParameter(textPairBinding2, "binding");
        Intrinsics.checkNotNullParameter(aiModel, "bean");
        textPairBinding2.secondText.setText(aiModel.getTitle());
        // The position is captured at bind time, so the listener keeps the index the row had when
        // it was last bound.
        textPairBinding2.firstText.setOnClickListener(new AiModelClickListener(this, i, aiModel));
    }

    @Override
    public final BindingViewHolder<TextPairBinding2> onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View frameLayout = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ai_menu_option, viewGroup, false);
        if (frameLayout != null) {
            TextView textView = (TextView) frameLayout;
            // The inflated root is cast to TextView and passed for both views of the binding. A
            // layout whose root is not a TextView fails here with a ClassCastException.
            return new BindingViewHolder<>(new TextPairBinding2(textView, textView));
        }
        throw new NullPointerException("rootView");
    }
}
