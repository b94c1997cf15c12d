/*
 * Shows each BookBean as a row whose text is the book name, with one ArticleLeftItemBinding per
 * holder. A tap on the row passes that row's book to the public listener field, if one is set.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding.ArticleLeftItemBinding;

import com.zallalin.now.bean.BookBean;

import callback.Callback2;

import java.util.ArrayList;

/**
 * Lists books by name; a tap hands the book to listener.
 */
public final class BookAdapter extends BaseListAdapter<BookBean, ArticleLeftItemBinding> {

    /**
     * Set after construction. Each click reads it at tap time, so a later assignment also affects
     * rows that are already bound.
     */
    public Callback2<BookBean> listener;

    public BookAdapter(ArrayList<BookBean> list) {

        setList(list);
    }

    @Override
    public BindingViewHolder<ArticleLeftItemBinding> onCreateViewHolder(ViewGroup parent, int viewType) {

        Intrinsics.checkNotNullParameter(parent, "parent");

        ArticleLeftItemBinding binding = ArticleLeftItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);

        return new BindingViewHolder<>(binding);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<ArticleLeftItemBinding> holder, int position, ArticleLeftItemBinding binding, BookBean bean) {

        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(bean, "bean");

        binding.tvIdea.setText(bean.getBookName());

        // The lambda captures this bean and is replaced on every rebind, so a recycled row reports
        // its current book.
        binding.ideaLayout.setOnClickListener(v -> {
            if (listener != null) {
                listener.onResult(bean);
            }
        });
    }
}
