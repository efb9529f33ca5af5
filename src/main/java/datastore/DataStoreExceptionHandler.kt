/*
 * Turns a DataStoreException into a value of type T, and may suspend.
 */
package datastore

interface DataStoreExceptionHandler<T> {
    suspend fun handle(ex: DataStoreException): T
}
