/*
 * Publishes dialog events through a shared flow, emitting on the given dispatcher.
 */
package app.ui.dialog

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ObservableDialogOwner(
        private val dispatcher: CoroutineDispatcher
): DialogEventSender {

    /**
     * With no replay or buffer, emit waits for every collector, and events sent while nothing
     * collects are lost.
     */
    private val events = MutableSharedFlow<DialogEvent>()
    val eventFlow = events.asSharedFlow()

    override suspend fun send(event: DialogEvent) {
        withContext(dispatcher) {
            launch {
                events.emit(event)
            }
        }
    }
}
