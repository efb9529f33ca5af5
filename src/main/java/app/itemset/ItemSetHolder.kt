/*
 * Holds a read-only Compose State of a nullable item set, derived from a lambda that returns null.
 */
package app.itemset

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.State

object ItemSetHolder {
    private val cachedItems: State<Set<ItemSet>?> = derivedStateOf { null }
    val items: State<Set<ItemSet>?>
        get() = cachedItems

}
