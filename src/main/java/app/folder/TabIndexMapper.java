/*
 * Passes a tab index on to the sort-type listener, keeping 0 and 1 as they are and turning every
 * other value, negatives included, into 2.
 */
package app.folder;


import callback.Callback2;

public final class TabIndexMapper implements Callback2 {
    public final Callback2<Integer> callback;

    public TabIndexMapper(SortTypeListener sortTypeListener) {
        this.callback = sortTypeListener;
    }

    @Override
    public final void onResult(Object obj) {
        Integer valueOf;
        int intValue = ((Number) obj).intValue();
        if (intValue == 0) {
            valueOf = 0;
        } else if (intValue == 1) {
            valueOf = 1;
        } else {
            valueOf = 2;
        }
        this.callback.onResult(valueOf);
    }
}
