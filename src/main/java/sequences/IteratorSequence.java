/*
 * Wraps one existing iterator as a Sequence, so it can be consumed only once.
 */
package sequences;

import java.util.Iterator;

public final class IteratorSequence implements Sequence<Object> {

	public final Iterator iterator;

	public IteratorSequence(Iterator iterator) {
		super();
		this.iterator = iterator;
	}

	@Override
	public final Iterator<Object> iterator() {
		// Every call returns the same iterator instance.
		return (Iterator)this.iterator;
	}
}
