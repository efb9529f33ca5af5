package refundsuccesssummary

import app.refund.flow.RefundFlowModel
import mvp2.BackNavigationWarningHost

/**
 * The summary of a completed refund: the refunded flights and passengers, then either the plain
 * amount or, for a refund with an anchor reason, the amount with its fee.
 */
interface RefundSuccessSummaryView : BackNavigationWarningHost {

    val model: RefundFlowModel

    fun showSummary()

    fun showAmount()

    fun showAmountAnchor()
}
