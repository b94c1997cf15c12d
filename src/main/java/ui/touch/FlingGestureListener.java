/*
 * When a fling is detected, it starts one I1I_2 animation per axis on the owning controller's
 * view. Each animation is seeded with that axis's velocity and stored on the controller, so a
 * later ACTION_DOWN can cancel it. The controller's shared ZoomUpdateListener is registered on
 * both animations before each is started with I丨L, so their updates call clampTranslation.
 */
package ui.touch;

import android.view.GestureDetector;
import android.view.MotionEvent;

import java.util.ArrayList;

import iliu4e2811.I1I_2;
import iliu4e2811.ILil_2;

public final class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {
    
    public final TouchZoomController owner;
    
    public FlingGestureListener(TouchZoomController owner){
        this.owner = owner;
    }
            
    @Override
    public final boolean onFling (MotionEvent e1, MotionEvent e2, float velX, float velY) {        
        owner.xFlingAnimation = new I1I_2(owner.view, ILil_2.ILL);
        owner.xFlingAnimation.IL1Iii = velX;
        // Throws when Ilil is already set, which enforces the message's rule that update listeners
        // must be added before the animation runs.
        if (owner.xFlingAnimation.Ilil)
            throw new UnsupportedOperationException("Error: Update listeners must be added beforethe animation.");
        ArrayList<ILil_2.Llu4e281_2> xListeners = owner.xFlingAnimation.丨il;
        // The contains check keeps the shared listener from being registered twice on the same
        // animation.
        if (!xListeners.contains(owner.animationListener))
            xListeners.add(owner.animationListener);
        owner.xFlingAnimation.I丨L();
        owner.yFlingAnimation = new I1I_2(owner.view, ILil_2.Ll丨1);
        owner.yFlingAnimation.IL1Iii = velY;
        if (owner.yFlingAnimation.Ilil)
            throw new UnsupportedOperationException("Error: Update listeners must be added beforethe animation.");
        ArrayList<ILil_2.Llu4e281_2> yListeners = owner.yFlingAnimation.丨il;
        if (!yListeners.contains(owner.animationListener))
            yListeners.add(owner.animationListener);
        owner.yFlingAnimation.I丨L();
        // handleTouchEvent ignores the gesture detector's result, so this return value has no
        // effect there.
        return false;
    }
}
