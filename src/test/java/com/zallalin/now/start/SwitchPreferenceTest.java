/*
 * Builds two SwitchPreference widgets from one attribute set, so both read and write the
 * "auto_backup" key. They are built on a bare Activity that is given AppTheme before either widget
 * is constructed. The first widget has no type and stores each click. The second is tied to a type
 * and is expected to ignore clicks while still showing the stored state.
 */
package com.zallalin.now.start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.AttributeSet;
import com.zallalin.now.R;
import com.zallalin.now.widget.preference.SwitchPreference;
import hashing.AppSettings;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The settings switch stores its state under its key; a switch tied to a licence type stays locked. */
@RunWith(RobolectricTestRunner.class)
public class SwitchPreferenceTest {

    @Test
    public void clickStoresTheStateUnlessTheLicenceTypeIsMissing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.settingKey, "auto_backup")
                .addAttribute(R.attr.settingTitle, "Backup")
                .build();
        // With no type set, one click turns the switch on and writes true under auto_backup.
        SwitchPreference free = new SwitchPreference(activity, attrs);
        free.performClick();
        assertTrue(free.getSwitch().isChecked());
        assertTrue(AppSettings.getBoolean("auto_backup", false));

        // The second widget starts from the true stored by the first. After setType("vip_feature")
        // its click must leave both the switch and the stored value as they were.
        SwitchPreference locked = new SwitchPreference(activity, attrs);
        locked.setType("vip_feature");
        locked.performClick();
        assertTrue(locked.getSwitch().isChecked()); // shows the stored state
        assertTrue(AppSettings.getBoolean("auto_backup", false)); // and a locked click changes nothing
        locked.setSwitch(false);
        // Whether setSwitch(false) or this click writes it, the check only requires the stored
        // value to end as false.
        locked.performClick();
        assertFalse(AppSettings.getBoolean("auto_backup", false));
    }
}
