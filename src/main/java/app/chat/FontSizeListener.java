/*
 * SeekBar listener for the editor text-size setting. While the user drags, it updates a shared
 * text-size holder and a live preview built from all four shared FloatRef holders. It saves to
 * settings only when the drag ends. The holders are shared with the code that created the
 * listener, so changes made elsewhere show up in the next preview refresh.
 */
package app.chat;

import android.content.Context;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zallalin.now.modules.main.settings.EditorSettingsActivity;

import app.base.BaseActivity;
import app.binding.SliderBinding;
import kotlin.jvm.functions.Function0;
import hashing.AppSettings;
import kotlin.jvm.internal.Ref.FloatRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class FontSizeListener implements SeekBar.OnSeekBarChangeListener {
   /**
    * The FloatRef holders are mutable boxes; writing element here is visible to every other holder
    * of the same reference.
    */
   public final FloatRef textSizeHolder;
   public final SliderBinding preview;
   public final FloatRef paddingHolder;
   public final FloatRef letterSpacingHolder;
   public final FloatRef lineSpacingHolder;
   public final BaseActivity context;
   public final Function0<Unit> onChanged;
   
   public FontSizeListener(FloatRef textSizeHolder, SliderBinding preview, FloatRef paddingHolder, FloatRef letterSpacingHolder, FloatRef lineSpacingHolder, EditorSettingsActivity context, Function0 onChanged) {
      this.textSizeHolder = textSizeHolder;
      this.preview = preview;
      this.paddingHolder = paddingHolder;
      this.letterSpacingHolder = letterSpacingHolder;
      this.lineSpacingHolder = lineSpacingHolder;
      this.context = context;
      this.onChanged = onChanged;
   }
   
   @Override
   public final void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
      Intrinsics.checkNotNullParameter(seekBar, "seekBar");
      float size = (float)value;
      // The raw progress value is used directly as the text size.
      this.textSizeHolder.element = size;
      // The minimum label shows the current size as a float, so progress 18 displays as "18.0".
      this.preview.minLabel.setText(String.valueOf(size));
      SliderBinding binding = this.preview;
      float textSize = this.textSizeHolder.element;
      float padding = this.paddingHolder.element;
      float letterSpacing = this.letterSpacingHolder.element;
      float lineSpacing = this.lineSpacingHolder.element;
      binding.unitLabel.setTextSize(textSize);
      TextView sample = binding.unitLabel;
      sample.setLetterSpacing(letterSpacing);
      // Extra line spacing is added to the normal height, with a multiplier of 1.0.
      sample.setLineSpacing(lineSpacing, 1.0F);
      Context context = this.context;
      // Padding and density are each cast to int before multiplying. Padding 16 at density 3.0
      // gives 48 px.
      int horizontal = (int)padding * (int)context.getResources().getDisplayMetrics().density;
      // Vertical padding is a fixed 20 units scaled by the integer density; at density 3.0 that is
      // 60 px.
      int vertical = (int)context.getResources().getDisplayMetrics().density * 20;
      binding.controlsLayout.setPadding(horizontal, vertical, horizontal, vertical);
   }
   
   @Override
   public final void onStartTrackingTouch(SeekBar seekBar) {
      Intrinsics.checkNotNullParameter(seekBar, "seekBar");
   }
   
   @Override
   public final void onStopTrackingTouch(SeekBar seekBar) {
      Intrinsics.checkNotNullParameter(seekBar, "seekBar");
      // Reads the final position from the bar instead of the last callback value.
      float progress = (float)seekBar.getProgress();
      if (AppSettings.instance == null) {
         AppSettings.instance = new AppSettings();
      }

      Intrinsics.checkNotNull(AppSettings.instance);
      // Writes the value under the "content_size" key once per drag, not on every change.
      AppSettings.putInt((int)progress, "content_size");
      Function0<Unit> onChanged = this.onChanged;
      if (onChanged != null) {
         // The optional hook runs only after the value has been saved.
         onChanged.invoke();
      }
   }
}
