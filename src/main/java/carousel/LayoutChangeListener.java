/*
 * Watches a view's bounds. Only when some edge actually moves does it post an ILu4e28u4e28l_2,
 * built from 3 and the layout manager, to the view, so that work runs on the UI thread after this
 * callback returns rather than inside it.
 */
package carousel;

import android.view.View;

import androidx.emoji2.text.ILu4e28u4e28l_2;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {

   public final CarouselLayoutManager layoutManager;

   @Override
   public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
      if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
         view.post(new ILu4e28u4e28l_2(3, this.layoutManager));
      }

   }

   public LayoutChangeListener(CarouselLayoutManager layoutManager) {

      this.layoutManager = layoutManager;
   }

}
