package app.common.result

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.error.ResultException
import app.error.UseCaseErrorHandler
import app.error2.TaggedError
import app.error2.withTag
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.shareIn

/**
 * The errors of a view model's request states as one stream, shared in the view model's scope for
 * as long as it lives. An error the handler recovers from is dropped here, so only the others
 * reach the screen's error dialogs.
 */
fun mergeStates(
    viewModel: ViewModel,
    errorHandler: UseCaseErrorHandler,
    vararg states: Flow<ViewState<*>>,
): SharedFlow<ViewState.Error> =
    merge(*states)
        .filterIsInstance<ViewState.Error>()
        .filter { state ->
            val error = (state.exception as? ResultException)?.error?.withTag(state.tag) as? TaggedError
            error == null || !errorHandler.onRecoverableUseCaseError(error)
        }
        .shareIn(viewModel.viewModelScope, SharingStarted.Eagerly)
