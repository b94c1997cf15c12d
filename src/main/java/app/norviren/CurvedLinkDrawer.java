/*
 * Draws a link between two views as a cubic Bezier curve whose anchor edges depend on the target
 * end's side value. Side 0 runs from the source's right edge to the target's left, and 3 runs left
 * to right. Side 1 runs bottom to top, and 4 top to bottom. Any other value falls back to
 * LinkDrawer's straight line. The shared Paint and Path from LinkParams are reset before use, and
 * the four curve points are appended to PointUtils.log.
 */
package app.norviren;

import app.points.PointUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.View;

import app.linkview.LinkEnd;
import app.linkview.LinkParams;

public final class CurvedLinkDrawer extends LinkDrawer {
    /**
     * The default colour and width apply unless the colour constructor is used, and strokeWidth is
     * scaled by screen density when drawn.
     */
    public int color = Color.parseColor("#055287");
    public int strokeWidth = 3;

    public CurvedLinkDrawer() {
    }

    @Override
    public void drawLink(LinkParams params) {
        Canvas canvas = params.canvas;
        LinkEnd from = params.from;
        LinkEnd to = params.to;
        Paint paint = params.paint;
        Path path = params.path;
        PointF point1, point2, point3;
        int side = to.side;
        Context context = from.view.getContext();
        if (side == 0) {
            point1 = PointUtils.point(from.view.getRight(), (from.view.getTop() + from.view.getBottom()) / 2f);
            // The first control point sits 15 units of density out from the start along the exit
            // direction. Density is cast to int first, so at density 2.75 the offset is 15 * 2 =
            // 30 px.
            point2 = PointUtils.point(point1.x + 15 * ((int) context.getResources().getDisplayMetrics().density), point1.y);
            point3 = PointUtils.point(to.view.getLeft(), (to.view.getTop() + to.view.getBottom()) / 2f);
        } else if (side == 3) {
            point1 = PointUtils.point(from.view.getLeft(), (from.view.getTop() + from.view.getBottom()) / 2f);
            point2 = PointUtils.point(point1.x - 15 * ((int) context.getResources().getDisplayMetrics().density), point1.y);
            point3 = PointUtils.point(to.view.getRight(), (to.view.getTop() + to.view.getBottom()) / 2f);
        } else if (side == 1) {
            point1 = PointUtils.point((from.view.getLeft() + from.view.getRight()) / 2f, from.view.getBottom());
            point2 = PointUtils.point(point1.x, point1.y + 15 * ((int) context.getResources().getDisplayMetrics().density));
            point3 = PointUtils.point((to.view.getLeft() + to.view.getRight()) / 2f, to.view.getTop());
        } else if (side == 4) {
            point1 = PointUtils.point((from.view.getLeft() + from.view.getRight()) / 2f, from.view.getTop());
            point2 = PointUtils.point(point1.x, point1.y - 15 * ((int) context.getResources().getDisplayMetrics().density));
            point3 = PointUtils.point((to.view.getLeft() + to.view.getRight()) / 2f, to.view.getBottom());
        } else {
            super.drawLink(params);
            return;
        }
        // 上下连接时第二控制点取终点的 x、起点的 y，左右连接时相反
        PointF point4 = side == 1 || side == 4 ? PointUtils.point(point3.x, point1.y) : PointUtils.point(point1.x, point3.y);
        // Paint and Path come from the caller and may still hold earlier settings, so both are
        // cleared before being configured.
        paint.reset();
        path.reset();
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        // The default width of 3 at density 2.0 gives 6 px, and the colour constructor's width of
        // 1 gives 2 px.
        paint.setStrokeWidth(strokeWidth * ((int) context.getResources().getDisplayMetrics().density));
        paint.setAntiAlias(true);
        path.moveTo(point1.x, point1.y);
        path.cubicTo(point2.x, point2.y, point4.x, point4.y, point3.x, point3.y);
        // Points are logged in path order: start, first control, second control, end.
        PointUtils.log.add(point1);
        PointUtils.log.add(point2);
        PointUtils.log.add(point4);
        PointUtils.log.add(point3);
        canvas.drawPath(path, paint);
    }

    // 设置颜色，线宽为 1
    public CurvedLinkDrawer(int color) {
        this();
        this.color = color;
        strokeWidth = 1;
    }
}
