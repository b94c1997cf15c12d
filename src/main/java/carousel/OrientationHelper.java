/*
 * Abstract base for axis-specific carousel geometry. Subclasses answer padding, end and
 * total-space queries for their axis, place and shift child views, and adjust mask rectangles
 * against child and keyline bounds. The only shared state is the orientation value each subclass
 * passes to the constructor.
 */
package carousel;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class OrientationHelper {
   /**
    * Fixed at construction; VerticalOrientationHelper passes 1.
    */
   public final int orientation;

   public abstract void clipOverlap(RectF maskRect, RectF childRect, RectF itemRect);

   public abstract RectF createMaskRect(float top, float bottom, float itemHeight, float availableHeight);

   public abstract int getEnd();

   public abstract int getEndAfterPadding();

   public abstract int getEndPadding();

   public abstract int getStartAfterPadding();

   public abstract int getStartPadding();

   public abstract int getTotalSpace();

   public abstract float getTotalMargins(RecyclerView.LayoutParams layoutParams);

   public abstract void layoutChild(View itemView, int head, int tail);

   public abstract void offsetChild(float childStart, float keylineStart, Rect child, View itemView);

   public abstract void snapToBounds(RectF maskRect, RectF childRect, RectF itemRect);

   public OrientationHelper(int orientation) {
      this.orientation = orientation;
   }

}
