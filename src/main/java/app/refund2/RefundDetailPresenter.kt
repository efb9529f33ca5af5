/*
 * Picks the refund screen to open: the offer list when the model has a refundOfferList, even an
 * empty one, and otherwise the amount screen. It hands the resulting intent to the view.
 */
package app.refund2

import app.base.dialog.BaseDialogPresenter
import app.refund.flow.RefundFlowModel
import com.lorberix.mea.pegasus.ui.managebooking.refund.amount.RefundAmountActivity
import com.lorberix.mea.pegasus.ui.managebooking.refund.offer.RefundOfferListActivity

class RefundDetailPresenter : BaseDialogPresenter<RefundView>() {
    fun openRefund(model: RefundFlowModel) {
        getView().onNavigationEvent(
            if (model.refundOfferList != null) {
                RefundOfferListActivity.createIntent(model)
            } else {
                RefundAmountActivity.createIntent(model)
            }
        )
    }
}
