/*
 * Backs the payment-success dialog: it reads the finished reservation from SsrFlowManager and seat
 * SSRs from SsrCartManager, and turns them into analytics events, a PNR share message and partner
 * URLs that the view opens in a dialog. Check-in takes two steps: retrieveCheckinFlights sends the
 * PNR and surname through executeRequest, and onCheckInSearchResponse, an EventBus subscriber,
 * copies booking data into the shared CheckinSsrManager info and routes to the flight list.
 * trackBookingSuccess orders its analytics calls so seat data is read before BookingAnalytics is
 * cleared. Back presses the base class does not take go to the home page.
 */
package app.booking.success

import analytics2.AnalyticsTracker
import app.analytics2.EventTracker
import analytics3.ScreenName
import app.tracking.ScreenTracker
import analytics4.Analytics
import analytics4.AnalyticsEvent
import android.widget.ImageView
import app.analytics5.BookingAnalytics
import app.analytics5.DimensionCase
import app.base.dialog.BaseDialogPresenter
import app.checkin.CheckinInfo
import app.checkin.CheckinSsrManager
import app.checkin.flightlist.CheckinFlightListModel
import app.homepage2.HomePageUiModel
import app.localization.LocalizationHelper
import app.localization.LocalizedStrings
import app.model3.PgsFlight as Flight
import app.model3.SsrType2
import app.lanralia.LanraliaBridge
import app.lanralia.LanraliaEntryPoint
import app.reservation.ReservationInfo
import app.reservation.SsrFlowManager
import app.session.SessionManager2
import app.settings.AppSettings
import app.share.LanraliaSdk
import app.content.ImageRepository
import app.network3.RetrofitProvider
import app.util4.BooleanUtils
import app.util4.orDefault
import app.util4.withNewline
import api.dto.CheckinSearchResponse
import api.dto.ObteMexRequest
import cart.SsrCartManager
import com.bumptech.glide.Glide
import com.lorberix.mea.pegasus.MainSecrets
import com.lorberix.mea.pegasus.api.CheckinApi
import com.lorberix.mea.pegasus.core.exception.InvalidFlowException
import com.lorberix.mea.pegasus.ui.checkin.flightlist.CheckInFlightListActivity
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.renbefen.pegasus.R
import org.greenrobot.eventbus.Subscribe
import lanralia.sdk.ViewMode

