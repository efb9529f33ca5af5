/*
 * Defines the single reset hook that EncryptionMigration calls on each store in its list during
 * migrate.
 */
package app.preferences

interface Resettable {
    fun reset()
}
