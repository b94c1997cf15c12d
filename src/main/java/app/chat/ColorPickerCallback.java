/*
 * Passes a picked colour string on to the ColorPickerDialog's own callback when one is set, then
 * dismisses the picker.
 */
package app.chat;

import callback.Callback2;
import kotlin.jvm.internal.Intrinsics;

public final class ColorPickerCallback implements Callback2 {
   public final ColorPickerDialog dialog;
   
   public ColorPickerCallback(ColorPickerDialog dialog) {
      this.dialog = dialog;
   }
   
   @Override
   public final void onResult(Object value) {
      String color = (String)value;
      Intrinsics.checkNotNullParameter(color, "color");
      ColorPickerDialog picker = this.dialog;
      if (picker.colorCallback != null) {
         picker.colorCallback.onResult(color);
      }
      // The picker is dismissed even when no callback is registered.
      picker.dismiss();
   }
}
