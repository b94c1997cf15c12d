/*
 * Collects the views of a settings panel held in a NestedScrollView: nine ShapeableImageViews, two
 * plain ImageViews, a Switch, two FrameLayouts and a LinearLayout. All are set once by the
 * constructor and reached through getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.imageview.ShapeableImageView;
import android.widget.Switch;

public final class SettingsBinding3 implements androidx.viewbinding.ViewBinding {

  /** The root scroll view. */
  public final NestedScrollView scrollView;

  public final ShapeableImageView avatarImage;

  public final ShapeableImageView coverImage;

  public final ShapeableImageView thumbImage;

  public final FrameLayout frameOne;

  public final ImageView arrowIcon;

  public final FrameLayout frameTwo;

  public final Switch toggleSwitch;

  public final ShapeableImageView iconImage;

  public final ImageView chevronIcon;

  public final LinearLayout sectionLayout;

  public final ShapeableImageView itemImageA;
  public final ShapeableImageView itemImageB;
  public final ShapeableImageView itemImageC;
  public final ShapeableImageView itemImageD;
  public final ShapeableImageView itemImageE;

  /**
   * The parameters come in a different order from the field declarations: the Switch is fifth and
   * frameOne and frameTwo come last, so callers must follow this list rather than the field list.
   * The nine ShapeableImageView parameters, avatarImage through itemImageE, can be reordered
   * without a compile error.
   */
  public SettingsBinding3(
      NestedScrollView root,
      ShapeableImageView avatarImage,
      ShapeableImageView coverImage,
      ShapeableImageView thumbImage,
      Switch toggleSwitch,
      ImageView arrowIcon,
      ShapeableImageView iconImage,
      ImageView chevronIcon,
      LinearLayout sectionLayout,
      ShapeableImageView itemImageA,
      ShapeableImageView itemImageB,
      ShapeableImageView itemImageC,
      ShapeableImageView itemImageD,
      ShapeableImageView itemImageE,
      FrameLayout frameOne,
      FrameLayout frameTwo) {
    // Parameter names match the field names here, so the this. prefix is what sends each value to
    // its field instead of assigning the parameter to itself.
    this.scrollView = root;
    this.avatarImage = avatarImage;
    this.coverImage = coverImage;
    this.thumbImage = thumbImage;
    this.toggleSwitch = toggleSwitch;
    this.arrowIcon = arrowIcon;
    this.iconImage = iconImage;
    this.chevronIcon = chevronIcon;
    this.sectionLayout = sectionLayout;
    this.itemImageA = itemImageA;
    this.itemImageB = itemImageB;
    this.itemImageC = itemImageC;
    this.itemImageD = itemImageD;
    this.itemImageE = itemImageE;
    this.frameOne = frameOne;
    this.frameTwo = frameTwo;
  }

  /**
   * Returns the root view of this binding.
   *
   * @return The root {@link android.view.View}.
   */
  @Override
  public final View getRoot() {
    return scrollView;
  }
}
