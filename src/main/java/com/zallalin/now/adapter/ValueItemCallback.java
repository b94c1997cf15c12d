/*
 * Untyped single-value callback: onCallback takes Object, so each receiver casts the value its
 * list delivers, such as the heading String from TitleAdapter.
 */
package com.zallalin.now.adapter;

/**
 * Hands one picked value back to the screen that opened a list or dialog (the V2 editor's
 * heading list, folder dialog, Markdown menu and file copy). The V3 ItemCallback of this package
 * has row actions instead, so the V2 editor imports this one under the name ItemCallback.
 */
public interface ValueItemCallback {
    void onCallback(Object o);
}
