/*
 * Base link renderer that draws a magenta straight line between the centres of the two views in
 * LinkParams. It uses the caller's shared Paint and Path. CurvedLinkDrawer overrides drawLink and
 * falls back to this version for side values it does not handle.
 */
package app.norviren;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import app.linkview.LinkEnd;
import app.linkview.LinkParams;

public class LinkDrawer {
    public LinkDrawer() {
    }

    // 在两个视图的中心之间画直线
    public void drawLink(LinkParams params) {
        Canvas canvas = params.canvas;
        LinkEnd from = params.from;
        LinkEnd to = params.to;
        Paint paint = params.paint;
        Path path = params.path;
        View fromView = from.view;
        View toView = to.view;
        Context context = fromView.getContext();
        paint.reset();
        path.reset();
        paint.setColor(Color.MAGENTA);
        paint.setStyle(Paint.Style.STROKE);
        // Density is truncated to an int before scaling, so density 1.5 gives a 3 px line.
        paint.setStrokeWidth(3 * ((int) context.getResources().getDisplayMetrics().density));
        paint.setAntiAlias(true);
        // Centres use integer division, so a view spanning 0 to 101 has centre 50. getLeft and the
        // related getters are relative to each view's parent.
        int center1X = (fromView.getLeft() + fromView.getRight()) / 2;
        int center1Y = (fromView.getTop() + fromView.getBottom()) / 2;
        int center2X = (toView.getLeft() + toView.getRight()) / 2;
        int center2Y = (toView.getTop() + toView.getBottom()) / 2;
        path.moveTo(center1X, center1Y);
        path.lineTo(center2X, center2Y);
        canvas.drawPath(path, paint);
    }
}
