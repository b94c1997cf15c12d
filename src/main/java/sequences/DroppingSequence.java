package sequences;

/**
 * A [Sequence] that can build a sequence skipping its first elements.
 */
public interface DroppingSequence<T> extends Sequence<T> {

	/**
	 * Returns a sequence containing all elements from this sequence except the first [n]
	 * elements.
	 *
	 * @param n The number of leading elements to skip.
	 */
	TakeSequence drop(int n);
}
