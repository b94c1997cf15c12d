/*
 * Takes Baidu Netdisk backup through the program's screens against one local server, which all
 * three of the program's base URLs point to. Sign-in is simulated by the sign-in page's final
 * redirect, which carries the access token in its fragment. An unknown token must fail on the
 * first file call and leave the switch off. A known one turns it on, after which a note is backed
 * up, deleted and restored.
 */
package com.zallalin.now.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zallalin.now.AppStart;
import com.zallalin.now.R;
import com.zallalin.now.modules.main.settings.CloudActivity;
import hashing.AppSettings;
import java.util.regex.Pattern;
import standins.BaiduPanServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Baidu Netdisk backup from the program's start against the local xpan/pcs stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BaiduPanBackupTest {
    /**
     * The redirect address the sign-in page ends on; %s takes the access token, e.g. "expired" or
     * "tok".
     */
    private static final String REDIRECT = "https://openapi.baidu.com/oauth/2.0/login_success#expires_in=2592000&access_token=%s&session_secret=&scope=basic";
    private BaiduPanServer server;

    @Before
    public void setUp() throws Exception {
        server = new BaiduPanServer("tok").start();
        // The API, file and sign-in calls all go to the same local server, so none of them leaves
        // the machine.
        AppSettings.putValue("baidupan_api_url", server.url());
        AppSettings.putValue("baidupan_pcs_url", server.url());
        AppSettings.putValue("baidupan_oauth_url", server.url());
    }

    @After
    public void tearDown() throws Exception {
        AppStart.settle();
        server.stop();
    }

    @Test
    public void signInFromTheCloudScreenBacksUpAndRestoresTheNotes() throws Exception {
        CloudActivity cloud = CloudStart.cloudScreen();
        CloudStart.signIn(cloud, "baidupan_backup", String.format(REDIRECT, "expired"));
        CloudStart.await(() -> ShadowToast.getTextOfLatestToast() != null);
        // The token is only rejected at the first create call, so the toast names that call and
        // its error code -6.
        assertEquals(cloud.getString(R.string.confirm_fail) + "file?method=create fail：-6", ShadowToast.getTextOfLatestToast());
        assertFalse(AppSettings.getBoolean("baidupan_backup", false));
        CloudStart.signIn(cloud, "baidupan_backup", String.format(REDIRECT, "tok"));
        CloudStart.await(() -> AppSettings.getBoolean("baidupan_backup", false));

        CloudStart.addNote("kept");
        CloudStart.backUp();

        CloudStart.deleteNote("kept");
        String entry = CloudStart.restoreList().get(0);
        assertTrue(entry, entry.matches(Pattern.quote(cloud.getString(R.string.cloud)) + "Now\\d{12}"));
        CloudStart.restore(entry);
        assertTrue(CloudStart.hasNote("kept"));
    }
}
