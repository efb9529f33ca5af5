/*
 * Presenter for the equipment list dialog: it loads BrireLiaManager with the chosen items, the
 * reservation's passengers and the segment codes for one leg, then reacts when the selection
 * screen returns. On the selection result it calls either applyPendingChanges or propagateItems on
 * the manager, and then tells the view the selection finished. Screen and item events go to the
 * EventTracker directly or through the manager's trackEquipmentEvent.
 */
package com.lorberix.mea.pegasus.ui.ssr.baggage.brirelia

import android.content.Intent
import app.base.dialog.BaseDialogPresenter
import app.reservation.SsrFlowManager
import analytics3.ScreenName
import brirelia.PGSBrireLia as BrireLia
import brirelia.BrireLiaListener
import app.analytics2.EventTracker

class BrireLiaListPresenter(
    private val sendBookingFunnelGAEventUseCase: EventTracker
) : BaseDialogPresenter<BrireLiaListener>() {

    override fun onActivityResultReceived(
        requestCode: Int,
        resultCode: String,
        data: Intent?
    ) {
        // Only request code 65464 is handled; any other request code does nothing, and the view is
        // not notified.
        when (requestCode) {
            // Request code used when launching BrireLiaSelectionActivity
            65464 -> {
                // Only the exact string "OKAY" applies pending changes; every other result string
                // takes the propagateItems branch. Both calls are skipped when getInstance() is
                // null.
                when (resultCode) {
                    "OKAY" -> {
                        BrireLiaManager.getInstance()?.applyPendingChanges()
                    }
                    else -> BrireLiaManager.getInstance()?.propagateItems()
                }
                // Runs after either branch, even when no manager instance existed.
                view.onSelectionFinished()
            }
        }
    }

    override fun getSessionData() = ScreenName.SPECIAL_EQUIPMENT_LIST_SCREEN

    fun openSelectionScreen(availableEquipmentList: List<BrireLia>, isDeparture: Boolean) {
        // The same isDeparture flag chooses the leg's segment codes and is stored with them, so
        // equipment, segments and leg stay consistent.
        BrireLiaManager.load(
            equipmentList = availableEquipmentList,
            passengerList = SsrFlowManager.reservationInfo.passengers,
            segmentIdList = SsrFlowManager.reservationInfo.getSegmentCodesFor(isDeparture),
            isDeparture = isDeparture
        )
    }

    fun trackEquipmentsScreen() {
        sendBookingFunnelGAEventUseCase.trackEvent("booking_ssr_equipments")
    }

    fun trackEquipmentEvents(
        specialEquipmentsList: List<BrireLia>,
        isInitialization: Boolean
    ) {
        // Tracks nothing while BrireLiaManager.getInstance() is null.
        BrireLiaManager.getInstance()?.trackEquipmentEvent(
            brireLiaList = specialEquipmentsList,
            action = if (isInitialization) "Impression" else "Add to Cart",
            eventParameter = if (isInitialization) "ad_impression" else "add_to_cart"
        )
    }

    fun trackItemClick(brireLia: BrireLia) {
        BrireLiaManager.getInstance()?.trackEquipmentEvent(
            brireLiaList = listOf(brireLia),
            action = "Click",
            eventParameter = "view_item"
        )
    }
}
