/*
 * Builds key/value parameter maps and hands them, with an event name, to SASCollector's
 * addAppEvent. It also sets the SASCollector identity on login and detaches it on logout. Most
 * booking values are read on demand from SsrFlowManager.reservationInfo through private getters,
 * so each event reflects the reservation and flow step that are current at call time. Check-in
 * success instead reads the flight it is passed and CheckinSsrManager. Flight-derived values come
 * from departureFlight and returnFlight, which are null outside the booking flow, so their fields
 * fall back to empty strings or "0". The only held state is campaignState, which
 * trackAndResetCampaign sends and then replaces.
 */
package app.analytics6

import app.checkin.CheckinSsrManager
import app.model3.PgsFlight
import app.model3.FareAmount
import app.model3.SsrType2
import app.model3.filterSsrs
import app.reservation.SsrFlowManager
import app.session.SessionManager2
import app.localization.LocalizationHelper
import app.tracking.ScreenTracker
import app.util4.DateFormatter
import app.util4.isNotNullOrEmpty
import app.util4.orZero
import app.date.DateFormatType
import com.lorberix.mea.pegasus.api.model.PaymentOperationType
import com.ralnoro.mkt.mobile.sdk.SASCollector
import com.ralnoro.mkt.mobile.sdk.SASCollectorEvent
import java.math.BigDecimal

object AnalyticsTracker {

    /**
     * Replaced with a fresh BundleInfoModel only by trackAndResetCampaign; it is never reassigned
     * anywhere else in this object.
     */
    private var campaignState = BundleInfoModel()
    /**
     * Read-only view that returns the current instance itself rather than a copy, so callers and
     * trackAndResetCampaign see the same object until it is replaced.
     */
    val campaignStateValue: BundleInfoModel get() = campaignState

    fun trackContactPermission(
        emailAllowed: Boolean,
        smsAllowed: Boolean,
        emailUpdated: Boolean
    ) {
        // SMS_UPDATE is always the negation of emailUpdated, so exactly one of the two update
        // flags is "true"; for example, emailUpdated = true gives email_update "true" and
        // sms_update "false".
        val params = mutableMapOf(
            AnalyticsKey.LANGUAGE.key to LocalizationHelper.instance.currentLanguageTag,
            AnalyticsKey.EMAIL_PERMISSION.key to emailAllowed.toString(),
            AnalyticsKey.SMS_PERMISSION.key to smsAllowed.toString(),
            AnalyticsKey.EMAIL_UPDATE.key to emailUpdated.toString(),
            AnalyticsKey.SMS_UPDATE.key to (!emailUpdated).toString(),
        )
        val event = SASCollectorEvent("contact_permission_app", params)
        SASCollector.getInstance().addAppEvent(event)
    }

    fun clearIdentity() {
        // The success flag is passed on to onIdentityDetached.
        SASCollector.getInstance().detachIdentity { isSuccess ->
            onIdentityDetached(isSuccess)
        }
    }

    private fun onIdentityDetached(isSuccess: Boolean) {

    }

    /**
     * The identity call is issued before the login event is added.
     */
    fun trackLogin(phoneNumber: String) {
        setLoginIdentity(phoneNumber)
        trackLoginLogoutAction(LoginAction.LOGIN)
    }

    /**
     * The identity detach is requested before the logout event is added, so logging out does not
     * wait on the detach result.
     */
    fun trackLogout() {
        clearIdentity()
        trackLoginLogoutAction(LoginAction.LOGOUT)
    }

    /**
     * The parameter map comes entirely from FlightSearchEventData.toParameterMap, and nothing is
     * added or filtered here.
     */
    fun trackFlightSearch(data: FlightSearchEventData) {
        val event = SASCollectorEvent(
            "flightSearchApp",
            data.toParameterMap()
        )
        SASCollector.getInstance().addAppEvent(event)
    }

    /**
     * Uses the phone number as the identity under the "login_id" type; the callback result goes to
     * onIdentitySet.
     */
    fun setLoginIdentity(phoneNumber: String) {
        SASCollector
            .getInstance()
            .identity(phoneNumber, "login_id") { onIdentitySet(it) }
    }

    private fun onIdentitySet(isSuccess: Boolean) {

    }

