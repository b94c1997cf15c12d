package sequences;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

import kotlin.jvm.internal.Intrinsics;

/**
 * A [Sequence] that returns the values of another [Sequence], skipping the first
 * [count] of them.
 *
 * @param sequence The sequence to read items from.
 * @param count The number of leading elements to skip.
 *
 * @throws IllegalArgumentException if [count] is negative
 */
public final class TakeSequence<T> implements Sequence<T>, DroppingSequence<T> {

	public final Sequence<T> source;
	public final int count;

	public TakeSequence(Sequence<? extends T> sequence, int count) {
		super();
		Intrinsics.checkNotNullParameter(sequence, "sequence");
		this.source = (Sequence<T>) sequence;
		this.count = count;
		// A count of zero is allowed and passes every element through.
		final var counting = count >= 0;
		if (!counting) {
			String message = "count must be non-negative, but was " + count + '.';
			throw new IllegalArgumentException(message.toString());
		}
	}

	@Override
	public final TakeSequence drop(int n) {
		// Successive drops merge into one wrapper over the source: count 3 followed by drop(2)
		// gives count 5.
		var total = this.count + n;
		// on int overflow, wrap this sequence instead of adding the counts
		var overflowed = total < 0;
		TakeSequence result;
		if (overflowed) {
			// Here the sum overflowed, for example count Integer.MAX_VALUE with drop(1), so this
			// sequence is wrapped instead.
			TakeSequence nested = new TakeSequence((Sequence)this, n);
			result = nested;
		} else {
			TakeSequence merged = new TakeSequence((Sequence)this.source, total);
			result = merged;
		}

		return result;
	}

	@Override
	public final Iterator<T> iterator() {
		Iterator<T> limited = new TakeSequence.LimitedIterator<>(this);
		return limited;
	}

	static final class LimitedIterator<T> implements Iterator<T>, KMappedMarker {
		public final Iterator<T> iterator;
		public int remaining;

		LimitedIterator(TakeSequence<T> take) {
			super();
			this.iterator = take.source.iterator();
			// Each iterator keeps its own countdown, so every iteration skips the full count
			// again.
			this.remaining = take.count;
		}

		@Override
		public final boolean hasNext() {
			// skip the elements still to be dropped first
			while (this.remaining > 0 && this.iterator.hasNext()) {
				this.iterator.next();
				this.remaining--;
			}
			return this.iterator.hasNext();
		}

		@Override
		public final T next() {
			// This repeats the skip so that calling next without hasNext still drops. If the
			// source is exhausted, the source's next decides what is thrown.
			while (this.remaining > 0 && this.iterator.hasNext()) {
				this.iterator.next();
				this.remaining--;
			}
			return this.iterator.next();
		}

		@Override
		public final void remove() {
			throw new UnsupportedOperationException("Operation is not supported for read-only collection");
		}
	}
}
