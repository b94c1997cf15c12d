/*
 * Shows tags as plain strings in a list, each row a single TextView from item_main_tag wrapped in
 * a TagBinding. Binding sets the tag text, sends taps to tagListener when one was given and long
 * presses to a BeanLongClickListener, and changes the text colour for some theme settings.
 * BaseListAdapter holds the list, passed in through setList.
 */
package app.adapter;

import app.util.crypto.HttpMethods;

import kotlin.jvm.internal.Intrinsics;

import app.binding.TagBinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallalin.now.AppConfig;
import com.zallalin.now.R;

import callback.ItemOneCallback;

import java.util.ArrayList;

import androidx.viewbinding.ViewBinding;

public final class TagAdapter
extends BaseListAdapter {
    public final boolean selectable;
    public final ItemOneCallback<String> tagListener;
    /** Long presses (BeanLongClickListener) go to the same listener; every tag takes them in edit mode. */
    public boolean editMode;
    /**
     * Starts as the constructor's listener but, unlike tagListener, can be reassigned; taps always
     * go to tagListener.
     */
    public ItemOneCallback<String> itemCallback;

    @Override
    public final void onBindViewHolder(BindingViewHolder holder, int position, ViewBinding viewBinding, Object item) {
        TagBinding binding = (TagBinding)viewBinding;
        String bean = (String)item;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(bean, "bean");
        binding.bottomText.setText(bean);
        // With a null tagListener, taps do nothing.
        binding.bottomText.setOnClickListener(v -> {
            if (tagListener != null) {
                tagListener.onItemOne(bean);
            }
        });
        // The long-press handler receives this adapter, the tag and its position as of this bind.
        binding.bottomText.setOnLongClickListener(new BeanLongClickListener(this, bean, position));
        // Text turns light grey when themeMode is 1 or nightMode is 2; in other modes the colour
        // is not set here.
        if (AppConfig.themeMode == 1 || AppConfig.nightMode == 2) {
            binding.bottomText.setTextColor(binding.bottomText.getContext().getColor(R.color.text_lightgrey));
        }
        binding.topText.setBackgroundResource(R.drawable.bg_tag);
    }

    @Override
    public final BindingViewHolder<TagBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_tag, parent, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        TextView textView = (TextView)view;
        // The same TextView is passed for both arguments because the inflated root is itself that
        // TextView.
        TagBinding tagBinding = new TagBinding(textView, textView);
        return new BindingViewHolder<TagBinding>(tagBinding);
    }

    /**
     * Only the list is null-checked; a null listener is allowed and turns off tap forwarding.
     */
    public TagAdapter(boolean selectable, ArrayList tagsList, ItemOneCallback<String> listener) {
        Intrinsics.checkNotNullParameter(tagsList, "list");
        this.selectable = selectable;
        this.tagListener = listener;
        this.itemCallback = listener;
        this.setList(tagsList);
    }
}
