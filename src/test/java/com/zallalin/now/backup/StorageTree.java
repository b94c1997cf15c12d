/*
 * Lets the program's document-tree storage code run against real files under the external storage
 * folder. pick registers the provider under AUTHORITY, makes the Documents folder and returns that
 * folder's tree URI as the picker's result. After that, the program's resolver calls reach query,
 * call, openFile and getType. Each one turns a document id into a file with file(), and turns
 * files back into ids with id(). All state is on disk, so pick has to run before the program
 * resolves the tree.
 */
package com.zallalin.now.backup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import android.webkit.MimeTypeMap;
import com.zallalin.now.AppStart;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/**
 * The phone's storage as the system's folder picker hands it out: a document tree
 * ("com.android.externalstorage.documents", document ids "primary:<path>") over this machine's
 * external storage folder. Robolectric has no documents provider, and its ContentResolver calls a
 * provider's old five-argument query, which android.provider.DocumentsProvider refuses; so this is
 * a plain ContentProvider speaking the same contract (query, create/delete calls, openFile).
 */
public class StorageTree extends ContentProvider {
    /**
     * The authority under which pick registers this provider, so every tree and document URI the
     * program builds from the picked tree resolves here.
     */
    static final String AUTHORITY = "com.android.externalstorage.documents";

    /**
     * Answers the folder picker the program opened (ACTION_OPEN_DOCUMENT_TREE) with the Documents
     * folder, as a user picking "Documents" does.
     */
    public static void pick(Activity activity) {
        // The ProviderInfo carries the authority; without it, resolver calls on the tree's URIs
        // would find no provider.
        ProviderInfo info = new ProviderInfo();
        info.authority = AUTHORITY;
        Robolectric.buildContentProvider(StorageTree.class).create(info);
        // Takes the start-for-result the program made; the assertion fails the test if that
        // request was anything but the tree picker.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, request.intent.getAction());
        // The tree's root folder must exist before the program queries it; mkdirs does nothing if
        // it is already there.
        file("primary:Documents").mkdirs();
        Uri tree = DocumentsContract.buildTreeDocumentUri(AUTHORITY, "primary:Documents");
        // Also removes the picker's intent from the plain started-activity queue, so later reads
        // of that queue see what the program starts next.
        shadowOf(activity).getNextStartedActivity();
        // Answers with RESULT_OK and the tree URI as data, matched to the program's request by its
        // intent.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(tree));
        AppStart.idle();
    }

    /**
     * Drops the "primary:" prefix and resolves the rest under external storage, e.g.
     * "primary:Documents/a.txt" gives <external>/Documents/a.txt; "primary:" alone gives the
     * storage folder itself.
     */
    private static File file(String docId) {
        return new File(Environment.getExternalStorageDirectory(), docId.substring("primary:".length()));
    }

    /**
     * Inverse of file(): relativizes the file's URI against the storage folder's URI. It strips
     * the trailing slash that File.toURI gives an existing directory, e.g. <external>/Documents/
     * becomes "Documents/" and then "primary:Documents".
     */
    private static String id(File file) {
        return "primary:" + Environment.getExternalStorageDirectory().toURI().relativize(file.toURI()).getPath().replaceAll("/$", "");
    }

