/*
 * Contract for suspending delivery of a dialog event to observers.
 */
package app.ui.dialog

interface DialogEventSender {
    suspend fun send(event: DialogEvent)
}
