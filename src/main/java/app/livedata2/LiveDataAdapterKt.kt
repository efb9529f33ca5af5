package app.livedata2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Observes this [LiveData] and returns its value as a [State]
 */
@Composable
fun <T : Any> LiveData<T>.observeAsState(): State<T?> {
    return observeAsState(value)
}

/**
 * Observes this [LiveData] and returns its value as a [State]
 */
@Composable
fun <R : Any, T : R> LiveData<T>.observeAsState(initial: R?): State<R?> {
    val lifecycleOwner = LocalLifecycleOwner.current
    val state = remember {
        // The current value is used whenever the LiveData has been set, even to null; initial
        // applies only if it was never set.
        mutableStateOf(if (this.isInitialized) value as R? else initial)
    }

    // Keyed on the LiveData and owner, so a change of either removes the old observer before
    // adding a new one.
    DisposableEffect(this, lifecycleOwner) {
        val observer = Observer<T?> { state.value = it }
        observe(lifecycleOwner, observer)
        onDispose { removeObserver(observer) }
    }

    return state
}
