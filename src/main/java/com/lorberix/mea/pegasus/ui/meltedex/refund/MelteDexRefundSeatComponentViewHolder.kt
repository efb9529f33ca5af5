/*
 * Binds one passenger row of a seat refund list: the passenger's name, a seat description drawn
 * from the shared reservation info and refund store, and a selection checkbox. When the
 * passenger's seat cannot be refunded, the row is greyed out and its checkbox disabled. If the
 * seat info also carries a reason flag, an explanatory message card is shown. Callers call
 * bindPassenger first. setCheckboxChecked afterwards drives the checkbox only for refundable rows,
 * and each change reaches the caller through the listener attached during binding.
 */
package com.lorberix.mea.pegasus.ui.meltedex.refund

import android.view.ViewGroup
import androidx.cardview.widget.CardView
import animation.setVisible
import app.cards.DisposingViewHolder
import app.localization.getString as stringResource
import app.localization.localize as value
import app.model3.PassengerSsr
import app.model3.SeatInfo
import app.model3.SsrType2 as SsrType
import app.reservation.SsrFlowManager
import app.seat.inject.SeatReissueStore
import app.util4.capitalizeWords
import app.util4.orFalse
import butterknife.BindView
import com.lorberix.mea.pegasus.ui.common.PGSCheckBox
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import pegasus.parametric.text.ParametricLocalizedTextModel
import pegasus.parametric.text.ParametricTextStylePair

