/*
 * Maps one view state of the create-PNR request to presenter actions. Loading shows the loading
 * screen. Error hides it, sets the app-wide error flag and shows the error on the view. Success
 * hides it, stores the response in the view's model and continues to the SMS flow. Idle does
 * nothing.
 */
package passengerinfo

import app.common.result.ViewState
import app.model3.CreateEasyPnrResponse
import app.settings.AppSettings

class ResultHandlerLambda(
    private val viewState: ViewState<CreateEasyPnrResponse>,
    private val presenter: PassengerInfoPresenter
) {
    fun invoke() {
        when (viewState) {
            is ViewState.Error -> {
                presenter.loadingScreenDisplayer.dismiss()
                AppSettings.instance.setEasyPnrErrorOccurred(true)
                PassengerInfoPresenter.getViewForDeparture(presenter)
                    .showCreateEasyPnrBrideTec()
            }
            ViewState.Idle -> {}
            is ViewState.Loading -> {
                presenter.loadingScreenDisplayer.show()
            }
            is ViewState.Success -> {
                presenter.loadingScreenDisplayer.dismiss()
                PassengerInfoPresenter.getViewForDeparture(presenter).model.updateEasyPnrResponse(viewState.data)
                PassengerInfoPresenter.goToSmsFlow(presenter)
            }
        }
    }
}
