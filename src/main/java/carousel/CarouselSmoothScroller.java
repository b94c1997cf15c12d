/*
 * Smooth scroller that leaves the scroll direction and the distance to a target view to the
 * carousel layout manager it is built with.
 */
package carousel;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselSmoothScroller extends LinearSmoothScroller {

   public final CarouselLayoutManager layoutManager;

   @Override
   public final PointF computeScrollVectorForPosition(int targetPosition) {
      return this.layoutManager.computeScrollVectorForPosition(targetPosition);
   }

   @Override
   public final int calculateDyToMakeVisible(View view, int snapPreference) {
      CarouselLayoutManager manager = this.layoutManager;
      if (manager.丨丨丨1丨 != null) {
         if (manager.Ll1()) {
            return 0;
         } else {
            int position = RecyclerView.LayoutManager.LLL(view);
            float offset = manager.i丨LI(position, manager.丨li1Ii1i(position));
            return (int) (manager.I11li1 - offset);
         }
      } else {
         return 0;
      }
   }

   /**
    * Mirror of calculateDyToMakeVisible: it computes the distance only when Ll1() is true, so at
    * most one of the two axes is non-zero.
    */
   @Override
   public final int calculateDxToMakeVisible(View view, int snapPreference) {
      CarouselLayoutManager manager = this.layoutManager;
      if (manager.丨丨丨1丨 != null) {
         if (manager.Ll1()) {
            int position = RecyclerView.LayoutManager.LLL(view);
            float offset = manager.i丨LI(position, manager.丨li1Ii1i(position));
            return (int) (manager.I11li1 - offset);
         } else {
            return 0;
         }
      } else {
         return 0;
      }
   }

   public CarouselSmoothScroller(CarouselLayoutManager layoutManager, Context context) {
      super(context);
      this.layoutManager = layoutManager;
   }

}
