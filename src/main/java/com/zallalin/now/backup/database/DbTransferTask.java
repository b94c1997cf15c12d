/*
 * The setters must run before importData, which uses the context, the Room database and the
 * listener directly. importData first looks for the received file and reports its name as a
 * failure when it is absent. Otherwise it closes the database and hands both paths to
 * DatabaseRestorer, whose result goes to the listener.
 */
package com.zallalin.now.backup.database;

import android.content.Context;

import androidx.room.RoomDatabase;

import java.io.File;

import app.backup.DatabaseRestorer;

/**
 * Imports a database received over Wi-Fi Direct: the file NAME.db in the app's "receive" folder
 * (where WifiServerService stores what it receives) replaces the Room database's file, as a
 * restore from a backup does.
 */
public class DbTransferTask {
    private Context context;
    private RoomDatabase roomDatabase;
    private String cloudBackup;
    private String encryptPassword;
    private OnCompleteListener onCompleteListener;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setRoomDatabase(RoomDatabase roomDatabase) {
        this.roomDatabase = roomDatabase;
    }

    public String getCloudBackup() {
        return cloudBackup;
    }

    public void setCloudBackup(String cloudBackup) {
        this.cloudBackup = cloudBackup;
    }

    public void setEncryptPassword(String encryptPassword) {
        this.encryptPassword = encryptPassword;
    }

    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
    }

    public void importData(String filename) {
        // Example: filename "notes" resolves to notes.db in the app's external "receive"
        // directory.
        File received = new File(context.getExternalFilesDir("receive"), filename + ".db");
        if (!received.exists()) {
            onCompleteListener.onComplete(false, received.getName());
            return;
        }
        // The path is taken while the database is still open, since it comes from the open
        // helper's database.
        String dbPath = roomDatabase.getOpenHelper().getWritableDatabase().getPath();
        // The database is closed so its file is not held open while it is replaced. After this the
        // database cannot be used again without reopening it.
        roomDatabase.close();
        // Adapts the restorer's (message, success) order to the listener's (success, message).
        DatabaseRestorer.restoreDatabase((message, success) -> onCompleteListener.onComplete(success, message),
                received.getPath(), dbPath);
    }
}
