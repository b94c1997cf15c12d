/*
 * A ContentProvider registered under MediaStore's authority, so that a save to the media store
 * ends up as a real file the test can read. insert creates the RELATIVE_PATH folder under external
 * storage, adds a File named by DISPLAY_NAME to the static files list, and returns the given uri
 * with that list index as its id. openFile maps the id back to the same File, so the two calls
 * must come in that order. The query, getType, delete and update methods do nothing.
 */
package com.zallalin.now.editors;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import org.robolectric.Robolectric;

/**
 * The phone's media store as far as a saved download goes (Robolectric has none): insert names a
 * file under the external storage's RELATIVE_PATH, openFile opens it.
 */
public class Downloads extends ContentProvider {
    /**
     * Shared between the provider and the tests: a file's index in this list is the id of the uri
     * insert returned for it.
     */
    static final ArrayList<File> files = new ArrayList<>();

    /** Puts this provider under the media store's authority and forgets earlier downloads. */
    static void install() {
        // Cleared so that the first file a test saves is files.get(0), which the tests read
        // directly.
        files.clear();
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        // create(info) registers the provider under info's authority, so the app's resolver calls
        // reach it.
        Robolectric.buildContentProvider(Downloads.class).create(info);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        File dir = new File(Environment.getExternalStorageDirectory(), values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        // Only the folder is made here; the file itself is created when openFile opens it in a
        // mode that creates.
        dir.mkdirs();
        files.add(new File(dir, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)));
        // The id is the new entry's index: the first insert returns id 0, the second id 1.
        return ContentUris.withAppendedId(uri, files.size() - 1);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // An id that insert never returned makes files.get throw IndexOutOfBoundsException.
        return ParcelFileDescriptor.open(files.get((int) ContentUris.parseId(uri)), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
