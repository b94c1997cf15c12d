/*
 * Binds a list of MenuBean items into rows of an icon and a title, tinting every icon either white
 * or black for the whole adapter. Rows are inflated from item_md_menu and wrapped in an
 * ImageTextBinding inside a BindingViewHolder. The base class's bind passes the holder, binding
 * and list item in, and each row's click goes to MenuClickListener with kind 2 and that row's
 * bean.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallalin.now.R;
import com.zallalin.now.bean.MenuBean;

import callback.Callback2;

import java.util.ArrayList;
import java.util.Random;

import app.binding.ImageTextBinding;
import app.util.crypto.HttpMethods;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MenuAdapter3 extends BaseListAdapter {
    public Callback2<Integer> clickListener;
    public final boolean tintWhite;

    public MenuAdapter3(Context context, boolean tintWhite, ArrayList<MenuBean> arrayList) {
        Intrinsics.checkNotNullParameter(context, "context");
        new Random();
        this.tintWhite = tintWhite;
        // Hands the items to the base adapter, which supplies them as the bean in
        // onBindViewHolder.
        setList(arrayList);
    }

    @Override
    public final void onBindViewHolder(BindingViewHolder holder, int position, ViewBinding viewBinding, Object obj) {
        ImageTextBinding imageTextBinding = (ImageTextBinding) viewBinding;
        MenuBean menuBean = (MenuBean) obj;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(imageTextBinding, "binding");
        Intrinsics.checkNotNullParameter(menuBean, "bean");
        imageTextBinding.imageView.setImageResource(menuBean.getImg());
        // -1 is opaque white (0xFFFFFFFF) and -16777216 opaque black (0xFF000000), the same values
        // as Color.WHITE and Color.BLACK.
        imageTextBinding.imageView.setColorFilter(tintWhite ? -1 : -16777216);
        imageTextBinding.textView.setText(menuBean.getTitle());
        imageTextBinding.rootView.setOnClickListener(new MenuClickListener(this, 2, menuBean));
    }

    @Override
    public final BindingViewHolder<ImageTextBinding> onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = HttpMethods.inflate(viewGroup, R.layout.item_md_menu, viewGroup, false);
        // i tracks the id being looked up, so the exception names the first view missing; if menu
        // is found but title is not, the message names R.id.title.
        int i = R.id.menu;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.menu);
        if (imageView != null) {
            i = R.id.title;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.title);
            if (textView != null) {
                // The layout's root must be a LinearLayout, or this cast fails with
                // ClassCastException.
                return new BindingViewHolder<>(new ImageTextBinding((LinearLayout) inflate, imageView, textView));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
