/*
 * Takes WebDAV backup through the program's cloud screen against a local WebDAV server that only
 * accepts user "alice" with password "secret". A wrong password must show a failure toast and
 * leave the backup off. The right one turns it on, and a note is then backed up, deleted and
 * restored by the name under which the server stored it. tearDown settles background work before
 * stopping the server.
 */
package com.zallalin.now.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zallalin.now.AppStart;
import com.zallalin.now.R;
import com.zallalin.now.modules.main.settings.CloudActivity;
import hashing.AppSettings;
import app.backup2.BackupHelper;
import app.base.BaseActivity;
import app.adapter.OpenResAdapter;
import androidx.recyclerview.widget.RecyclerView;
import standins.WebDavServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** WebDAV backup from the program's start against the local WebDAV stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class WebDavBackupTest {
    private WebDavServer server;

    @Before
    public void setUp() throws Exception {
        // Only this user and password authenticate; any other password is refused.
        server = new WebDavServer("alice", "secret").start();
    }

    @After
    public void tearDown() throws Exception {
        AppStart.settle();
        server.stop();
    }

    @Test
    public void accountSetInTheCloudScreenBacksUpAndRestoresTheNotes() throws Exception {
        CloudActivity cloud = CloudStart.cloudScreen();
        CloudStart.type(cloud, "webdavurl", server.url());
        CloudStart.type(cloud, "wevdavuser", "alice");
        CloudStart.type(cloud, "wevdavpsd", "wrong");
        AppStart.click(cloud, "webdav_backup");
        CloudStart.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith(cloud.getString(R.string.confirm_fail)));
        // The webdav_backup switch stores its state under the cloud_backup setting, which stays
        // false after a refused sign-in.
        assertFalse(AppSettings.getBoolean("cloud_backup", false));

        CloudStart.type(cloud, "wevdavpsd", "secret");
        AppStart.click(cloud, "webdav_backup");
        CloudStart.await(() -> AppSettings.getBoolean("cloud_backup", false));

        CloudStart.addNote("kept");
        CloudStart.backUp();
        // The last path the server recorded is the uploaded backup, e.g.
        // "/Now/Now202401311530.db".
        String name = server.paths().get(server.paths().size() - 1);
        assertTrue(name, name.matches("/Now/Now\\d{12}\\.db"));

        CloudStart.deleteNote("kept");
        String entry = CloudStart.restoreList().get(0);
        // substring(5, length - 3) drops "/Now/" and ".db", e.g. "/Now/Now202401311530.db" gives
        // "Now202401311530".
        assertEquals(cloud.getString(R.string.cloud) + name.substring(5, name.length() - 3), entry);
        CloudStart.restore(entry);
        assertTrue(CloudStart.hasNote("kept"));
    }
}
