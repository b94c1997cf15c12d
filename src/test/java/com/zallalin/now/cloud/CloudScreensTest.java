package com.zallalin.now.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import GalbeFen.CloudService;
import GalbeFen.CloudServiceHolder;
import app.binding.SettingsBinding4;
import callback.ListCallback;
import com.zallalin.now.bean.SyncFileBean;
import com.zallalin.now.modules.main.settings.PhotoLinkActivity;
import hashing.AppSettings;
import standins.GitContentsServer;
import standins.WebDavServer;

/**
 * The cloud part through the program's own classes: the backup provider CloudServiceHolder picks
 * (WebDAV here, as CloudActivity's switch stores it) and the image-hosting screen's test upload.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudScreensTest {

    @Test
    public void webDavProviderUploadsListsAndDeletesASyncedFile() throws Exception {
        WebDavServer server = new WebDavServer("alice", "secret").start();
        try {
            AppSettings.putValue("webdav_url", server.url());
            AppSettings.putValue("webdav_user", "alice");
            AppSettings.putValue("webdav_pwd", "secret");
            AppSettings.putValue("webdav_folder", "/Notes");
            AppSettings.putBoolean("cloud_backup", true);
            CloudService provider = CloudServiceHolder.getProvider();
            File dir = RuntimeEnvironment.getApplication().getCacheDir();
            Files.write(new File(dir, "a.txt").toPath(), "attachment".getBytes());

            boolean[] ok = new boolean[1];
            CountDownLatch folders = new CountDownLatch(1);
            provider.checkCloudFolder((msg, success) -> { ok[0] = success; folders.countDown(); });
            assertTrue(folders.await(10, TimeUnit.SECONDS) && ok[0]);
            CountDownLatch up = new CountDownLatch(1);
            provider.uploadCloudFile("a.txt", dir.getPath() + "/", "a.txt", (msg, success) -> { ok[0] = success; up.countDown(); });
            assertTrue(up.await(10, TimeUnit.SECONDS) && ok[0]);

            ArrayList<String> names = new ArrayList<>();
            CountDownLatch listed = new CountDownLatch(1);
            provider.listCloudFiles(new ListCallback<SyncFileBean>() {
                @Override public void onSuccess(ArrayList<SyncFileBean> list) { for (SyncFileBean f : list) names.add(f.getName()); listed.countDown(); }
                @Override public void onError(String msg) { listed.countDown(); }
            });
            assertTrue(listed.await(10, TimeUnit.SECONDS));
            assertTrue(names.toString(), names.toString().contains("a.txt"));

            CountDownLatch deleted = new CountDownLatch(1);
            provider.deleteCloudFile((msg, success) -> { ok[0] = success; deleted.countDown(); }, "a.txt");
            assertTrue(deleted.await(10, TimeUnit.SECONDS) && ok[0]);
        } finally {
            server.stop();
        }
    }

    @Test
    public void imageHostScreenTestUploadTurnsGitHubOn() throws Exception {
        GitContentsServer server = new GitContentsServer("tkn").start();
        try {
            AppSettings.putValue("github_api_url", server.url());
            AppSettings.putValue("github_user_name", "me");
            AppSettings.putValue("github_folder_name", "pics");
            AppSettings.putValue("github_token_name", "tkn");
            PhotoLinkActivity activity = Robolectric.buildActivity(PhotoLinkActivity.class).setup().get();
            SettingsBinding4 rows = activity.getActBinding();
            assertEquals("me", rows.prefSeventh.getContentt());

            PhotoLinkActivity.uploadLogo(activity, 2, activity.placeholderLogo);
            long end = System.currentTimeMillis() + 10000;
            while (AppSettings.getInt("photo_type", 0) != 2 && System.currentTimeMillis() < end) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertEquals(2, AppSettings.getInt("photo_type", 0));
            assertTrue(rows.switchSecond.checked);
        } finally {
            server.stop();
        }
    }
}
