/*
 * Shows idea entries as one-line text rows. Each row's text gets a click listener and a long-click
 * listener that hold the adapter, the code 1 and the bound idea. The constructor's list goes
 * straight to the base adapter's setList. handler, ideaCallback and selectedPosition are public
 * state; ideaCallback stays null and selectedPosition 0 until assigned.
 */
package app.adapter;

import app.util.crypto.HttpMethods;

import kotlin.jvm.internal.Intrinsics;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.binding.PairTextBinding;

import com.zallalin.now.R;
import com.zallalin.now.bean.IdeaBean;

import com.zallalin.now.adapter.ItemCallback;

import java.util.ArrayList;

import androidx.viewbinding.ViewBinding;

public final class IdeaAdapter extends BaseListAdapter {
    /**
     * The no-argument Handler binds to the looper of the thread that builds the adapter, so the
     * adapter must be built on a thread that has one, such as the main thread.
     */
    public final Handler handler = new Handler();
    public ItemCallback<IdeaBean> ideaCallback;
    public int selectedPosition;

    public IdeaAdapter(ArrayList<IdeaBean> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        setList(list);
    }

    @Override
    public final void onBindViewHolder(BindingViewHolder bindingViewHolder, int i, ViewBinding viewBinding, Object obj) {
        PairTextBinding pairTextBinding = (PairTextBinding) viewBinding;
        IdeaBean ideaBean = (IdeaBean) obj;
        Intrinsics.checkNotNullParameter(bindingViewHolder, "holder");
        Intrinsics.checkNotNullParameter(pairTextBinding, "binding");
        Intrinsics.checkNotNullParameter(ideaBean, "bean");
        pairTextBinding.secondText.setText(ideaBean.getText());
        // Both listeners get the bean, not the position, so they still point at the same idea if
        // rows shift.
        pairTextBinding.secondText.setOnClickListener(new ClickDispatcher(this, 1, ideaBean));
        pairTextBinding.secondText.setOnLongClickListener(new MultiLongClickListener(this, 1, ideaBean));
    }

    @Override
    public final BindingViewHolder<PairTextBinding> onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // A null inflation result becomes a NullPointerException naming rootView, and a root that
        // is not a TextView fails the cast below.
        View frameLayout = HttpMethods.inflate(viewGroup, R.layout.item_idea, viewGroup, false);
        if (frameLayout != null) {
            TextView textView = (TextView) frameLayout;
            return new BindingViewHolder<>(new PairTextBinding(textView, textView));
        }
        throw new NullPointerException("rootView");
    }
}