    /**
     * Sends the LoginAction key together with the current language tag.
     */
    fun trackLoginLogoutAction(actionType: LoginAction) {
        val params = mapOf(
            AnalyticsKey.ACTION_TYPE.key to actionType.key,
            AnalyticsKey.LANGUAGE.key to LocalizationHelper.instance.currentLanguageTag
        )
        val event = SASCollectorEvent("login_logout_app", params)
        SASCollector.getInstance().addAppEvent(event)
    }

    fun trackMainMenuOpen() {
        SASCollector.getInstance().addAppEvent(
            "pegasusMainMenuOpen",
            mapOf(
                AnalyticsKey.LANGUAGE.key to LocalizationHelper.instance.currentLanguageTag,
            )
        )
    }

    /**
     * campaignCode may be null; it becomes "" and is then dropped by the final filter.
     */
    fun trackPaymentCompleted(
        campaignCode: String?
    ) {
        // Null whenever there is no member contact or phone, for example for a guest, and then
        // sent as "" before filtering.
        val loginId = SessionManager2.instance.getMemberContact()?.phone?.fullNumber

        // Values are String? because paymentFlow can be null; the map stays mutable so the booking
        // parameters can be merged in below.
        val mainParams = mutableMapOf(
            "login_id" to (loginId ?: ""),
            AnalyticsKey.CHANNEL.key to "android",
            AnalyticsKey.FLOW.key to paymentFlow,
            AnalyticsKey.COMPLETE_PAYMENT_FLOW_CAMPAIGN_CODE.key to (campaignCode ?: ""),
        )

        // Built eagerly on every call but attached only in the booking flow. In a one-way booking
        // the return flight number, port and date fields are "", so they are filtered out, while
        // the return SSR counts are "0" and are still sent.
        val bookingParams = mapOf(
            AnalyticsKey.ROUND_TRIP.key to roundTripFlag,
            AnalyticsKey.ADULT_COUNT.key to countAdults(),
            AnalyticsKey.CHILD_COUNT.key to countChildren(),
            AnalyticsKey.INFANT_COUNT.key to countInfants(),
            AnalyticsKey.PAYMENT_PATH.key to AnalyticsKey.COMPLETE_PAYMENT_FLOW_BOOKING.key,
            AnalyticsKey.PNR_NO.key to pnrNo,
            AnalyticsKey.SURNAME.key to surname,

            AnalyticsKey.DEPARTURE_FLIGHT_NUMBER.key to getFlightNumber(isDeparture = true),
            AnalyticsKey.DEPARTURE_FLIGHT_PACKAGE_CODE.key to getFlightPackageCode(isDeparture = true),
            AnalyticsKey.RETURN_FLIGHT_NUMBER.key to getFlightNumber(isDeparture = false),
            AnalyticsKey.RETURN_FLIGHT_PACKAGE_CODE.key to getFlightPackageCode(isDeparture = false),

            AnalyticsKey.DEPARTURE_TICKET_DATE.key to getTicketDate(isDeparture = true),
            AnalyticsKey.DEPARTURE_TICKET_MONTH_NAME.key to getTicketMonthName(isDeparture = true),
            AnalyticsKey.RETURN_TICKET_DATE.key to getTicketDate(isDeparture = false),
            AnalyticsKey.RETURN_TICKET_MONTH_NAME.key to getTicketMonthName(isDeparture = false),

            AnalyticsKey.DEPARTURE_SEAT_COUNT.key to getSsrCount(
                isDeparture = true,
                ssrType = SsrType2.SEAT
            ),
            AnalyticsKey.DEPARTURE_MEAL_COUNT.key to getSsrCount(
                isDeparture = true,
                ssrType = SsrType2.MEAL
            ),
            AnalyticsKey.DEPARTURE_BAGGAGE_COUNT.key to getSsrCount(
                isDeparture = true,
                ssrType = SsrType2.BAGGAGE
            ),
            AnalyticsKey.DEPARTURE_IFE_COUNT.key to getSsrCount(
                isDeparture = true,
                ssrType = SsrType2.IFE
            ),

            AnalyticsKey.RETURN_SEAT_COUNT.key to getSsrCount(
                isDeparture = false,
                ssrType = SsrType2.SEAT
            ),
            AnalyticsKey.RETURN_MEAL_COUNT.key to getSsrCount(
                isDeparture = false,
                ssrType = SsrType2.MEAL
            ),
            AnalyticsKey.RETURN_BAGGAGE_COUNT.key to getSsrCount(
                isDeparture = false,
                ssrType = SsrType2.BAGGAGE
            ),
            AnalyticsKey.RETURN_IFE_COUNT.key to getSsrCount(
                isDeparture = false,
                ssrType = SsrType2.IFE
            ),

            AnalyticsKey.DEPARTURE_TICKET_DEPARTURE_PORT.key to getPortName(
                isDepartureFlight = true,
                isDepartureLocation = true
            ),
            AnalyticsKey.DEPARTURE_TICKET_ARRIVAL_PORT.key to getPortName(
                isDepartureFlight = true,
                isDepartureLocation = false
            ),
            AnalyticsKey.RETURN_TICKET_DEPARTURE_PORT.key to getPortName(
                isDepartureFlight = false,
                isDepartureLocation = true
            ),
            AnalyticsKey.RETURN_TICKET_ARRIVAL_PORT.key to getPortName(
                isDepartureFlight = false,
                isDepartureLocation = false
            ),

            AnalyticsKey.COMPLETE_PAYMENT_SSR_SCREENS_DISPLAYED.key to ssrScreensDisplayed,
        )

        // Booking details are only attached in the booking flow
        if (SsrFlowManager.isNavigationFlowBooking()) {
            // Keys in bookingParams overwrite any key of the same name already in mainParams.
            mainParams.putAll(bookingParams)
        }

        // Null or empty values are not sent
        SASCollector.getInstance().addAppEvent(
            SASCollectorEvent("paymentCompletedApp", mainParams.filterValues { it.isNotNullOrEmpty() })
        )
    }

