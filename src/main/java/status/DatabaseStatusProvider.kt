package status

/**
 * Tells whether the document reader's database is ready to be used.
 */
interface DatabaseStatusProvider {
    fun isDatabaseReady(): Boolean
}
