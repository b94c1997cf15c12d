package com.zallalin.now.webai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import com.zallalin.now.AppStart;
import com.zallalin.now.R;
import com.zallalin.now.bean.IdeaBean;
import com.zallalin.now.bean.KNoteBean;
import com.zallalin.now.bean.MessBean;
import com.zallalin.now.bean.NoteBean;
import org.greenrobot.eventbus.EventBus;
import com.zallalin.now.db.AppDataBase;
import com.zallalin.now.modules.main.MainActivity;
import com.zallalin.now.modules.web.AutoDownWebActivity;
import hashing.AppSettings;
import hashing.StringConstants;
import java.io.File;
import java.io.InputStream;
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
import org.robolectric.shadows.ShadowToast;

/**
 * Web pages kept for offline reading, from the program's start: a link note in the home list, the
 * home menu's "save web pages offline" tool (the clipper, AutoDownWebActivity) and the reader
 * (WebDetailActivity) the home list opens; pages come from the test's server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocalWebViewShadow.class)
public class WebReaderTest {
    private static final String TEXT = "Offline reading keeps this sentence.";
    private HttpServer server;
    private MainActivity main;
    private String url;

    @Before
    public void serveAndStart() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/article.html", ex -> {
            byte[] body = ("<html><body><h1>Article</h1><p>" + TEXT + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/article.html";
        // storage access as given by the picked folder (Android 11+)
        AppSettings.putString("uriTree", "content://com.android.externalstorage.documents/tree/primary%3ADocuments");
        AppSettings.putBoolean("accept_ysxynew", true);
        AppStart.launch();
        main = (MainActivity) AppStart.next();
        long now = System.currentTimeMillis() + 60_000;
        // a link note (action 2) in the first folder, stored the way a shared link is, with the
        // "note added" message the list refreshes on
        AppDataBase.getInstance().collectDao().insertNote(new NoteBean(7, "Article", url, "", now, now, 0, 1, 2, false, false, now, ""));
        EventBus.getDefault().post(new MessBean<>(0, 0));
        AppStart.idle();
    }

    @After
    public void stop() throws Exception {
        AppStart.settle();
        server.stop(0);
    }

    /** Taps the row ending in the text in the dialog shown and lets the main looper run. */
    private static void tapInDialog(String text) {
        View row = AppStart.withText(AppStart.dialog().getWindow().getDecorView(), text);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        AppStart.idle();
    }

    /** Taps the home list's row showing the title and starts the screen it opens. */
    private Activity openFromHomeList(String title) throws Exception {
        View row = AppStart.awaitText(main, title);
        assertNotNull("no row " + title, row);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        return AppStart.next();
    }

    private static LocalWebViewShadow page(Activity a) {
        return Shadow.extract(AppStart.find(a, "updatewv"));
    }

    private void assertReopensOffline(File archive) throws Exception {
        assertTrue(new String(Files.readAllBytes(archive.toPath()), StandardCharsets.UTF_8).contains(TEXT));
        server.stop(0);
        Activity offline = openFromHomeList("Article");
        assertEquals("file:///" + archive.getPath(), page(offline).getLastLoadedUrl());
        assertTrue(page(offline).page().contains(TEXT));
        assertEquals(View.GONE, AppStart.find(offline, "btn_offline").getVisibility());
    }

    /** The home menu's clipper tool is licence-gated: without a licence it only says so. */
    @Test
    public void clipperEntryRefusesWithoutLicence() throws Exception {
        AppStart.click(main, "tb_rimg1");
        AppStart.frames(main);
        tapInDialog(main.getString(R.string.auto_offline));
        assertEquals(StringConstants.StringMatchers.getKeywordK(), ShadowToast.getTextOfLatestToast());
        assertNull(AppStart.next());
    }

    /**
     * Behind the gate (the screen opened with the tool's intent): a run of the clipper loads each
     * link note not yet saved, scrolls it for the time typed and saves it; the home list then opens
     * the saved page with the server gone.
     */
    @Test
    public void clipperSavesLinkNotesForOfflineReading() throws Exception {
        Activity clipper = AppStart.start(new Intent(main, AutoDownWebActivity.class));
        ((EditText) AppStart.find(clipper, "et_time")).setText("1");
        AppStart.click(clipper, "btn_task");
        AppStart.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return clipper.isFinishing();
        });
        assertTrue(clipper.isFinishing());
        assertEquals(1, AppSettings.getInt("auto_web_time", 20));
        assertReopensOffline(new File(main.getFilesDir(), "html/Article.mht"));
    }

    /** The reader's offline button saves the page it shows; the home list reopens it from the file. */
    @Test
    public void readerSavesThePageOffline() throws Exception {
        Activity online = openFromHomeList("Article");
        assertTrue(page(online).page().contains(TEXT));
        AppStart.click(online, "btn_offline");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertReopensOffline(new File(online.getFilesDir(), "html/Article.mht"));
    }

    /** A link tapped in the reader's page opens its page in the reader. */
    @Test
    public void linkTappedInReaderLoadsInIt() throws Exception {
        Activity reader = openFromHomeList("Article");
        WebView view = (WebView) AppStart.find(reader, "updatewv");
        String link = url + "?page=2";
        WebResourceRequest request = AppStart.pageRequest(link, false);
        assertTrue(page(reader).getWebViewClient().shouldOverrideUrlLoading(view, request));
        assertEquals(link, page(reader).getLastLoadedUrl());
    }

    /** An idea typed in the reader is stored for the note and marked when the page is read again. */
    @Test
    public void ideaAddedInReaderIsKept() throws Exception {
        Activity reader = openFromHomeList("Article");
        assertEquals(View.GONE, AppStart.find(reader, "cloud_point").getVisibility());
        AppStart.click(reader, "btn_forword");
        ((EditText) AppStart.find(reader, "field")).setText("Check the second paragraph");
        AppStart.click(reader, "btn_confirm");

        assertEquals("Check the second paragraph", ((IdeaBean) AppDataBase.getInstance().ideaDao().getIdeasByType(7).get(0)).getText());
        Activity again = openFromHomeList("Article");
        assertEquals(View.VISIBLE, AppStart.find(again, "cloud_point").getVisibility());
    }

    /**
     * A link on the clipboard, saved from the home page's add menu: a second after its page loaded
     * the dialog asks it for its title (inject.js's getTitle(), answered here for the page); the
     * saved link opens in the reader.
     */
    @Test
    public void linkFromClipboardIsSavedAndRead() throws Exception {
        ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", url));
        AppStart.click(main, "btn_add");
        tapInDialog(main.getString(R.string.link));
        LocalWebViewShadow dialogPage = Shadow.extract(AppStart.find(main, "updatewv"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        dialogPage.answer("getTitle()", "\"Clipped article\"");
        assertEquals("Clipped article", ((EditText) AppStart.find(main, "et_title")).getText().toString());
        AppStart.click(main, "btn_save");

        Activity reader = openFromHomeList("Clipped article");
        assertTrue(page(reader).page().contains(TEXT));
    }

    /**
     * The reader's "convert to note": the Java side's calls into the page (inject.js's
     * getMarkdown()) and into the hidden converter page (html2md/index.html's getMarkdownLocal with
     * the body HTML), answered here as the pages would; the Markdown becomes a new note.
     */
    @Test
    public void readerConvertsThePageToANote() throws Exception {
        Activity reader = openFromHomeList("Article");
        LocalWebViewShadow converter = Shadow.extract(AppStart.find(reader, "wv"));
        String inject;
        try (InputStream in = reader.getAssets().open("html2md/inject.js")) {
            inject = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(inject.contains("function getMarkdown()") && inject.contains("function getTitle()"));
        assertEquals("javascript:" + inject, page(reader).scripts().iterator().next());
        assertTrue(converter.page().contains("function getMarkdownLocal(html)"));

        String body = new Gson().toJson("<h1>Article</h1><p>" + TEXT + "</p>");
        page(reader).answer("(function() { return document.body.innerHTML; })();", body);
        AppStart.click(reader, "btn_edit");
        tapInDialog(reader.getString(R.string.getcontent));
        page(reader).answer("getMarkdown()", "\"\"");
        converter.answer("getMarkdownLocal(" + body + ")", new Gson().toJson("# Article\n\n" + TEXT));
        AppStart.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(reader.getString(R.string.transfrom_ok), ShadowToast.getTextOfLatestToast());
        int converted = 0;
        for (Object note : AppDataBase.getInstance().collectDao().getNonCollectNotes()) {
            if (((KNoteBean) note).getContent().startsWith("# Article\n\n" + TEXT)) converted++;
        }
        assertEquals(1, converted);
    }
}
