/*
 * Stand-in for sardine-android's model.EntityWithAnyElement (not served): an XML entity that keeps
 * the child elements it has no field for.
 */
package com.thegrizzlylabs.sardineandroid.model;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

public abstract class EntityWithAnyElement {
    private List<Element> any;

    public List<Element> getAny() {
        if (any == null) {
            any = new ArrayList<>();
        }
        return any;
    }
}
