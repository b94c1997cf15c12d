package collections;

import markers.CollectionMarker;

import java.util.AbstractSet;
import java.util.Set;

public abstract class SizedAbstractSet<E> extends AbstractSet<E> implements Set<E>, CollectionMarker {
    public abstract int sizeImpl();

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final int size() {
        return sizeImpl();
    }
}
