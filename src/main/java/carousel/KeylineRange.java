/*
 * Holds range bounds and a reversed inverse interpolation: 25 between start 0 and end 100 gives
 * 0.75.
 */
package carousel;

public abstract class KeylineRange {

   public float rangeStart;
   public float rangeEnd;

   public static float inverseLerp(float value, float end, float start) {
      return 1.0F - (value - start) / (end - start);
   }


}
