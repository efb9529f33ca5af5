/*
 * Turns a flow into a StateFlow shared within the scope of the ViewModel supplied as context.
 */
package app.flow

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

context(viewModel: ViewModel)
/**
 * By default the upstream keeps running for 5000 ms after the last subscriber leaves, and it stops
 * when the ViewModel scope ends.
 */
fun <T> Flow<T>.stateInLifecycle(
    initialValue: T,
    started: SharingStarted = SharingStarted.WhileSubscribed(5000),
): StateFlow<T> = stateIn(viewModel.viewModelScope, started, initialValue)
