/*
 * Suspending contract to decide on, perform and clean up a data migration.
 */
package datastore

interface DataMigration<T> {
    suspend fun shouldMigrate(currentData: T): Boolean
    suspend fun cleanUp()

    suspend fun migrate(currentData: T): T
}
