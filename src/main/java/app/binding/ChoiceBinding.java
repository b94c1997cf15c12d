package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Binds a list screen with bottom layouts, a navigation bar, two radio buttons, three images and a
 * tab label.
 */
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

    public final NavigationBar nav;

    public final RadioButton rb1;

    public final RadioButton rb2;

    public final TextView viewPagerTab01;

    /**
     * Parameter order is mixed compared with the fields (nav and rv sit between layouts);
     * positional callers must follow it.
     */
    public ChoiceBinding(LinearLayout rootView, LinearLayout buttomLayout01, LinearLayout buttomLayout02,
                         NavigationBar nav, RadioButton rb1, RadioButton rb2, RecyclerView rv,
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

    @Override
    public View getRoot() {
        return rootView;
    }
}
