/*
 * Immutable triple of row, column and weight, with equality on all three fields.
 */
package shape;

import app.util.crypto.Prefs;

public final class Index {

    public final int row;
    public final int column;
    public final int weight;

    public Index(int row, int column, int weight) {
        this.row = row;
        this.column = column;
        this.weight = weight;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Index)) return false;
        Index index = (Index) other;
        if (this.row != index.row) return false;
        if (this.column != index.column) return false;
        return this.weight == index.weight;
    }

    public final int hashCode() {
        // Row is scaled by 31, the column is folded in through Prefs.hashMix with 31, and the
        // weight's hash is added last.
        int result = Integer.hashCode(this.row) * 31;
        result = Prefs.hashMix(this.column, result, 31);
        return Integer.hashCode(this.weight) + result;
    }

    public final String toString() {
        // The weight and the ')' are passed to Prefs.appendClosing, which returns the final
        // string.
        StringBuilder sb = new StringBuilder("Index(row=");
        sb.append(this.row);
        sb.append(", col=");
        sb.append(this.column);
        sb.append(", weight=");
        return Prefs.appendClosing(sb, this.weight, ')');
    }
}
