package app.itemset

import o0.p_2
import o0.q1_2

object ItemSetHolder {
    private val cachedItems: q1_2<Set<ItemSet>?> = p_2.e { null }
    /**
     * Exposes the single private holder, so every caller shares one instance.
     */
    val items: q1_2<Set<ItemSet>?>
        get() = cachedItems

}
