/*
 * Supplies the geometry for a carousel that scrolls along the vertical axis. Children span the
 * width inside the left padding, and vertical paddings count as zero. Sizes and paddings are read
 * from the layout manager on every call, so results follow its current state.
 */
package carousel;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class VerticalOrientationHelper extends OrientationHelper {

   public final CarouselLayoutManager layoutManager;

   @Override
   public int getTotalSpace() {
      return this.layoutManager.iIlLiL_2;
   }

   @Override
   public void offsetChild(float childStart, float keylineStart, Rect child, View view) {
      // Moves the view so that childStart + child.top lands on keylineStart. For example, keyline
      // 100, start 20 and top 30 give +50. The cast drops any fraction.
      int offset = (int)(keylineStart - (childStart + (float)child.top));
      view.offsetTopAndBottom(offset);
   }

   @Override
   public int getEnd() {
      return this.layoutManager.iIlLiL_2;
   }

   @Override
   public int getEndPadding() {
      return 0;
   }

   @Override
   public float getTotalMargins(RecyclerView.LayoutParams layoutParams) {
      return (float)(layoutParams.topMargin + layoutParams.bottomMargin);
   }

   @Override
   public void layoutChild(View view, int head, int tail) {
      // The child runs from the left padding across its width plus horizontal margins, while head
      // and tail give its vertical extent directly.
      int start = getStartAfterPadding();
      RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)view.getLayoutParams();
      int width = RecyclerView.LayoutManager.L11丨(view) + layoutParams.leftMargin + layoutParams.rightMargin;
      RecyclerView.LayoutManager.LI丨l(view, start, head, start + width, tail);

   }

   @Override
   public int getStartPadding() {
      return 0;
   }

   @Override
   public int getEndAfterPadding() {
      return this.layoutManager.iIi1 - this.layoutManager.getPaddingRight();
   }

   @Override
   public int getStartAfterPadding() {
      return this.layoutManager.getPaddingLeft();
   }


   @Override
   public RectF createMaskRect(float top, float bottom, float itemHeight, float keylineGap) {
      // For example, top 300, bottom 200 and itemHeight 50 give RectF(0, 50, 200, 250).
      return new RectF(0.0F, itemHeight, bottom, top - itemHeight);
   }



   @Override
   public void clipOverlap(RectF maskRect, RectF mask, RectF child) {
      float maskEdge = mask.top;
      float childEdge = child.top;
      float overlap;
      if (maskEdge < childEdge && mask.bottom > childEdge) {
         overlap = childEdge - mask.top;
         maskRect.top += overlap;
         child.top += overlap;
      }

      maskEdge = mask.bottom;
      childEdge = child.bottom;
      if (maskEdge > childEdge && mask.top < childEdge) {
         overlap = mask.bottom - childEdge;
         maskRect.bottom = Math.max(maskRect.bottom - overlap, maskRect.top);
         mask.bottom = Math.max(mask.bottom - overlap, mask.top);
      }

   }

   @Override
   public void snapToBounds(RectF maskRect, RectF childRect, RectF keyline) {
      float edge;
      if (childRect.bottom <= keyline.top) {
         edge = (float)Math.floor(maskRect.bottom) - 1.0F;
         maskRect.bottom = edge;
         maskRect.top = Math.min(maskRect.top, edge);
      }

      if (childRect.top >= keyline.bottom) {
         edge = (float)Math.ceil(maskRect.top) + 1.0F;
         maskRect.top = edge;
         maskRect.bottom = Math.max(maskRect.bottom, edge);
      }

   }


   public VerticalOrientationHelper(CarouselLayoutManager layoutManager) {
      super(1);
      this.layoutManager = layoutManager;
   }


}
