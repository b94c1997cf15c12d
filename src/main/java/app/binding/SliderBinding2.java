package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Holds a seek bar and the text view that sits next to it.
 */
public final class SliderBinding2 implements androidx.viewbinding.ViewBinding {

  /** The root container. */
  public final LinearLayout rootLayout;

  public final SeekBar seekBar;

  public final TextView valueText;

  /**
   * The third argument becomes valueText, so pass the label that should show the slider value
   * there.
   */
  public SliderBinding2(
      LinearLayout root,
      SeekBar seekBar,
      TextView tvLbDrawingTitle) {
    this.rootLayout = root;
    this.seekBar = seekBar;
    this.valueText = tvLbDrawingTitle;
  }

  /**
   * Returns the root view of this binding.
   *
   * @return The root {@link android.view.View}.
   */
  @Override
  public final View getRoot() {
    // The root container is returned.
    return rootLayout;
  }
}
