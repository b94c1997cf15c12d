/*
 * Drives pinch-to-zoom and one-finger panning of a view from its touch events. handleTouchEvent
 * first feeds each event to a GestureDetector, whose FlingGestureListener starts per-axis fling
 * animations. It then tracks the pointer count, and on moves it either rescales around the pinch
 * midpoint or translates by the finger movement. clampTranslation runs after each pan or zoom step
 * and on fling updates through ZoomUpdateListener. It pushes translation back by however far the
 * scaled edges moved past previousBounds. Each zoom step also copies the view matrix into the
 * static ZoomableView.lastMatrix.
 */
package ui.touch;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Looper;
import android.util.AndroidRuntimeException;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import app.geometry.Bounds;
import iliu4e2811.I1I_2;
import listener.ScaleListener;
import widget.ZoomableView;

public final class TouchZoomController {

    public final View view;
    public boolean isDragging, isTransformable;
    /**
     * Set to 1 on DOWN, incremented on each POINTER_DOWN, set to -1 on POINTER_UP or CANCEL and to
     * 0 on UP. MOVE zooms only at 2 or more and pans only at exactly 1, so lifting any finger
     * stops both until the next DOWN.
     */
    public int activePointers = 0;
    /**
     * Smoothed scale, clamped between the effective minimum and 3, and used as the previous value
     * in the next move's blend.
     */
    public float currentScale = 1f;
    /**
     * downEvent is replaced by a copy of every handled event, so a pan measures the movement since
     * the previous event rather than since the touch began.
     */
    public MotionEvent downEvent = null, lastEvent = null;
    /**
     * Lower zoom bound; it is replaced from ZoomableView.getMinScale on each DOWN.
     */
    public float minScale = 0.3f;
    public I1I_2 yFlingAnimation = null, xFlingAnimation = null;
    public final ZoomUpdateListener animationListener;
    public final GestureDetector gestureDetector;
    /**
     * clampTranslation writes the scaled edges into currentBounds and compares them against
     * previousBounds, which it only reads.
     */
    public final Bounds currentBounds = new Bounds(), previousBounds = new Bounds();
    /**
     * Finger distance when the second pointer lands; it is the base of the zoom ratio.
     */
    public float startSpan;
    public final float touchSlop;
    /**
     * startMidpoint and startTranslation snapshot the pinch start; currentMidpoint follows the
     * fingers on each move.
     */
    public final PointF startMidpoint = new PointF();
    public final PointF currentMidpoint = new PointF();
    public final PointF startTranslation = new PointF();
    public float startScale = 1;
    public ScaleListener scaleListener = null;
    /**
     * Last reported scale as a truncated whole percent, so scaleListener fires only when that
     * percent changes; 1.234 and 1.238 both give 123 and notify once.
     */
    public int lastScalePercent = 0;

    /**
     * Computes each edge as layout position times scale plus translation, ignoring the pivot. If
     * the left edge moved right of previousBounds, translationX is reduced by that delta, and the
     * right edge is handled the same way; top and bottom do likewise for Y. Both X checks start
     * from the same translation, so when both apply the right-edge correction wins; for Y the top
     * correction wins. For example, previous left 0 and new left 30 lower translationX by 30.
     */
    public final void clampTranslation(){
        // Views not marked transformable are never clamped.
        if (!isTransformable)
            return;
        var view = this.view;
        // The int cast truncates toward zero, so left 10 × scale 1.5 + translation 2.7 gives 17.7,
        // stored as 17.
        var newLeft = (int)((view.getLeft() * view.getScaleX()) + view.getTranslationX());
        var newTop = (int)((view.getTop() * view.getScaleY()) + view.getTranslationY());
        var newRight = (int)((view.getRight() * view.getScaleX()) + view.getTranslationX());
        var newBottom = (int)((view.getBottom() * view.getScaleY()) + view.getTranslationY());
        var currentBounds = this.currentBounds;
        currentBounds.top = newTop;
        currentBounds.left = newLeft;
        currentBounds.bottom = newBottom;
        currentBounds.right = newRight;
        var previousBounds = this.previousBounds;
        var deltaBottom = newBottom - previousBounds.bottom;
        var deltaTop = newTop - previousBounds.top;
        var deltaLeft = newLeft - previousBounds.left;
        var deltaRight = newRight - previousBounds.right;
        var currentTranslateX = view.getTranslationX();
        var currentTranslateY = view.getTranslationY();
        if (deltaLeft > 0)
            view.setTranslationX(currentTranslateX - deltaLeft);
        if (deltaRight < 0)
            view.setTranslationX(currentTranslateX - deltaRight);
        if (deltaBottom < 0)
            view.setTranslationY(currentTranslateY - deltaBottom);
        if (deltaTop > 0)
            view.setTranslationY(currentTranslateY - deltaTop);
    }

