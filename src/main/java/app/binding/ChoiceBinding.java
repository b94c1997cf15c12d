/*
 * Binds the act_lock layout. inflate builds the view tree with no parent and hands it to bind,
 * which looks up each child by ID and stores it in a public final field; the lock_menu subtree is
 * wrapped in its own EditMenuBinding. The getters return the same field objects under role names,
 * so callers may use either form. bind checks no lookup result, so an ID absent from the layout
 * leaves its field null instead of failing here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.zallalin.now.R;

public final class ChoiceBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final RecyclerView rv;

    public final ImageView take10;

    public final ImageView take11;

    public final ImageView take20;

    public final LinearLayout buttomLayout01;

    public final LinearLayout buttomLayout02;

    public final LinearLayout buttomLayout03;

    public final LinearLayout buttomLayout04;

    public final EditMenuBinding nav;

    public final RadioButton rb1;

    public final RadioButton rb2;

    public final TextView viewPagerTab01;

    /**
     * Parameter order differs from field order (nav is fourth, rv seventh); bind passes its
     * arguments in this order, so any change here must be matched in that call.
     */
    public ChoiceBinding(LinearLayout rootView, LinearLayout buttomLayout01, LinearLayout buttomLayout02,
                         EditMenuBinding nav, RadioButton rb1, RadioButton rb2, RecyclerView rv,
                         LinearLayout buttomLayout03, LinearLayout buttomLayout04, ImageView take10, ImageView take11,
                         ImageView take20, TextView viewPagerTab01) {
        this.rootView = rootView;
        this.buttomLayout01 = buttomLayout01;
        this.buttomLayout02 = buttomLayout02;
        this.nav = nav;
        this.rb1 = rb1;
        this.rb2 = rb2;
        this.rv = rv;
        this.buttomLayout03 = buttomLayout03;
        this.buttomLayout04 = buttomLayout04;
        this.take10 = take10;
        this.take11 = take11;
        this.take20 = take20;
        this.viewPagerTab01 = viewPagerTab01;
    }

    /** Inflates R.layout.act_lock (the lock box) and binds it. */
    public static ChoiceBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes have no parent to apply to, so whoever
        // adds the root to a container must supply its layout params.
        return bind(inflater.inflate(R.layout.act_lock, null, false));
    }

    public static ChoiceBinding bind(View view) {
        // The root cast needs a LinearLayout. Each findViewById result is inferred to its
        // parameter's type, so an ID that belongs to a different view class throws a
        // ClassCastException in this call.
        return new ChoiceBinding((LinearLayout) view, view.findViewById(R.id.buttomLayout01),
                view.findViewById(R.id.buttomLayout02), EditMenuBinding.bind(view.findViewById(R.id.lock_menu)),
                view.findViewById(R.id.rb1), view.findViewById(R.id.rb2), view.findViewById(R.id.rv),
                view.findViewById(R.id.buttomLayout03), view.findViewById(R.id.buttomLayout04),
                view.findViewById(R.id.take10), view.findViewById(R.id.take11), view.findViewById(R.id.take20),
                view.findViewById(R.id.viewPagerTab01));
    }

    // The lock box reads the views under their roles: back, lock-off and search icons, the
    // lock-type panel with its fingerprint and pattern rows, the notes pane and list, the title.
    public LinearLayout getRootLayout() { return rootView; }
    /**
     * Each getter returns the field's own object, not a copy, so changes made through a getter
     * show on the public field as well.
     */
    public RecyclerView getList() { return rv; }
    public ImageView getIconFirst() { return take10; }
    public ImageView getIconSecond() { return take11; }
    public ImageView getIconThird() { return take20; }
    public LinearLayout getLayoutFirst() { return buttomLayout01; }
    public LinearLayout getLayoutSecond() { return buttomLayout02; }
    public LinearLayout getLayoutThird() { return buttomLayout03; }
    public LinearLayout getLayoutFourth() { return buttomLayout04; }
    public EditMenuBinding getMenuView() { return nav; }
    public RadioButton getRadioFirst() { return rb1; }
    public RadioButton getRadioSecond() { return rb2; }
    public TextView getTitleText() { return viewPagerTab01; }

    @Override
    public View getRoot() {
        return rootView;
    }
}