    /**
     * isRemoved only changes the event name; the parameters are the same for adding and removing.
     */
    fun trackSsrSelection(
        serviceType: ServiceType,
        isRemoved: Boolean = false
    ) {
        val ssrFlowManager = SsrFlowManager
        // The first matching branch wins, so a check-in or seat step is reported as CHECKIN even
        // when the booking-flow check would also be true.
        val ssrSource: SsrSource? = when {
            ssrFlowManager.isCheckInOrSeatStep -> SsrSource.CHECKIN
            ssrFlowManager.isNavigationFlowBooking() -> SsrSource.BOOKING
            ssrFlowManager.isPostCheckInStep -> SsrSource.MAINMENU
            ssrFlowManager.isStepTwentyOne() -> SsrSource.MANDATORYSSR
            else -> null
        }

        // A null source is removed, so SSR_SOURCE is sent only when one of the four flow checks
        // matched.
        val params = mutableMapOf(
            AnalyticsKey.LANGUAGE.key to LocalizationHelper.instance.currentLanguageTag,
            AnalyticsKey.IS_LOGGED_IN.key to SessionManager2.instance.hasMemberProfile().toString(),
            AnalyticsKey.SSR_CHOICE.key to serviceType.key,
            AnalyticsKey.SSR_SOURCE.key to ssrSource?.key
        ).filterValues { it != null }

        SASCollector.getInstance().addAppEvent(
            SASCollectorEvent(
                if (isRemoved) "remove_ssr_selection_app" else "ssr_selection_app",
                params
            )
        )
    }

    /**
     * The count is taken from the SsrFlowManager reservation, not the check-in data, and is
     * returned as a decimal string, "0" when there are no passengers.
     */
    fun countAdults(): String {
        return SsrFlowManager.reservationInfo.passengers
            .count { it.isAdult() }
            .toString()
    }

    fun countChildren(): String {
        return SsrFlowManager.reservationInfo.passengers
            .count { it.isChild() }
            .toString()
    }

    /**
     * Returns the connected flight when one is present, otherwise the departure flight itself;
     * outside the booking flow it is always null.
     */
    private val departureFlight
        get(): PgsFlight? {
            val ssrFlowManager = SsrFlowManager
            return if (ssrFlowManager.isNavigationFlowBooking()) {
                ssrFlowManager.reservationInfo.departureFlight?.connectedFlight
                    ?: ssrFlowManager.reservationInfo.departureFlight
            } else null
        }

    /**
     * May return null, in which case trackPaymentCompleted drops the key.
     */
    fun getFlightPackageCode(isDeparture: Boolean): String? {
        return SsrFlowManager.getFlightLabel(isDeparture)
    }

