package insider

import app.analytics4.addEventParameter
import app.analytics4.setUserAttribute
import app.analytics4.toInsiderGender
import app.reservation.SsrFlowManager
import app.session.SessionManager2
import com.pelteno.insider.Insider
import com.pelteno.insider.InsiderEvent
import insider.search.InsiderBundleSelection
import insider.search.InsiderFlightSelection
import insider.search.InsiderFlightSelectionComplete
import insider.search.InsiderSearchInfo
import javax.inject.Inject
import javax.inject.Singleton
import tracking.GameSource

/**
 * The app's events for Insider: each screen tells it what happened, and it tags the event (with
 * the flow's data where there is some) or updates the Insider user through the SDK's facade.
 * Flight-selection attributes are held until the flow flushes them onto the user.
 */
@Singleton
class InsiderAnalyticsRepository @Inject constructor() {

    private val insider: Insider
        get() = Insider.Instance

    /** User attributes of the running booking or check-in, written by flush. */
    private val pendingAttributes = LinkedHashMap<String, Any?>()

    private fun tag(name: String, vararg parameters: Pair<String, Any?>) {
        val event = insider.tagEvent(name)
        parameters.forEach { (key, value) -> event.addEventParameter(key, value) }
        event.build()
    }

    /** The flow's PNR, when a reservation is loaded. */
    private fun pnrParameter(): Pair<String, Any?> =
        "pnr" to SsrFlowManager.getReservationInfo().paymentDetails?.pnrNo

    // ---- pending user attributes ----

    fun setHasNoExcludedSegments(hasNoExcludedSegments: Boolean) {
        pendingAttributes["direct_flight"] = hasNoExcludedSegments
    }

    /** Writes the held attributes onto the Insider user and forgets them. */
    fun flush() {
        val user = insider.getCurrentUser()
        pendingAttributes.forEach { (key, value) -> user.setUserAttribute(key, value) }
        pendingAttributes.clear()
    }

    fun flushEvents() = flush()

    /** Forgets the held attributes without writing them. */
    fun reset() = pendingAttributes.clear()

    // ---- member ----

    /** The logged-in member becomes the Insider user. */
    private fun identifyMember() {
        val member = SessionManager2.memberSettings ?: return
        insider.getCurrentUser().apply {
            setUserAttribute("member_id", member.memberId)
            setUserAttribute("name", member.name)
            setUserAttribute("surname", member.surname)
            member.sex?.let { setGender(it.toInsiderGender()) }
        }
    }

    fun trackLogin() {
        identifyMember()
        tag("login")
    }

    fun trackLoginSuccess() = trackLogin()

    /** The signed-in member's passport expiry date, from the stored profile, on the Insider user. */
    fun setPassportExpiryAttribute() {
        val expiry = SessionManager2.memberProfile?.passportInfo?.documentExpireDate ?: return
        insider.getCurrentUser().setUserAttribute("passport_expiry_date", expiry.toDate())
    }

    fun clearLoginData() = insider.getCurrentUser().logout()

    fun trackLogout() {
        tag("logout")
        clearLoginData()
    }

    fun logout() = trackLogout()

    fun trackLoggedOut() = trackLogout()

    fun trackRegistration() = tag("sign_up")

    fun trackRegistrationResponse() = tag("sign_up_response")

    fun trackRegistrationSuccess() {
        identifyMember()
        tag("sign_up_success")
    }

    fun trackSignupLoginPasswordSaved() = tag("sign_up_password_saved")

    fun trackProfileUpdated() {
        identifyMember()
        tag("profile_updated")
    }

    fun sendUpdateEvent() = trackProfileUpdated()

    fun trackPhoneOtpSuccess() = tag("phone_verified")

    fun trackEmailOtpSuccess() = tag("email_verified")

    fun trackSmsConsent() = tag("sms_consent_given")

    fun trackEmailConsent() = tag("email_consent_given")

    fun trackJoin() = tag("student_club_join")

    fun saveJalmeRix() = tag("student_club_saved")

    fun trackApproval() = tag("approval_viewed")

    // ---- home, campaigns, game ----

    fun trackHomeViewed() = tag("home_viewed")

    fun trackFirstHomeVisit() = tag("home_first_visit")

    fun trackHomeClosed() = tag("home_closed")

    fun trackMemberInfoShown() = tag("member_info_viewed")

    fun trackAdditionalServicesClick() = tag("additional_services_click")

    fun trackWhereToFlyClick() = tag("where_to_fly_click")

    fun trackTorreNorClick() = tag("assistant_click")

    fun trackTorreNorGptClick() = tag("assistant_gpt_click")

    fun trackBestDealClick() = tag("best_deal_click")

    fun trackTripFinderClick() = tag("trip_finder_click")

    fun trackCampaignsScreen() = tag("campaigns_viewed")

    fun logNotificationsOpened() = tag("notifications_viewed")

    fun sendMyFlightsEvent() = tag("my_flights_viewed")

    fun report() = tag("more_options_viewed")

    fun trackGameClick(source: GameSource) = tag("game_click", "source" to source.value)

    fun trackGameSource(source: GameSource) = tag("game_viewed", "source" to source.value)

