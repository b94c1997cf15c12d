/*
 * Mutable rectangle of four integer edges, read from a View or built directly, with edge-wise
 * addition and subtraction for offsets.
 */
package app.geometry;

import android.view.View;

/**
 * Rectangular "bounds" object class for {@link View}s and their components.
 *
 */
public final class Bounds {

	public int top, left, bottom, right;

	public Bounds() { }

	/**
	 * Arguments run top, left, bottom, right, the same order as the View constructor passes them.
	 */
	public Bounds(int t, int l, int b, int r) {
		this.top = t;
		this.left = l;
		this.right = r;
		this.bottom = b;
	}

	public Bounds(View view) {
		this(view.getTop(), view.getLeft(), view.getBottom(), view.getRight());
	}

	public final void set(Bounds other) {
		this.top = other.top;
		this.left = other.left;
		this.right = other.right;
		this.bottom = other.bottom;
	}

	@Override
	public final String toString() {
		var bounds = "";
		bounds += "{t:" + top + " " + "l:" + left + " " + "b:" + bottom + " " + "r:" + right + "}";
		return bounds;
	}

	/**
	 * With a null argument this returns the receiver itself rather than a copy. Example: {t:10 l:5
	 * b:40 r:30} minus {t:2 l:1 b:4 r:3} gives {t:8 l:4 b:36 r:27}.
	 */
	public final Bounds minus(Bounds other) {
		return other == null ? this : new Bounds(
			  (this.top - other.top),
			  (this.left - other.left),
			  (this.bottom - other.bottom),
			  (this.right - other.right)
		);
	}

	public final Bounds plus(Bounds other) {
		return other == null ? this : new Bounds(
			  (this.top + other.top),
			  (this.left + other.left),
			  (this.bottom + other.bottom),
			  (this.right + other.right)
		);
	}
}
