/*
 * Extension helpers for iterating a ViewGroup's direct children and, through RecursiveIterator,
 * all of its descendants depth-first.
 */
package app.view

import android.view.View
import android.view.ViewGroup

fun ViewGroup.getChildAtOrThrow(index: Int): View =
    getChildAt(index) ?: throw IndexOutOfBoundsException("Index: $index, Size: $childCount")

fun ViewGroup.childrenSequence(): Sequence<View> {
    return Sequence(this::childIterator)
}

fun ViewGroup.descendantsSequence(): Sequence<View> {
    // Each iteration creates a new RecursiveIterator. ChildIteratorFunction makes it descend into
    // nested ViewGroups.
    return Sequence { RecursiveIterator(childrenSequence().iterator(), ChildIteratorFunction) }
}

/**
 * hasNext checks the live childCount, so children added or removed during iteration are taken into
 * account.
 */
fun ViewGroup.childIterator(): Iterator<View> {
    return object : MutableIterator<View> {
        var nextIndex = 0

        override fun next(): View {
            return getChildAt(nextIndex++) ?: throw IndexOutOfBoundsException()
        }

        override fun hasNext(): Boolean {
            return nextIndex < childCount
        }

        /**
         * Steps back one index, so after removing child 2 (nextIndex 3 becomes 2), next() returns
         * the child that was at index 3.
         */
        override fun remove() {
            removeViewAt(--nextIndex)
        }
    }
}
