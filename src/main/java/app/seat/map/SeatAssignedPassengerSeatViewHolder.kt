/*
 * Renders an assigned passenger seat row from SeatAssignedPassengerSeatUIModel. bind fills in the
 * name and seat code, then uses purchasedBefore to choose enabled states, free-label visibility
 * and vertical padding. It then calls bindSsrMessage to show or hide the info line. The text views
 * are read through getters on the binding each time rather than being cached.
 */
package app.seat.map

import android.view.LayoutInflater
import android.view.ViewGroup
import animation.ConstraintSide
import animation.setPaddings
import animation.setVisible
import app.cards.BindingViewHolder
import app.extensions.setVisibility
import app.flow2.ResourceUtils
import app.localization.LocalizedStrings
import app.util4.orDefault
import app.ui.binding.SeatAssignedPassengerSeatBinding
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R

class SeatAssignedPassengerSeatViewHolder(parent: ViewGroup) : BindingViewHolder<SeatAssignedPassengerSeatBinding>(parent, SeatAssignedPassengerSeatInflater) {

    private val infoTextView: PGSTextView
        get() = binding.listItemSeatAssignedPassengerSeatTextViewInfo

    private val passengerNameView: PGSTextView
        get() = binding.listItemSeatAssignedPassengerSeatPassengerName

    val freeLabelView: PGSTextView
        get() = binding.listItemSeatAssignedPassengerFreeLabel

    val seatCodeView: PGSTextView
        get() = binding.listItemSeatAssignedPassengerSeatCode

    fun bind(uiModel: SeatAssignedPassengerSeatUIModel) {
        passengerNameView.text = uiModel.passengerFullName
        // A blank or whitespace-only seat code is turned into null and passed to orDefault with
        // "-" as the fallback.
        seatCodeView.text = uiModel.seatCode.ifBlank { null }.orDefault("-")
        val bottomPadding: Int
        // Both branches assign the same set of properties, so the row's look depends only on the
        // model being bound, not on what was bound before.
        if (uiModel.purchasedBefore) {
            passengerNameView.isEnabled = false
            seatCodeView.isEnabled = false
            freeLabelView.setVisibility(false)
            bottomPadding = ResourceUtils.instance.getDimensionPixelSize(R.dimen.space_xx_small)
        } else {
            passengerNameView.isEnabled = true
            seatCodeView.isEnabled = true
            freeLabelView.setVisible(true)
            bottomPadding = ResourceUtils.instance.getDimensionPixelSize(R.dimen.space_small)
        }
        bindSsrMessage(uiModel)
        // The single dimension picked above is applied to both the top and the bottom side of the
        // row.
        itemView.setPaddings(bottomPadding, ConstraintSide.TOP, ConstraintSide.BOTTOM)
    }

    fun bindSsrMessage(uiModel: SeatAssignedPassengerSeatUIModel) {
        // Checks run in priority order: a seat bought before wins over an infant, so a model with
        // both flags shows only the bought-before message. With neither flag set, the info line is
        // hidden.
        if (uiModel.purchasedBefore) {
            infoTextView.setVisible(true)
            infoTextView.text = LocalizedStrings.getString(R.string.ssr_boughtBefore_message)
        } else if (uiModel.hasInfant) {
            infoTextView.setVisible(true)
            infoTextView.text = LocalizedStrings.getString(R.string.checkin_ssrSelection_hasInfant_label)
        } else {
            infoTextView.setVisible(false)
        }
    }

    private object SeatAssignedPassengerSeatInflater : (LayoutInflater, ViewGroup, Boolean) -> SeatAssignedPassengerSeatBinding {
        override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToRoot: Boolean): SeatAssignedPassengerSeatBinding =
                SeatAssignedPassengerSeatBinding.inflate(inflater, parent, attachToRoot)
    }
}
