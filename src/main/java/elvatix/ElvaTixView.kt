package elvatix

import mvp2.BackNavigationWarningHost
import app.refund.flow.RefundFlowModel
import app.mvp2.SeatResultScreen

interface ElvaTixView : BackNavigationWarningHost, SeatResultScreen {

    /**
     * The presenter reads anchorReason, elvaTix, segmentIdList and isCancelAllPnr from this
     * model.
     */
    val model: RefundFlowModel

    fun setButtonTitle(title: String)

    fun showActionButton()

    fun hideActionButton()

    fun showChargeWarning()
}
