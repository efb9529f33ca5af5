package refundsuccess

import app.refund.flow.RefundFlowModel
import mvp2.BackNavigationWarningHost

/**
 * The screen shown once a refund is made: what was refunded, and the ways on from it.
 */
interface RefundSuccessView : BackNavigationWarningHost {

    val model: RefundFlowModel

    fun setInfoText(text: String)

    fun shouldShowHomeButton(): Boolean
}
