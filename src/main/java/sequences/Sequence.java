package sequences;

import java.util.Iterator;

/**
 * A source of values that can be iterated.
 */
public interface Sequence<T> {

	/**
	 * Returns an iterator over the values of this sequence.
	 */
	Iterator<T> iterator();
}
