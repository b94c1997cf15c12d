/*
 * Gesture listener for the heat-map view. On a single tap it stops the parent from intercepting
 * the gesture and recomputes the view's drawing bounds. It may give haptic feedback, then passes
 * the tap to each shape that handles touches. Last, it marks the view as tapped and redraws it.
 */
package talrofen.view;

import android.graphics.Rect;
import android.os.Build;
import android.view.GestureDetector;
import android.view.MotionEvent;

import app.draw.ShapeRenderer;

import com.zallalin.now.weight.calendarheatmap.framework.TalroFenView;

import shape.Renderable;
import shape.ShadowTouchHandler;

public final class HeatMapTapListener extends GestureDetector.SimpleOnGestureListener {
    public final TalroFenView heatMapView;

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        TalroFenView view = this.heatMapView;

        view.getParent().requestDisallowInterceptTouchEvent(true);
        view.getDrawingRect(view.drawingBounds);
        view.drawingBounds.top = view.contentBounds.top;
        view.drawingBounds.bottom = view.contentBounds.bottom;
        // Overwrites the values set in the three lines above, so only the adjustments below count.
        // For example, a drawing rect from 100 to 400 with content top 20 and bottom 380 ends with
        // top 80 and bottom 380.
        view.getDrawingRect(view.drawingBounds);
        view.drawingBounds.top -= view.contentBounds.top;
        view.drawingBounds.bottom = view.contentBounds.bottom;
        if (view.isHapticFeedbackEnabled()
                && Build.VERSION.SDK_INT >= 27) {
            view.performHapticFeedback(3);
        }

        float posX = event.getX();
        float posY = event.getY();
        ShapeRenderer shapeRenderer = view.shapeRenderer;

        Rect viewBounds = view.drawingBounds;

        for (Renderable shape : shapeRenderer.shapes) {
            if (shape instanceof ShadowTouchHandler) {
                ((ShadowTouchHandler) shape).onTap(event, posX, posY, viewBounds, shapeRenderer);
            }
        }
        view.tapped = true;
        view.invalidate();

        return true;

    }

    @Override
    public boolean onDown(MotionEvent event) {
        // Returning true reports the down event as handled, so a view that returns this result
        // keeps getting the gesture's later events, including the up that triggers onSingleTapUp.
        return true;
    }

    public HeatMapTapListener(TalroFenView heatMapView) {
        super();
        this.heatMapView = heatMapView;
    }
}
