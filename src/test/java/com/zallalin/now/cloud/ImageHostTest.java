/*
 * Checks image hosting in two ways. The settings screen reached from the launch must refuse to
 * turn a host on for a non-member, and a note's picture button then only asks for one.
 * CloudStorage.Companion.upload must return the link for a picture, sent either to a local
 * GitHub-contents server or to a local s3proxy in front of an in-memory blob store. Both upload
 * tests wait on one callback through upload(). Each test sets the needed AppSettings values
 * itself.
 */
package com.zallalin.now.cloud;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;
import app.photoupload.CloudStorage;
import com.zallalin.now.AppStart;
import com.zallalin.now.R;
import com.zallalin.now.bean.TypeBean;
import com.zallalin.now.db.AppDataBase;
import com.zallalin.now.modules.edit.OutLineEditActivity;
import hashing.StringConstants;
import org.robolectric.shadows.ShadowToast;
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
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Image hosting: the screen from the start (gated), and a picture uploaded to the GitHub contents API (local stand-in) or to COS (S3, local s3proxy) gives back its link. */
@RunWith(RobolectricTestRunner.class)
public class ImageHostTest {
    @After
    public void settle() throws Exception {
        AppStart.settle();
    }

    /**
     * From the settings hub the image-hosting screen takes the GitHub account, but turning the host on
     * is for members (BaseApplication.userState): the screen refuses, and a note's picture button then
     * only asks to turn a host on.
     */
    @Test
    public void imageHostScreenRefusesANonMemberAndNotesUploadNothing() throws Exception {
        Activity screen = CloudStart.fromSettingsHub("btn_photo");
        CloudStart.type(screen, "github_user", "me");
        CloudStart.type(screen, "github_folder", "pics");
        CloudStart.type(screen, "github_token", "tkn");
        // The github_user row stores its text under github_user_name.
        assertEquals("me", AppSettings.getString("github_user_name"));
        AppStart.click(screen, "github_photo");
        // Turning the host on with github_photo and confirming is where the membership check
        // refuses.
        AppStart.click(screen, "btn_confirm");
        // The refusal message is the first child of the dialog's content view.
        TextView refusal = (TextView) ((ViewGroup) AppStart.dialog().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(StringConstants.StringMatchers.getKeywordK(), refusal.getText().toString());
        // photo_type stays 0, so no host was turned on.
        assertEquals(0, AppSettings.getInt("photo_type", 0));

        AppDataBase.getInstance().typeDao().insertType(new TypeBean(7, 0, 0, "Inbox", "#3F51B5", 0));
        // The outline editor opens on tipId 7, the type inserted just above.
        OutLineEditActivity outline = (OutLineEditActivity) AppStart.start(new Intent(screen, OutLineEditActivity.class).putExtra("tipId", 7));
        // Puts row 0 into editing and redraws, then lets frames run so that the picture button can
        // be clicked.
        outline.adapter2.editPosition = 0;
        outline.adapter2.notifyDataSetChanged();
        AppStart.frames(outline);
        AppStart.click(outline, "outline_img_delta");
        // With no host on, the button only shows the please_open_gitee toast.
        assertEquals(outline.getString(R.string.please_open_gitee), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void githubUploadReturnsTheLinkAndAWrongTokenFails() throws Exception {
        // The server accepts only the token "tkn"; "wrong" below gets its error.
        GitContentsServer server = new GitContentsServer("tkn").start();
        try {
            AppSettings.putValue("github_api_url", server.url());
            AppSettings.putValue("github_user_name", "me");
            AppSettings.putValue("github_folder_name", "pics");
            AppSettings.putValue("github_token_name", "tkn");
            byte[] png = {(byte) 0x89, 'P', 'N', 'G'};
            // The two-argument upload sends type 2 with the picture as base64 text.
            MessBean<String>[] got = upload("img/a.png", Base64.getEncoder().encodeToString(png));
            // Type 1 means success with the link as data; the data is also the assertion's message
            // when this fails.
            assertEquals(got[0].getData(), 1, got[0].getType());
            // The link is the server's URL plus "/raw/<user>/<folder>/main/<name>", e.g.
            // ".../raw/me/pics/main/img/a.png", while the bytes are stored at "me/pics/img/a.png".
            assertEquals(server.url() + "/raw/me/pics/main/img/a.png", got[0].getData());
            assertArrayEquals(png, server.file("me/pics/img/a.png"));

            AppSettings.putValue("github_token_name", "wrong");
            got = upload("img/b.png", Base64.getEncoder().encodeToString(png));
            assertEquals(0, got[0].getType());
            // On failure the type is 0 and the data carries the server's error text.
            assertTrue(got[0].getData(), got[0].getData().contains("Bad credentials"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void cosUploadThroughTheS3ClientReturnsTheObjectLink() throws Exception {
        // A jclouds "transient" store keeps blobs in memory; the "pics" container is the bucket
        // the upload targets.
        BlobStoreContext store = ContextBuilder.newBuilder("transient").credentials("ak", "sk").build(BlobStoreContext.class);
        store.getBlobStore().createContainerInLocation(null, "pics");
        // Port 0 lets the system choose a free port, read back with getPort once the proxy is
        // running.
        S3Proxy proxy = S3Proxy.builder().blobStore(store.getBlobStore()).endpoint(URI.create("http://127.0.0.1:0"))
                .awsAuthentication(AuthenticationType.AWS_V2_OR_V4, "ak", "sk").build();
        proxy.start();
        try {
            // start() can return before the proxy serves, so its state is polled every 5 ms until
            // STARTED.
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
            // For type 4 the third argument is a file path, not base64 text.
            MessBean<String>[] got = upload(4, "img/c.png", png.getPath());
            assertEquals(got[0].getData(), 1, got[0].getType());
            // The link is the endpoint, then the bucket, then the object name.
            assertEquals(endpoint + "/pics/img/c.png", got[0].getData());
            // A stored length of 4 shows the four bytes arrived whole.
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
