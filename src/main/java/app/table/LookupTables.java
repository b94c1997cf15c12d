/*
 * Builds a StateTableModel from three fixed tables: two arrays of ints, each int produced by
 * LambdaBase.pack from eight small values, and a ten-entry row of zeros. The constructor wraps the
 * two packed arrays in LambdaBase and passes them to the superclass together with the count 10 and
 * ModelNames.DEFAULT. The superclass decides how the entries are read.
 */
package app.table;

// Packed class and state tables handed to the model base.
public final class LookupTables extends StateTableModel {

    /**
     * 32 packed ints with eight values each, 256 values in all; the last sixteen ints hold only
     * 2s.
     */
    public static final int[] primaryTable = {LambdaBase.pack(2, 0, 0, 0, 0, 0, 0, 0), LambdaBase.pack(0, 0, 0, 0, 0, 0, 2, 2), LambdaBase.pack(0, 0, 0, 0, 0, 0, 0, 0), LambdaBase.pack(0, 0, 0, 1, 0, 0, 0, 0), LambdaBase.pack(0, 0, 0, 0, 7, 0, 0, 0), LambdaBase.pack(3, 0, 0, 0, 0, 0, 0, 0), LambdaBase.pack(0, 0, 0, 0, 0, 0, 0, 0), LambdaBase.pack(0, 0, 0, 0, 0, 0, 0, 0), LambdaBase.pack(6, 0, 4, 0, 8, 0, 0, 0), LambdaBase.pack(0, 9, 5, 0, 0, 0, 0, 0), LambdaBase.pack(0, 0, 0, 0, 0, 0, 0, 0), LambdaBase.pack(0, 0, 0, 0, 0, 0, 0, 0), LambdaBase.pack(0, 0, 0, 0, 0, 0, 0, 0), LambdaBase.pack(0, 0, 0, 0, 0, 0, 0, 0), LambdaBase.pack(0, 0, 0, 0, 0, 0, 0, 0), LambdaBase.pack(0, 0, 0, 0, 0, 0, 0, 0), LambdaBase.pack(2, 2, 2, 2, 2, 2, 2, 2), LambdaBase.pack(2, 2, 2, 2, 2, 2, 2, 2), LambdaBase.pack(2, 2, 2, 2, 2, 2, 2, 2), LambdaBase.pack(2, 2, 2, 2, 2, 2, 2, 2), LambdaBase.pack(2, 2, 2, 2, 2, 2, 2, 2), LambdaBase.pack(2, 2, 2, 2, 2, 2, 2, 2), LambdaBase.pack(2, 2, 2, 2, 2, 2, 2, 2), LambdaBase.pack(2, 2, 2, 2, 2, 2, 2, 2), LambdaBase.pack(2, 2, 2, 2, 2, 2, 2, 2), LambdaBase.pack(2, 2, 2, 2, 2, 2, 2, 2), LambdaBase.pack(2, 2, 2, 2, 2, 2, 2, 2), LambdaBase.pack(2, 2, 2, 2, 2, 2, 2, 2), LambdaBase.pack(2, 2, 2, 2, 2, 2, 2, 2), LambdaBase.pack(2, 2, 2, 2, 2, 2, 2, 2), LambdaBase.pack(2, 2, 2, 2, 2, 2, 2, 2), LambdaBase.pack(2, 2, 2, 2, 2, 2, 2, 2)};

    /**
     * Nine packed ints, which is 72 values.
     */
    public static final int[] secondaryTable = {LambdaBase.pack(0, 3, 1, 0, 0, 0, 0, 0), LambdaBase.pack(0, 0, 1, 1, 1, 1, 1, 1), LambdaBase.pack(1, 1, 1, 1, 2, 2, 2, 2), LambdaBase.pack(2, 2, 2, 2, 2, 2, 1, 1), LambdaBase.pack(1, 5, 1, 1, 1, 4, 1, 1), LambdaBase.pack(1, 1, 1, 6, 2, 1, 2, 1), LambdaBase.pack(1, 1, 1, 1, 1, 1, 2, 2), LambdaBase.pack(1, 1, 1, 2, 1, 1, 1, 1), LambdaBase.pack(1, 1, 1, 1, 2, 1, 0, 0)};

    /**
     * Ten entries, the same count as the 10 passed to the superclass.
     */
    public static final int[] zeroRow = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    public LookupTables() {
        // The argument order is significant: primary table wrapper, the count 10, secondary table
        // wrapper, the zero row, then the model name.
        super(new LambdaBase(primaryTable), 10, new LambdaBase(secondaryTable), zeroRow, model.ModelNames.DEFAULT);
    }
}
