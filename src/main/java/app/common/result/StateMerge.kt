/*
 * Builds an error-only shared flow from several state flows, to be exposed through a
 * ViewStateProvider.
 */
package app.common.result

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.shareIn

/**
 * Merges the given flows and shares only their [ViewState.Error] values while there are subscribers.
 */
context(viewModel: ViewModel)
/**
 * flattenMerge collects the flows concurrently, so errors arrive in emission order across them.
 * The sharing stops five seconds after the last subscriber leaves. With no replay, a new
 * subscriber misses errors emitted before it subscribed.
 */
fun <T> ViewStateProvider.mergeStates(
    vararg flows: Flow<T>,
): SharedFlow<ViewState.Error> = flows
        .asFlow()
        .flattenMerge()
        .filterIsInstance<ViewState.Error>()
        .shareIn(
            scope = viewModel.viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
        )
