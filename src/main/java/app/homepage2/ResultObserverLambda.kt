package app.homepage2

import app.common.result.ViewState
import app.model3.BestDealResponse

class ResultObserverLambda(private val presenter: HomePagePresenter) {
    /**
     * Success applies the response and Error only refreshes visibility. Every other state is
     * ignored.
     */
    suspend operator fun invoke(result: ViewState<BestDealResponse>) {
        when (result) {
            is ViewState.Success -> {
                presenter.applySearchResponseCoroutine(result.data)
            }
            is ViewState.Error -> presenter.refreshBestDealsVisibility()
            else -> {

            }
        }
    }
}
