/*
 * A lazy, possibly endless sequence: hasNext and next each compute at most one item, and a new
 * iterator starts afresh from a() without sharing state. With a() giving 1 and b = { if (it < 3)
 * it + 1 else null }, it yields 1, 2, 3.
 */
package f6

/**
 * Each iterator starts again from a(); b maps each item to the next, and null ends the sequence.
 */
class GeneratorSequence<T : Any>(val a: () -> T?, val b: (T) -> T?) : Sequence<T> {
    override fun iterator(): Iterator<T> {
        return object : Iterator<T> {
            var c: T? = null

            // -2: nothing computed yet, -1: next item pending, 0: exhausted, 1: item ready
            var d = -2

            fun a() {
                val o = if (d == -2) {
                    this@GeneratorSequence.a()
                } else {
                    // c is non-null here because the state only reaches -1 after an item was
                    // returned.
                    this@GeneratorSequence.b(c!!)
                }
                c = o
                d = if (o == null) 0 else 1
            }

            override fun hasNext(): Boolean {
                if (d < 0) {
                    a()
                }
                return d == 1
            }

            override fun next(): T {
                if (d < 0) {
                    a()
                }
                // d is 0 only after a producer returned null, and every later call throws here.
                if (d == 0) {
                    throw NoSuchElementException()
                }
                val result = c as T
                // The next item is computed lazily on the following hasNext or next call.
                d = -1
                return result
            }
        }
    }
}
