package app.meltedex

import app.invoice.InvoiceInfoUiModel
import app.model3.InvoiceInfo
import com.lorberix.mea.pegasus.ui.meltedex.refund.MelteDexRefundCancelSeatSwitchViewHolder
import com.lorberix.mea.pegasus.ui.meltedex.refund.MelteDexRefundSeatSelectionComponentViewHolder
import mvp2.BackNavigationWarningHost

/**
 * The seat refund screen: a list of rows, the proceed button under it, and the invoice details
 * the user entered.
 */
interface MelteDexRefundView : BackNavigationWarningHost {

    fun setSwitchEnabled(enabled: Boolean)

    fun setSeatSwitchVisible(visible: Boolean)

    fun getSeatSelectionViewHolder(): MelteDexRefundSeatSelectionComponentViewHolder

    fun getCancelSeatSwitchViewHolder(): MelteDexRefundCancelSeatSwitchViewHolder

    /** Closes the screen. */
    fun clearItems()

    fun showItems(itemList: List<BaseUiModel>)

    /** The proceed button's text. */
    fun showText(text: String)

    fun showRefundTotalAmount(model: MelteDexRefundTotalAmountUiModel)

    fun showInvoiceForm(model: InvoiceInfoUiModel)

    fun getFlightSegmentIdText(): String?

    fun getInvoiceInfo(): InvoiceInfo?
}
