/*
 * Copies a PDF stream into a folder the user can reach, replacing any file already there under the
 * same name. The static Companion instance is the entry point for Java callers. All work runs on
 * the calling thread; any exception only leaves the result null, and the callback is called once
 * either way.
 */
package exporter;

import android.content.Context;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import callback.Callback2;
import hashing.CloudHelper;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Exports a file the app produced (a page printed to PDF) into the user's storage folder,
 * &lt;app name&gt;/&lt;dir&gt;/&lt;name&gt;; the callback gets the written file's Uri, or null when it could
 * not be written.
 */
public final class HashingUtils {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public void exportPdf(Context context, InputStream in, String dir, String name, Callback2<Uri> callback) {
            Uri written = null;
            try {
                DocumentFile folder = CloudHelper.Uploader.storageFolder(context, dir);
                if (folder != null) {
                    // Deleting first frees the name, so createFile can use it as given.
                    DocumentFile old = folder.findFile(name);
                    if (old != null) {
                        old.delete();
                    }
                    DocumentFile target = folder.createFile("application/pdf", name);
                    if (target != null && !name.equals(target.getName())) {
                        // a provider may add an extension for the type; the given name is kept
                        target.renameTo(name);
                    }
                    if (target != null) {
                        // Only out is a resource here; the input stream is left open for the
                        // caller to close.
                        try (OutputStream out = context.getContentResolver().openOutputStream(target.getUri())) {
                            byte[] buffer = new byte[8192];
                            int n;
                            while ((n = in.read(buffer)) > 0) {
                                out.write(buffer, 0, n);
                            }
                        }
                        // Set only after the whole stream is copied, so a failure partway leaves
                        // the callback with null.
                        written = target.getUri();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            callback.onResult(written);
        }
    }
}