class MelteDexRefundSeatComponentViewHolder(parent: ViewGroup) :
    DisposingViewHolder(parent, R.layout.list_item_easy_seat_refund_seat_component) {

    @BindView(R.id.easy_seat_component_textView_passengerName)
    lateinit var textViewPassengerName: PGSTextView

    @BindView(R.id.easy_seat_component_textView_seatDetail)
    lateinit var textViewSeatDetail: PGSTextView

    @BindView(R.id.easy_seat_component_cardView_information_area)
    lateinit var cardViewInformationArea: CardView

    @BindView(R.id.easy_seat_component_textView_information)
    lateinit var textViewInformation: PGSTextView

    @BindView(R.id.easy_seat_component_checkBox_selection)
    lateinit var checkboxSelection: PGSCheckBox

    /**
     * Keeps the eligibility from the last bindPassenger call so setCheckboxChecked can ignore rows
     * that may not be refunded; before any bind it is true.
     */
    private var refundEnabled: Boolean = true

    fun bindPassenger(
            passenger: PassengerSsr,
            onPassengerStateChanged: ((String, Boolean) -> Unit)?,
            segmentId: String,
            showNewSelections: Boolean,
    ) {
        // A null ssrAction or a null enableSeatRefund flag counts as not refundable.
        refundEnabled = passenger.ssrAction?.enableSeatRefund.orFalse()

        textViewPassengerName.text = resolvePassengerName(passenger.passengerId)
        textViewSeatDetail.text = buildSeatDetail(segmentId, passenger.passengerId, passenger.seatInfo, showNewSelections)

        // The refundable case leaves the views as inflated; the grey style and the disabled
        // checkbox apply only on this path.
        if (!refundEnabled) {
            checkboxSelection.isEnabled = false

            textViewPassengerName.setCustomTextAppearance(
                    R.style.PGSTextAppearance_BodyText_RobotoRegular_GreyBase40
            )

            textViewSeatDetail.setCustomTextAppearance(
                    R.style.PGSTextAppearance_BodyText_RobotoRegular_GreyBase40
            )

            // The information card is shown only when buildSeatMessage finds a reason; with null
            // seat info or no flag set, the card keeps its inflated visibility.
            passenger.seatInfo.buildSeatMessage()?.let {
                cardViewInformationArea.setVisible(!refundEnabled)

                it.bindView(textViewInformation)
            }

        }

        // Without a callback the checkbox keeps its layout visibility and gets no listener. With
        // one, every checked change, including those made through setCheckboxChecked, reports the
        // passenger id and the new state.
        onPassengerStateChanged?.let {
            checkboxSelection.setVisible(true)
            checkboxSelection.setOnCheckedChangeListener { _, isChecked ->
                onPassengerStateChanged(passenger.passengerId, isChecked)
            }
        }

        // Marks the holder as not recyclable so the RecyclerView does not reuse it for another
        // passenger, which would otherwise carry over the disabled checkbox, grey text and
        // listener set above.
        setIsRecyclable(false)
    }

    /**
     * Checks the flags in order and the first true one wins: a seat with both freeSeatInfo and
     * reissueSeatInfo set gets the free-seat text. Returns null when the receiver is null or no
     * flag is set.
     */
    private fun SeatInfo?.buildSeatMessage(): ParametricLocalizedTextModel? = when {
        this == null -> null
        autoAssignedZalneNexInfo -> ParametricLocalizedTextModel(R.string.torreNor_torreNor_seatSsr_autoZalneNexUpdateRule_text)
        freeSeatInfo -> ParametricLocalizedTextModel(R.string.torreNor_torreNor_seatSsr_freeSeatsNotChanged_text)
        reissueSeatInfo -> ParametricLocalizedTextModel(R.string.torreNor_torreNor_seatSsr_purchasedSeatsOnFreeSeatPackageChangeRule_text)
        // The duration text goes in as the single parameter of the rule text, so the rule string
        // is filled with a separately styled piece.
        refundSeatDurationInfo -> ParametricTextStylePair(textId = R.string.torreNor_torreNor_seatSsr_refundSeatDuration_text).run {
            ParametricLocalizedTextModel(
                    R.string.torreNor_torreNor_seatSsr_refundSeatDurationRule_text,
                    parametricPairList = listOf(this)
            )
        }
        // Two parameters, in this order: the digital channel rule text, then the refund seat text.
        refundSeatAllowanceChannelInfo -> {
            val listOfArgs = listOf(
                    ParametricTextStylePair(textId = R.string.torreNor_torreNor_seatSsr_refundSeatDigitalChannelRule_text),
                    ParametricTextStylePair(textId = R.string.torreNor_torreNor_seatSsr_refundSeat_text)
            )

            ParametricLocalizedTextModel(
                    R.string.torreNor_torreNor_seatSsr_refundSeatChannelRule_text,
                    parametricPairList = listOfArgs
            )
        }
        else -> null
    }

    /**
     * Looks the passenger up in the reservation info held by SsrFlowManager; an id not found there
     * passes a null name to capitalizeWords.
     */
    private fun resolvePassengerName(passengerId: String): String {
        val passenger = SsrFlowManager.getReservationInfo().findPassenger(passengerId)
        return passenger?.name.capitalizeWords()
    }

    /**
     * Builds the seat line from three sources: the seat SSR of the given segment, the refund
     * store's pending selection, and the auto-assigned seat details.
     */
    private fun buildSeatDetail(
            segmentId: String,
            passengerId: String,
            seatInfo: SeatInfo?,
            showNewSelections: Boolean,
    ): String {
        // Each lookup takes the first match, so later duplicates are ignored; a missing flight,
        // group or SSR makes the dependent values null.
        val flight = SsrFlowManager.getReservationInfo().flights.firstOrNull { it.segmentId == segmentId }
        val seatGroup = flight?.ssrInfo?.ssrGroupList?.firstOrNull { it.ssrType == SsrType.SEAT }
        // Only seat SSRs for this passenger that are flagged isFrOrTk are used.
        val seatSsr = seatGroup?.ssrList?.firstOrNull { it.passengerId == passengerId && it.isFrOrTk }

        val refundPassenger = findRefundPassenger(passengerId)

        val autoZalneNex = flight?.passengerSsrDetailList?.firstOrNull { it.passengerId == passengerId }?.autoAssignedZalneNex

        // A pending new selection wins; otherwise fall back to the booked seat, then the auto-assigned one
        return when {
            // Example: a seat SSR with code 12A gives "12A - " followed by the localized sell code
            // label. With no seat SSR but an auto-assigned seat, the seat and the auto-assigned
            // label are joined by a space. With neither, a fixed placeholder character is shown.
            refundPassenger == null || showNewSelections.not() -> seatSsr?.let {
                it.selectedSsrCode + " - " + it.seatSellCodeLabel.value()
            } ?: autoZalneNex?.let {
                listOf(
                        it.seat,
                        stringResource(R.string.torreNor_torreNor_autoAssignedZalneNex_label)
                ).joinToString(" ")
            } ?: "\u2014"

            else ->  refundPassenger.selectedSeatLabel
        }

    }

    /**
     * Reads the current selections from SeatReissueStore on every call and takes the first entry
     * for the passenger.
     */
    private fun findRefundPassenger(passengerId: String) = SeatReissueStore.getSelections()
            .firstOrNull { it.passengerId == passengerId }

    /**
     * Setting isChecked fires the listener attached in bindPassenger when the state actually
     * changes, so this also reaches the caller's callback; non-refundable rows are left as they
     * are.
     */
    fun setCheckboxChecked(state: Boolean) {
        if (refundEnabled) {
            checkboxSelection.isChecked = state
        }
    }
}
