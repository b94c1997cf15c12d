/*
 * Appends every element of an iterable to a list, in iteration order.
 */
package collections;

import internal.Intrinsics;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class ListsKt extends LambdaBase {
    public static final void addAllTo(Iterable elements, List list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        Intrinsics.checkNotNullParameter(elements, "elements");
        // A Collection goes to list in one addAll call. Any other iterable falls through to the
        // loop, which adds one element at a time.
        if (elements instanceof Collection) {
            list.addAll((Collection) elements);
            return;
        }
        Iterator it = elements.iterator();
        while (it.hasNext()) {
            list.add(it.next());
        }
    }
}
