/*
 * Event naming a dialog by its tag, which the binder dismisses.
 */
package app.ui.dialog

open class DialogTagEvent(open val dialogTag: String): DialogEvent()
