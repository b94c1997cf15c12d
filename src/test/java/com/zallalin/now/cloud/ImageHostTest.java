package com.zallalin.now.cloud;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.photoupload.CloudStorage;
import com.zallalin.now.bean.MessBean;
import hashing.AppSettings;
import standins.GitContentsServer;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.Base64;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.eclipse.jetty.util.component.AbstractLifeCycle;
import org.gaul.s3proxy.AuthenticationType;
import org.gaul.s3proxy.S3Proxy;
import org.jclouds.ContextBuilder;
import org.jclouds.blobstore.BlobStoreContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Image hosting: a picture uploaded to the GitHub contents API (local stand-in) or to COS (S3, local s3proxy) gives back its link. */
@RunWith(RobolectricTestRunner.class)
public class ImageHostTest {
    @Test
    public void githubUploadReturnsTheLinkAndAWrongTokenFails() throws Exception {
        GitContentsServer server = new GitContentsServer("tkn").start();
        try {
            AppSettings.putValue("github_api_url", server.url());
            AppSettings.putValue("github_user_name", "me");
            AppSettings.putValue("github_folder_name", "pics");
            AppSettings.putValue("github_token_name", "tkn");
            byte[] png = {(byte) 0x89, 'P', 'N', 'G'};
            MessBean<String>[] got = upload("img/a.png", Base64.getEncoder().encodeToString(png));
            assertEquals(got[0].getData(), 1, got[0].getType());
            assertEquals(server.url() + "/raw/me/pics/main/img/a.png", got[0].getData());
            assertArrayEquals(png, server.file("me/pics/img/a.png"));

            AppSettings.putValue("github_token_name", "wrong");
            got = upload("img/b.png", Base64.getEncoder().encodeToString(png));
            assertEquals(0, got[0].getType());
            assertTrue(got[0].getData(), got[0].getData().contains("Bad credentials"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void cosUploadThroughTheS3ClientReturnsTheObjectLink() throws Exception {
        BlobStoreContext store = ContextBuilder.newBuilder("transient").credentials("ak", "sk").build(BlobStoreContext.class);
        store.getBlobStore().createContainerInLocation(null, "pics");
        S3Proxy proxy = S3Proxy.builder().blobStore(store.getBlobStore()).endpoint(URI.create("http://127.0.0.1:0"))
                .awsAuthentication(AuthenticationType.AWS_V2_OR_V4, "ak", "sk").build();
        proxy.start();
        try {
            while (!AbstractLifeCycle.STARTED.equals(proxy.getState())) {
                Thread.sleep(5);
            }
            String endpoint = "http://127.0.0.1:" + proxy.getPort();
            AppSettings.putValue("cos_address", endpoint);
            AppSettings.putValue("cos_folder", "pics");
            AppSettings.putValue("cos_id", "ak");
            AppSettings.putValue("cos_secret", "sk");
            File png = File.createTempFile("pic", ".png");
            Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
            MessBean<String>[] got = upload(4, "img/c.png", png.getPath());
            assertEquals(got[0].getData(), 1, got[0].getType());
            assertEquals(endpoint + "/pics/img/c.png", got[0].getData());
            assertEquals(4, store.getBlobStore().getBlob("pics", "img/c.png").getMetadata().getContentMetadata().getContentLength().longValue());
        } finally {
            proxy.stop();
        }
    }

    private static MessBean<String>[] upload(String name, String base64) throws InterruptedException {
        return upload(2, name, base64);
    }

    @SuppressWarnings("unchecked")
    private static MessBean<String>[] upload(int type, String name, String base64) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        MessBean<String>[] got = new MessBean[1];
        CloudStorage.Companion.upload(type, name, base64, bean -> { got[0] = bean; done.countDown(); });
        assertTrue(done.await(20, TimeUnit.SECONDS));
        return got;
    }
}
