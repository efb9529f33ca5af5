/*
 * Turns show and hide calls into true and false events on a shared flow that LoadingBinder
 * collects.
 */
package app.loading

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class ObservableLoadingOwner : LoadingOwner {
    /**
     * With no replay or buffer, emit suspends until subscribers take the value, and a value
     * emitted with no subscriber is lost.
     */
    private val events = MutableSharedFlow<Boolean>()
    val state: SharedFlow<Boolean> = events.asSharedFlow()
    override suspend fun show() {
        events.emit(true)
    }

    override suspend fun hide() {
        events.emit(false)
    }
}
