/*
 * Adapts a Sequence to Iterable, so it works in for-each loops and Iterable-based APIs.
 */
package sequences;

import app.route.handlers.RegexMatchSequence;

import markers.MappedMarker;

import java.util.Iterator;

public final class SequenceIterable implements Iterable<Object>, MappedMarker {

	public final Sequence sequence;

	public SequenceIterable(RegexMatchSequence sequence) {
		super();
		this.sequence = sequence;
	}

	@Override
	public final Iterator<Object> iterator() {
		// Each call asks the wrapped sequence for a fresh iterator.
		return this.sequence.iterator();
	}
}