    public final void handleTouchEvent(MotionEvent event){
        // The gesture detector sees the event before any state changes here, so flings are
        // detected on the same event stream.
        this.gestureDetector.onTouchEvent(event);
        var view = this.view;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                this.activePointers =  1;
                // A copy is needed because MotionEvents passed to handlers may be recycled; this
                // copy is the pan origin for the first MOVE.
                downEvent = MotionEvent.obtain(event);
                if (view instanceof ZoomableView)
                    this.minScale = ((ZoomableView)view).getMinScale();
                // A new touch stops running flings. Cancelling must happen on the main thread, and
                // ILil(true) is called only on an animation whose Ilil flag is set.
                if (this.xFlingAnimation != null) {
                    if (Looper.myLooper() != Looper.getMainLooper())
                        throw new AndroidRuntimeException("Animations may only be canceled on the main thread");
                    if (this.xFlingAnimation.Ilil)
                        this.xFlingAnimation.ILil(true);
                }
                if (this.yFlingAnimation != null) {
                    if (Looper.myLooper() != Looper.getMainLooper())
                        throw new AndroidRuntimeException("Animations may only be canceled on the main thread");
                    if (this.yFlingAnimation.Ilil)
                        this.yFlingAnimation.ILil(true);
                }
                break;
                
            case MotionEvent.ACTION_POINTER_DOWN:                
                if (++this.activePointers >= 2){        
                    // The X scale is used for both axes when the second finger lands. Later moves
                    // scale relative to this snapshot.
                    currentScale = this.startScale = view.getScaleX();
                    this.startTranslation.set(view.getTranslationX(),
                            view.getTranslationY());
                    startSpan = (float) computeSpan(event);
                    computeMidpoint(event, startMidpoint);
                    computeMidpoint(event, currentMidpoint);
                }
                break;
                
            case MotionEvent.ACTION_POINTER_UP:
                this.activePointers = -1;
                break;

            case MotionEvent.ACTION_CANCEL:
                this.activePointers = -1;
                break;
            
            case MotionEvent.ACTION_UP:
                this.activePointers = 0;
                break;                
                
            case MotionEvent.ACTION_MOVE:
                if (this.activePointers >= 2) {
                    float span = (float)computeSpan(event);
                    computeMidpoint(event, currentMidpoint);
                    // Guards the division; computeSpan returns 1 for a single pointer, so 0 comes
                    // only from two fingers at the same point.
                    if (!(startSpan <= 0f)){
                        // Low-pass blend of 15% target scale (span ratio × startScale) and 85%
                        // previous scale. With startScale 1, a doubled span and previous scale 1,
                        // it gives 0.15×2 + 0.85×1 = 1.15.
                        var currentScale = (((span / startSpan) * startScale) * 0.15f) + (this.currentScale * 0.85f);
                        // Non-transformable views may shrink 20% further, so a minimum of 0.3
                        // becomes 0.24.
                        var minScale = this.isTransformable ? this.minScale : this.minScale * 0.8f;
                        if (currentScale >= 3f)
                            currentScale = 3f;
                        else if (currentScale <= minScale)
                            currentScale = minScale;
                        this.currentScale = currentScale;
                        var scaleListener = this.scaleListener;
                        if (scaleListener != null){
                            var percent = (int)(currentScale * 100f);
                            if (this.lastScalePercent != percent){
                                this.lastScalePercent = percent;
                                scaleListener.onScaleChanged();
                            }
                        }
                        // Pivot at the origin makes screen position equal layout × scale +
                        // translation, which the midpoint math and clampTranslation both rely on.
                        view.setPivotX(0f);
                        view.setPivotY(0f);
                        view.setScaleX(currentScale);
                        view.setScaleY(currentScale);
                        var midpointX = currentMidpoint.x;
                        var startTranslation = this.startTranslation;                        
                        // Keeps the content under the starting midpoint beneath the current
                        // midpoint by scaling its offset from the translation by
                        // currentScale/startScale. Start midpoint x 200, translation 0, scale 1→2
                        // gives deltaX 400; with the midpoint now at 220, translationX becomes
                        // -180, and 200×2 − 180 = 220.
                        var deltaX = (startMidpoint.x - startTranslation.x) * currentScale / startScale;
                        var deltaY = (startMidpoint.y - startTranslation.y) * currentScale / startScale;
                        view.setTranslationX(midpointX - deltaX);
                        view.setTranslationY(currentMidpoint.y - deltaY);
                        clampTranslation();
                        // The resulting view matrix goes into the shared static
                        // ZoomableView.lastMatrix, which is created on the first zoom step.
                        float[] v = new float[9];
                        view.getMatrix().getValues(v);
                        if (ZoomableView.lastMatrix == null)
                            ZoomableView.lastMatrix = new Matrix();
                        ZoomableView.lastMatrix.setValues(v);
                    }               
                }
                else if (this.activePointers == 1){
                    // Raw screen coordinates keep the view's own translation from feeding back
                    // into the delta. Because downEvent holds the previous event, dx is the
                    // movement since that event.
                    var dx = event.getRawX() - downEvent.getRawX();
                    var dy = event.getRawY() - downEvent.getRawY();
                    view.setTranslationX(view.getTranslationX() + dx);
                    view.setTranslationY(view.getTranslationY() + dy);
                    this.clampTranslation();
                }

                break;

            default:
                break;
        }
        // Each handled event becomes the reference for the next MOVE's pan delta.
        this.downEvent = MotionEvent.obtain(event);
        
    }
    
    /**
     * The update listener and the fling detector both hold this controller and change its fields
     * directly.
     */
    public TouchZoomController(Context context, ZoomableView view){
        this.view = view;
        this.animationListener = new ZoomUpdateListener(this);
        this.gestureDetector = new GestureDetector(context, new FlingGestureListener(this));
        this.touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop() * 0.8f;
    }

    /**
     * Reads pointer indices 0 and 1, so the event must carry at least two pointers.
     */
    public static void computeMidpoint(MotionEvent target, PointF result){
        var x1 = target.getX(0);
        var y1 = target.getY(0);
        var x2 = target.getX(1);
        var y2 =target.getY(1);
        result.set((x1 + x2) / 2f, (y1 + y2) / 2f);
    }
    
    /**
     * Euclidean distance between the first two pointers, so dx 30 and dy 40 give 50. With one
     * pointer it returns 1, which keeps startSpan nonzero.
     */
    public static double computeSpan(MotionEvent event){
        if (event.getPointerCount() > 1) {
            var dx = Math.abs(event.getX(0) - event.getX(1));
            var dy = Math.abs(event.getY(0) - event.getY(1));
            return Math.sqrt(dy * dy + dx * dx);
        }
        return 1;
    }
}
