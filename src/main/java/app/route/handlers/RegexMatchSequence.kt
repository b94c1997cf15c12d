/*
 * Lazily splits a character sequence into the index ranges that lie between successive matches.
 * The matcher is a supplied function that returns a match's start and length from a search
 * position, or null when none is left.
 */
package app.route.handlers

/**
 * A positive limit caps the number of ranges, with the last one taking the rest of the input; zero
 * or a negative limit means no cap.
 */
class RegexMatchSequence(
    val input: CharSequence,
    val startIndex: Int,
    val limit: Int,
    val nextMatch: (CharSequence, Int) -> Pair<Int, Int>?
) : Sequence<IntRange> {

    override fun iterator(): Iterator<IntRange> {
        return object : Iterator<IntRange> {
            private var nextState = -1 // -1 for unknown, 0 for done, 1 for continue
            private var nextItem: IntRange? = null
            private var nextSearchIndex = this@RegexMatchSequence.startIndex.coerceIn(0, this@RegexMatchSequence.input.length)
            private var nextStartIndex = nextSearchIndex
            private var matchCount = 0

            private fun calculateNext() {
                if (nextSearchIndex < 0) {
                    nextState = 0
                    nextItem = null
                    return
                }

                // matchCount rises only when limit is positive. Example: splitting "a,b,c" on
                // commas with limit 2 gives 0..0, then 2..4 for "b,c".
                if (this@RegexMatchSequence.limit > 0 && ++matchCount >= this@RegexMatchSequence.limit || nextSearchIndex > this@RegexMatchSequence.input.length) {
                    nextItem = nextStartIndex..this@RegexMatchSequence.input.lastIndex
                    nextSearchIndex = -1
                } else {
                    val match = this@RegexMatchSequence.nextMatch(this@RegexMatchSequence.input, nextSearchIndex)
                    if (match == null) {
                        nextItem = nextStartIndex..this@RegexMatchSequence.input.lastIndex
                        nextSearchIndex = -1
                    } else {
                        val (index, length) = match
                        nextItem = nextStartIndex until index
                        nextStartIndex = index + length
                        // After an empty match the search moves one past it, so the same spot is
                        // not matched again; once past the end, the next call emits the final
                        // range, which is empty if nothing remains.
                        nextSearchIndex = nextStartIndex + if (length == 0) 1 else 0
                    }
                }
                nextState = 1
            }

            override fun hasNext(): Boolean {
                if (nextState == -1) {
                    calculateNext()
                }
                return nextState == 1
            }

            override fun next(): IntRange {
                if (nextState == -1) {
                    calculateNext()
                }
                if (nextState == 0) throw NoSuchElementException()
                val result = nextItem as IntRange
                nextItem = null
                nextState = -1
                return result
            }
        }
    }
}
