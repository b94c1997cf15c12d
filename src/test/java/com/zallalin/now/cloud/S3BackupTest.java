package com.zallalin.now.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.cloud.s3.UniversalS3Client;
import callback.ResultCallback;
import com.amazonaws.services.s3.model.S3ObjectSummary;
import com.tencent.mmkv.MMKV;
import hashing.AppSettings;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.eclipse.jetty.util.component.AbstractLifeCycle;
import org.gaul.s3proxy.AuthenticationType;
import org.gaul.s3proxy.S3Proxy;
import org.jclouds.ContextBuilder;
import org.jclouds.blobstore.BlobStoreContext;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** S3 backup engine (real AWS SDK) against a local s3proxy on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class S3BackupTest {
    private S3Proxy proxy;
    private Context context;

    @Before
    public void setUp() throws Exception {
        BlobStoreContext store = ContextBuilder.newBuilder("transient").credentials("ak", "sk").build(BlobStoreContext.class);
        store.getBlobStore().createContainerInLocation(null, "notes-bucket");
        proxy = S3Proxy.builder().blobStore(store.getBlobStore()).endpoint(URI.create("http://127.0.0.1:0"))
                .awsAuthentication(AuthenticationType.AWS_V2_OR_V4, "ak", "sk").build();
        proxy.start();
        while (!AbstractLifeCycle.STARTED.equals(proxy.getState())) {
            Thread.sleep(5);
        }
        context = RuntimeEnvironment.getApplication();
        MMKV.defaultMMKV().putInt("s3_type", 3);
        AppSettings.putValue("s3_endpoint", "http://127.0.0.1:" + proxy.getPort());
        AppSettings.putValue("qny_bucket", "notes-bucket");
        AppSettings.putValue("s3_access", "ak");
        AppSettings.putValue("s3_secret", "sk");
    }

    @After
    public void tearDown() throws Exception {
        proxy.stop();
    }

    private static String[] await(java.util.function.Consumer<ResultCallback> call) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        String[] out = new String[2];
        call.accept((msg, success) -> { out[0] = msg; out[1] = String.valueOf(success); done.countDown(); });
        assertTrue("no answer", done.await(30, TimeUnit.SECONDS));
        return out;
    }

    @Test
    public void backupGoesUpIsListedComesDownAndIsDeleted() throws Exception {
        File db = new File(context.getCacheDir(), "notes.db");
        Files.write(db.toPath(), "sqlite-bytes".getBytes());
        UniversalS3Client client = new UniversalS3Client();

        String[] up = await(cb -> client.uploadFile(cb, db, "/cloud/notes.db"));
        assertEquals(up[0], "true", up[1]);

        CountDownLatch listed = new CountDownLatch(1);
        List<String> keys = new ArrayList<>();
        client.listCloudFiles("/cloud", list -> { for (S3ObjectSummary s : list) keys.add(s.getKey()); listed.countDown(); });
        assertTrue(listed.await(30, TimeUnit.SECONDS));
        assertEquals(List.of("cloud/notes.db"), keys);

        File local = new File(context.getCacheDir(), "restored.db");
        String[] down = await(cb -> client.downloadFile("cloud/notes.db", local.getPath(), cb));
        assertEquals(down[0], "true", down[1]);
        assertEquals("sqlite-bytes", new String(Files.readAllBytes(local.toPath())));

        String[] del = await(cb -> client.deleteFile(cb, "cloud/notes.db"));
        assertEquals("true", del[1]);
    }

    @Test
    public void missingBucketGivesTheServersError() throws Exception {
        AppSettings.putValue("qny_bucket", "no-such-bucket");
        File db = new File(context.getCacheDir(), "notes.db");
        Files.write(db.toPath(), "x".getBytes());
        String[] up = await(cb -> new UniversalS3Client().uploadFile(cb, db, "/cloud/notes.db"));
        assertFalse(Boolean.parseBoolean(up[1]));
        assertTrue(up[0], up[0].contains("bucket does not exist"));
    }
}
