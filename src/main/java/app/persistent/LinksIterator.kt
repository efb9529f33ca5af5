/*
 * Walks the insertion chain by following each element's next link from a starting element, and
 * stops after as many steps as the map has entries. If no Links are found for the current element,
 * it throws ConcurrentModificationException.
 */
package app.persistent

import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

open class LinksIterator<E>(
    var nextElement: Any?,
    val map: Map<E, Links>
)
    : Iterator<E>
{
    var index: Int = 0

    private fun ensureHasNext() {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
    }

    /**
     * The end of iteration is decided by this count, not by reaching the missing-neighbour marker.
     */
    override fun hasNext(): Boolean = index < map.size

    override fun next(): E {
        ensureHasNext()

        @Suppress("UNCHECKED_CAST")
        val result = nextElement as E
        index += 1

        val currentLinks = (map.get(result) ?: throw ConcurrentModificationException(
            "Hash code of an element (" + result + ") has changed after it was added to the persistent set."))
        nextElement = currentLinks.next
        return result
    }
}
