/*
 * Runs the final steps of check-in. It completes check-in for the selected passengers. If the
 * returned flight allows barcodes by email or SMS, it sends them by PNR, then retrieves them and
 * opens the mobile boarding passes; otherwise it opens the success screen. Requests are tagged,
 * and the inherited response and dialog callbacks branch on those tags. All state lives in
 * CheckinSsrManager.checkinInfo. mergeSelectedPassengers and saveFlightState each overwrite its
 * passenger list. The later send, retrieve and error steps read the flight, names and passengers
 * that saveFlightState stored from the complete-check-in response.
 */
package checkin

import insider.InsiderAnalyticsRepository
import animation.enqueueWithTag
import com.lorberix.mea.pegasus.api.BarcodeApi
import com.lorberix.mea.pegasus.api.CheckinApi
import com.lorberix.mea.pegasus.ui.checkin.success.CheckinSuccessActivity
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.lorberix.mea.pegasus.ui.zenvalor.ZenvaLorListFragment
import com.renbefen.pegasus.R
import api.dto.CheckinFlight
import api.dto.CompleteCheckinRequest
import api.dto.PassengerSeat
import api.dto.RetrieveBarcodeRequest
import api.dto.SendBarcodeByPnrRequest
import org.greenrobot.eventbus.Subscribe
import app.localization.LocalizedStrings
import ir.TaggedValue
import zenvalor.BarcodeDetails
import zenvalor.ZenvaLorListUiModel
import app.model3.Passenger
import app.model3.PgsFlight
import app.network3.RetrofitProvider
import app.network3.ServiceError2
import app.network3.TypedTag
import app.checkin.CheckinSsrManager
import app.util4.BooleanUtils

