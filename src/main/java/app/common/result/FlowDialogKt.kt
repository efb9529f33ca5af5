/*
 * Turns a flow of ViewState values into dialog behaviour: each state drives the presenter's
 * loading screen and error handler and then the matching caller callback. All of this runs on the
 * given dispatcher. Idle states do nothing. When dismissLoading is false the loading screen is
 * neither shown nor dismissed.
 */
package app.common.result

import app.base.dialog.BaseDialogPresenter
import app.common.error.ResultException
import app.error2.ApiErrorBase
import app.error2.withTag
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext

/**
 * Collects a ViewState flow, handling each state on [dispatcher] while displaying loading and error states with a dialog.
 * Errors wrapped in a [ResultException] are tagged and passed to the presenter's error handler when [showErrors] is set.
 */
suspend fun <T> Flow<ViewState<T>>.collectWithDialog(
    presenter: BaseDialogPresenter<*>,
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    dismissLoading: Boolean = true,
    showErrors: Boolean = true,
    onSuccess: (result: T) -> Unit = {},
    onError: (error: ApiErrorBase?, tag: String) -> Unit = { _, _ -> },
    onLoading: () -> Unit = { }
) {
    // With collectLatest, if a new state arrives while the block for the previous one is still
    // suspended, for example while switching dispatcher, that block is cancelled and only the
    // newest state is handled to the end.
    collectLatest { state: ViewState<T> ->
        withContext(dispatcher) {
            when(state) {
                is ViewState.Success -> {
                    if(dismissLoading) {
                        presenter.loadingScreenDisplayer.dismiss()
                    }
                    onSuccess(state.data)
                }
                is ViewState.Error -> {
                    if(dismissLoading) {
                        presenter.loadingScreenDisplayer.dismiss()
                    }
                    // Only a ResultException carries an ApiErrorBase. Any other exception gives
                    // null, which skips the error handler, but onError is still called with null
                    // and the state's tag.
                    val apiError = (state.exception as? ResultException)?.error?.withTag(state.tag)
                    if(showErrors && apiError != null) {
                        presenter.errorHandler.handleError(apiError)
                    }
                    onError(apiError, state.tag)
                }
                is ViewState.Idle -> {
                }
                is ViewState.Loading -> {
                    if(dismissLoading) {
                        presenter.loadingScreenDisplayer.show()
                    }
                    onLoading()
                }
            }
        }
    }
}
