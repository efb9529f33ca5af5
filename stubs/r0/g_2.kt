// Stands in for kotlinx.collections.immutable's PersistentSet, relocated by the original build as
// r0.g_2 (the library is not served, and Compose keeps its own copy internal): a set whose add and
// remove return a new set and leave this one as it was.
package r0

interface g_2<out E> : Set<E> {
    fun add(element: @UnsafeVariance E): g_2<E>

    fun remove(element: @UnsafeVariance E): g_2<E>
}
