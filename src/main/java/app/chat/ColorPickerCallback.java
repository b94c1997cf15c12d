package app.chat;

import callback.Callback2;
import kotlin.jvm.internal.Intrinsics;

public final class ColorPickerCallback implements Callback2<String> {
   public final ColorPickerDialog dialog;
   
   public ColorPickerCallback(ColorPickerDialog dialog) {
      this.dialog = dialog;
   }
   
   @Override
   public final void onResult(String value) {
      String color = value;
      Intrinsics.checkNotNullParameter(color, "color");
      ColorPickerDialog picker = this.dialog;
      if (picker.colorCallback != null) {
         picker.colorCallback.onResult(color);
      }
      picker.dismiss();
   }
}
