/*
 * A Map that can also hand back one raw value object.
 */
package collections;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Map;

public interface LookupMap<K, V> extends Map<K, V>, KMappedMarker {
    Object getRawValue();
}
