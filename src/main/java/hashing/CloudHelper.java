/*
 * Moves files between local paths and a storage folder the user can reach. storageFolder resolves
 * the app name folder and then dir under either the picked document tree or the public Documents
 * folder, creating any missing level. upload writes a local file there through a temporary .part
 * document and only then replaces the old copy; download copies a document back to a local path.
 * Both run on the caller's thread and report a boolean once through the callback; exceptions are
 * printed and become false.
 */
package hashing;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.documentfile.provider.DocumentFile;

import app.common.AppInfo;
import callback.Callback2;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a file the app wrote (an offline web archive, a backed-up page) into the user's storage
 * folder: the picked document tree ("uriTree") above Android 10, the public Documents folder
 * otherwise, under &lt;app name&gt;/&lt;dir&gt;/&lt;name&gt;. The callback gets whether the copy was written.
 */
public final class CloudHelper {

    public static final class Uploader {

        public static void upload(Context context, String path, String dir, String name, Callback2<Boolean> callback) {
            boolean written = false;
            try {
                DocumentFile folder = storageFolder(context, dir);
                if (folder != null) {
                    // The existing file is found before the temporary one is created and is
                    // deleted only after the copy succeeds, so a failed copy leaves it untouched.
                    DocumentFile old = folder.findFile(name);
                    DocumentFile target = folder.createFile("application/octet-stream", name + ".part");
                    if (target != null) {
                        try (InputStream in = new FileInputStream(path);
                             OutputStream out = context.getContentResolver().openOutputStream(target.getUri())) {
                            byte[] buffer = new byte[8192];
                            int n;
                            while ((n = in.read(buffer)) > 0) {
                                out.write(buffer, 0, n);
                            }
                        } catch (Exception e) {
                            // The partial document is removed and the error rethrown, so the outer
                            // catch reports false.
                            target.delete();
                            throw e;
                        }
                        if (old != null) {
                            old.delete();
                        }
                        // the copy takes the given name, dropping ".part" and any extension a provider added
                        target.renameTo(name);
                        written = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            callback.onResult(written);
        }

        /** Copies a document of the storage folder (a backed-up page) to a local path; the callback gets whether it was written. */
        public static void download(Context context, Uri uri, String mimeType, String path, Callback2<Boolean> callback) {
            boolean written = false;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                if (in != null) {
                    File target = new File(path);
                    // Missing parent folders are made first, and an existing file at path is
                    // overwritten.
                    if (target.getParentFile() != null) {
                        target.getParentFile().mkdirs();
                    }
                    try (OutputStream out = new java.io.FileOutputStream(target)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                        }
                    }
                    // Reached only when the whole stream was copied; a null input stream leaves
                    // the result false.
                    written = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            callback.onResult(written);
        }

        /** &lt;app name&gt;/&lt;dir&gt; in the user's storage folder, created when missing; null when it can't be. */
        public static DocumentFile storageFolder(Context context, String dir) {
            String uriTree = AppSettings.getString("uriTree", "");
            DocumentFile root;
            // SDK_INT above 29 means Android 11 or later; without a stored tree uri, those
            // versions also fall back to Documents.
            if (Build.VERSION.SDK_INT > 29 && !TextUtils.isEmpty(uriTree)) {
                root = DocumentFile.fromTreeUri(context, Uri.parse(uriTree));
            } else {
                File documents = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Documents/");
                documents.mkdirs();
                root = DocumentFile.fromFile(documents);
            }
            // For dir "web" this resolves Documents or the tree root, then the app name folder,
            // then web; a null at any step makes the result null.
            return folder(folder(root, AppInfo.Helper.getAppName()), dir);
        }

        private static DocumentFile folder(DocumentFile parent, String name) {
            if (parent == null) {
                return null;
            }
            DocumentFile found = parent.findFile(name);
            // An existing entry is reused; otherwise a directory is created, and createDirectory
            // can return null.
            return found != null ? found : parent.createDirectory(name);
        }
    }
}
