/*
 * Turns the mind map view and the outline list into bitmaps on an opaque theme colour, and wraps
 * each bitmap in a one-element list. The outline is drawn from its row views as they are laid out
 * at the moment of the call.
 */
package app.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zallalin.now.AppConfig;
import com.zallalin.now.widget.treeview.GysoTreeView;

import exporter.FileExporter;

import java.util.ArrayList;

/**
 * Pictures of the mind map and of the outline for the editors' exports (exporter.FileExporter
 * saves them); a list, as the PDF export takes one picture a page.
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    /** The whole mind map as one picture. */
    public static ArrayList<Bitmap> getTreeViewBitmap(GysoTreeView treeView) {
        ArrayList<Bitmap> list = new ArrayList<>();
        list.add(FileExporter.captureView(treeView, background()));
        return list;
    }

    /** The laid-out rows of the outline, one under the other, as one picture. */
    public static ArrayList<Bitmap> getOutlineBitmaps(RecyclerView recyclerView) {
        // getChildCount counts only the rows attached to the list, so rows scrolled off screen are
        // left out; rows of 100, 120 and 80 px give a picture 300 px tall.
        int height = 0;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            height += recyclerView.getChildAt(i).getHeight();
        }
        // createBitmap rejects a zero width or height, so an empty or unmeasured list still gives
        // a 1×1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(recyclerView.getWidth(), 1), Math.max(height, 1),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(background());
        int top = 0;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            // In that example the rows land at 0, 100 and 220; restore undoes each translate, so
            // the offsets never add up twice.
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

    /** White, or the dark theme's background (theme mode 2), so the picture has no transparent parts. */
    private static int background() {
        return Color.parseColor(AppConfig.themeMode != 2 ? "#ffffff" : "#1C1B20");
    }
}
