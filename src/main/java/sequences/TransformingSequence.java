/*
 * Lazily maps a base sequence through a one-argument function: each iterator walks the base and
 * applies the function to every element as it is requested.
 */
package sequences;

import app.route.handlers.RegexMatchSequence;
import app.route.handlers.TransformFunction;

import markers.MappedMarker;

import functions.Function1;

import java.util.Iterator;

/**
 * A sequence that returns values through some [transform] function from the values of
 * the given [base] sequence.
 */
public final class TransformingSequence<T, R> implements Sequence<R> {

	public final Sequence<T> source;
	public final Function1<T, R> transform;

	public TransformingSequence(RegexMatchSequence base, TransformFunction transform) {
		super();
		this.source = (Sequence<T>) base;
		this.transform = (Function1<T, R>) transform;
	}

	@Override
	public final Iterator<R> iterator() {
		return new TransformingIterator();
	}

	final class TransformingIterator implements Iterator<R>, MappedMarker {
		/**
		 * A new base iterator is taken per TransformingIterator, so separate iterations over this
		 * sequence run independently.
		 */
		public final Iterator<T> iterator = source.iterator();
		@Override
		public final boolean hasNext() {
			return iterator.hasNext();
		}
		@Override
		public final R next() {
			// The function runs on each call, unbuffered, so calling next twice yields two
			// transformed elements.
			return transform.invoke(iterator.next());
		}
		@Override
		public final void remove() {
			// Removal is rejected, keeping the base sequence unchanged.
			throw new UnsupportedOperationException("Operation is not supported for read-only collection");
		}
	}
}
