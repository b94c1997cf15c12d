package com.zallalin.now.cloud;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import ElvaNor.AliyunUploadUtils;
import ElvaNor.CreateFileCallback2;
import ElvaNor.DownloadUrlResultListener;
import callback.ResultCallback;
import com.zallalin.now.R;
import com.zallalin.now.bean.AliyunFile;
import hashing.AppSettings;
import standins.AliyunDriveServer;

import java.io.File;
import java.nio.file.Files;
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

/** Aliyun Drive backup upload and download (the app's open-API calls) against the local stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AliyunDriveBackupTest {
    private AliyunDriveServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = new AliyunDriveServer("code", "tok").start();
        context = RuntimeEnvironment.getApplication();
        AppSettings.putValue("aliyunpan_api_url", server.url());
        AppSettings.putValue("aliyunpan_token", "tok");
        AppSettings.putValue("aliyunpan_driveid", AliyunDriveServer.DRIVE_ID);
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

    @Test
    public void backupGoesUpAndComesDown() throws Exception {
        File db = new File(context.getCacheDir(), "notes.db");
        Files.write(db.toPath(), "sqlite-bytes".getBytes());
        String[] up = await(cb -> AliyunUploadUtils.AliyunFileApi.createFile("notes.db", "file", "root", null, new CreateFileCallback2(cb, db.getPath())));
        assertEquals(up[0], "true", up[1]);
        assertArrayEquals("sqlite-bytes".getBytes(), server.content("root", "notes.db"));

        String[] again = await(cb -> AliyunUploadUtils.AliyunFileApi.createFile("notes.db", "file", "root", null, new CreateFileCallback2(cb, db.getPath())));
        assertEquals("file already exist", again[0]);

        AliyunFile file = new AliyunFile();
        file.setFile_id("f1");
        file.setName("notes.db");
        String[] down = await(cb -> AliyunUploadUtils.AliyunFileApi.post(new DownloadUrlResultListener(context, cb, file, false),
                server.url() + "/adrive/v1.0/openFile/getDownloadUrl", Map.of("drive_id", AliyunDriveServer.DRIVE_ID, "file_id", "f1"), true));
        assertEquals(down[0], "true", down[1]);
        assertEquals("sqlite-bytes", new String(Files.readAllBytes(new File(down[0]).toPath())));
    }

    @Test
    public void expiredTokenAsksToAuthorizeAgain() throws Exception {
        AppSettings.putValue("aliyunpan_token", "expired");
        File db = new File(context.getCacheDir(), "notes.db");
        Files.write(db.toPath(), "x".getBytes());
        String[] up = await(cb -> AliyunUploadUtils.AliyunFileApi.createFile("notes.db", "file", "root", null, new CreateFileCallback2(cb, db.getPath())));
        assertFalse(Boolean.parseBoolean(up[1]));
        assertEquals("createFile fail:" + context.getString(R.string.oauth_cloudpan_again), up[0]);
    }
}
