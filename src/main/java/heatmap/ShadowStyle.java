/*
 * Bundles the drawing settings for a heat map: cell colours and elevation, interceptor line
 * colours and thickness, and text styles for day, month and legend labels. The constructor fills
 * every field with a default and converts dp and sp values to pixels from the system display
 * metrics. equals, hashCode and toString treat the object as a value over all thirteen fields.
 * Several fields are public and mutable, so changing one after construction changes equality and
 * the hash.
 */
package heatmap;

import android.content.res.Resources;
import android.graphics.Typeface;

import kotlin.jvm.internal.Intrinsics;

public final class ShadowStyle {
   /**
    * The only field that may be null, and equals and hashCode handle that case.
    */
   public final Integer cellTextColor;
   public float cellElevation;
   public final Typeface cellTypeFace;
   public int minCellColor;
   public int maxCellColor;
   public int emptyCellColor;
   public int interceptorLinesColor;
   public int interceptorCenterColor;
   public float interceptorElevation;
   public float interceptorLineThickness;
   public final LabelStyle dayLabelStyle;
   public final LabelStyle monthLabelStyle;
   public final LabelStyle legendLabelStyle;

   // The argument is ignored: every property takes its default value.
   public ShadowStyle(int defaultsMask) {
      // 12 sp in pixels, e.g. 24 px at scaledDensity 2. Resources.getSystem() gives device-wide
      // metrics, not any per-context configuration, and each label gets its own LabelStyle
      // instance.
      LabelStyle dayStyle = new LabelStyle((float)12 * Resources.getSystem().getDisplayMetrics().scaledDensity, Typeface.DEFAULT_BOLD);
      LabelStyle monthStyle = new LabelStyle((float)12 * Resources.getSystem().getDisplayMetrics().scaledDensity, Typeface.DEFAULT_BOLD);
      LabelStyle legendStyle = new LabelStyle((float)12 * Resources.getSystem().getDisplayMetrics().scaledDensity, Typeface.DEFAULT_BOLD);

      this.cellTextColor = null;
      this.cellElevation = 0.0F;
      this.cellTypeFace = Typeface.DEFAULT_BOLD;
      this.minCellColor = 0;
      this.maxCellColor = 0;
      this.emptyCellColor = 0;
      this.interceptorLinesColor = -1;
      this.interceptorCenterColor = -1;
      // 4 dp and 1.5 dp converted with density, e.g. 12 px and 4.5 px at density 3.
      this.interceptorElevation = (float)4 * Resources.getSystem().getDisplayMetrics().density;
      this.interceptorLineThickness = 1.5F * Resources.getSystem().getDisplayMetrics().density;
      this.dayLabelStyle = dayStyle;
      this.monthLabelStyle = monthStyle;
      this.legendLabelStyle = legendStyle;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ShadowStyle)) {
         return false;
      } else {
         ShadowStyle style = (ShadowStyle)other;
         if (!Intrinsics.areEqual(this.cellTextColor, style.cellTextColor)) {
            return false;
         } else if (Float.compare(this.cellElevation, style.cellElevation) != 0) {
            return false;
         } else if (!Intrinsics.areEqual(this.cellTypeFace, style.cellTypeFace)) {
            return false;
         } else if (this.minCellColor != style.minCellColor) {
            return false;
         } else if (this.maxCellColor != style.maxCellColor) {
            return false;
         } else if (this.emptyCellColor != style.emptyCellColor) {
            return false;
         } else if (this.interceptorLinesColor != style.interceptorLinesColor) {
            return false;
         } else if (this.interceptorCenterColor != style.interceptorCenterColor) {
            return false;
         } else if (Float.compare(this.interceptorElevation, style.interceptorElevation) != 0) {
            return false;
         } else if (Float.compare(this.interceptorLineThickness, style.interceptorLineThickness) != 0) {
            return false;
         } else if (!Intrinsics.areEqual(this.dayLabelStyle, style.dayLabelStyle)) {
            return false;
         } else if (!Intrinsics.areEqual(this.monthLabelStyle, style.monthLabelStyle)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.legendLabelStyle, style.legendLabelStyle);
         }
      }
   }

   @Override
   public int hashCode() {
      Integer textColor = this.cellTextColor;
      int textColorHash;
      if (textColor == null) {
         textColorHash = 0;
      } else {
         textColorHash = textColor.hashCode();
      }

      // Standard 31-based chain over the same fields in the same order as equals, so equal objects
      // hash alike. The non-null fields are dereferenced directly.
      int result = (textColorHash * 31 + Float.hashCode(this.cellElevation)) * 31 + this.cellTypeFace.hashCode();
      result = (result * 31 + this.minCellColor) * 31 + this.maxCellColor;
      result = (result * 31 + this.emptyCellColor) * 31 + this.interceptorLinesColor;
      result = (result * 31 + this.interceptorCenterColor) * 31 + Float.hashCode(this.interceptorElevation);
      result = (result * 31 + Float.hashCode(this.interceptorLineThickness)) * 31 + this.dayLabelStyle.hashCode();
      result = (result * 31 + this.monthLabelStyle.hashCode()) * 31;
      return result + this.legendLabelStyle.hashCode();
   }

   @Override
   public String toString() {
      return "HeatMapStyle(cellTextColor=" + this.cellTextColor + ", cellElevation=" + this.cellElevation + ", cellTypeFace=" + this.cellTypeFace + ", minCellColor=" + this.minCellColor + ", maxCellColor=" + this.maxCellColor + ", emptyCellColor=" + this.emptyCellColor + ", interceptorLinesColor=" + this.interceptorLinesColor + ", interceptorCenterColor=" + this.interceptorCenterColor + ", interceptorElevation=" + this.interceptorElevation + ", interceptorLineThickness=" + this.interceptorLineThickness + ", dayLabelStyle=" + this.dayLabelStyle + ", monthLabelStyle=" + this.monthLabelStyle + ", legendLabelStyle=" + this.legendLabelStyle + ")";
   }

   /**
    * Produces the all-default style.
    */
   public ShadowStyle() {
      this(0);
   }
}