    fun trackScreen() = tag("game_info_viewed")

    // ---- booking ----

    fun trackFlightSearch(search: InsiderSearchInfo) = tag(
        "flight_search",
        "departure_port" to search.departurePort?.portCode,
        "arrival_port" to search.returnPort?.portCode,
        "departure_date" to search.departureDate,
        "return_date" to search.returnDate,
        "one_way" to search.isOneWay,
        "adult_count" to search.passengerCount?.adultCount,
        "child_count" to search.passengerCount?.childCount,
        "infant_count" to search.passengerCount?.infantCount,
    )

    private fun InsiderFlightSelection.parameters(): Array<Pair<String, Any?>> = arrayOf(
        "departure_date" to departureDate,
        "return_date" to returnDate,
        "departure_city" to departureDepartureCity,
        "departure_port" to departureDeparturePortCode,
        "arrival_city" to departureArrivalCity,
        "arrival_port" to departureArrivalPortCode,
        "return_departure_port" to returnDeparturePortCode,
        "return_arrival_port" to returnArrivalPortCode,
        "departure_connected" to departureConnectedFlight,
        "departure_connection_port" to departureConnectedPortCode,
        "return_connected" to returnConnectedFlight,
        "return_connection_port" to returnConnectedPortCode,
        "one_way" to isOneWay,
        "international" to isInternational,
        "adult_count" to adultCount,
        "child_count" to childCount,
        "infant_count" to infantCount,
        "point_switch" to isBolBolSwitchActive,
    )

    private fun InsiderBundleSelection.parameters(): Array<Pair<String, Any?>> =
        flightSelection.parameters() + arrayOf(
            "departure_package" to departurePackageType,
            "return_package" to returnPackageType,
        )

    /** The departure flight was chosen; its route is also kept for the user. */
    fun sendAttributes(selection: InsiderFlightSelection) {
        pendingAttributes["last_departure_port"] = selection.departureDeparturePortCode
        pendingAttributes["last_arrival_port"] = selection.departureArrivalPortCode
        tag("departure_flight_selected", *selection.parameters())
    }

    fun setFlightRoute(selection: InsiderFlightSelection) = tag("return_flight_selected", *selection.parameters())

    fun trackProduct(selection: InsiderBundleSelection) = tag("package_selected", *selection.parameters())

    fun logPageView(selection: InsiderBundleSelection) = tag("flight_summary_viewed", *selection.parameters())

    fun logEvent(selection: InsiderFlightSelectionComplete) = track(selection)

    fun track(selection: InsiderFlightSelectionComplete) = tag(
        "flight_selection_completed",
        *selection.bundleSelection.parameters(),
        "departure_flex" to selection.departureFlexSelection,
        "return_flex" to selection.returnFlexSelection,
        "price_lock" to selection.isPriceLock,
    )

    fun onReservationDetailsReceived() = tag("reservation_created", pnrParameter())

    fun trackStep3() = trackPaymentStep(3)

    fun trackStep4() = trackPaymentStep(4)

    fun trackStep5() = trackPaymentStep(5)

    fun trackStep18() = trackPaymentStep(18)

    /** The payment summary of a booking step (seat, meal, baggage, ...) was reached. */
    private fun trackPaymentStep(step: Int) = tag("payment_summary_viewed", "booking_step" to step, pnrParameter())

    fun trackCreditCardFormStarted() = tag("credit_card_form_started")

    fun trackMasterpassAddCardClicked() = tag("masterpass_add_card_click")

    fun trackCardAdded() = tag("masterpass_card_added")

    // ---- services ----

    fun trackSsrScreenView() = tag("ssr_viewed", pnrParameter())

    fun trackSsrActivityResult() = tag("ssr_returned", pnrParameter())

    fun trackSsrCompleted() = tag("meal_completed", pnrParameter())

    fun trackSeatPageViewed() = tag("seat_viewed", pnrParameter())

    fun trackSeatAdded() = tag("seat_added", pnrParameter())

    fun trackIfeView() = tag("ife_viewed", pnrParameter())

    fun trackIfeAddedToCart() = tag("ife_added_to_cart", pnrParameter())

    fun trackIfePurchase() = tag("ife_purchased", pnrParameter())

    fun trackIfeDismissed() = tag("ife_dismissed", pnrParameter())

    fun onMainMenuBaggageResumed() = tag("baggage_viewed", "flow" to "main_menu", pnrParameter())

    fun onBookingBaggageCompleted() = tag("baggage_completed", "flow" to "booking", pnrParameter())

    fun onCheckinBaggageCompleted() = tag("baggage_completed", "flow" to "checkin", pnrParameter())

    fun onCheckinBaggagePaused() = tag("baggage_left", "flow" to "checkin", pnrParameter())

    // ---- check-in ----

    fun trackFlowStarted() = tag("checkin_seat_started", pnrParameter())

    fun trackFlowFinished() = tag("checkin_seat_finished", pnrParameter())

    fun trackCheckinStep() = tag("checkin_summary_viewed", pnrParameter())

    fun trackCheckinIfeView() = tag("checkin_ife_viewed", pnrParameter())

    fun trackCheckinIfeContinue() = tag("checkin_ife_continue", pnrParameter())
}
