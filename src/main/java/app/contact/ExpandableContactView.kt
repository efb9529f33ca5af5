/*
 * Adds to PassengerView a callback that reports whether a save succeeded.
 */
package app.contact

interface ExpandableContactView : PassengerView {
    fun showSaveResult(success: Boolean)
}
