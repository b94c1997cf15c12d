/*
 * Builds a NORMAL-style BlurMaskFilter from a blur radius, or returns null when the radius is zero
 * or negative.
 */
package graphics.blur;

import util.ToastUtils;

import android.content.res.Resources;
import android.graphics.BlurMaskFilter;

public final class BlurMaskFactory {
        
    // Bounds of the input range, scaled by screen density.
    public static final float minRadius = 0 * Resources.getSystem().getDisplayMetrics().density;
    public static final float maxRadius = 24 * Resources.getSystem().getDisplayMetrics().density;
    
    public static BlurMaskFilter createBlurMaskFilter(float radius){
        // ToastUtils.mapRange gets the radius with the density-scaled minRadius..maxRadius input
        // bounds and 1..55 output bounds before the filter is created.
        return radius <= 0 ? null :
                new BlurMaskFilter(ToastUtils.mapRange(
                            radius, 
                            minRadius, 
                            maxRadius, 
                            1.0F, 
                            55.0F), 
                        BlurMaskFilter.Blur.NORMAL);
      }
}
