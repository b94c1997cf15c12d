/*
 * Unboxes any Number result to an int and forwards it as an Integer, so a Long 3 reaches the
 * callback as Integer 3.
 */
package app.ui.dialog;


import callback.Callback2;

public final class IndexForwardCallback implements Callback2 {

    public final Callback2<Integer> callback;

    public IndexForwardCallback(Callback2 indexListener) {
        this.callback = indexListener;
    }

    @Override
    public void onResult(Object obj) {
        int intValue = ((Number) obj).intValue();
        callback.onResult(Integer.valueOf(intValue));
    }
}
