package app.util4

/**
 * Null-safe collection checks and in-place removal; a null collection counts as empty.
 */
object CollectionUtils {

    @JvmStatic
    fun isNullOrEmpty(collection: Collection<*>?): Boolean = collection == null || collection.isEmpty()

    @JvmStatic
    fun isEmpty(collection: Collection<*>?): Boolean = collection == null || collection.isEmpty()

    @JvmStatic
    fun isNotEmpty(collection: Collection<*>?): Boolean = !isEmpty(collection)

    @JvmStatic
    fun isNotNullOrEmpty(collection: Collection<*>?): Boolean = !isEmpty(collection)

    @JvmStatic
    fun hasItems(collection: Collection<*>?): Boolean = !isEmpty(collection)

    /**
     * Walks the list with its iterator, so the action may remove the current item through it.
     */
    @JvmStatic
    fun <T> forEachWithIterator(collection: MutableCollection<T>, action: (MutableIterator<T>, T) -> Unit) {
        val iterator = collection.iterator()
        while (iterator.hasNext()) {
            action(iterator, iterator.next())
        }
    }

    /** Removes every item that matches; returns whether any was removed. A null list is left alone. */
    @JvmStatic
    fun <T> removeIf(collection: MutableCollection<T>?, predicate: (T) -> Boolean): Boolean {
        if (collection == null) return false
        var removed = false
        forEachWithIterator(collection) { iterator, item ->
            if (predicate(item)) {
                iterator.remove()
                removed = true
            }
        }
        return removed
    }

    @JvmStatic
    fun <T> removeWhen(collection: MutableCollection<T>?, predicate: (T) -> Boolean): Boolean = removeIf(collection, predicate)

    @JvmStatic
    fun <T> removeWhere(collection: MutableCollection<T>?, predicate: (T) -> Boolean): Boolean = removeIf(collection, predicate)

    @JvmStatic
    fun <T> removeAllMatching(collection: MutableCollection<T>?, predicate: (T) -> Boolean): Boolean = removeIf(collection, predicate)
}
