/*
 * Contract for a source that lists the identifiers it can handle and suspends while fetching each
 * one's value.
 */
package app.crypto

interface Collector {
    fun getItems(): List<DataIdentifier<*>>

    suspend fun collect(identifier: DataIdentifier<*>): Any?
}
