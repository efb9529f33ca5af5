/*
 * Singleton holding a mutable global switch, off by default, and a constant LIMIT.
 */
package app.flags

object AppFlags {
    const val LIMIT = 8

    var enabled = false
}
