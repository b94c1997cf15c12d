/*
 * Sizes one candidate layout of small, medium and large items along a carousel's main axis, scores
 * it, and searches count combinations for the cheapest one. The constructor fits the small size to
 * the space within its bounds. It then solves the large size so the items fill the space exactly,
 * with medium as the midpoint of small and large, and trades some medium size for large size. The
 * cost measures how far the large size ends up from the requested one. findBestArrangement
 * compares candidates only through that cost field.
 */
package carousel;

import app.core.ActivityScopesKt;

public final class Arrangement {

   public final int priority;
   public int smallCount;
   public float smallSize;
   public int mediumCount;
   public float mediumSize;
   public final int largeCount;
   public float largeSize;
   public final float cost;

   public Arrangement(int priority, float targetSmallSize, float minSmallSize, float maxSmallSize, int smallCount, float mediumSize, int mediumCount, float largeSize, int largeCount, float availableSpace) {

      this.priority = priority;
      float clampedSmallSize = ActivityScopesKt.clamp(targetSmallSize, minSmallSize, maxSmallSize);
      this.smallSize = clampedSmallSize;
      this.smallCount = smallCount;
      this.mediumSize = mediumSize;
      this.mediumCount = mediumCount;
      this.largeSize = largeSize;
      this.largeCount = largeCount;
      // Space left once every item takes its requested size.
      float remaining = availableSpace - ((float)smallCount * clampedSmallSize + (mediumSize * (float)mediumCount + largeSize * (float)largeCount));
      float delta;
      if (smallCount > 0 && remaining > 0.0F) {
         // Each small item takes an equal share of the spare space, capped at maxSmallSize. For
         // example, 100 of space, one small item at 10 (max 20) and two large items at 40 leave 10
         // spare, so the small size becomes 20.
         delta = Math.min(remaining / (float)smallCount, maxSmallSize - clampedSmallSize);
         this.smallSize = delta + clampedSmallSize;
      } else if (smallCount > 0 && remaining < 0.0F) {
         // When the items overflow, each small item gives up its share of the shortfall, stopping
         // at minSmallSize.
         delta = Math.max(remaining / (float)smallCount, minSmallSize - clampedSmallSize);
         this.smallSize = delta + clampedSmallSize;
      }

      float newSmallSize;
      if (smallCount > 0) {
         newSmallSize = this.smallSize;
      } else {
         newSmallSize = 0.0F;
      }

      this.smallSize = newSmallSize;
      float halfMediumCount = (float)mediumCount / 2.0F;
      // Comes from space = (small + medium/2)·s + (medium/2 + large)·L, which holds when medium is
      // the midpoint of small and large. Continuing the example, (100 − 1·20) / (0 + 2) = 40.
      this.largeSize = (availableSpace - ((float)smallCount + halfMediumCount) * (smallCount > 0 ? newSmallSize : 0.0F)) / (halfMediumCount + (float)largeCount);
      this.mediumSize = (newSmallSize + this.largeSize) / 2.0F;
      // Shift up to a tenth of the medium items' size between medium and large items
      // to bring the large size closer to the requested one.
      if (mediumCount > 0 && this.largeSize != largeSize) {
         // Positive means the solved large size is below the requested one. The medium and large
         // groups change by the same total shift in opposite directions, so the sizes still add up
         // to the space.
         float difference = (largeSize - this.largeSize) * (float)largeCount;
         float shift = Math.min(Math.abs(difference), this.mediumSize * 0.1F * (float)mediumCount);
         if (difference > 0.0F) {
            this.mediumSize -= shift / (float)mediumCount;
            this.largeSize += shift / (float)largeCount;
         } else {
            this.mediumSize += shift / (float)mediumCount;
            this.largeSize -= shift / (float)largeCount;
         }
      }

      boolean valid;
      // Sizes must rise strictly from small to medium to large, or from small to large when there
      // are no medium items. Layouts with no small or no large items pass unchecked.
      if (largeCount > 0 && smallCount > 0 && mediumCount > 0) {
         if (this.largeSize > this.mediumSize && this.mediumSize > this.smallSize)
            valid = true;
          else {
            valid = false;
         }
      } else if (largeCount > 0 && smallCount > 0) {
         valid = this.largeSize > this.smallSize;
      } else {
         valid = true;
      }

      float arrangementCost;
      if (!valid) {
         arrangementCost = Float.MAX_VALUE;
      } else {
         // Compares the final large size with the requested one (the parameter, not the field) and
         // weights the gap by priority. The example gives 1 × |40 − 40| = 0.
         arrangementCost = (float)priority;
         arrangementCost *= Math.abs(largeSize - this.largeSize);
      }

      this.cost = arrangementCost;
   }

   @Override
   public String toString() {
      return "Arrangement [priority=" + this.priority + ", smallCount=" + this.smallCount + ", smallSize=" + this.smallSize + ", mediumCount=" + this.mediumCount + ", mediumSize=" + this.mediumSize + ", largeCount=" + this.largeCount + ", largeSize=" + this.largeSize + ", cost=" + this.cost + "]";
   }

   /**
    * Large counts vary slowest and small counts fastest, and priority rises from 1 with each
    * candidate, so later candidates pay more for the same mismatch. Strict < keeps the earliest
    * candidate on ties. A zero cost ends the search at once, an empty span array yields null, and
    * if every candidate is invalid the first one is returned.
    */
   public static Arrangement findBestArrangement(float carouselMainAxisSize, float smallItemSize, float smallItemSizeMin, float smallItemSizeMax, int[] smallSpan, float mediumItemSize, int[] mediumSpans, float largeItemSize, int[] largeSpans) {
      int priority = 1;
      Arrangement lowestCostArrangement = null;

      int arrangement = 0;

      for (int i = largeSpans.length; arrangement < i; ++arrangement) {
         int largeCount = largeSpans[arrangement];
         int j = 0;

         for (int k = mediumSpans.length; j < k; ++j) {
            int mediumCount = mediumSpans[j];
            int l = 0;

            for (int m = smallSpan.length; l < m; ++l) {
               int smallCount = smallSpan[l];
               Arrangement candidate = new Arrangement(priority, smallItemSize, smallItemSizeMin, smallItemSizeMax, smallCount, mediumItemSize,
                       mediumCount, largeItemSize, largeCount, carouselMainAxisSize);
               float cost = candidate.cost;
               if (lowestCostArrangement == null || cost < lowestCostArrangement.cost) {
                  if (cost == 0.0F) {
                     return candidate;
                  }

                  lowestCostArrangement = candidate;
               }

               ++priority;
            }
         }
      }

      return lowestCostArrangement;
   }


}
