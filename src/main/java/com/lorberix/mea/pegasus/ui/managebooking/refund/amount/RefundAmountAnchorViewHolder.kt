/*
 * Fills the refund-amount anchor layout from a RefundFlowModel. bind stores the model, then fills
 * the info banner, the paid-ticket fare breakdown, the refund total breakdown and the refund-fee
 * row in turn. Every bind step reads the stored model field through null-safe chains, so calling
 * one before bind shows placeholders instead of failing. Callers set the visibility of the info
 * card and the refund-fee card separately, through their own public setters.
 */
package com.lorberix.mea.pegasus.ui.managebooking.refund.amount

import android.view.View
import androidx.cardview.widget.CardView
import animation.formatOrPlaceholder
import animation.setTextKeepBounds
import app.booking.model.StringPair
import app.cards.BindableView
import app.extensions.setVisibility
import pgs.flight.fare.PgsFlightFareModel
import app.localization.LocalizedStrings
import app.model3.Fare
import app.refund.flow.RefundFlowModel
import app.util4.BooleanUtils
import app.util4.orDefault
import butterknife.BindView
import com.lorberix.mea.android.ui.views.MTSKeyValueLayout
import com.lorberix.mea.pegasus.api.model.AnchorReason
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.lorberix.mea.pegasus.ui.common.flightfare.PGSFlightFareView
import com.renbefen.pegasus.R

class RefundAmountAnchorViewHolder(view: View) : BindableView(view) {

    @BindView(R.id.layout_refund_amount_anchor_textview_info)
    lateinit var textViewInfo: PGSTextView

    @BindView(R.id.layout_refund_amount_anchor_cardview_info)
    lateinit var cardViewInfo: CardView

    @BindView(R.id.layout_refund_amount_anchor_fareview_ticket)
    lateinit var fareViewTicket: PGSFlightFareView

    @BindView(R.id.layout_refund_amount_anchor_fareview_total)
    lateinit var fareViewTotal: PGSFlightFareView

    @BindView(R.id.layout_refund_amount_anchor_layout_refund_fee)
    lateinit var layoutRefundFee: MTSKeyValueLayout

    @BindView(R.id.layout_refund_amount_anchor_cardview_refund_fee)
    lateinit var cardViewRefundFee: CardView

    @BindView(R.id.layout_refund_amount_anchor_textview_refund_fee)
    lateinit var textViewRefundFee: PGSTextView

    /**
     * Set by bind and read by every bind step; it stays null until the first bind.
     */
    var model: RefundFlowModel? = null

    fun bind(model: RefundFlowModel) {
        // Stored first because each following step reads this field, not a parameter.
        this.model = model
        bindInfoText()
        bindTicketFare()
        bindTotalFare()
        bindRefundFee()
    }

    fun setCardViewInfoVisible(visible: Boolean) {
        cardViewInfo.setVisibility(visible)
    }

    /**
     * The title text is set even when it is null or empty; it only decides the card's visibility,
     * which is shown just for a non-empty title.
     */
    fun setRefundFeeTitle(title: String?) {
        textViewRefundFee.setTextKeepBounds(title)
        cardViewRefundFee.setVisibility(title.isNullOrEmpty().not())
    }

    /**
     * Picks the banner text and start icon from anchorReason; FREE_REFUND has its own icon, while
     * CHARGE and REFUND share the info icon.
     */
    fun bindInfoText() {
        val (message, icon) = when (model?.anchorReason) {
            AnchorReason.FREE_REFUND -> {
                LocalizedStrings.getString(R.string.manageMyBooking_elvaTix_freeRefund_message) to R.drawable.ic_24_hcancel_24
            }
            AnchorReason.CHARGE -> {
                LocalizedStrings.getString(R.string.manageMyBooking_elvaTix_bolPointsAnchorFee_message) to R.drawable.ic_info_24
            }
            AnchorReason.REFUND -> {
                LocalizedStrings.getString(R.string.manageMyBooking_elvaTix_involuntaryRefund_message) to R.drawable.ic_info_24
            }
            else -> {
                // Any other reason, a null model or reason included, hides the card and returns
                // before the text or icon is touched; showing it again is left to
                // setCardViewInfoVisible.
                cardViewInfo.setVisibility(false)
                return
            }
        }
        textViewInfo.text = message
        textViewInfo.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
    }

    fun bindTicketFare() {
        // A false or null elvaTix both count as not hidden, so the ticket view shows unless the
        // flag is true.
        val isInvisible = BooleanUtils.isTrue(model?.elvaTix)
        fareViewTicket.setVisibility(isInvisible.not())

        if (isInvisible) return

        val baseFare = LocalizedStrings.getText(model?.totalPaidFare?.paymentAmountName)
        val currency = formatOrPlaceholder(model?.totalPaidFare?.fare?.label)
        // Details keep the list's order and raw amount labels; a null list gives an empty list.
        val fareDetails = model?.totalFareDetailList?.map {
            StringPair(LocalizedStrings.getText(it.name), it.amount.label)
        } ?: mutableListOf()

        fareViewTicket.bindModel(PgsFlightFareModel(baseFare, currency, fareDetails))
    }

    fun bindTotalFare() {
        val baseFare = LocalizedStrings.getText(model?.totalPaidFare?.refundAmountName)
        val currency = formatOrPlaceholder(model?.totalPaidFare?.fare?.label)
        // Penalty entries are sorted last and negated: they pass null into orDefault with a
        // minus-prefixed label. Example: TOTAL_PENALTY_AMOUNT 50, BASE 200, TAX 30 become BASE
        // 200, TAX 30, then the penalty as -50.
        val fareDetails = model?.totalFareDetailList?.sortedWith(PenaltyLastComparator())?.map {
            val amount = it.amount.label
            StringPair(
                LocalizedStrings.getText(it.refundName),
                (if (it.code != "TOTAL_PENALTY_AMOUNT") amount else null).orDefault("-$amount")
            )
        } ?: emptyList()

        fareViewTotal.bindModel(PgsFlightFareModel(baseFare, currency, fareDetails.toCollection(ArrayList())))
    }

    fun bindRefundFee() {
        // Key and value both come from refundFare; a missing amount label goes through
        // formatOrPlaceholder.
        layoutRefundFee.setKey(LocalizedStrings.getText(model?.refundFare?.name))
        layoutRefundFee.setValue(formatOrPlaceholder(model?.refundFare?.amount?.label))
    }

    /**
     * Moves fare item with TOTAL_PENALTY_AMOUNT code to the end of the list.
     */
    class PenaltyLastComparator : Comparator<Fare> {

        /**
         * false sorts before true, so non-penalty items come first; sortedWith is stable, so items
         * keep their order within each group.
         */
        override fun compare(o1: Fare, o2: Fare): Int {
            return compareValues(o1.code == "TOTAL_PENALTY_AMOUNT", o2.code == "TOTAL_PENALTY_AMOUNT")
        }
    }
}
