package app.itemset

import o0.p_2
import androidx.compose.runtime.State

object ItemSetHolder {
    private val cachedItems: State<Set<ItemSet>?> = p_2.e { null }
    /**
     * Exposes the single private holder, so every caller shares one instance.
     */
    val items: State<Set<ItemSet>?>
        get() = cachedItems

}
