package com.zallalin.now.cloud;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.cloud.backup.BaiduDetailCallback;
import app.cloud.backup.CloudStorage;
import app.cloud.backup.CreateFileCallback;
import app.cloud.backup.DownloadTask;
import app.cloud.backup.FileListCallback2;
import callback.ListCallback;
import callback.ResultCallback;
import com.zallalin.now.bean.BaiduListFile;
import hashing.AppSettings;
import standins.BaiduPanServer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Baidu Netdisk backup: upload, list and download (the app's xpan/pcs calls) against the local stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BaiduPanBackupTest {
    private BaiduPanServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = new BaiduPanServer("tok").start();
        context = RuntimeEnvironment.getApplication();
        AppSettings.putValue("baidupan_api_url", server.url());
        AppSettings.putValue("baidupan_pcs_url", server.url());
        AppSettings.putValue("baidupan_token", "tok");
        AppSettings.putValue("baidupan_folder", "Notes");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String[] await(Consumer<ResultCallback> call) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        String[] out = new String[2];
        call.accept((msg, success) -> { out[0] = msg; out[1] = String.valueOf(success); done.countDown(); });
        assertTrue("no answer", done.await(30, TimeUnit.SECONDS));
        return out;
    }

    private static Map<String, Object> precreate(String name, File file) {
        return Map.of("path", "/apps/Notes/" + name, "size", (int) file.length(), "block_list", "[\"0\"]", "isdir", 0, "rtype", 3, "autoinit", 1);
    }

    @Test
    public void backupGoesUpIsListedAndComesDown() throws Exception {
        File db = new File(context.getCacheDir(), "notes.db");
        Files.write(db.toPath(), "sqlite-bytes".getBytes());
        String[] up = await(cb -> CloudStorage.CloudApi.postFormRequest("file?method=precreate", precreate("notes.db", db), new CreateFileCallback(cb, "notes.db", db.getPath())));
        assertEquals(up[0], "true", up[1]);
        assertArrayEquals("sqlite-bytes".getBytes(), server.file("/apps/Notes/notes.db"));

        CountDownLatch listed = new CountDownLatch(1);
        List<BaiduListFile> files = new ArrayList<>();
        CloudStorage.CloudApi.downloadFile(new FileListCallback2(new ListCallback<BaiduListFile>() {
            @Override public void onSuccess(ArrayList<BaiduListFile> list) { files.addAll(list); listed.countDown(); }
            @Override public void onError(String msg) { listed.countDown(); }
        }), server.url() + "/rest/2.0/xpan/file?method=list&dir=/apps/Notes&access_token=tok&order=time&desc=1&start=0");
        assertTrue(listed.await(30, TimeUnit.SECONDS));
        assertEquals(1, files.size());
        assertEquals("notes.db", files.get(0).getServer_filename());

        File local = new File(context.getFilesDir(), "download/notes.db");
        String[] down = await(cb -> CloudStorage.CloudApi.downloadFile(new BaiduDetailCallback(new DownloadTask(cb, local.getPath())),
                server.url() + "/rest/2.0/xpan/multimedia?method=filemetas&access_token=tok&dlink=1&fsids=[" + files.get(0).getFs_id() + "]"));
        assertEquals(down[0], "true", down[1]);
        assertEquals("sqlite-bytes", new String(Files.readAllBytes(local.toPath())));
    }

    @Test
    public void wrongTokenGivesTheCodesError() throws Exception {
        AppSettings.putValue("baidupan_token", "expired");
        File db = new File(context.getCacheDir(), "notes.db");
        Files.write(db.toPath(), "x".getBytes());
        String[] up = await(cb -> CloudStorage.CloudApi.postFormRequest("file?method=precreate", precreate("notes.db", db), new CreateFileCallback(cb, "notes.db", db.getPath())));
        assertEquals("false", up[1]);
        assertEquals("file?method=precreate fail：-6", up[0]);
    }
}
