/*
 * Collects the file helpers the editors call: display names and MIME types of uris, content uris
 * for files, recursive folder copies, and copying a picture into the gallery. Most methods pass
 * straight to FileUtils.FileOps or FileUtils, and most outer statics forward to the nested FileOps
 * class. Failures are printed, not thrown, and show up as false, null or a skipped file.
 */
package hashing;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import com.zallalin.now.utils.Constants;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The editors' file helpers: names and bytes behind a content uri, files in the app's folders,
 * their FileProvider uris, and pictures put into the gallery. The file work itself is
 * {@link FileUtils}'.
 */
public final class FileHelper {
    public static final String authority = Constants.fileProviderAuthority;

    private FileHelper() {
    }

    /** The display name of the document behind uri (its last path segment when it has none). */
    public static String getFileName(Context context, Uri uri) {
        return FileOps.getFileName(context, uri);
    }

    /** Creates the file and its folders; true when it exists afterwards. */
    public static boolean create(File file) {
        return FileOps.createFile(file);
    }

    /** Copies the stream into the file. */
    public static boolean copy(InputStream input, File file) {
        return FileUtils.writeStream(input, file);
    }

    public static Uri getUri(Context context, File file) {
        return FileOps.getUri(context, file);
    }

    public static final class FileOps {
        private FileOps() {
        }

        public static Uri getUri(Context context, File file) {
            return FileUtils.FileOps.INSTANCE.getUriForFile(context, file);
        }

        public static boolean createFile(File file) {
            return FileUtils.FileOps.INSTANCE.createFile(file);
        }

        public static boolean writeBytes(File file, byte[] bytes) {
            return FileUtils.FileOps.INSTANCE.writeFile(file, bytes);
        }

        public static byte[] readBytes(Context context, Uri uri) {
            return FileUtils.FileOps.INSTANCE.getBytes(context, uri);
        }

        /** Copies every file under source into target, keeping the folder structure. */
        public static void copyFolder(File source, File target) {
            // A missing source copies nothing and creates no target folder.
            if (!source.exists()) {
                return;
            }
            if (source.isDirectory()) {
                target.mkdirs();
                // listFiles returns null when a folder can't be read; that folder's children are
                // then skipped.
                File[] children = source.listFiles();
                if (children != null) {
                    for (File child : children) {
                        copyFolder(child, new File(target, child.getName()));
                    }
                }
            } else {
                try (InputStream in = new FileInputStream(source)) {
                    FileUtils.writeStream(in, target);
                } catch (Exception e) {
                    // An unreadable file is skipped, and the copy goes on with the rest.
                    e.printStackTrace();
                }
            }
        }

        public static String getMimeType(Context context, Uri uri) {
            String type = context.getContentResolver().getType(uri);
            if (type == null) {
                String ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
                type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
            }
            return type == null ? "*/*" : type;
        }

        public static String getFileName(Context context, Uri uri) {
            String name = null;
            // Only content uris are queried; file and other uris go straight to the path fallback.
            if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
                try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                    if (cursor != null && cursor.moveToFirst()) {
                        name = cursor.getString(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (name == null) {
                name = uri.getLastPathSegment() == null ? String.valueOf(System.currentTimeMillis()) : new File(uri.getLastPathSegment()).getName();
            }
            return name;
        }

        /** A new gallery entry (type 0 a picture) to write into, as MediaUriHelper makes it. */
        public static Uri insertImage(ContentResolver resolver, String displayName, int type) {
            return MediaUriHelper.INSTANCE.createUri(resolver, displayName, type);
        }
    }

    public static final class Media {
        private Media() {
        }

        public static void openFile(Activity activity, Uri uri) {
            FileUtils.Helper.openFile(activity, uri);
        }

        /** Copies the picture at path into the gallery; the new entry, or null when that failed. */
        public static Uri insertImage(Activity activity, String path) {
            File file = new File(path);
            // The entry is named after the file and uses type 0, as for pictures; a null uri means
            // the gallery refused it.
            Uri uri = FileOps.insertImage(activity.getContentResolver(), file.getName(), 0);
            if (uri == null) {
                return null;
            }
            try (InputStream in = new FileInputStream(file);
                 OutputStream out = activity.getContentResolver().openOutputStream(uri)) {
                // A null stream or any copy error returns null; the uri is returned only after
                // every byte has been written.
                if (out == null) {
                    return null;
                }
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                return uri;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
