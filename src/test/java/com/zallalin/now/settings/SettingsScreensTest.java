package com.zallalin.now.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.binding.SettingsBinding2;
import com.zallalin.now.modules.main.settings.CloudActivity;
import com.zallalin.now.modules.main.settings.OhterSettingsActivity;
import com.zallalin.now.modules.main.settings.SelectThemeActivity;
import com.zallalin.now.modules.others.MenuSettingsActivity;
import databinding.OtherSettingsBinding;
import hashing.AppSettings;

/** The settings screens of the cloud/settings part open and show what is stored. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    @Test
    public void cloudAndOtherSettingsShowStoredValues() {
        AppSettings.putValue("webdav_url", "http://127.0.0.1:1/dav/");
        AppSettings.putInt(3, "copy_type");
        CloudActivity cloud = Robolectric.buildActivity(CloudActivity.class).setup().get();
        assertEquals("http://127.0.0.1:1/dav/", ((SettingsBinding2) cloud.getActBinding()).feedbackPref.getContentt());
        OhterSettingsActivity other = Robolectric.buildActivity(OhterSettingsActivity.class).setup().get();
        assertEquals(other.getString(com.zallalin.now.R.string.txt), ((OtherSettingsBinding) other.getActBinding()).accountPref.getContentt());
    }

    @Test
    public void themeAndMenuScreensOpen() {
        SelectThemeActivity theme = Robolectric.buildActivity(SelectThemeActivity.class).setup().get();
        assertTrue(theme.getActBinding() != null);
        MenuSettingsActivity menus = Robolectric.buildActivity(MenuSettingsActivity.class).setup().get();
        assertTrue(menus.getRvAdapter().getItemCount() > 0);
    }
}
