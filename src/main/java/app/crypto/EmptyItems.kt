/*
 * Supplies one shared empty list of Logger2 each time it is invoked.
 */
package app.crypto

object EmptyItems {
    private val items: List<Logger2> = emptyList()

    operator fun invoke(): List<Logger2> = items

}
