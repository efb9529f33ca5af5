package app.common.result

import kotlinx.coroutines.flow.SharedFlow

/**
 * Exposes [ViewState.Error] values as a [SharedFlow].
 */
interface ViewStateProvider {
    /**
     * This flow carries only errors, never success or loading states.
     */
    val viewStateFlow: SharedFlow<ViewState.Error>
}
