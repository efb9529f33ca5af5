/*
 * Walks a 32-way trie in both directions by keeping the chain of nodes from the root down to the
 * current leaf, one entry per level. A step reloads only the levels whose 5-bit index segment
 * wrapped. At the end position the iterator stays on the last element's leaf, so stepping back
 * needs no reload.
 */
package app.collections.trie

import java.util.NoSuchElementException

class TrieIterator<E>(
    root: Array<Any?>,
    index: Int,
    size: Int,
    height: Int
) : TrieIteratorBase<E>(index, size) {

    private var height = height
    private var levels = arrayOfNulls<Any>(height)
    private var endReached = index == size

    init {
        levels[0] = root
        // At the end position the path is built for index - 1, so the leaf holding the last
        // element is loaded and previous() can read it directly.
        fillPath(index - if (endReached) 1 else 0, 1)
    }

    fun currentValue(): E {
        val index = currentIndex() and 0x001F
        @Suppress("UNCHECKED_CAST")
        return (levels[height - 1] as Array<E>)[index]
    }

    fun fillPath(index: Int, startLevel: Int) {
        var shift = 5 * (height - startLevel)
        for (level in startLevel until height) {
            levels[level] = (levels[level - 1] as Array<Any?>)[TrieUtils.indexAtShift(index, shift)]
            shift -= 5
        }
    }

    // Index segments equal to indexPredicate mark levels that crossed a node boundary; reload those levels.
    fun alignPath(indexPredicate: Int) {
        var shiftIndex = 0
        while (TrieUtils.indexAtShift(currentIndex(), shiftIndex) == indexPredicate) {
            shiftIndex += 5
        }
        if (shiftIndex > 0) {
            // Each wrapped 5-bit segment moves the reload one level up; e.g. with height 3 and
            // index 1024 the two low segments are zero, so levels 1 and 2 are reloaded.
            val level = height - 1 - shiftIndex / 5
            fillPath(currentIndex(), level + 1)
        }
    }

    fun reset(
        root: Array<Any?>,
        index: Int,
        size: Int,
        height: Int
    ) {
        setIndex(index)
        setSize(size)
        this.height = height

        if (levels.size < height) {
            levels = arrayOfNulls(height)
        }

        levels[0] = root
        endReached = index == size
        fillPath(index - if (endReached) 1 else 0, 1)
    }

    override fun next(): E {
        if (!hasNext()) throw NoSuchElementException()

        val ret = currentValue()
        setIndex(currentIndex() + 1)

        // Reaching size leaves the path on the last leaf instead of following an index past the
        // end.
        if (currentIndex() == size()) {
            endReached = true
            return ret
        }

        alignPath(0)

        return ret
    }

    override fun previous(): E {
        if (!hasPrevious()) throw NoSuchElementException()

        setIndex(currentIndex() - 1)
        if (endReached) {
            endReached = false
            return currentValue()
        }

        alignPath(31)

        return currentValue()
    }
}