class PaymentSuccessPresenter(
    private val sendBookingFunnelGAEventUseCase: EventTracker
) : BaseDialogPresenter<PaymentSuccessView>() {

    /**
     * Must be assigned before launchLanraliaSdk runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var lanraliaSdkRepository: LanraliaBridge

    fun trackAutomatedCheckin(autoCheckinAvailable: Boolean) {
        val analyticsTracker: AnalyticsTracker = AnalyticsTracker
        // Reports WithoutAutomatedCheckin when the cart holds no seat SSR or the flag is false;
        // e.g. one seat in the cart with autoCheckinAvailable false still reports Without.
        if (SsrCartManager.getSsrsByType(SsrType2.SEAT).isEmpty() || !autoCheckinAvailable) {
            analyticsTracker.sendGaEvent("Automated Checkin", "WithoutAutomatedCheckin")
        } else {
            analyticsTracker.sendGaEvent("Automated Checkin", "WithAutomatedCheckin")
        }
    }

    val carbonOffsetLanguageText: String?
        get() {
            val s: String =
                LocalizedStrings.getString(R.string.payment_paymentSuccess_carbonOffset_language_text)
            // Only the "tr" language tag yields text; every other language gets null, which
            // buildCarbonOffsetUrl turns into an empty argument.
            return if (LocalizationHelper.currentLanguageTag == "tr") s else null
        }

    fun carbonOffsetStopText(reservationInfo: ReservationInfo): String? {
        val departureFlight: Flight? = reservationInfo.departureFlight
        val portCode: String? = departureFlight?.arrivalLocation?.portCode
        val string: String = LocalizedStrings.getString(
            R.string.payment_paymentSuccess_carbonOffset_stop_text,
            portCode ?: ""
        )
        // The text, built around the departure flight's own arrival port, is returned only when
        // BooleanUtils.isTrue reports hasConnectedFlight; direct flights get null, and a missing
        // port code is formatted as an empty string.
        return if (BooleanUtils.isTrue(departureFlight?.hasConnectedFlight)) string else null
    }

    val automatedCheckinMessage: String
        get() {
            var string: String =
                LocalizedStrings.getString(R.string.payment_paymentSuccess_automedCheckin_message)
            return (string.withNewline() +
                    LocalizedStrings.getString(R.string.payment_paymentSuccess_automedCheckinManual_message)).withNewline()
        }

    val isAutoCheckinEligible: Boolean
        get() {
            // A non-dismissable dialog is never eligible, whatever the segments hold.
            if (!isDismissable()) {
                return false
            }
            // Otherwise eligible when at least one segment is domestic and also carries an SSR
            // group of type SEAT; both conditions must hold on the same segment.
            return BooleanUtils.isTrue(SsrFlowManager.reservationInfo.segments?.any { f ->
                f.domestic && BooleanUtils.isTrue(f.ssrInfo?.ssrGroupList?.any { g ->
                    g.ssrType == SsrType2.SEAT
                })
            })
        }

    fun getReservationName(reservationInfo: ReservationInfo): String? {
        val departureFlight: Flight? =
            reservationInfo.departureFlight
        // With a connected flight the name is the connected flight's arrival port code, or null if
        // connectedFlight is absent; otherwise it is the departure flight's own arrival port code.
        if (BooleanUtils.isTrue(departureFlight?.hasConnectedFlight)) {
            return departureFlight?.connectedFlight?.arrivalLocation?.portCode
        }
        return departureFlight?.arrivalLocation?.portCode
    }

    override fun onBackPressed(): Boolean {
        // Back presses the base class does not consume always lead to the home page and are
        // reported as handled.
        if (super.onBackPressed()) {
            return true
        }
        openHomePage()
        return true
    }

    fun buildCarbonOffsetUrl(): String {
        val reservationInfo: ReservationInfo =
            SsrFlowManager.reservationInfo
        val carbonOffsetLanguageText: String = carbonOffsetLanguageText ?: ""
        val portCode: String = reservationInfo.departureFlight?.departureLocation?.portCode ?: ""
        val reservationName: String = getReservationName(reservationInfo) ?: ""
        // Infants are not counted; e.g. two adults and one infant give "2".
        val passengerCount: Int = reservationInfo.passengers.count { !it.isInfant() }
        val carbonOffsetStopText: String = carbonOffsetStopText(reservationInfo) ?: ""
        // Arguments fill the template in this order: language text, departure port, reservation
        // name, passenger count, stop text, and "true" or "false" for return segments. Null parts
        // become empty strings. Brackets are encoded after formatting, so brackets coming from
        // these values are encoded too.
        return encodeBrackets(
            LocalizedStrings.getString(
                R.string.payment_paymentSuccess_carbonOffset_Choose_connected_url,
                carbonOffsetLanguageText,
                portCode,
                reservationName,
                passengerCount.toString(),
                carbonOffsetStopText,
                reservationInfo.hasReturnSegments().toString()
            )
        )
    }

    @Subscribe
    fun onCheckInSearchResponse(response: CheckinSearchResponse) {
        ScreenTracker.setScreen(null)
        // Dismisses the loading screen before the shared check-in info is filled and navigation
        // starts.
        loadingScreenDisplayer.dismiss()
        val checkinInfo2: CheckinInfo = CheckinSsrManager.checkinInfo
        val reservationInfo: ReservationInfo = SsrFlowManager.reservationInfo
        val pnrNo: String? = reservationInfo.paymentDetails?.pnrNo
        // Fills the shared CheckinSsrManager info with the PNR (empty when missing) and the first
        // passenger's surname. first() needs at least one passenger, unlike the firstOrNull in
        // retrieveCheckinFlights.
        checkinInfo2.pnrNo = pnrNo ?: ""
        checkinInfo2.surname = reservationInfo.passengers.first().surname.orEmpty()
        checkinInfo2.updateMultipleFlights(response.checkinOpenFlightList)
        // Navigation is skipped when no view is attached, though the shared check-in info has
        // already been updated.
        view?.onNavigationEvent(
            CheckInFlightListActivity.createRoute(
                CheckinFlightListModel.fromUnavailableFlights(response)
            )
        )
    }

    fun trackPaymentSuccessEvent() {
        val flowType: Int = SsrFlowManager.reservationInfo.flowType
        val str: String
        // Flow type 6 is reported as Check-In, 3 as External Menu, and 0 to 2 as Booking; any
        // other value is reported as an InvalidFlowException and nothing is tracked.
        when (flowType) {
            6 -> str = "Check-In"
            3 -> str = "External Menu"
            0, 1, 2 -> str = "Booking"
            else -> {
                InvalidFlowException(flowType).report()
                return
            }
        }
        // The seat fee total is read here, so BookingAnalytics must not be cleared before this
        // call.
        AnalyticsTracker.trackFlexSeat(
            "Success",
            str,
            BookingAnalytics.getSeatFeeTotal().toString(),
            DimensionCase.APPROVE_SUCCESS_EVENT
        )
    }

    fun buildPnrShareMessage(): String {
        val reservationInfo: ReservationInfo =
            SsrFlowManager.reservationInfo
        val pnrNo: String = reservationInfo.paymentDetails?.pnrNo ?: ""
        val departureFlight: Flight? = reservationInfo.departureFlight
        val cityName: String = departureFlight?.departureLocation?.cityName ?: ""
        val cityName2: String? = departureFlight?.connectedFlight?.arrivalLocation?.cityName
        val cityName3: String? = departureFlight?.arrivalLocation?.cityName
        // The arrival city prefers the connected flight's arrival city, with the direct arrival
        // city, or an empty string, passed as the orDefault default; the return-leg cities are
        // resolved the same way.
        val arrivalCity: String = cityName2.orDefault(cityName3 ?: "")
        val hasReturnSegments: Boolean = reservationInfo.hasReturnSegments()
        val returnFlight: Flight? = reservationInfo.returnFlight
        val cityName4: String = returnFlight?.departureLocation?.cityName ?: ""
        val cityName5: String? = returnFlight?.connectedFlight?.arrivalLocation?.cityName
        val cityName6: String? = returnFlight?.arrivalLocation?.cityName
        val returnArrivalCity: String = cityName5.orDefault(cityName6 ?: "")
        // Without return segments the one-way template takes three values and the return-leg
        // cities go unused; otherwise the round-trip template takes all five.
        return if (!hasReturnSegments) {
            LocalizedStrings.getString(
                R.string.payment_paymentSuccess_oneWayPnrShare_message,
                pnrNo,
                cityName,
                arrivalCity
            )
        } else {
            LocalizedStrings.getString(
                R.string.payment_paymentSuccess_roundTripPnrShare_message,
                pnrNo,
                cityName,
                arrivalCity,
                cityName4,
                returnArrivalCity
            )
        }
    }

    fun retrieveCheckinFlights() {
        val reservationInfo: ReservationInfo =
            SsrFlowManager.reservationInfo
        val retrieveCheckinFlights: CheckinApi =
            RetrofitProvider.getApi(CheckinApi::class)
        val pnrNo: String = reservationInfo.paymentDetails?.pnrNo ?: ""
        // The request carries the PNR and the first passenger's surname, each empty when missing.
        // onCheckInSearchResponse handles a CheckinSearchResponse when one is posted on the
        // EventBus.
        executeRequest(
            retrieveCheckinFlights.retrieveCheckinFlights(
                ObteMexRequest(
                    pnrNo,
                    reservationInfo.passengers.firstOrNull()?.surname ?: "",
                    false
                )
            )
        )
    }

    fun encodeBrackets(url: String): String {
        // Replaces each bracket with its percent-encoding, e.g. "a[0]" becomes "a%5B0%5D"; all
        // other characters are left unchanged.
        return url.replace("[", "%5B").replace("]", "%5D")
    }

    fun openRentACar() {
        // The loading message is the shared hotel/car template filled with the rent-a-car firm
        // message; the three tracking calls run after the URL is opened.
        view.openUrlWithDialog(
            LocalizedStrings.getString(R.string.general_rentCar_url),
            LocalizedStrings.getString(
                R.string.general_hotelCarReservationLoading_message,
                LocalizedStrings.getString(R.string.general_carFirm_message)
            )
        )
        val analyticsTracker: AnalyticsTracker = AnalyticsTracker
        analyticsTracker.trackScreenView(ScreenName.RENT_A_CAR)
        analyticsTracker.sendGaEvent("Post Purchase Actions", "Rent a Car")
        Analytics.trackEvent(AnalyticsEvent.BookingEventType.REDIRECTION)
    }

    fun openTimatic() {
        // Opens the Timatic URL with the same loading-message template, but sends no analytics,
        // unlike the rent-a-car and hotel actions.
        view.openUrlWithDialog(
            LocalizedStrings.getString(R.string.serviceBanners_timatic_viewDetails_url),
            LocalizedStrings.getString(
                R.string.general_hotelCarReservationLoading_message,
                LocalizedStrings.getString(R.string.general_timatic_message)
            )
        )
    }

    fun onCheckInClicked() {
        retrieveCheckinFlights()
    }

    fun trackBookingSuccess() {
        val reservationInfo: ReservationInfo =
            SsrFlowManager.reservationInfo
        // Becomes true once any segment is domestic and stays true, since each step ORs into the
        // running value.
        var autoCheckinAvailable = false
        reservationInfo.forEachSegment { flight ->
            autoCheckinAvailable = flight.domestic || autoCheckinAvailable
        }
        trackAutomatedCheckin(autoCheckinAvailable)
        AnalyticsTracker.trackWheelChairPurchase()
        // Seat events are sent only when the cart has seat SSRs. BookingAnalytics is cleared only
        // after trackPaymentSuccessEvent has read its seat fee total.
        if (hasSeatServices()) {
            trackPaymentSuccessEvent()
            BookingAnalytics.clear()
        }
        sendBookingFunnelGAEventUseCase.trackEvent("booking_payment_success")
    }

    fun openHomePage() {
        // The home page model asks for the Play Store dialog on every arrival from this screen,
        // including back presses.
        val homePageUiModel: HomePageUiModel =
            HomePageUiModel(shouldTriggerPlayStoreDialog = true)
        view.onNavigationEvent(HomePageActivity.createIntent(homePageUiModel))
    }

    fun hasSeatServices(): Boolean {
        return !SsrCartManager.getSsrsByType(SsrType2.SEAT).isEmpty()
    }

    fun launchLanraliaSdk() {
        // Opens the SDK as a bottom sheet in the current language. The attributes combine the
        // booking entry point, the member (null when there is no member profile), the member card
        // details, the reservation, the sandbox setting and the check-in info.
        LanraliaSdk.launch(
            ViewMode.BOTTOM_SHEET,
            flowId = MainSecrets().getSecret(),
            language = LocalizationHelper.currentLanguageTag,
            attributes = lanraliaSdkRepository.buildAttributes(
                LanraliaEntryPoint.BOOKING,
                SessionManager2.memberProfile?.member,
                SessionManager2.memberCardDetail,
                SsrFlowManager.reservationInfo,
                AppSettings.isSandboxEnabled(),
                CheckinSsrManager.checkinInfo
            )
        )
    }

    fun openHotelReservation() {
        // Follows the same pattern as openRentACar, using the hotel URL, hotel firm message, and
        // hotel screen and event names.
        view.openUrlWithDialog(
            LocalizedStrings.getString(R.string.general_hotelReservation_url),
            LocalizedStrings.getString(
                R.string.general_hotelCarReservationLoading_message,
                LocalizedStrings.getString(R.string.general_hotelFirm_message)
            )
        )
        val analyticsTracker: AnalyticsTracker = AnalyticsTracker
        analyticsTracker.trackScreenView(ScreenName.HOTEL_RESERVATION)
        analyticsTracker.sendGaEvent("Post Purchase Actions", "Hotel Reservation")
        Analytics.trackEvent(AnalyticsEvent.BookingEventType.REDIRECTION)
    }

    fun showCarbonOffsetDialog() {
        view.openUrlWithDialog(
            buildCarbonOffsetUrl(),
            LocalizedStrings.getString(
                R.string.general_hotelCarReservationLoading_message,
                LocalizedStrings.getString(R.string.payment_paymentSuccess_carbonOffset_Choose_message)
            )
        )
    }

    fun subscribeCarbonOffsetImage(imageView: ImageView) {
        // Each image string emitted by the asset lookup is loaded into imageView by Glide; the
        // subscription is registered with addDisposable.
        addDisposable(
            ImageRepository.loadImageByAsset("payment_paymentSuccess_carbonOffset_image")
                .subscribe { str: String? ->
                    Glide.with(imageView).load(str).into(imageView)
                }
        )
    }
}
