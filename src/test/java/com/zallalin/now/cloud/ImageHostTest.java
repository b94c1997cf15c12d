package com.zallalin.now.cloud;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.photoupload.CloudStorage;
import com.zallalin.now.bean.MessBean;
import hashing.AppSettings;
import standins.GitContentsServer;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Image hosting: a picture uploaded to the GitHub contents API (local stand-in) gives back its link. */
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

    @SuppressWarnings("unchecked")
    private static MessBean<String>[] upload(String name, String base64) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        MessBean<String>[] got = new MessBean[1];
        CloudStorage.Companion.upload(2, name, base64, bean -> { got[0] = bean; done.countDown(); });
        assertTrue(done.await(20, TimeUnit.SECONDS));
        return got;
    }
}
