/*
 * Shows type entries as a list of names. Each row's text view carries a click listener built from
 * the adapter, the code 1 and its TypeBean. The constructor's list goes to the base adapter's
 * setList, and typeSelectCallback stays null until a caller assigns it.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import app.binding.ArticleLeftItemBinding;

import com.zallalin.now.bean.TypeBean;

import callback.Callback2;

import java.util.ArrayList;

import androidx.viewbinding.ViewBinding;

public final class TypeBeanAdapter extends BaseListAdapter {
    public Callback2<TypeBean> typeSelectCallback;

    public TypeBeanAdapter(ArrayList<TypeBean> list) {
        setList(list);
    }

    @Override
    public final void onBindViewHolder(BindingViewHolder bindingViewHolder, int i, ViewBinding viewBinding, Object obj) {
        ArticleLeftItemBinding articleLeftItemBinding = (ArticleLeftItemBinding) viewBinding;
        TypeBean typeBean = (TypeBean) obj;
        Intrinsics.checkNotNullParameter(bindingViewHolder, "holder");
        Intrinsics.checkNotNullParameter(articleLeftItemBinding, "binding");
        Intrinsics.checkNotNullParameter(typeBean, "bean");
        String typeName = typeBean.getTypeName();
        TextView view = articleLeftItemBinding.tvIdea;
        view.setText(typeName);
        // The listener holds the bean rather than the position, so it refers to the same type
        // after rows move.
        view.setOnClickListener(new MenuClickListener(this, 1, typeBean));
    }

    @Override
    public final BindingViewHolder<ArticleLeftItemBinding> onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Layout creation is left to the binding's inflate, using the parent's context.
        return new BindingViewHolder<>(ArticleLeftItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup));
    }
}
