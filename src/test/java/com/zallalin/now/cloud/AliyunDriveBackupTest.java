/*
 * Takes Aliyun Drive backup through the program's own screens against a local server that the
 * aliyunpan_api_url setting points to. A sign-in with a stale code must fail with a toast and
 * leave the switch off. The right code must turn it on and store the drive id. A note is then
 * backed up, deleted and restored. tearDown settles background work before stopping the server, so
 * nothing still running calls a stopped server.
 */
package com.zallalin.now.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zallalin.now.AppStart;
import com.zallalin.now.R;
import com.zallalin.now.modules.main.settings.CloudActivity;
import hashing.AppSettings;
import java.util.List;
import java.util.regex.Pattern;
import standins.AliyunDriveServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Aliyun Drive backup from the program's start against the local open-API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AliyunDriveBackupTest {
    private AliyunDriveServer server;

    @Before
    public void setUp() throws Exception {
        // Signing in with code "code" succeeds, and "stale" is refused, as the test below relies
        // on.
        server = new AliyunDriveServer("code", "tok").start();
        AppSettings.putValue("aliyunpan_api_url", server.url());
    }

    @After
    public void tearDown() throws Exception {
        AppStart.settle();
        server.stop();
    }

    @Test
    public void signInFromTheCloudScreenBacksUpAndRestoresTheNotes() throws Exception {
        CloudActivity cloud = CloudStart.cloudScreen();
        CloudStart.signIn(cloud, "aliyunpan_backup", "now://com.zallalin.aliyunpan?code=stale");
        CloudStart.await(() -> ShadowToast.getTextOfLatestToast() != null);
        // A refused code shows the sign-in-again message, and the backup switch setting stays
        // false.
        assertEquals(cloud.getString(R.string.oauth_cloudpan_again), ShadowToast.getTextOfLatestToast());
        assertFalse(AppSettings.getBoolean("aliyunpan_backup", false));
        CloudStart.signIn(cloud, "aliyunpan_backup", "now://com.zallalin.aliyunpan?code=code");
        CloudStart.await(() -> AppSettings.getBoolean("aliyunpan_backup", false));
        assertEquals(AliyunDriveServer.DRIVE_ID, AppSettings.getString("aliyunpan_driveid"));

        CloudStart.addNote("kept");
        CloudStart.backUp();
        // The backup leaves exactly one folder, "Now", at the drive's root.
        assertEquals(List.of("Now"), server.names("root"));

        CloudStart.deleteNote("kept");
        String entry = CloudStart.restoreList().get(0);
        // A restore entry is the R.string.cloud text followed by "Now" and twelve digits, e.g.
        // that text plus "Now202401311530".
        assertTrue(entry, entry.matches(Pattern.quote(cloud.getString(R.string.cloud)) + "Now\\d{12}"));
        CloudStart.restore(entry);
        assertTrue(CloudStart.hasNote("kept"));
    }
}
