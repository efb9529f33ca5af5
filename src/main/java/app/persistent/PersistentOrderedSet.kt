/*
 * Keeps insertion order by storing each element's Links to its neighbours. first and last hold the
 * chain's ends, or the missing-neighbour marker when the set is empty. add appends after last, and
 * remove joins the removed element's neighbours to each other.
 */
package app.persistent

import r0.g_2
import collections.immutable.trie.d_2
import app.counter.c_2
import kotlin.collections.AbstractSet

/**
 * A persistent set that is implemented as insertion-ordered linked-list and backed by the persistent hash map [d_2].
 */
class PersistentOrderedSet<E>(
    val first: Any?,
    val last: Any?,
    val map: d_2<E, Links>
) : AbstractSet<E>(), g_2<E>
{
    companion object {
        internal val EMPTY = PersistentOrderedSet<Any>(c_2, c_2, d_2.c.a())

        @Suppress("UNCHECKED_CAST")
        fun <E> getEmpty(): g_2<E> =
            EMPTY as PersistentOrderedSet<E>
    }

    @Suppress("UNCHECKED_CAST")
    override fun add(element: E): g_2<E> {
        // A duplicate returns this same instance, so an element keeps the position of its first
        // insertion.
        if (map.containsKey(element)) {
            return this
        }

        // The first element becomes both ends, and its Links have no neighbour on either side.
        if (isEmpty()) {
            return PersistentOrderedSet(
                element, element,
                map.l(element, Links()))
        }

        // Because the set is not empty, last is a real element, and its Links must be present.
        val previous: E = last as E
        val links = map.get(previous)!!

        val newMap = map
            .l(previous,  links.withNext(element))
            .l(element, Links(previous))

        return PersistentOrderedSet(first, element, newMap)
    }

    override fun contains(element: E) = map.containsKey(element)

    override val size get() = map.size

    override fun iterator(): Iterator<E> = LinksIterator(first, map)

    @Suppress("UNCHECKED_CAST")
    override fun remove(element: E): g_2<E> {
        // An absent element returns this same instance.
        val links = map.get(element) ?: return this

        var newMap = map.m(element)

        // The element's own entry is dropped first, so that only its neighbours' Links are
        // rewritten here.
        if  (links.hasPrevious()) {
            val previousLinks = newMap.get(links.previous as E)!!
            newMap = newMap.l(links.previous, previousLinks.withNext(links.next))
        }

        if (links.hasNext()) {
            val nextLinks = newMap.get(links.next as E)!!
            newMap = newMap.l(links.next, nextLinks.withPrevious(links.previous))
        }

        // For example, removing a from a, b, c makes b first and leaves c last. Removing the only
        // element gives both ends the marker.
        return PersistentOrderedSet(
            /* first  = */ if (!links.hasPrevious()) links.next else first,
            /* last   = */ if (!links.hasNext()) links.previous else last,
            /* map    = */ newMap
        )
    }
}
