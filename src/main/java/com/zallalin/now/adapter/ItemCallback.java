/*
 * Three callbacks on one row item of type T, so a screen can tell a plain tap from the row's two
 * actions.
 */
package com.zallalin.now.adapter;

/**
 * The actions of a list row: a tap (onItem) and the row's first and second action (for the idea
 * list: insert or pick the idea, and its long-press menu).
 */
public interface ItemCallback<T> {
    void onItem(T item);

    void onItemOne(T item);

    void onItemTwo(T item);
}
