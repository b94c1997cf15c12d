/*
 * Wraps the tapped cell's DayInfo unchanged so a listener receives one object.
 */
package calendar;

/** What a tap on a heat-map cell reports. */
public final class DayInfoResult {
    public final DayInfo dayInfo;

    public DayInfoResult(DayInfo dayInfo) {
        this.dayInfo = dayInfo;
    }
}
