package app.common;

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

import androidx.recyclerview.widget.RecyclerView;

import com.zallalin.now.AppConfig;
import com.zallalin.now.widget.treeview.GysoTreeView;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import callback.Callback2;
import hashing.MediaUriHelper;

/**
 * The editors' exports: a picture of the mind map or of the outline list, and saving a picture
 * (gallery), a PDF or a text file (downloads). The writing runs off the main thread; the callback
 * gets the new entry's uri, or null when it could not be written, on the main thread.
 */
public final class CommonUtils {
    private static final ExecutorService IO = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private CommonUtils() {
    }

    /** The whole mind map as one picture (a list of one, as the PDF export takes pages). */
    public static ArrayList<Bitmap> getTreeViewBitmap(GysoTreeView treeView) {
        ArrayList<Bitmap> list = new ArrayList<>();
        list.add(drawView(treeView, Math.max(treeView.getWidth(), 1), Math.max(treeView.getHeight(), 1)));
        return list;
    }

    /** The laid-out rows of the outline, one under the other, as one picture. */
    public static ArrayList<Bitmap> getOutlineBitmaps(RecyclerView recyclerView) {
        int width = Math.max(recyclerView.getWidth(), 1);
        int height = 0;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            height += recyclerView.getChildAt(i).getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(width, Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(background());
        int top = 0;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            canvas.save();
            canvas.translate(0, top);
            child.draw(canvas);
            canvas.restore();
            top += child.getHeight();
        }
        ArrayList<Bitmap> list = new ArrayList<>();
        list.add(bitmap);
        return list;
    }

    /** Saves the picture as a JPEG in the gallery. */
    public static void saveImage(ContentResolver resolver, String fileName, Bitmap bitmap, Callback2<Uri> callback) {
        IO.execute(() -> {
            Uri uri = MediaUriHelper.createUri(resolver, fileName, 0);
            try (OutputStream out = uri == null ? null : resolver.openOutputStream(uri)) {
                if (out == null || !bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                    uri = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                uri = null;
            }
            post(callback, uri);
        });
    }

    /** Saves the pictures as the pages of a PDF in the downloads. */
    public static void savePdf(Context context, String fileName, List<Bitmap> pages, Callback2<Uri> callback) {
        ContentResolver resolver = context.getContentResolver();
        IO.execute(() -> {
            PdfDocument document = new PdfDocument();
            for (int i = 0; i < pages.size(); i++) {
                Bitmap page = pages.get(i);
                PdfDocument.Page pdfPage = document.startPage(
                        new PdfDocument.PageInfo.Builder(page.getWidth(), page.getHeight(), i + 1).create());
                pdfPage.getCanvas().drawBitmap(page, 0f, 0f, null);
                document.finishPage(pdfPage);
            }
            Uri uri = MediaUriHelper.createUri(resolver, fileName, 1);
            try (OutputStream out = uri == null ? null : resolver.openOutputStream(uri)) {
                if (out == null) {
                    uri = null;
                } else {
                    document.writeTo(out);
                }
            } catch (Exception e) {
                e.printStackTrace();
                uri = null;
            }
            document.close();
            post(callback, uri);
        });
    }

    /** Saves the stream as a file named fileName in the downloads. */
    public static void saveText(Context context, InputStream input, String fileName, Callback2<Uri> callback) {
        ContentResolver resolver = context.getContentResolver();
        IO.execute(() -> {
            Uri uri = MediaUriHelper.createUri(resolver, fileName, 1);
            try (InputStream in = input; OutputStream out = uri == null ? null : resolver.openOutputStream(uri)) {
                if (out == null) {
                    uri = null;
                } else {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                uri = null;
            }
            post(callback, uri);
        });
    }

    private static Bitmap drawView(View view, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(background());
        view.draw(canvas);
        return bitmap;
    }

    /** White, or the dark theme's background (theme mode 2), so the picture has no transparent parts. */
    private static int background() {
        return Color.parseColor(AppConfig.themeMode != 2 ? "#ffffff" : "#1C1B20");
    }

    private static void post(Callback2<Uri> callback, Uri uri) {
        MAIN.post(() -> callback.onResult(uri));
    }
}
