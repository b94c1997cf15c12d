package heatmap;

import java.util.Date;
import java.util.Map;

/**
 * The value of each day of a heat map (any time of the day stands for its day); days without a
 * value are empty cells.
 */
public final class HeatMapOptions {
    public final Map<Date, Integer> dayValues;

    public HeatMapOptions(Map<Date, Integer> dayValues) {
        this.dayValues = dayValues;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof HeatMapOptions && ((HeatMapOptions) o).dayValues.equals(dayValues);
    }

    @Override
    public int hashCode() {
        return dayValues.hashCode();
    }

    @Override
    public String toString() {
        return "HeatMapOptions(dayValues=" + dayValues + ")";
    }
}
