package app.view

/**
 * Walks the tree depth-first in pre-order, returning each item before its children. pending holds
 * the parent iterators to resume.
 */
internal class RecursiveIterator<T>(
    rootIterator: Iterator<T>,
    private val getChildIterator: (T) -> Iterator<T>?
) : Iterator<T> {

    private val pending = ArrayList<Iterator<T>>()
    private var current = rootIterator

    // Descends into the item's children if it has any, otherwise climbs back to the nearest unfinished parent.
    private fun advance(child: T) {
        val childIterator = getChildIterator(child)
        if (childIterator != null && childIterator.hasNext()) {
            pending += current
            current = childIterator
        } else {
            // Drops finished levels so that current.hasNext() answers for the whole remaining
            // tree.
            while (!current.hasNext() && pending.isNotEmpty()) {
                current = pending.last()
                pending.removeLast()
            }
        }
    }

    override fun hasNext(): Boolean {
        return current.hasNext()
    }

    override fun next(): T {
        return current.next().also(::advance)
    }
}
