/*
 * Supplies the DestinationDao through a single getter, used as a Hilt entry point.
 */
package app.destination

interface DaoProvider2 {
    fun getDao(): DestinationDao
}
