package sequences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.core.ActivityScopesKt;

/**
 * Sequence utilities.
 */
@SuppressWarnings({"unused", "rawtypes"})
public final class Sequences extends FileUtils {

	/**
	 * Collects all the items of a [sequence] into a list.
	 */
	public static final List toList(Sequence sequence) {
		ArrayList list = new ArrayList();
		// This drains the whole sequence: an infinite one never returns, and a one-shot source is
		// left exhausted.
		Iterator iterator = sequence.iterator();
		while (iterator.hasNext()) {
			Object item = iterator.next();
			((ArrayList)list).add(item);
		}
		return ActivityScopesKt.unmodifiableList((ArrayList)list);
	}

}