    /**
     * Returns "" when the selected flight is null, for example the return leg of a one-way trip.
     */
    fun getFlightNumber(isDeparture: Boolean): String {
        return (if (isDeparture) departureFlight
        else returnFlight)?.fullFlightNumber.orEmpty()
    }

    fun countInfants(): String {
        return SsrFlowManager.reservationInfo.passengers
            .count { it.isInfant() }
            .toString()
    }

    /**
     * SELLSSR is split by flow step, and a check-in or seat step wins over post check-in. Any
     * other operation type reports its own value, which may be null and is then filtered out by
     * trackPaymentCompleted.
     */
    private val paymentFlow
        get(): String? {
            val ssrFlowManager = SsrFlowManager
            return when {
                ssrFlowManager.reservationInfo.paymentOperationType == PaymentOperationType.SELLSSR && ssrFlowManager.isCheckInOrSeatStep -> AnalyticsKey.COMPLETE_PAYMENT_FLOW_CHECK_IN.key
                ssrFlowManager.reservationInfo.paymentOperationType == PaymentOperationType.SELLSSR && ssrFlowManager.isPostCheckInStep -> AnalyticsKey.COMPLETE_PAYMENT_FLOW_MAIN_MENU_SSR.key
                else -> ssrFlowManager.reservationInfo.paymentOperationType.value
            }
        }

    /**
     * Returns "" when the reservation has no PNR info.
     */
    private val pnrNo
        get(): String {
            return SsrFlowManager.reservationInfo.pnrInfo?.pnrNo ?: ""
        }

    /**
     * Only positive amounts count. For example, amount 150 with ffAmount 0 gives MONEY, both
     * positive gives MIXED, and both zero or negative gives "".
     */
    fun getPriceType(totalFare: FareAmount): String {
        return when {
            totalFare.ffAmount > BigDecimal.ZERO && totalFare.amount > BigDecimal.ZERO -> AnalyticsKey.PAYMENT_PNR_PRICE_TYPE_MIXED.key
            totalFare.amount > BigDecimal.ZERO -> AnalyticsKey.PAYMENT_PNR_PRICE_TYPE_MONEY.key
            totalFare.ffAmount > BigDecimal.ZERO -> AnalyticsKey.PAYMENT_PNR_PRICE_TYPE_BOLBOL.key
            else -> ""
        }
    }

    /**
     * Picks the flight first, then the end of the trip; any missing flight, location or port code
     * yields "".
     */
    fun getPortName(isDepartureFlight: Boolean, isDepartureLocation: Boolean): String {
        val flight = if (isDepartureFlight) departureFlight else returnFlight
        return if (isDepartureLocation) {
            flight?.departureLocation?.portCode ?: ""
        } else {
            flight?.arrivalLocation?.portCode ?: ""
        }
    }

    /**
     * Non-null only in the booking flow and only for a round trip; like departureFlight, it
     * prefers connectedFlight.
     */
    private val returnFlight
        get(): PgsFlight? {
            val ssrFlowManager = SsrFlowManager
            return if (ssrFlowManager.isNavigationFlowBooking() && isRoundTrip) {
                ssrFlowManager.reservationInfo.returnFlight?.connectedFlight
                    ?: ssrFlowManager.reservationInfo.returnFlight
            } else null
        }

    /**
     * Depends only on isOneWay, so unlike the flight fields it is sent even when the flights
     * resolve to null.
     */
    val roundTripFlag
        get(): String {
            return isRoundTrip.toString()
        }

    /**
     * Returns "0" when the flight is null or filterSsrs gives null; otherwise it is the size of
     * the filtered list, for example "2" for two baggage entries.
     */
    fun getSsrCount(isDeparture: Boolean, ssrType: SsrType2): String {
        return (if (isDeparture) departureFlight else returnFlight)?.filterSsrs(ssrType)?.size.orZero()
            .toString()
    }

    /**
     * "false" only when the current screen name is exactly "Payment"; any other value gives
     * "true".
     */
    val ssrScreensDisplayed: String
        get(): String {
            return (ScreenTracker.currentScreenName != "Payment").toString()
        }

    /**
     * Takes the first non-infant passenger's surname, and "" when there is no such passenger or
     * the surname is null.
     */
    private val surname
        get(): String {
            return SsrFlowManager.reservationInfo.passengers
                .firstOrNull { !it.isInfant() }
                ?.surname
                .orEmpty()
        }

