/*
 * A Set base class whose size() always returns the subclass's sizeImpl(). Because size() is final,
 * subclasses give the count only there.
 */
package collections;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.AbstractSet;
import java.util.Set;

public abstract class SizedAbstractSet<E> extends AbstractSet<E> implements Set<E>, KMappedMarker {
    public abstract int sizeImpl();

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final int size() {
        return sizeImpl();
    }
}
