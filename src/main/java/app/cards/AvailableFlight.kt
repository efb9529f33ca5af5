/*
 * Declares a single no-argument update callback for implementers to define.
 */
package app.cards

interface AvailableFlight {

    fun update()

}