class CheckinBarcodePresenter(private val insiderAnalyticsRepository: InsiderAnalyticsRepository)
    : CheckinPresenter(insiderAnalyticsRepository) {

    /**
     * Passengers are merged and check-in is requested only when validation passes; otherwise
     * nothing is sent.
     */
    override fun continueCheckin() {
        if (validateCheckinRequirements()) {
            mergeSelectedPassengers()
            completeCheckin()
        }
    }

    /**
     * Barcode failures are not reported as errors. A failed send still opens the success screen,
     * and a failed retrieval shows a success dialog tagged for onDialogButtonClick to send the
     * user home. Returning false leaves every other tag to the caller.
     */
    override fun onDialogError(error: ServiceError2): Boolean {
        loadingScreenDisplayer.dismiss()
        if (error.responseTag == "TAG_SEND_BARCODE") {
            // The `!!` needs the flight that saveFlightState stored from the complete-check-in
            // response.
            showCheckinSuccess(CheckinSsrManager.checkinInfo.flight!!)
            return true
        }
        if (error.responseTag == "TAG_RETRIEVE_BARCODE") {
            view.generalDialogBuilder.showSuccessDialog {
                setTitle(LocalizedStrings.getString(R.string.checkin_boardingPass_send_successMessage))
                setDialogTag("TAG_ALL_BARCODE_SENT")
            }
            return true
        }

        return false
    }

    override fun onCheckinFlightResponse(response: TypedTag<CheckinFlight>) {
        val flight = response.type
        when (response.tag) {
            "TAG_COMPLETE_CHECKIN" -> {
                saveFlightState(flight)
                // Either flag being true is enough to take the barcode path.
                if (BooleanUtils.isTrue(flight.barcodeEmailAllowed) || BooleanUtils.isTrue(flight.barcodeSmsAllowed)) {
                    sendBarcodesByPnr()
                } else {
                    loadingScreenDisplayer.dismiss()
                    showCheckinSuccess(PgsFlight(flight))
                }
            }
            "TAG_RETRIEVE_BARCODE" -> {
                loadingScreenDisplayer.dismiss()
                showMobileBarcodes(flight)
            }
        }
    }

    override fun flushInsiderAnalytics() {
        super.flushInsiderAnalytics()
    }

    override fun onDialogButtonClick(dialogTag: String, buttonTag: Int): Boolean {
        // The parent's handling takes priority, so its tags never reach the home navigation below.
        if (super.onDialogButtonClick(dialogTag, buttonTag)) {
            return true
        }
        if (dialogTag == "TAG_ALL_BARCODE_SENT") {
            view.onNavigationEvent(HomePageActivity.createIntent())
            return true
        }
        return false
    }

    @Subscribe
    fun onSendBarcodeResponse(response: TaggedValue){
        retrieveBarcodes()
    }

    // Selected infants are replaced by the infant record of their adult from the stored passenger list
    fun mergeSelectedPassengers() {
        val allPassenger = arrayListOf<Passenger>()
        allPassenger.addAll(CheckinSsrManager.checkinInfo.passengers)
        CheckinSsrManager.checkinInfo.passengers.clear()
        view.passengers.forEach {
            if (it.isInfant()) {
                val mergedPassenger = allPassenger.firstOrNull { passenger -> it.parentId == passenger.passengerId }?.infantPassenger!!
                CheckinSsrManager.checkinInfo.passengers.add(mergedPassenger)
            } else {
                CheckinSsrManager.checkinInfo.passengers.add(it)
            }
        }
    }

    /**
     * A missing locator or currency is sent as an empty string, and a missing seat is sent as
     * empty too. The result arrives on the event bus tagged TAG_COMPLETE_CHECKIN.
     */
    fun completeCheckin() {
        loadingScreenDisplayer.show()
        RetrofitProvider.instance.getApi(CheckinApi::class)
                .completeCheckin(CompleteCheckinRequest(CheckinSsrManager.recordLocator ?: "",
                        CheckinSsrManager.bookingCurrency ?: "",
                        CheckinSsrManager.checkinInfo.passengers.map { PassengerSeat(it.passengerId, it.checkinData?.seat ?: "") }))
                .enqueueWithTag(eventBus, "TAG_COMPLETE_CHECKIN")
    }

    /**
     * Coupon ids are each stored flight passenger's id followed by their infant's id, with nulls
     * dropped. Two adults, one with an infant, give three ids. With no stored flight, the segment
     * is empty and the id list is empty.
     */
    fun retrieveBarcodes() {
        val booking = CheckinSsrManager.checkinInfo.flight
        val passengers = booking?.checkInInfo?.checkinPassengerList.orEmpty()

        val couponIds: MutableList<String?> = mutableListOf()
        passengers.forEach { couponIds.addAll(listOf(it.passengerId, it.infantPassenger?.passengerId)) }

        RetrofitProvider.instance.getApi(BarcodeApi::class)
                .retrieveBarcode(RetrieveBarcodeRequest(booking?.segmentId ?: "", couponIds.filterNotNull()))
                .enqueueWithTag(eventBus, "TAG_RETRIEVE_BARCODE")
    }

    /**
     * Coupon ids come from the checkinData of each stored passenger and their infant, with nulls
     * dropped. The name fields are the ones saveFlightState set.
     */
    private fun sendBarcodesByPnr() {
        enqueueCall(RetrofitProvider.instance.getApi(BarcodeApi::class)
                .sendBarcodeByPnr(SendBarcodeByPnrRequest(CheckinSsrManager.checkinInfo.firstName,
                        CheckinSsrManager.checkinInfo.surname,
                        CheckinSsrManager.checkinInfo.passengers.map { listOf(it.checkinData?.couponId, it.infantPassenger?.checkinData?.couponId) }.flatten().filterNotNull())),
                "TAG_SEND_BARCODE", false)
    }

    /**
     * The server's flight and passengers replace the shared state. The flights field receives a
     * separate copy of the new passenger list.
     */
    fun saveFlightState(flight: CheckinFlight) {
        CheckinSsrManager.checkinInfo.flight = PgsFlight(flight)
        val firstPassenger = flight.checkinPassengerList?.first()
        CheckinSsrManager.checkinInfo.firstName = firstPassenger?.checkinData?.pnrNo.orEmpty()
        CheckinSsrManager.checkinInfo.surname = firstPassenger?.surname.orEmpty()

        CheckinSsrManager.checkinInfo.passengers.clear()
        flight.checkinPassengerList?.let { flightPassengers -> CheckinSsrManager.checkinInfo.passengers.addAll(flightPassengers.map { Passenger(it) }) }
        CheckinSsrManager.checkinInfo.flights = CheckinSsrManager.checkinInfo.passengers.toList()
    }

    /**
     * Each returned passenger gets a BarcodeDetails, and all of them share one PgsFlight. The
     * current screen is finished when the list opens.
     */
    private fun showMobileBarcodes(flight: CheckinFlight) {
        val upsellCheckinController = PgsFlight(flight)
        val barcodeList = arrayListOf<BarcodeDetails>()

        flight.checkinPassengerList?.let { checkInPassengerList ->
            checkInPassengerList.forEach {
                barcodeList.add(BarcodeDetails(upsellCheckinController, Passenger(it)))
            }
        }
        view.onNavigationEvent(ZenvaLorListFragment.createNavigationEvent(ZenvaLorListUiModel(barcodeList, flight.segmentId,
                    barcodeEmailAllowed = BooleanUtils.isTrue(flight.barcodeEmailAllowed),
                    barcodeSmsAllowed = BooleanUtils.isTrue(flight.barcodeSmsAllowed)),
                finishCurrentActivity = true))
    }

    fun showCheckinSuccess(flight: PgsFlight) {
        view.onNavigationEvent(CheckinSuccessActivity.createIntent(flight).apply {
            finishCurrentActivity = true
        })
    }
}
