package collections;

import markers.CollectionMarker;

import java.util.Map;

public interface LookupMap<K, V> extends Map<K, V>, CollectionMarker {
    Object getRawValue();
}
