/*
 * A lazy sequence whose first element comes from the seed function and each later one from
 * applying the next function to the previous element. It ends at the first null, and every call to
 * iterator starts again from the seed.
 */
package sequences

import functions.Function1
import functions.FunctionZero
import lambdas.NextLambda
import lambdas.SeedLambda

class GeneratorSequence<T> : Sequence<T> {
    val seedFunction: FunctionZero<T>
    val nextFunction: Function1<T, T> = NextLambda.INSTANCE as Function1<T, T>

    constructor(seedFunction: SeedLambda) {
        this.seedFunction = seedFunction as FunctionZero<T>
    }

    override fun iterator(): Iterator<T> {
        return GeneratorIterator()
    }

    inner class GeneratorIterator : Iterator<T> {
        var nextItem: T? = null

        // -2: nothing computed yet, -1: item consumed, 0: exhausted, 1: item ready
        var state: Int = -2

        fun computeNext() {
            val o: T
            if (state == -2) {
                o = seedFunction.invoke()
            } else {
                val o1 = nextItem
                o = this@GeneratorSequence.nextFunction.invoke(o1!!)
            }
            nextItem = o
            // A null result ends iteration for good: state 0 makes hasNext return false and makes
            // next throw NoSuchElementException.
            state = if (o == null) 0 else 1
        }

        override fun hasNext(): Boolean {
            if (state < 0) computeNext()
            return state == 1
        }

        override fun next(): T {
            if (state < 0) computeNext()
            if (state == 0) throw NoSuchElementException()
            val o = nextItem
            // Setting -1 makes the next hasNext or next call compute the successor from nextItem,
            // which still holds this element.
            state = -1
            return o!!
        }
    }
}
