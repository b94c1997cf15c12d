/*
 * Robolectric tests that store settings through AppSettings, open the settings hub from the drawer
 * and follow its buttons into the screens it launches, checking that each screen shows the stored
 * values. AppStart performs the clicks, and AppStart.next() returns the activity a click started,
 * so each navigating click is followed by next() before that screen is inspected.
 */
package com.zallalin.now.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;
import com.zallalin.now.AppStart;
import org.robolectric.RobolectricTestRunner;

import app.binding.SettingsBinding2;
import com.zallalin.now.modules.main.settings.CloudActivity;
import com.zallalin.now.modules.main.settings.OhterSettingsActivity;
import com.zallalin.now.modules.main.settings.PhotoLinkActivity;
import com.zallalin.now.modules.others.MenuSettingsActivity;
import databinding.OtherSettingsBinding;
import hashing.AppSettings;

/** The screens the settings hub opens show what is stored. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    @After
    public void settle() throws Exception {
        AppStart.settle();
    }

    @Test
    public void hubScreensOpenAndShowStoredValues() throws Exception {
        // Values are stored before the hub opens, so the screens find them when they are created.
        AppSettings.putValue("webdav_url", "http://127.0.0.1:1/dav/");
        AppSettings.putInt(3, "copy_type");
        Activity hub = SettingsTest.hubFromDrawer();
        AppStart.click(hub, "btn_clound");
        // The cast fails if the button started a different activity than the one expected.
        CloudActivity cloud = (CloudActivity) AppStart.next();
        assertEquals("http://127.0.0.1:1/dav/", ((SettingsBinding2) cloud.getActBinding()).feedbackPref.getContentt());
        AppStart.click(hub, "btn_othersettings");
        OhterSettingsActivity other = (OhterSettingsActivity) AppStart.next();
        // Nothing is stored for this row, so the row is expected to show the app's R.string.txt
        // text.
        assertEquals(other.getString(com.zallalin.now.R.string.txt), ((OtherSettingsBinding) other.getActBinding()).accountPref.getContentt());
        AppStart.click(hub, "btn_editor");
        // The editor screen is an extra hop: its menu-settings row opens MenuSettingsActivity.
        AppStart.click(AppStart.next(), "input_menu_settings");
        MenuSettingsActivity menus = (MenuSettingsActivity) AppStart.next();
        // Only checks that the menu list has rows, not which ones.
        assertTrue(menus.getRvAdapter().getItemCount() > 0);
    }

    /** Each image-hosting row opens its own setting: its title, filled with what that row keeps. */
    @Test
    public void photoRowsOpenTheirOwnSetting() throws Exception {
        AppSettings.putString("cos_secret", "cos-key");
        AppSettings.putString("github_token_name", "gh-token");
        Activity hub = SettingsTest.hubFromDrawer();
        AppStart.click(hub, "btn_photo");
        PhotoLinkActivity photo = (PhotoLinkActivity) AppStart.next();
        AppStart.click(photo, "cos_secret");                      // the address above it is not set
        // The edit dialog takes its title from the row that opened it.
        assertEquals(photo.getBinding().cosSecret.getTitle(), ((TextView) AppStart.find(photo, "tv_title")).getText().toString());
        assertEquals("cos-key", ((EditText) AppStart.find(photo, "field")).getText().toString());
        // Cancel closes the dialog without saving, so the next row opens with its own stored
        // value.
        AppStart.click(photo, "btn_cancel");
        AppStart.click(photo, "github_token");                    // the CDN row below it is not set
        assertEquals("gh-token", ((EditText) AppStart.find(photo, "field")).getText().toString());
        AppStart.click(photo, "btn_cancel");
        AppStart.click(photo, "github_cdn");
        ((EditText) AppStart.find(photo, "field")).setText("cdn.example.com");
        AppStart.click(photo, "btn_confirm");
        // Reopening the row shows that confirm stored the typed text, not that the dialog kept it.
        AppStart.click(photo, "github_cdn");
        assertEquals("cdn.example.com", ((EditText) AppStart.find(photo, "field")).getText().toString());
    }
}
