package app.point.offer

import app.model3.FareAmount
import app.ssr.fare.TotalAmountContainer
import mvp2.BackNavigationWarningHost

/*
Presenter delegates its reactions to the view via methods defined in interfaces. Each interface
does inherit from BackNavigationWarningHost.
 */
interface SnackBarView : BackNavigationWarningHost, TotalAmountContainer {
    fun showText(text: String)
    /**
     * Only the message, first text and first action are required. The second text and second
     * action both default to null, so callers with a single action can leave them out.
     */
    fun showSnackBar(
        message: String,
        firstActionText: String,
        seconActionText:String? = null,
        firstAction:() -> Unit,
        secondAction:(() -> Unit)? = null
    )
    fun clearErrors()
    fun setButtonEnabled(status: Boolean)
    fun setPointTooltipVisible(pointTooltipShown: Boolean)
    fun setProgressVisible(visible: Boolean)
    fun hideProgress6()
    fun refreshOffer()
    fun isActionEnabled():Boolean
    fun getSelectedTabIndex():Int
    fun showTotalAmount(amount: FareAmount?)
    fun setPointsVisible(visible: Boolean)
    fun isPointsVisible(): Boolean
    fun showEmptyState()
    fun showCampaignBanner()

    /** The screen's presenter (the activity's own). */
    val presenter: SsrFlowPresenter<*>
}
