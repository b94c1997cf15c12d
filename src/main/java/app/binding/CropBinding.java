package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.kevin.crop.view.UCropView;

/**
 * Holds the views of the image-crop screen. Every field is set once in the constructor and never
 * reassigned.
 */
public final class CropBinding implements androidx.viewbinding.ViewBinding {

  /** The root layout. */
  public final FrameLayout rootLayout;

  public final SeekBar seekBar;

  public final ImageView imageView;

  public final LinearLayout controlsLayout;

  /** The view used to display and crop the image. */
  public final UCropView cropView;

  /**
   * Each argument goes to the field beside it in the same order, so a caller passing views by
   * position must follow this order.
   */
  public CropBinding(
      FrameLayout root,
      SeekBar sbRotate,
      ImageView btnRotate90,
      LinearLayout controlsContainer,
      UCropView uCropView) {
    this.rootLayout = root;
    this.seekBar = sbRotate;
    this.imageView = btnRotate90;
    this.controlsLayout = controlsContainer;
    this.cropView = uCropView;
  }

  /**
   * Returns the root view of this binding.
   *
   * @return The root {@link android.view.View}.
   */
  @Override
  public final View getRoot() {
    // The root frame holds every other view kept here.
    return rootLayout;
  }
}
