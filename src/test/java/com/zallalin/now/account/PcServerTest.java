package com.zallalin.now.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import app.note.dao.NoteRepository;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zallalin.now.AppStart;
import com.zallalin.now.bean.BookBean;
import com.zallalin.now.bean.NoteBean;
import com.zallalin.now.bean.TypeBean;
import com.zallalin.now.db.AppDataBase;
import com.zallalin.now.library.andserver.CoreService;
import com.zallalin.now.modules.main.MainActivity;
import hashing.AppSettings;
import java.net.URLEncoder;
import java.util.ArrayList;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import com.zallalin.now.bean.MessBean;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import platform.ServerCommandReceiver;

/** The PC transfer server: switched on from the main screen, a browser-style client edits notes over HTTP. */
@RunWith(RobolectricTestRunner.class)
public class PcServerTest {

    private ServiceController<CoreService> service;
    private final OkHttpClient http = new OkHttpClient();

    @After
    public void stopServer() throws Exception {
        AppStart.settle();
        if (service != null) {
            service.destroy();
            // the server stops on its own thread: its stop report comes in here, not in the next case
            AppStart.await(() -> !ServerCommandReceiver.serverRunning);
        }
        ServerCommandReceiver.serverRunning = false;
    }

    private String base;

    private JsonObject post(String path, String... form) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        try (Response r = http.newCall(new Request.Builder().url(base + path).post(body.build()).build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    /** The content as the browser page sends it: btoa(encodeURIComponent(text)). */
    private static String encoded(String text) throws Exception {
        return Base64.encodeToString(URLEncoder.encode(text, "UTF-8").replace("+", "%20").getBytes("UTF-8"), Base64.NO_WRAP);
    }

    /** Opens the main screen and switches the server on from it; returns the main screen. */
    private MainActivity startServer() throws Exception {
        AppSettings.putBoolean("accept_ysxynew", true);
        AppSettings.putString("pc_server_host", "127.0.0.1");
        AppStart.launch();
        MainActivity main = (MainActivity) AppStart.next();

        try (java.net.ServerSocket free = new java.net.ServerSocket(0)) {
            CoreService.serverPort = free.getLocalPort();   // another run on this machine may hold 8080
        }
        // the switch: the home menu's "PC model" event starts the service
        EventBus.getDefault().post(new MessBean<>(23, 0));
        Application app = RuntimeEnvironment.getApplication();
        Intent started = shadowOf(app).getNextStartedService();
        service = Robolectric.buildService(CoreService.class, started).create().startCommand(0, 1);
        AppStart.await(() -> ServerCommandReceiver.serverRunning);
        assertTrue(ServerCommandReceiver.serverRunning);
        base = "http://127.0.0.1:" + CoreService.serverPort;
        return main;
    }

    /** 52 notes of a folder, the first pinned: with 50 to a page, the pinned one and two pages of the others. */
    private static void fillFolder(int typeId) {
        long now = System.currentTimeMillis();
        for (int i = 0; i < 52; i++) {
            AppDataBase.getInstance().getDocDao().insertNote(new NoteBean(typeId * 100 + i, "Note " + i, "text", "",
                    now + i, now + i, 0, typeId, 0, false, i == 0, now + i, ","));
        }
    }

    /** The notes of pages 0 and 1 of a paged list: asserts each note comes once, and gives their count. */
    private int twoPages(String path, String... idField) throws Exception {
        java.util.Set<Integer> ids = new java.util.HashSet<>();
        int count = 0;
        for (int page = 0; page < 2; page++) {
            String[] form = java.util.Arrays.copyOf(idField, idField.length + 2);
            form[idField.length] = "pageIndex";
            form[idField.length + 1] = String.valueOf(page);
            JsonArray notes = post(path, form).getAsJsonArray("data");
            for (int i = 0; i < notes.size(); i++) {
                ids.add(notes.get(i).getAsJsonObject().get("collectId").getAsInt());
            }
            count += notes.size();
        }
        assertEquals("a note listed twice", ids.size(), count);
        return count;
    }

    @Test
    public void browserListsSavesAndEditsNotes() throws Exception {
        MainActivity main = startServer();
        Application app = RuntimeEnvironment.getApplication();

        // the browser's page: "/" forwards to it, and it calls the routes below
        try (Response page = http.newCall(new Request.Builder().url(base + "/").build()).execute()) {
            assertEquals(200, page.code());
            String html = page.body().string();
            assertTrue(html.contains("call('/save', fields)") && html.contains("call('/update', fields)"));
        }

        // a notebook with one folder for the new note
        AppDataBase.getInstance().getBookDao().insert(new BookBean(1, 0, 0, "Book"));
        AppDataBase.getInstance().getStateDao().insertType(new TypeBean(1, 1, 0, "Folder", "#3366AA", 0));

        JsonObject list = post("/getAllCollect");
        assertTrue(list.get("success").getAsBoolean());
        int before = list.getAsJsonArray("data").size();

        JsonObject saved = post("/save", "action", "0", "type", "1", "title", "From the PC",
                "content", encoded("written in a browser"), "tags", ",");
        assertEquals("Success", saved.get("data").getAsString());
        View row = AppStart.awaitText(main, "From the PC");
        assertTrue(row != null && row.isShown());
        JsonArray after = post("/getAllCollect").getAsJsonArray("data");
        assertEquals(before + 1, after.size());
        JsonObject note = null;
        for (int i = 0; i < after.size(); i++) {
            if ("From the PC".equals(after.get(i).getAsJsonObject().get("title").getAsString())) {
                note = after.get(i).getAsJsonObject();
            }
        }
        int id = note.get("collectId").getAsInt();

        post("/update", "collectId", String.valueOf(id), "action", "0", "type", "1", "oldType", "1",
                "title", "Edited on the PC", "content", encoded("changed text"), "isTop", "false",
                "tags", ",", "delete", "false");
        NoteRepository notes = AppDataBase.getInstance().getDocDao();
        NoteBean stored = (NoteBean) ((ArrayList<?>) notes.getNoteById(id)).get(0);
        assertEquals("Edited on the PC", stored.getTitle());
        assertEquals("changed text", stored.getContent());

        // an unknown id finds nothing; an id that is no number is refused with the server's error answer
        assertEquals(0, post("/getCollectById", "collectId", "987654").getAsJsonArray("data").size());
        JsonObject refused = post("/getCollectById", "collectId", "no-number");
        assertFalse(refused.get("success").getAsBoolean());
        assertEquals(403, refused.get("errorCode").getAsInt());

        // the same switch, pressed while the server runs, stops the service
        EventBus.getDefault().post(new MessBean<>(23, 0));
        assertEquals(CoreService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void aFoldersNotesComeInPages() throws Exception {
        startServer();
        AppDataBase.getInstance().getStateDao().insertType(new TypeBean(70, 1, 0, "Paged", "#3366AA", 0));
        fillFolder(70);
        assertEquals(52, twoPages("/getCollectOneTip", "typeId", "70"));
        // the locked box's notes page the same way
        AppDataBase.getInstance().getStateDao().insertType(new TypeBean(9999, 9999, 9999, "lock", "#FF616161", 0));
        fillFolder(9999);
        assertEquals(52, twoPages("/getCollectEncrypt"));
    }

    @Test
    public void aNotebooksNotesComeInPages() throws Exception {
        startServer();
        AppDataBase.getInstance().getBookDao().insert(new BookBean(71, 0, 0, "Paged book"));
        AppDataBase.getInstance().getStateDao().insertType(new TypeBean(71, 71, 0, "Its folder", "#3366AA", 0));
        fillFolder(71);
        assertEquals(52, twoPages("/getCollectOneType", "bookId", "71"));
    }
}
