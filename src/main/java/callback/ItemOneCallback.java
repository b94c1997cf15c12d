/*
 * Listener giving a list row two separate actions on the same item type.
 */
package callback;

/**
 * Two actions on one item: onItemOne (click) and onItemTwo (long click / second action).
 */
public interface ItemOneCallback<T> {
    void onItemOne(T item);

    void onItemTwo(T item);
}
