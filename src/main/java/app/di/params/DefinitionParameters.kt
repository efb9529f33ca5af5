/*
 * Holds positional values and hands them out one by one to type-checked lookups, using a cursor
 * that advances only when a value matches.
 */
package app.di.params

import kotlin.reflect.KClass

/**
 * Definition parameters
 *
 * @param _values parameters to pass
 */
open class DefinitionParameters(val _values: MutableList<Any?> = arrayListOf()) {

    private var index: Int? = null

    /**
     * With values [a, b] and matching types, calls return a, then b, then b again, because
     * incrementIndex stops at the last index. A null or mismatched value makes decrementIndex move
     * the cursor back.
     */
    open fun <T> findInstance(clazz: KClass<*>): T? {
        var r: Any? = null
        if (_values.isNotEmpty()) {
            incrementIndex()
            r = _values[index!!].takeIf { it != null && clazz.isInstance(it) }
            if (r == null) decrementIndex()
        }
        return r as? T
    }

    @PublishedApi
    internal fun incrementIndex() {
        val currentId = index
        index = when {
            currentId == null -> 0
            currentId < _values.lastIndex -> currentId + 1
            else -> _values.lastIndex
        }
    }

    @PublishedApi
    internal fun decrementIndex() {
        index = when (val currentId = index) {
            null, 0 -> null
            in 1..Int.MAX_VALUE -> currentId - 1
            else -> 0
        }
    }

    override fun toString(): String = "DefinitionParameters${_values.toList()}"
}