    /**
     * Returns "" when there is no flight or no departure date-time.
     */
    fun getTicketDate(isDeparture: Boolean): String {
        val flightDate = (if (isDeparture) departureFlight
        else returnFlight)?.departureDateTime
        return flightDate?.let { DateFormatter.formatDate(it) }.orEmpty()
    }

    /**
     * Same flight choice as getTicketDate, but the date is formatted as a month name.
     */
    fun getTicketMonthName(isDeparture: Boolean): String {
        val flightDate = (if (isDeparture) departureFlight else returnFlight)?.departureDateTime
        return flightDate?.let { DateFormatter.formatMonthName(it) }.orEmpty()
    }

    private val isRoundTrip
        get(): Boolean {
            return !SsrFlowManager.reservationInfo.isOneWay
        }

    /**
     * The code falls back from campaignCode to campaignPinNumber and then to "". Unlike
     * trackPaymentCompleted, nothing is filtered, so an empty code is still sent.
     */
    fun trackCampaignBookingPayment(
        campaignCode: String?,
        campaignPinNumber: String?,
        totalFare: FareAmount,
        pnrNo: String,
        surname: String,
    ) {
        val params = mutableMapOf(
            AnalyticsKey.LANGUAGE.key to LocalizationHelper.instance.currentLanguageTag,
            AnalyticsKey.IS_LOGGED_IN.key to SessionManager2.instance.hasMemberProfile().toString(),
            AnalyticsKey.BOOKING_PAYMENT_CAMPAIGN_CODE.key to (campaignCode
                ?: campaignPinNumber ?: ""),
            AnalyticsKey.BOOKING_PAYMENT_CAMPAIGNED_PNR_PRICE_TYPE.key to getPriceType(totalFare),
            AnalyticsKey.PNR_NO.key to pnrNo,
            AnalyticsKey.SURNAME.key to surname,
        )

        // Price fields are added only for positive values; for example, amount 0 with ffAmount 500
        // adds only the BOLBOL price, and getPriceType reports BOLBOL.
        if (totalFare.amount > BigDecimal.ZERO) {
            params[AnalyticsKey.BOOKING_PAYMENT_CAMPAIGNED_PNR_PRICE.key] =
                totalFare.amount.toString()
        }

        if (totalFare.ffAmount > BigDecimal.ZERO) {
            params[AnalyticsKey.BOOKING_PAYMENT_CAMPAIGNED_PNR_PRICE_BOLBOL.key] =
                totalFare.ffAmount.toString()
        }

        // Currency is added only when it is non-null and non-empty, so the "" fallback is never
        // actually stored.
        if (totalFare.currencyCode.isNullOrEmpty().not()) {
            params[AnalyticsKey.BOOKING_PAYMENT_CAMPAIGNED_PNR_PRICE_CURRENCY.key] =
                totalFare.currencyCode ?: ""
        }

        SASCollector.getInstance().addAppEvent(
            SASCollectorEvent(
                "booking_payment_campaigned_app",
                params
            )
        )
    }

    /**
     * Same structure as trackCampaignBookingPayment, but without a campaign code and using the
     * non-campaign keys and event name.
     */
    fun trackBookingPayment(totalFare: FareAmount, pnrNo: String, surname: String) {
        val params = mutableMapOf(
            AnalyticsKey.LANGUAGE.key to LocalizationHelper.instance.currentLanguageTag,
            AnalyticsKey.IS_LOGGED_IN.key to SessionManager2.instance.hasMemberProfile().toString(),
            AnalyticsKey.PAYMENT_PNR_PRICE_TYPE.key to getPriceType(totalFare),
            AnalyticsKey.PNR_NO.key to pnrNo,
            AnalyticsKey.SURNAME.key to surname,
        )

        if (totalFare.amount > BigDecimal.ZERO) {
            params[AnalyticsKey.PAYMENT_PNR_PRICE.key] =
                totalFare.amount.toString()
        }

        if (totalFare.ffAmount > BigDecimal.ZERO) {
            params[AnalyticsKey.PAYMENT_PNR_PRICE_BOLBOL.key] =
                totalFare.ffAmount.toString()
        }

        if (totalFare.currencyCode.isNullOrEmpty().not()) {
            params[AnalyticsKey.PAYMENT_PNR_PRICE_CURRENCY.key] =
                totalFare.currencyCode.orEmpty()
        }

        SASCollector.getInstance().addAppEvent(
            SASCollectorEvent(
                "booking_payment_app",
                params
            )
        )
    }

