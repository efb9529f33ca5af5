/*
 * Holds the seat step's booking state in a process-wide singleton: one immutable, parcelable
 * BookingData snapshot plus two mutable flags. Each setter replaces the snapshot with a copy that
 * changes only its own fields, so readers never see a half-updated object. Two getters read the
 * stored offer response, one mapping segments to old bundle fare ids and one listing leg ids by
 * SSR group.
 */
package com.lorberix.mea.pegasus.ui.ssr.seat

import android.os.Parcelable
import api.dto.PrivoNexSuggestionResponse
import com.lorberix.mea.pegasus.ui.model.SSRCartItem
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import app.seat.inject.SeatReissueState
import app.model3.SsrType2

object SeatBookingStore {

    @Parcelize
    data class BookingData(
        val offerAcceptedAndBundleUpgraded: Boolean = false,
        val equipmentPropertiesUpdatedAfterOfferAccepted: Boolean = false,
        val selectedSsrTypes: List<SsrType2> = emptyList(),
        val selectedSeatAndMealCartItems: @RawValue List<SSRCartItem> = emptyList(),
        val offerResponse: @RawValue PrivoNexSuggestionResponse? = null,
        val seatViewState: SeatReissueState? = null
    ) : Parcelable

    /**
     * The private setter forces every change through this object's methods, each swapping in a
     * whole new snapshot.
     */
    var bookingData = BookingData()
        private set
    var bookingEdited = false

    /**
     * True while a bundle change request of the seat step is running.
     */
    var isBundleChangeInProgress = false

    /**
     * Restores every default: false flags, empty lists, and a null offer response and seat view
     * state.
     */
    fun resetBookingData() {
        bookingData = BookingData()
    }

    // Drops the stored seat view state and keeps the rest of the booking data
    fun clearBookingKeepingSeatView() {
        bookingData = bookingData.copy(seatViewState = null)
    }

    fun setEquipmentUpdated(updated: Boolean) {
        bookingData = bookingData.copy(equipmentPropertiesUpdatedAfterOfferAccepted = updated)
    }

    /**
     * Also resets equipmentPropertiesUpdatedAfterOfferAccepted to false, so setEquipmentUpdated
     * must be called after this to keep a true value.
     */
    fun setOfferAcceptedAndUpgraded(accepted: Boolean) {
        bookingData = bookingData.copy(
            offerAcceptedAndBundleUpgraded = accepted,
            equipmentPropertiesUpdatedAfterOfferAccepted = false
        )
    }

    fun setSelectedSsrTypes(types: List<SsrType2>) {
        bookingData = bookingData.copy(selectedSsrTypes = types)
    }

    fun setOfferResponse(response: PrivoNexSuggestionResponse) {
        bookingData = bookingData.copy(offerResponse = response)
    }

    fun setSeatViewState(state: SeatReissueState?) {
        bookingData = bookingData.copy(seatViewState = state)
    }

    /**
     * Flattens each bundle offer, plus its connected-flight offer when present, into segmentId to
     * oldBundleFareId, with nulls becoming empty strings. A repeated segment id keeps the last
     * value, and the result is null when there is no offer response or no offer list.
     */
    fun getSsrCodeMap(): Map<String, String>? {
        return bookingData.offerResponse?.bundleOfferList
            ?.flatMap { offer -> listOf(offer, offer.connectedFlightBundleOffer).filterNotNull() }
            ?.associate { offer -> offer.segmentId.orEmpty() to offer.oldBundleFareId.orEmpty() }
    }

    /**
     * Adds an offer's pnrLegId once for each matching SSR, so an offer with two SSRs in group type
     * yields its leg id twice. Null leg ids are dropped, and missing lists give an empty result.
     */
    fun getSsrValuesByType(type: String): List<String> {
        return bookingData.offerResponse
            ?.bundleOfferList
            ?.flatMap { offer ->
                offer.bundleInfoList.orEmpty().flatMap { info ->
                    info.bundleSSRList
                        ?.filter { ssr -> ssr.group == type }
                        ?.mapNotNull {
                            offer.pnrLegId
                        } ?: emptyList()
                }
            }
            ?: emptyList()
    }
}
