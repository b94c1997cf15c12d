/*
 * A view-binding holder with twenty-nine public final fields: the ScrollView root, nineteen
 * TextPreference rows, five LinearLayout sections and four SwitchPreference rows. Each field is
 * filled once by the constructor. There is no inflate or bind method, so the caller must locate
 * each view and pass it in the constructor's exact positional order.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.zallalin.now.widget.preference.SwitchPreference;
import com.zallalin.now.widget.preference.TextPreference;

import androidx.viewbinding.ViewBinding;

/**
 * Binds the image-hosting screen (PhotoLinkActivity): a ScrollView of preference rows, one section
 * and one switch per host, stored as passed.
 */
public final class SettingsBinding4 implements ViewBinding {

    public final ScrollView rootView;

    /**
     * prefFirst through prefEighth are the eight TextPreference rows that are arguments two to
     * nine, before the section layouts.
     */
    public final TextPreference prefFirst;

    public final TextPreference prefSecond;

    public final TextPreference prefThird;

    public final TextPreference prefFourth;

    public final TextPreference prefFifth;

    public final TextPreference prefSixth;

    public final TextPreference prefSeventh;

    public final TextPreference prefEighth;

    /**
     * sysLy1 to sysLy5 are five LinearLayout containers, arguments ten to fourteen; nothing here
     * ties a given preference to a section.
     */
    public final LinearLayout sysLy1;

    public final LinearLayout sysLy2;

    public final LinearLayout sysLy3;

    public final LinearLayout sysLy4;

    public final LinearLayout sysLy5;

    /**
     * switchFirst to switchFourth are the four SwitchPreference rows, arguments fifteen to
     * eighteen.
     */
    public final SwitchPreference switchFirst;

    public final SwitchPreference switchSecond;

    public final SwitchPreference switchThird;

    public final SwitchPreference switchFourth;

    /**
     * prefNinth to prefEighteenth are arguments nineteen to twenty-eight.
     */
    public final TextPreference prefNinth;

    public final TextPreference prefTenth;

    public final TextPreference prefEleventh;

    public final TextPreference prefTwelfth;

    public final TextPreference prefThirteenth;

    public final TextPreference prefFourteenth;

    public final TextPreference prefFifteenth;

    public final TextPreference prefSixteenth;

    public final TextPreference prefSeventeenth;

    public final TextPreference prefEighteenth;

    /**
     * cosSecret is one more TextPreference and the twenty-ninth, final argument.
     */
    public final TextPreference cosSecret;

    /**
     * Twenty-nine positional arguments in declaration order; swapping two of the same type
     * compiles silently but binds the wrong row.
     */
    public SettingsBinding4(ScrollView rootView, TextPreference prefFirst,
                            TextPreference prefSecond, TextPreference prefThird,
                            TextPreference prefFourth, TextPreference prefFifth,
                            TextPreference prefSixth, TextPreference prefSeventh,
                            TextPreference prefEighth, LinearLayout sysLy1, LinearLayout sysLy2,
                            LinearLayout sysLy3, LinearLayout sysLy4, LinearLayout sysLy5,
                            SwitchPreference switchFirst,
                            SwitchPreference switchSecond,
                            SwitchPreference switchThird,
                            SwitchPreference switchFourth,
                            TextPreference prefNinth, TextPreference prefTenth,
                            TextPreference prefEleventh, TextPreference prefTwelfth,
                            TextPreference prefThirteenth, TextPreference prefFourteenth,
                            TextPreference prefFifteenth, TextPreference prefSixteenth,
                            TextPreference prefSeventeenth,
                            TextPreference prefEighteenth, TextPreference cosSecret) {
        // Assignments follow the parameter list one to one, so counting arguments gives the field;
        // for example, the tenth argument becomes sysLy1.
        this.rootView = rootView;
        this.prefFirst = prefFirst;
        this.prefSecond = prefSecond;
        this.prefThird = prefThird;
        this.prefFourth = prefFourth;
        this.prefFifth = prefFifth;
        this.prefSixth = prefSixth;
        this.prefSeventh = prefSeventh;
        this.prefEighth = prefEighth;
        this.sysLy1 = sysLy1;
        this.sysLy2 = sysLy2;
        this.sysLy3 = sysLy3;
        this.sysLy4 = sysLy4;
        this.sysLy5 = sysLy5;
        this.switchFirst = switchFirst;
        this.switchSecond = switchSecond;
        this.switchThird = switchThird;
        this.switchFourth = switchFourth;
        // The remaining TextPreference rows end the list.
        this.prefNinth = prefNinth;
        this.prefTenth = prefTenth;
        this.prefEleventh = prefEleventh;
        this.prefTwelfth = prefTwelfth;
        this.prefThirteenth = prefThirteenth;
        this.prefFourteenth = prefFourteenth;
        this.prefFifteenth = prefFifteenth;
        this.prefSixteenth = prefSixteenth;
        this.prefSeventeenth = prefSeventeenth;
        this.prefEighteenth = prefEighteenth;
        this.cosSecret = cosSecret;
    }

    @Override
    public View getRoot() {
        // Returns the ScrollView, so the whole scrolling screen can be attached as a single view.
        return rootView;
    }
}
