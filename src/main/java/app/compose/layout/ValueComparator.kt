/*
 * Compares two values by casting both to ErrorReporter<String, String> and ordering their
 * toSortKey() results with compareValues.
 */
package app.compose.layout

import h2.ErrorReporter

import java.util.Comparator

class ValueComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        a as ErrorReporter<String, String>
        return compareValues(
            a.toSortKey(),
            (b as ErrorReporter<String, String>).toSortKey()
        )
    }
}
