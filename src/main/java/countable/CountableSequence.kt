package countable

/**
 * Provides a sequence of items that can be counted.
 */
interface CountableSequence<out T> {
    /**
     * The items of this sequence.
     */
    val items: Sequence<T>

    /**
     * Number of elements in [items].
     */
    val count: Int
        get() { return items.count() }
}
