/*
 * Single-method listener an adapter calls with the tapped row's item.
 */
package com.zallalin.now.adapter;

/** A tap on one item of a list, handed the item's bean. */
public interface ItemClickListener<T> {
    void onItemClick(T bean);
}