    /**
     * The selected bundle's map is sent first and the state is reset afterwards, so the next
     * booking starts from an empty BundleInfoModel. When no bundle is selected, the event gets a
     * null map.
     */
    fun trackAndResetCampaign() {
        SASCollector.getInstance().addAppEvent(
            SASCollectorEvent(
                "booking_secimler_app",
                campaignState.getSelectedBundle()?.toEventMap()
            )
        )

        campaignState = BundleInfoModel()
    }

    /**
     * Only the event name depends on the flag; both events carry just the language tag.
     */
    fun trackCampaignPage(isActionOpen: Boolean) {
        SASCollector.getInstance().addAppEvent(
            if (isActionOpen) "campaignPageOpen_app" else "campaignPageClose_app",
            mapOf(
                AnalyticsKey.LANGUAGE.key to LocalizationHelper.instance.currentLanguageTag,
            )
        )
    }

    /**
     * Flight fields come from the passed flight, and counts come from CheckinSsrManager. Null
     * values such as a missing port code or departure date are left in the map and are not
     * filtered.
     */
    fun trackCheckInSuccess(checkInFlight: PgsFlight) {
        val params = mapOf(
            AnalyticsKey.LANGUAGE.key to LocalizationHelper.instance.currentLanguageTag,
            AnalyticsKey.IS_LOGGED_IN.key to SessionManager2.instance.hasMemberProfile().toString(),
            AnalyticsKey.FLIGHT_NUMBER.key to checkInFlight.fullFlightNumber,
            AnalyticsKey.DEPARTURE_PORT.key to checkInFlight.departureLocation?.portCode,
            AnalyticsKey.ARRIVAL_PORT.key to checkInFlight.arrivalLocation?.portCode,
            AnalyticsKey.DEPARTURE_DATE.key to checkInFlight.departureDateTime?.toLocalDate()
                ?.let { DateFormatter.toDate(it) }
                ?.let {
                    // The date is formatted only when departureDateTime converts all the way to a
                    // date; any null step leaves the value null.
                    DateFormatter.format(
                        date = it,
                        dateFormatType = DateFormatType.LAST_SEARCHED_FLIGHT
                    )
                },
            AnalyticsKey.DEPARTURE_MONTH_NAME.key to checkInFlight.departureDateTime?.let {
                // Uses the full date-time, not the converted local date used for DEPARTURE_DATE.
                DateFormatter.formatMonthName(
                    date = it
                )
            },
            AnalyticsKey.DEPARTURE_COUNTRY_CODE.key to (checkInFlight.departureLocation?.countryCode.orEmpty()),
            AnalyticsKey.ARRIVAL_COUNTRY_CODE.key to (checkInFlight.arrivalLocation?.countryCode.orEmpty()),
            AnalyticsKey.SEAT_AMOUNT.key to (CheckinSsrManager.checkinInfo.passengers.count { !it.isInfant() }.toString()),
            AnalyticsKey.MEAL_AMOUNT.key to (CheckinSsrManager.getRemainingSsrCount(SsrType2.MEAL).toString()),
            AnalyticsKey.BAGGAGE_AMOUNT.key to (CheckinSsrManager.getRemainingSsrCount(SsrType2.BAGGAGE).toString()),
            AnalyticsKey.IFE_AMOUNT.key to (CheckinSsrManager.getRemainingSsrCount(SsrType2.IFE).toString()),
            AnalyticsKey.ADULT_COUNT.key to CheckinSsrManager.checkinInfo.passengers.count { it.isAdult() }.toString(),
            AnalyticsKey.CHILD_COUNT.key to CheckinSsrManager.checkinInfo.passengers.count { it.isChild() }.toString(),
            AnalyticsKey.INFANT_COUNT.key to CheckinSsrManager.checkinInfo.passengers.count { it.isInfant() }.toString(),
        )

        // The event is added once, after every count above has been read.
        SASCollector.getInstance().addAppEvent(
            SASCollectorEvent("checkin_success_app", params)
        )
    }
}
