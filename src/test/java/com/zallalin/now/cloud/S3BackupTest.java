/*
 * Runs the app's S3 backup from its cloud screen against an s3proxy server on 127.0.0.1. The proxy
 * sits over a jclouds "transient" blob store, which keeps its blobs in memory. Each case builds a
 * new store holding the bucket "notes-bucket" and a proxy on the shared port, then types that
 * endpoint, a bucket and the keys "ak"/"sk" into the cloud screen. The cases cover four things:
 * refusing an unknown bucket, a backup and restore round trip, a restore list beside another .db
 * file, and the local fallback once the proxy stops. tearDown settles the app's loads before it
 * stops the proxy.
 */
package com.zallalin.now.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.common.AppInfo;
import com.zallalin.now.AppStart;
import com.zallalin.now.R;
import com.zallalin.now.modules.main.settings.CloudActivity;
import hashing.AppSettings;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jetty.util.component.AbstractLifeCycle;
import org.gaul.s3proxy.AuthenticationType;
import org.gaul.s3proxy.S3Proxy;
import org.jclouds.ContextBuilder;
import org.jclouds.blobstore.BlobStore;
import org.jclouds.blobstore.BlobStoreContext;
import org.jclouds.blobstore.domain.StorageMetadata;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** S3 backup from the program's start (real AWS SDK) against a local s3proxy on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class S3BackupTest {
    /** The app keeps one S3 client for the process: every case's proxy takes the first one's port. */
    private static int port;
    /**
     * Started anew in each setUp and stopped in tearDown.
     */
    private S3Proxy proxy;
    /**
     * The proxy's backing store: tests add and list blobs in it directly, without the app.
     */
    private BlobStore store;

    @Before
    public void setUp() throws Exception {
        // Each case starts with an empty in-memory store, whose only container is the bucket the
        // app is told to use.
        store = ContextBuilder.newBuilder("transient").credentials("ak", "sk").build(BlobStoreContext.class).getBlobStore();
        store.createContainerInLocation(null, "notes-bucket");
        // In the first case port is still 0, so the system picks a free port. Later cases bind the
        // port recorded below, which the app's single S3 client already points at.
        proxy = S3Proxy.builder().blobStore(store).endpoint(URI.create("http://127.0.0.1:" + port))
                .awsAuthentication(AuthenticationType.AWS_V2_OR_V4, "ak", "sk").build();
        proxy.start();
        // Polls every 5 ms until the server reports STARTED, so getPort below reads the bound
        // port.
        while (!AbstractLifeCycle.STARTED.equals(proxy.getState())) {
            Thread.sleep(5);
        }
        port = proxy.getPort();
    }

    @After
    public void tearDown() throws Exception {
        // Settling first lets the app's uploads and listings end while the proxy still answers, so
        // none fails inside the next test.
        AppStart.settle();
        proxy.stop();
    }

    /** Opens the cloud screen, enters the proxy's S3 account with the given bucket and turns S3 backup on. */
    private CloudActivity account(String bucket) throws Exception {
        CloudActivity cloud = CloudStart.cloudScreen();
        AppStart.click(cloud, "s3_tpye");
        // Picks the fourth row of the list dialog that s3_tpye opens.
        CloudStart.pick(3);
        CloudStart.type(cloud, "s3_endpoint", "http://127.0.0.1:" + proxy.getPort());
        CloudStart.type(cloud, "s3bucket", bucket);
        CloudStart.type(cloud, "s3accesskey", "ak");
        CloudStart.type(cloud, "s3sccret", "sk");
        // Turning the switch on checks the typed account against the server. The "s3_backup"
        // setting is true only once that check passes, as the first case shows.
        AppStart.click(cloud, "s3_backup");
        return cloud;
    }

    @Test
    public void accountSetInTheCloudScreenBacksUpAndRestoresTheNotes() throws Exception {
        // The store has no such bucket, so the check fails: the toast carries the server's error
        // and the setting stays false.
        CloudActivity cloud = account("no-such-bucket");
        CloudStart.await(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast is the app's confirm_fail text followed directly by the S3 error message.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith(cloud.getString(R.string.confirm_fail) + "The specified bucket does not exist"));
        assertFalse(AppSettings.getBoolean("s3_backup", false));

        // Only the bucket is typed again; the endpoint and keys typed earlier stay in place.
        CloudStart.type(cloud, "s3bucket", "notes-bucket");
        AppStart.click(cloud, "s3_backup");
        CloudStart.await(() -> AppSettings.getBoolean("s3_backup", false));

        // A note added straight into the database, so the restore below can be checked for it.
        CloudStart.addNote("kept");
        CloudStart.backUp();
        List<String> names = new ArrayList<>();
        for (StorageMetadata m : store.list("notes-bucket")) names.add(m.getName());
        // The listing may also hold an "html/" entry. When that entry comes first, the backup is
        // the second name; otherwise it is the first.
        String name = names.get(names.indexOf("html/") == 0 ? 1 : 0);
        // A backup file is named "Now", twelve digits, then ".db".
        assertTrue(names.toString(), name.matches("Now\\d{12}\\.db"));

        CloudStart.deleteNote("kept");
        String entry = CloudStart.restoreList().get(0);
        // Expected entry: the cloud string plus the file name without its 3-character ".db"
        // suffix.
        assertEquals(cloud.getString(R.string.cloud) + name.substring(0, name.length() - 3), entry);
        CloudStart.restore(entry);
        assertTrue(CloudStart.hasNote("kept"));
    }

    /** A bucket that also holds a .db file not named like a backup still offers its backups for restore. */
    @Test
    public void restoreListOffersTheBackupsBesideAnotherDbFile() throws Exception {
        CloudActivity cloud = account("notes-bucket");
        CloudStart.await(() -> AppSettings.getBoolean("s3_backup", false));
        // A name in the backup pattern (app name plus twelve digits); the blob body is arbitrary
        // bytes.
        String name = AppInfo.getAppName() + "202401311530";
        store.putBlob("notes-bucket", store.blobBuilder(name + ".db").payload(new byte[]{1, 2, 3}).build());
        // "notes-export.db" has no such digits; the first entry must still be the backup above.
        store.putBlob("notes-bucket", store.blobBuilder("notes-export.db").payload(new byte[]{1, 2, 3}).build());

        assertEquals(cloud.getString(R.string.cloud) + name, CloudStart.restoreList().get(0));
    }

    /** With the S3 server out of reach the restore list still opens, with the backups kept on the phone. */
    @Test
    public void restoreListOffersTheLocalBackupsWhenTheServerIsOutOfReach() throws Exception {
        account("notes-bucket");
        CloudStart.await(() -> AppSettings.getBoolean("s3_backup", false));
        CloudStart.backUp();
        // The backup was also kept on the phone, so with the server gone the list shows one local
        // entry, without the cloud prefix.
        proxy.stop();

        // restoreList waits until the list view appears, so an unreachable server must not block
        // the list from opening.
        List<String> entries = CloudStart.restoreList();
        assertEquals(1, entries.size());
        assertTrue(entries.get(0), entries.get(0).matches("Now\\d{12}"));
    }
}
