/*
 * Collects view states of the create-PNR request from a flow. Each value is handled on the
 * presenter's main dispatcher by running a ResultHandlerLambda, so every resulting view update
 * happens on that dispatcher.
 */
package passengerinfo

import app.common.result.ViewState
import app.model3.CreateEasyPnrResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class ResultCollector(
    private val presenter: PassengerInfoPresenter
) : FlowCollector<ViewState<CreateEasyPnrResponse>> {

    suspend fun handleResult(viewState: ViewState<CreateEasyPnrResponse>) {
        withContext(PassengerInfoPresenter.getMainDispatcher(presenter)) {
            ResultHandlerLambda(viewState, presenter).invoke()
        }
    }

    override suspend fun emit(value: ViewState<CreateEasyPnrResponse>) {
        handleResult(value)
    }
}
