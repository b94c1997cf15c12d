/*
 * Turns views into bitmaps and writes bitmaps, PDF pages or a byte stream into new media-store
 * entries. Every save is queued on one background thread, so exports run one after another in the
 * order they were requested. Each save asks MediaUriHelper for a new entry, writes through the
 * content resolver, and on any failure sets the uri to null. The result always comes back through
 * post, which runs the callback on the main looper, or not at all when the callback is null.
 */
package exporter;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import callback.Callback2;
import hashing.MediaUriHelper;

/**
 * Writes an exported note (picture, PDF or text file) into the shared storage (Pictures /
 * Download) on a background thread; the callback gets the new entry's uri on the main thread, or
 * null when it could not be written.
 */
public final class FileExporter {
    /**
     * A single thread, so two saves never write at the same time and they finish in submission
     * order.
     */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private FileExporter() {
    }

    /** The view drawn into a bitmap of its full size (white behind it). */
    public static Bitmap captureView(View view) {
        return captureView(view, Color.WHITE);
    }

    /** The view drawn into a bitmap of its full size, on the given background colour. */
    public static Bitmap captureView(View view, int background) {
        // Bitmap.createBitmap rejects a zero width or height, so a view that has not been laid out
        // yet still yields a 1 by 1 bitmap, filled only with the background colour.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filled first so that parts the view leaves transparent come out in the given colour
        // rather than as empty pixels.
        canvas.drawColor(background);
        view.draw(canvas);
        return bitmap;
    }

    /** Saves the bitmap as a JPEG picture. */
    public static void saveImage(ContentResolver resolver, String fileName, Bitmap bitmap, Callback2<Uri> callback) {
        WORKER.execute(() -> {
            Uri uri = MediaUriHelper.createUri(resolver, fileName, 0);
            if (uri != null) {
                try (OutputStream out = resolver.openOutputStream(uri)) {
                    // A null stream or a failed compress counts as a failure, the same as an
                    // exception; quality 100 asks for the least lossy JPEG.
                    if (out == null || !bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                        uri = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    uri = null;
                }
            }
            post(callback, uri);
        });
    }

    /** Saves the bitmaps as a PDF, one page each, in the Download folder. */
    public static void savePdf(Context context, List<Bitmap> pages, String fileName, Callback2<Uri> callback) {
        WORKER.execute(() -> {
            ContentResolver resolver = context.getContentResolver();
            Uri uri = MediaUriHelper.createUri(resolver, fileName, 1);
            PdfDocument document = new PdfDocument();
            try {
                // Each bitmap becomes one page sized to its own pixels and numbered from 1, so
                // pages of different sizes keep their sizes.
                for (int i = 0; i < pages.size(); i++) {
                    Bitmap bitmap = pages.get(i);
                    PdfDocument.Page page = document.startPage(new PdfDocument.PageInfo.Builder(bitmap.getWidth(), bitmap.getHeight(), i + 1).create());
                    page.getCanvas().drawBitmap(bitmap, 0f, 0f, null);
                    document.finishPage(page);
                }
                if (uri != null) {
                    try (OutputStream out = resolver.openOutputStream(uri)) {
                        if (out == null) {
                            uri = null;
                        } else {
                            document.writeTo(out);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                uri = null;
            } finally {
                // Closed in finally so the document is released whether writing worked, failed, or
                // never started because uri was null.
                document.close();
            }
            post(callback, uri);
        });
    }

    /** Saves the stream's bytes as a file (a Markdown or text note) in the Download folder. */
    public static void saveFile(Context context, InputStream input, String fileName, Callback2<Uri> callback) {
        WORKER.execute(() -> {
            ContentResolver resolver = context.getContentResolver();
            Uri uri = MediaUriHelper.createUri(resolver, fileName, 1);
            if (uri != null) {
                // Because input is listed in the resources, the caller's stream is closed here
                // once copying ends or fails.
                try (InputStream in = input; OutputStream out = resolver.openOutputStream(uri)) {
                    if (out == null) {
                        uri = null;
                    } else {
                        byte[] buffer = new byte[8192];
                        int n;
                        // Copies 8 KB at a time until read returns -1 at the end of the stream.
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    uri = null;
                }
            }
            post(callback, uri);
        });
    }

    private static void post(Callback2<Uri> callback, Uri uri) {
        // With a null callback nothing is posted: the save still happens, but nobody is told.
        if (callback != null) {
            MAIN.post(() -> callback.onResult(uri));
        }
    }
}
