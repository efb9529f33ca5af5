/*
 * Collects exactly one identifier; a disclosure source's status takes precedence, otherwise only
 * that identifier triggers build.
 */
package app.crypto

import app.di5.DisclosureResolver

abstract class IdResolver<T : Any>(
    private val soleId: DataIdentifier<T>,
    private val source: DisclosureResolver? = null
) : Collector {

    private val ids = listOf(soleId)
    override fun getItems(): List<DataIdentifier<T>> = ids

    /**
     * If the source is absent or its status is null, the check falls through to the identifier.
     * Any other identifier then yields null.
     */
    final override suspend fun collect(id: DataIdentifier<*>) =
        source?.resolveStatus() ?: if (id == soleId) build() else null

    abstract suspend fun build(): T
}
