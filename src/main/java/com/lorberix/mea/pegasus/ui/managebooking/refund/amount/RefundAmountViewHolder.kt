/*
 * Builds the info-card rows for the refund amount screen and binds them to one InfoCardView.
 * buildCardModel turns each fare detail into a regular row, moving any TOTAL_PENALTY_AMOUNT
 * entries last, then appends one bold total row whose label depends on the anchor reason. The row
 * builders are public and read only the model passed in, so each call builds a fresh list.
 */
package com.lorberix.mea.pegasus.ui.managebooking.refund.amount

import android.view.View
import animation.formatOrPlaceholder
import app.booking.model.StringPair
import app.cards.BindableView
import app.infocard.InfoCardUIModel
import app.infocard.InfoRowUIModel
import app.localization.LocalizedStrings
import app.model3.Fare
import app.refund.flow.RefundFlowModel
import app.util4.orDefault
import butterknife.BindView
import com.lorberix.mea.pegasus.api.model.AnchorReason
import com.lorberix.mea.pegasus.ui.common.infocard.InfoCardView
import com.renbefen.pegasus.R

class RefundAmountViewHolder constructor(view: View) : BindableView(view) {
    @BindView(R.id.layout_refund_amount_info_card_view)
    lateinit var infoCardView: InfoCardView

    fun bind(model: RefundFlowModel) {
        infoCardView.bindInfoCard(buildCardModel(model))
    }

    fun buildCardModel(model: RefundFlowModel): InfoCardUIModel {
        val infoRowList = mutableListOf<InfoRowUIModel>()

        // A null fare list adds no rows, leaving the card with only the total row.
        model.totalFareDetailList
            ?.sortedWith(PenaltyLastComparator())
            ?.forEach { infoRowList.add(createFareRow(it)) }

        // value is read but not used
        model.totalPaidFare?.fare

        val totalRow = createTotalRow(model)

        // The divider goes on the last fare row, which is the penalty row when there is one, to
        // set it apart from the total; with no fare rows no divider is set.
        if (infoRowList.isNotEmpty()) {
            infoRowList.last().dividerVisible = true
        }

        infoRowList.add(totalRow)
        return InfoCardUIModel(infoRowList)
    }

    /**
     * Moves fare item with TOTAL_PENALTY_AMOUNT code to the end of the list.
     */
    class PenaltyLastComparator : Comparator<Fare> {

        /**
         * Same ordering as in the anchor view holder: false before true puts penalty items last,
         * and the stable sort keeps the rest in order.
         */
        override fun compare(o1: Fare, o2: Fare): Int {
            return compareValues(o1.code == "TOTAL_PENALTY_AMOUNT", o2.code == "TOTAL_PENALTY_AMOUNT")
        }
    }

    /**
     * The total row is bold, with extra top padding and a smaller bottom padding than fare rows;
     * both kinds of row use a 3:2 key-to-value weight.
     */
    fun createTotalRow(model: RefundFlowModel): InfoRowUIModel {
        val amountText = getRefundAmountText(model)
        return InfoRowUIModel(
            pair = StringPair(amountText, formatOrPlaceholder(model.totalPaidFare?.fare?.label)),
            keyTextAppearance = R.style.PGSTextAppearance_BodyTitle_RobotoBold_GreyBase,
            valueTextAppearance = R.style.PGSTextAppearance_BodyTitle_RobotoBold_GreyBase,
            paddingLeftRes = R.dimen.space_medium,
            paddingTopRes = R.dimen.space_medium,
            paddingRightRes = R.dimen.space_medium,
            paddingBottomRes = R.dimen.space_small,
            keyWeight = 3,
            valueWeight = 2
        )
    }

    fun getRefundAmountText(model: RefundFlowModel): String {
        // Only CHARGE uses the payment amount name; any other reason, null included, uses the
        // refund amount name.
        return if (model.anchorReason == AnchorReason.CHARGE) {
            LocalizedStrings.getText(model.totalPaidFare?.paymentAmountName)
        } else {
            LocalizedStrings.getText(model.totalPaidFare?.refundAmountName)
        }
    }

    /**
     * Rows are labelled with fare.name, whereas the anchor holder's refund-total list uses
     * refundName.
     */
    fun createFareRow(fare: Fare): InfoRowUIModel {
        val label = fare.amount.label
        // Penalty rows pass null into orDefault with a minus-prefixed label, so an amount of 50
        // shows as -50; other rows keep their label.
        val amount = (if (fare.code != "TOTAL_PENALTY_AMOUNT") label else null).orDefault("-$label")
        return InfoRowUIModel(
            pair = StringPair(LocalizedStrings.getText(fare.name), amount),
            keyTextAppearance = R.style.PGSTextAppearance_BodyText_RobotoRegular_GreyBase,
            valueTextAppearance = R.style.PGSTextAppearance_BodyText_RobotoRegular_GreyBase,
            paddingLeftRes = R.dimen.space_medium,
            paddingRightRes = R.dimen.space_medium,
            paddingBottomRes = R.dimen.space_medium,
            keyWeight = 3,
            valueWeight = 2
        )
    }
}
