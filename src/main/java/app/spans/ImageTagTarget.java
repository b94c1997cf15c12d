/*
 * Passes the holder, path and resolver straight to BaseTagTarget and adds no behavior.
 */
package app.spans;

import action.CountHolder;

import markup.TargetResolver;

import textspans.BaseTagTarget;

public final class ImageTagTarget extends BaseTagTarget {
    public ImageTagTarget(CountHolder holder, String path, TargetResolver asyncDrawable) {
        super(holder, path, asyncDrawable);
    }
}
