package com.zallalin.now.webai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import org.robolectric.RuntimeEnvironment;
import com.sun.net.httpserver.HttpServer;
import com.zallalin.now.AppStart;
import com.zallalin.now.bean.KNoteBean;
import com.zallalin.now.db.AppDataBase;
import com.zallalin.now.modules.web.WebDetailActivity;
import hashing.AppSettings;
import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

/**
 * The saved-web-page reader, opened the way the note list opens it (WebDetailActivity with the
 * note as "bean"), on a page served by the test from 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocalWebViewShadow.class)
public class WebReaderTest {
    private static final String TEXT = "Offline reading keeps this sentence.";
    private HttpServer server;
    private KNoteBean note;

    @Before
    public void servePage() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/article.html", ex -> {
            byte[] body = ("<html><body><h1>Article</h1><p>" + TEXT + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/article.html";
        long now = System.currentTimeMillis();
        note = new KNoteBean(7, "Article", "", url, now, now, 0L, 1, 2, false, false, now, "", "", "");
        // storage access as given by the picked folder (Android 11+)
        AppSettings.putString("uriTree", "content://com.android.externalstorage.documents/tree/primary%3ADocuments");
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private Activity openReader() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebDetailActivity.class).putExtra("bean", note);
        return AppStart.start(intent);
    }

    private static LocalWebViewShadow page(Activity a) {
        return Shadow.extract(AppStart.find(a, "updatewv"));
    }

    /** The page is saved with the reader's offline button and reopens from the file, server gone. */
    @Test
    public void savedPageReopensOffline() throws Exception {
        Activity online = openReader();
        assertTrue(page(online).page().contains(TEXT));
        AppStart.click(online, "btn_offline");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        File archive = new File(online.getFilesDir(), "html/Article.mht");
        assertTrue(new String(Files.readAllBytes(archive.toPath()), StandardCharsets.UTF_8).contains(TEXT));
        server.stop(0);

        Activity offline = openReader();
        assertEquals("file:///" + archive.getPath(), page(offline).getLastLoadedUrl());
        assertTrue(page(offline).page().contains(TEXT));
        assertEquals(View.GONE, AppStart.find(offline, "btn_offline").getVisibility());
    }

    /** An idea typed in the reader is stored for the note and marked when the page is read again. */
    @Test
    public void ideaAddedInReaderIsKept() throws Exception {
        Activity reader = openReader();
        AppStart.click(reader, "btn_forword");
        ((EditText) AppStart.find(reader, "field")).setText("Check the second paragraph");
        AppStart.click(reader, "btn_confirm");

        assertEquals(1, AppDataBase.getInstance().ideaDao().getIdeasByType(7).size());
        Activity again = openReader();
        assertEquals(View.VISIBLE, AppStart.find(again, "cloud_point").getVisibility());
    }
}
