/*
 * Helpers for a 32-way trie indexed by 5-bit segments: segment extraction, tail offset, a
 * one-element leaf and the empty vector.
 */
package app.collections.trie

import app.collections.PersistentList

const val MAX_BRANCHING_FACTOR = 32 // 2 ^ 5;
const val MASK = 0x0001F

object TrieUtils {

    fun indexAtShift(index: Int, shift: Int): Int {
        return index shr shift and MASK
    }

    fun <E> emptyPersistentVector(): PersistentList<E> {
        return SmallPersistentVector.EMPTY
    }

    fun leafWith(element: Any?): Array<Any?> {
        val leaf = Array<Any?>(MAX_BRANCHING_FACTOR) { null }
        leaf[0] = element
        return leaf
    }

    /**
     * Rounds size - 1 down to a multiple of 32, e.g. size 70 gives 64.
     */
    fun tailOffset(vectorSize: Int): Int {
        val temp: Int = vectorSize - 1
        return temp and MASK.inv()
    }
}
