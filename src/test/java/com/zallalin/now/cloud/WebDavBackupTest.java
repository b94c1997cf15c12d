package com.zallalin.now.cloud;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import android.content.Context;

import app.callback.DeleteFileTask;
import app.callback.DownloadTask;
import app.callback.UploadTask;
import app.callback.WebDavClient;
import app.callback.WebDavListTask;
import app.backup3.WebDavWorker;
import callback.ListCallback;
import com.thegrizzlylabs.sardineandroid.DavResource;
import hashing.AppSettings;
import standins.WebDavServer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** WebDAV backup engine against the local WebDAV stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class WebDavBackupTest {
    private WebDavServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = new WebDavServer("alice", "secret").start();
        context = RuntimeEnvironment.getApplication();
        AppSettings.putValue("webdav_url", server.url());
        AppSettings.putValue("webdav_user", "alice");
        AppSettings.putValue("webdav_pwd", "secret");
        AppSettings.putValue("webdav_folder", "/Notes");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void backupGoesUpIsListedComesDownAndIsDeleted() throws Exception {
        File db = new File(context.getCacheDir(), "notes.db");
        Files.write(db.toPath(), "sqlite-bytes".getBytes());
        WebDavClient client = new WebDavClient(context);
        String[] result = new String[1];
        boolean[] ok = new boolean[1];

        new WebDavWorker(client, "/cloud", (msg, success) -> { result[0] = msg; ok[0] = success; }, 1).run();
        assertTrue(result[0], ok[0]);
        new UploadTask(client, "/cloud/", "notes.db", db, (msg, success) -> { result[0] = msg; ok[0] = success; }).run();
        assertTrue(result[0], ok[0]);
        assertArrayEquals("sqlite-bytes".getBytes(), server.file("/Notes/cloud/notes.db"));

        List<String> names = new ArrayList<>();
        new WebDavListTask(client, "/cloud/", new ListCallback<DavResource>() {
            @Override public void onSuccess(ArrayList<DavResource> list) { for (DavResource r : list) names.add(r.getName()); }
            @Override public void onError(String msg) { names.add("error " + msg); }
        }).run();
        assertTrue(names.toString(), names.contains("notes.db"));

        new DownloadTask(client, "/cloud/", "notes.db", (msg, success) -> { result[0] = msg; ok[0] = success; }).run();
        assertTrue(result[0], ok[0]);
        assertEquals("sqlite-bytes", new String(Files.readAllBytes(new File(result[0]).toPath())));

        new DeleteFileTask(client, "/cloud/", "notes.db", (msg, success) -> { result[0] = msg; ok[0] = success; }).run();
        assertTrue(ok[0]);
        assertEquals(null, server.file("/Notes/cloud/notes.db"));
    }

    @Test
    public void wrongPasswordGivesTheUploadError() throws Exception {
        AppSettings.putValue("webdav_pwd", "wrong");
        File db = new File(context.getCacheDir(), "notes.db");
        Files.write(db.toPath(), "x".getBytes());
        String[] result = new String[1];
        boolean[] ok = {true};
        new UploadTask(new WebDavClient(context), "/cloud/", "notes.db", db, (msg, success) -> { result[0] = msg; ok[0] = success; }).run();
        assertFalse(ok[0]);
        assertTrue(result[0], result[0].startsWith("upload file error:"));
    }
}
