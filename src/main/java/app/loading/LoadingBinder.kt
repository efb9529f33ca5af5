/*
 * Connects a dialog view model's loading state to a LoadingDisplay. Once the lifecycle reaches
 * created, it collects the owner's Boolean flow, showing the display on true and dismissing it on
 * false.
 */
package app.loading

import androidx.lifecycle.LifecycleCoroutineScope
import app.errors.DialogViewModel
import app.flow2.LoadingDisplay
import kotlinx.coroutines.flow.FlowCollector

class LoadingBinder {
    fun bind(
        coroutineScope: LifecycleCoroutineScope,
        viewModel: DialogViewModel,
        displayer: LoadingDisplay
    ) {
        coroutineScope.launchWhenCreated {
            // The owner must be an ObservableLoadingOwner, because any other type makes this cast
            // throw ClassCastException.
            val loadingScreenOwner = viewModel.loadingScreenOwner as ObservableLoadingOwner
            loadingScreenOwner.state.collect(LoadingDisplayCollector(displayer))
        }
    }

    private class LoadingDisplayCollector(private val displayer: LoadingDisplay) :
        FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            onLoadingChanged(value)
        }

        private fun onLoadingChanged(loading: Boolean) {
            if (loading) {
                displayer.show()
            } else {
                displayer.dismiss()
            }
        }
    }
}
