package heatmap;

import java.util.Date;

/** The first and last day a heat map shows. */
public final class TimeSpan {
    public final Date from;
    public final Date to;

    public TimeSpan(Date from, Date to) {
        this.from = from;
        this.to = to;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TimeSpan && ((TimeSpan) o).from.equals(from) && ((TimeSpan) o).to.equals(to);
    }

    @Override
    public int hashCode() {
        return from.hashCode() * 31 + to.hashCode();
    }

    @Override
    public String toString() {
        return "TimeSpan(from=" + from + ", to=" + to + ")";
    }
}
