/*
 * One implementation answers both ItemOneCallback's buttons and showActions, each given the item
 * that was acted on.
 */
package app.callback;

import callback.ItemOneCallback;

/**
 * Actions on one item of a list or tree: the two buttons (ItemOneCallback) and the long-press menu.
 */
public interface ItemActionCallback<T> extends ItemOneCallback<T> {
    void showActions(T item);
}