    /**
     * Returns true so the provider counts as loaded; there is nothing to open, since every answer
     * is read from disk.
     */
    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Uses the default document columns when no projection is given. A URI ending in "children"
     * gets one row per entry of the folder. Any other URI gets one row for the document itself, or
     * no rows if it does not exist. Columns this provider does not know get null.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        String[] columns = projection != null ? projection : new String[]{Document.COLUMN_DOCUMENT_ID,
                Document.COLUMN_DISPLAY_NAME, Document.COLUMN_MIME_TYPE, Document.COLUMN_LAST_MODIFIED, Document.COLUMN_SIZE};
        MatrixCursor cursor = new MatrixCursor(columns);
        File doc = file(DocumentsContract.getDocumentId(uri));
        // E.g. a tree URI ending ".../document/primary%3ADocuments/children" lists the Documents
        // folder's entries.
        File[] rows = "children".equals(uri.getLastPathSegment()) ? doc.listFiles() : doc.exists() ? new File[]{doc} : new File[0];
        // listFiles gives null for a plain file or a missing path, which becomes an empty cursor
        // rather than an error.
        for (File f : rows == null ? new File[0] : rows) {
            MatrixCursor.RowBuilder row = cursor.newRow();
            for (String c : columns) {
                row.add(c, switch (c) {
                    case Document.COLUMN_DOCUMENT_ID -> id(f);
                    case Document.COLUMN_DISPLAY_NAME -> f.getName();
                    case Document.COLUMN_MIME_TYPE -> type(f);
                    case Document.COLUMN_LAST_MODIFIED -> f.lastModified();
                    case Document.COLUMN_SIZE -> f.length();
                    // Every row reports write, delete, create-in-folder and rename support,
                    // whatever its kind, so capability checks on any document pass.
                    case Document.COLUMN_FLAGS -> Document.FLAG_SUPPORTS_WRITE | Document.FLAG_SUPPORTS_DELETE
                            | Document.FLAG_DIR_SUPPORTS_CREATE | Document.FLAG_SUPPORTS_RENAME;
                    default -> null;
                });
            }
        }
        return cursor;
    }

    /**
     * Folders get the document folder type. Other files are typed by their name's extension
     * through MimeTypeMap, falling back to application/octet-stream when no type is known.
     */
    private static String type(File f) {
        if (f.isDirectory()) return Document.MIME_TYPE_DIR;
        String ext = MimeTypeMap.getFileExtensionFromUrl(f.getName());
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return mime != null ? mime : "application/octet-stream";
    }

    /**
     * Serves the document calls sent through ContentResolver.call. The target document's URI comes
     * in EXTRA_URI. Create and rename answer with the new document's URI under the same tree. A
     * failed file operation surfaces as IllegalStateException, and an unknown method as
     * UnsupportedOperationException.
     */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Uri uri = extras.getParcelable(DocumentsContract.EXTRA_URI, Uri.class);
        File doc = file(DocumentsContract.getDocumentId(uri));
        Bundle out = new Bundle();
        try {
            switch (method) {
                case "android:createDocument" -> {
                    File child = new File(doc, extras.getString(Document.COLUMN_DISPLAY_NAME));
                    // mkdir and createNewFile return false when the name already exists, so a
                    // duplicate name throws instead of being given another name.
                    boolean made = Document.MIME_TYPE_DIR.equals(extras.getString(Document.COLUMN_MIME_TYPE))
                            ? child.mkdir() : child.createNewFile();
                    if (!made) throw new IOException("cannot create " + child);
                    // buildDocumentUriUsingTree keeps the incoming tree part, so the new document
                    // is reached through the same picked tree.
                    out.putParcelable(DocumentsContract.EXTRA_URI, DocumentsContract.buildDocumentUriUsingTree(uri, id(child)));
                }
                case "android:deleteDocument" -> delete(doc);
                case "android:renameDocument" -> {
                    // The new name replaces only the last path part, e.g.
                    // "primary:Documents/a.txt" renamed "b.txt" becomes "primary:Documents/b.txt".
                    File renamed = new File(doc.getParentFile(), extras.getString(Document.COLUMN_DISPLAY_NAME));
                    if (!doc.renameTo(renamed)) throw new IOException("cannot rename " + doc);
                    out.putParcelable(DocumentsContract.EXTRA_URI, DocumentsContract.buildDocumentUriUsingTree(uri, id(renamed)));
                }
                default -> throw new UnsupportedOperationException(method);
            }
        } catch (IOException e) {
            // call cannot throw checked exceptions, so the IOException is wrapped unchecked.
            throw new IllegalStateException(e);
        }
        return out;
    }

    /**
     * Deletes depth first, because File.delete leaves a folder that still has entries; the delete
     * results are not checked.
     */
    private static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) for (File c : children) delete(c);
        f.delete();
    }

    /**
     * Opens the mapped file directly; parseMode turns mode strings such as "r", "w" or "rwt" into
     * open flags.
     */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        // Uses the same typing rules as the MIME column of query.
        return type(file(DocumentsContract.getDocumentId(uri)));
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Documents are created, deleted and renamed only through call, so the table-style
        // operations are refused.
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        throw new UnsupportedOperationException();
    }
}
