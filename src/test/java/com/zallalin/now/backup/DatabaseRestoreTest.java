/*
 * Calls DatabaseRestorer directly, outside any screen, to check two ways a restore stops: a target
 * that cannot be written, and a backup folder that lacks the named file. Results arrive through
 * the callback as (message, ok) and go into one list shared by both calls, so its size shows how
 * many reports were made.
 */
package com.zallalin.now.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.documentfile.provider.DocumentFile;


import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.backup.DatabaseRestorer;

/** The restore's error paths (the restore itself: BackupMenuTest, from the home menu). */
@RunWith(RobolectricTestRunner.class)
public class DatabaseRestoreTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aRestoreThatCannotBeWrittenReportsFailureAndKeepsTheDownloadedFile() throws Exception {
        File downloaded = tmp.newFile("download.db");
        Files.write(downloaded.toPath(), new byte[]{1, 2, 3});
        List<Boolean> results = new ArrayList<>();
        // The target path is a directory, so writing the restored database there fails. The result
        // is one report with false, and the downloaded file stays in place.
        DatabaseRestorer.restoreDatabase((msg, ok) -> results.add(ok), downloaded.getAbsolutePath(), tmp.newFolder("a-folder").getAbsolutePath());
        assertEquals(List.of(false), results);
        assertTrue(downloaded.exists());
        // a backup folder without "<name>.db" leaves everything as it was and reports nothing
        DatabaseRestorer.restoreDatabaseFromBackup(Robolectric.buildActivity(Activity.class).setup().get(),
                DocumentFile.fromFile(tmp.newFolder("empty")), "202401311530", downloaded.getAbsolutePath(), (msg, ok) -> results.add(ok));
        // The list still holds one result: the second call added no report and created no file in
        // the empty folder.
        assertEquals(1, results.size());
        assertFalse(new File(tmp.getRoot(), "empty/202401311530.db").exists());
    }
}
