/*
 * Immutable value pairing a TimeSpan with its HeatMapOptions, with equality and hashing over both
 * fields.
 */
package heatmap;

import kotlin.jvm.internal.Intrinsics;

public final class HeatMapData {
   public final TimeSpan timeSpan;
   public final HeatMapOptions options;

   public HeatMapData(TimeSpan timeSpan, HeatMapOptions options) {
      this.timeSpan = timeSpan;
      this.options = options;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof HeatMapData)) {
         return false;
      } else {
         HeatMapData data = (HeatMapData)other;
         if (!Intrinsics.areEqual(this.timeSpan, data.timeSpan)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.options, data.options);
         }
      }
   }

   @Override
   public int hashCode() {
      // timeSpan must be non-null here or this throws, while a null options hashes as 0. equals
      // tolerates nulls in both fields.
      int result = this.timeSpan.hashCode();
      return result * 31 + (this.options == null ? 0 : this.options.hashCode());
   }

   @Override
   public String toString() {
      return "HeatMapData(timeSpan=" + this.timeSpan + ", options=" + this.options + ")";
   }
}
