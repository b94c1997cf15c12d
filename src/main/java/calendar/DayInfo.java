/*
 * Immutable value of one heat-map day: the constructor stores the key, month, day, value and label
 * unchanged, and getLabel returns the label.
 */
package calendar;

/** A heat-map cell's day: key is the year, month is 0-based, value the day's value. */
public final class DayInfo {
    /**
     * Boxed, so the key may be null.
     */
    public final Integer key;
    public final int month;
    public final int day;
    public final int value;
    private final String label;

    public DayInfo(Integer key, int month, int day, int value, String label) {
        this.key = key;
        this.month = month;
        this.day = day;
        this.value = value;
        this.label = label;
    }

    /** The day as shown to the user, e.g. "2024-3-5 ". */
    public String getLabel() {
        return label;
    }
}
