/*
 * Callback registered on both fling animations; its IL1Iii forwards to the owning controller's
 * clampTranslation.
 */
package ui.touch;

import iliu4e2811.ILil_2;

public final class ZoomUpdateListener implements ILil_2.Llu4e281_2 {
    public final TouchZoomController owner;
    
    public ZoomUpdateListener(TouchZoomController owner){
        this.owner = owner;
    }
    
    @Override
    public final void IL1Iii() {
        owner.clampTranslation();
    }
}
