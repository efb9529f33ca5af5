/*
 * Open base class for dialog effects; every effect is also a DialogEvent.
 */
package app.ui.dialog

open class DialogEffect : DialogEvent()
