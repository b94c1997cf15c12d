/*
 * A value object for one day and its marks. Equality, hash and ordering depend only on year, month
 * and day, so two instances with different marks count as the same day.
 */
package com.zallalin.now.widget.calendarview.base;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One day of the calendar view (month 1-12), with the mark ("scheme") shown under it: the
 * calendar page marks each day that has notes with their count.
 */
public class Calendar implements Serializable, Comparable<Calendar> {
    private int year;
    private int month;
    private int day;
    private int schemeColor;
    private String scheme;
    private List<Scheme> schemes;

    public int getYear() { return year; }
    public void setYear(int year) { this.year = year; }
    public int getMonth() { return month; }
    public void setMonth(int month) { this.month = month; }
    public int getDay() { return day; }
    public void setDay(int day) { this.day = day; }
    public int getSchemeColor() { return schemeColor; }
    public void setSchemeColor(int schemeColor) { this.schemeColor = schemeColor; }
    public String getScheme() { return scheme; }
    public void setScheme(String scheme) { this.scheme = scheme; }
    public List<Scheme> getSchemes() { return schemes; }

    /**
     * The list is created lazily, so getSchemes returns null until the first mark is added.
     */
    public void addScheme(Scheme scheme) {
        if (schemes == null) {
            schemes = new ArrayList<>();
        }
        schemes.add(scheme);
    }

    public boolean hasScheme() {
        // A day counts as marked when it has non-empty scheme text or at least one Scheme entry.
        return scheme != null && scheme.length() > 0 || schemes != null && !schemes.isEmpty();
    }

    /** Days in order: the key is yyyyMMdd. */
    @Override
    public int compareTo(Calendar other) {
        // Comparing the yyyyMMdd strings orders by date, because month and day are zero-padded to
        // two digits.
        return toString().compareTo(other.toString());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Calendar && ((Calendar) o).year == year && ((Calendar) o).month == month && ((Calendar) o).day == day;
    }

    @Override
    public int hashCode() {
        // Packs the date into the same number as the toString key: year 2024, month 3, day 5 give
        // 20240305.
        return (year * 100 + month) * 100 + day;
    }

    /** The day's key in the scheme map, yyyyMMdd, e.g. 20240305. */
    @Override
    public String toString() {
        return year + "" + (month < 10 ? "0" + month : "" + month) + (day < 10 ? "0" + day : "" + day);
    }

    /** A mark of a day; the calendar page adds an empty one next to the count text. */
    public static final class Scheme implements Serializable {
        public int type;
        public int shcemeColor;
        public String scheme;

        public Scheme() {
        }
    }
}
