/*
 * Builds analytics events and hands them to Firebase Analytics, mostly as "GAEvent" entries whose
 * bundle carries eventCategory, eventAction, eventLabel and sometimes eventValue. Most methods
 * start from a base bundle supplied by AnalyticsSession, add these keys, and log it directly or
 * through sendGaEvent, trackClickSource or logEvent. Helper methods turn cart, reservation and
 * check-in state read from SsrCartManager, SsrFlowManager and CheckinSsrManager into label
 * strings. All logging goes through the single shared firebaseAnalytics instance, so init must run
 * before any tracking or user-property call.
 */
package analytics2

import android.app.Application
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import analytics3.Analytics
import analytics3.AncillaryProduct
import analytics3.AnalyticsItem
import analytics3.BestDealsAnalytics
import analytics3.ScreenName
import analytics3.ScreenNames
import api.dto.WheelChairRequest
import app.analytics5.DimensionCase
import app.checkin.CheckinSsrManager
import app.homepage.HomePageAnalyticsCampaign
import app.localization.LocalizationHelper
import app.model3.FareAmount
import app.model3.PgsFlight
import app.model3.SsrGroup
import app.model3.SsrType2
import app.model3.isPositiveAmount
import app.reservation.SsrFlowManager
import app.session.SessionManager2
import app.tracking.ScreenTracker
import app.util4.BooleanUtils
import app.util4.longOrZero
import app.util4.orZero
import app.util4.orZeroDecimal
import app.util4.putStringIfAvailable
import app.util4.replaceSpacesWithToken
import cart.SsrCartManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.lorberix.mea.pegasus.api.model.FlightTagType
import com.lorberix.mea.pegasus.api.model.WheelChairSsrCode
import com.lorberix.mea.pegasus.ui.model.SSRCartItem
import currency2.CurrencyHelper
import flexiblesearch.CustomDimension
import flexiblesearch.FlexibleSearchTracker

object AnalyticsTracker {

    /** This object itself, for callers that go through AnalyticsTracker.instance. */

    @get:JvmName("instanceValue")

    val instance: AnalyticsTracker

        get() = this


    /**
     * Set only by init; any method that touches it before init runs throws
     * UninitializedPropertyAccessException, since it is a lateinit property.
     */
    lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Takes the application context rather than the Application itself so the analytics instance
     * is tied to the process, not to a component; call this once at startup before any other
     * method here.
     */
    fun init(application: Application) {
        firebaseAnalytics =
            FirebaseAnalytics.getInstance(application.applicationContext)
    }

    /***********************************
     * 30 DAYS APPEARANCE
     ***********************************/
    fun track30DaysAppearance(
        action: String,
        label: String = "",
        additionalDimension: CustomDimension? = null
    ) {
        // The dimension bundle depends on the running total of flexible searches at the moment of
        // the call, plus the optional extra dimension when one is given.
        val params = AnalyticsSession.buildDimensionBundle(
            FlexibleSearchTracker.totalSearchCount,
            additionalDimension
        )
        params.putString("eventCategory", "30 Days Appearance")
        params.putString("eventAction", action)
        params.putString("eventLabel", label)
        firebaseAnalytics.logEvent("GAEvent", params)
    }

    /***********************************
     * FLEX SEAT
     ***********************************/
    fun trackFlexSeat(
        action: String,
        label: String = "",
        value: String = "0",
        dimensionCase: DimensionCase
    ) {
        // Unlike most events here, the base bundle comes from the given dimension case, not the
        // common bundle; eventValue is sent as a string and defaults to "0".
        val params = AnalyticsSession.buildDimensionCaseBundle(dimensionCase)
        params.putString("eventCategory", "Flex Seat")
        params.putString("eventAction", action)
        params.putString("eventLabel", label)
        params.putString("eventValue", value)
        firebaseAnalytics.logEvent("GAEvent", params)
    }

    /***********************************
     * WHERE TO FLY
     ***********************************/
    fun trackWhereToFly(label: String, bundle: Bundle) {
        // Writes straight into the caller's bundle, so that bundle is changed and keeps these keys
        // after the call.
        bundle.putString("eventCategory", "Where to Fly")
        bundle.putString("eventAction", "Select")
        bundle.putString("eventLabel", label)
        firebaseAnalytics.logEvent("GAEvent", bundle)
    }

    /***********************************
     * HOMEPAGE SWIPE
     ***********************************/
    fun trackHomeSwipe(isChangeDirection: Boolean) {
        val label = if (isChangeDirection) {
            // A null from isOneWay counts as false, so an unknown trip type is reported as "Round
            // Trip".
            val state = if (BooleanUtils.orFalse(Analytics.isOneWay())) "One Way" else "Round Trip"
            "Change Direction - Change Flight Type - $state"
        } else {
            "Change Route - Swipe Direction - ${Analytics.getOriginCode()}${Analytics.getDestinationCode()}"
        }
        // The swipe label for a route change joins the origin and destination codes with no
        // separator, for example "IST" and "AYT" give "ISTAYT".
        sendGaEvent(
            category = "Functions",
            action = "Home Page",
            label = label
        )
    }

    /***********************************
     * CUSTOM EVENT
     ***********************************/
    fun trackCustomEvent(category: String, action: String, label: String) {
        // Starts from the custom-event bundle, so the dimensions differ from those added by
        // sendGaEvent even though the keys set here are the same.
        val params = AnalyticsSession.getCustomEventBundle()
        params.putString("eventCategory", category)
        params.putString("eventAction", action)
        params.putString("eventLabel", label)
        firebaseAnalytics.logEvent("GAEvent", params)
    }

    /***********************************
     * OTHER
     ***********************************/
    fun trackEmailPermissionDenied(action: String, label: String) {
        // A bare bundle with no session dimensions, unlike most events in this object.
        val params = bundleOf(
            "eventCategory" to "Email Permission Denied",
            "eventAction" to action,
            "eventLabel" to label
        )
        firebaseAnalytics.logEvent("GAEvent", params)
    }

    /**
     * The currency default is read from CurrencyHelper each time the method is called, not once.
     */
    fun trackGiftCard(
        action: String,
        label: String = "",
        currency: String = CurrencyHelper.displayCurrency,
        fare: FareAmount? = null
    ) {
        val params = AnalyticsSession.getCommonBundle().apply {
            putString("eventCategory", "GiftCard")
            putString("eventAction", action)
            putString("eventLabel", label)
            // The fare is truncated to a whole number, so 149.90 is sent as "149"; a missing fare
            // or amount gives "0".
            putString("eventValue", fare?.amount?.toLong().longOrZero().toString())
        }
        // The finished bundle goes through AnalyticsSession.withCurrency with the chosen currency
        // before it is logged.
        firebaseAnalytics.logEvent("GAEvent", AnalyticsSession.withCurrency(params, currency))
    }

    fun trackMainMenu(label: String) {
        sendGaEvent(
            category = "Functions",
            action = "Main Menu",
            label = label,
        )
    }

    fun trackFacebookLogin(screenName: String, facebookLoginCompleted: Boolean = false) {
        var label = screenName
        // Only when the login flow equals 1 is the screen name replaced by a started or completed
        // label; otherwise the label is the screen name as given.
        if (SessionManager2.getLoginFlow() == 1) {
            label = if (facebookLoginCompleted) "Login with Facebook Completed"
            else "Login with Facebook Started"
        }
        trackFunctionEvent(
            action = "Login",
            label = label
        )
    }

    fun trackLoginRedesign(action: String, label: String) {
        val params = AnalyticsSession.getLoginBundle().apply {
            putString("eventCategory", "Login Redesign")
            putString("eventAction", action)
            putString("eventLabel", label)
        }
        firebaseAnalytics.logEvent("GAEvent", params)
    }

    fun trackSliderPromotion(model: HomePageAnalyticsCampaign, action: String?) {
        // For example title "Summer", campaign id "C12" and position 3 give "Summer - C12 - 3".
        val label = "${model.title} - ${model.campaignId} - ${model.position}"
        val item = bundleOf(
            "item_id" to model.campaignId,
            "item_name" to model.title,
            "creative_name" to "Home Page - Main Slider",
            "creative_slot" to model.position.toString()
        )
        val params = bundleOf(
            "eventCategory" to "Slider",
            "eventAction" to action,
            "eventLabel" to label,
            "items" to arrayListOf(item)
        )
        // Logged under the "view_promotion" event name with a one-entry items list, not as a
        // GAEvent.
        firebaseAnalytics.logEvent("view_promotion", params)
    }

    fun trackPurchase() {
        // Flow type 6 is labelled "Checkin"; every other flow type is labelled "Main Menu".
        val label = if (SsrFlowManager.getReservationInfo().flowType == 6)
            "Checkin" else "Main Menu"
        val cart = buildCartSummary()
        // A null total or amount becomes zero, and any fraction is dropped by toLong, so 250.75 is
        // sent as 250.
        val amount = SsrFlowManager.getReservationInfo().totalPriceInfo?.amount.orZeroDecimal().toLong()

        sendGaEvent(
            category = "Purchase",
            action = label,
            label = cart,
            value = amount,
        )
    }

    fun trackMoreSettings(action: String, label: String) {
        val params = AnalyticsSession.getMoreSettingsBundle().apply {
            putString("eventCategory", "More Settings")
            putString("eventAction", action)
            putString("eventLabel", label)
        }
        firebaseAnalytics.logEvent("GAEvent", params)
    }

    /***********************************
     * MY FLIGHTS
     ***********************************/
    fun trackMyFlights(label: String, action: String = "Flight Preparation") {
        val params = AnalyticsSession.getMyFlightsBundle().apply {
            putString("eventCategory", "My Flights")
            putString("eventAction", action)
            putString("eventLabel", label)
        }
        firebaseAnalytics.logEvent("GAEvent", params)
    }

    fun trackOtherSsr(action: String, label: String, value: Long = 0L) {
        val params = AnalyticsSession.getOtherSsrBundle().apply {
            // Every key here goes through putStringIfAvailable instead of putString, unlike the
            // other GA events.
            putStringIfAvailable("eventCategory", "Other SSR")
            putStringIfAvailable("eventAction", action)
            putStringIfAvailable("eventLabel", label)
            putStringIfAvailable("eventValue", value.toString())
        }
        firebaseAnalytics.logEvent("GAEvent", params)
    }

    /***********************************
     * PAYMENT
     ***********************************/
    fun trackFlightSummaryClick() {
        val params = AnalyticsSession.getPaymentBundle().apply {
            putString("eventCategory", "Payment")
            putString("eventAction", "Flight Summary")
            putString("eventLabel", "Click")
        }
        firebaseAnalytics.logEvent("GAEvent", params)
    }

    /***********************************
     * POINT TRANSFER
     ***********************************/
    fun trackCalneZo(action: String, label: String) {
        val params = AnalyticsSession.getCommonBundle().apply {
            putString("eventCategory", "Point Transfer")
            putString("eventAction", action)
            putString("eventLabel", label)
        }
        firebaseAnalytics.logEvent("GAEvent", params)
    }

    /***********************************
     * IMPRESSION
     ***********************************/
    fun trackSearchImpression(
        label: String,
        items: List<AnalyticsItem>
    ) {
        // Uses the standard view_search_results event name, with each item converted into its own
        // bundle by trackEcommerce.
        trackEcommerce(
            action = "Impression",
            label = label,
            eventParam = FirebaseAnalytics.Event.VIEW_SEARCH_RESULTS,
            ecommerceBundle = AnalyticsSession.getCommonBundle(),
            items = items
        )
    }

    fun logItemEvent(
        eventParam: String,
        itemName: String,
        itemId: String = "",
        slot: Int = 0,
        creativeName: String = ""
    ) {
        // A bare bundle without session dimensions; slot is stored as a string, so the default 0
        // is sent as "0".
        val params = bundleOf(
            "item_id" to itemId,
            "item_name" to itemName,
            "creative_slot" to slot.toString(),
            "creative_name" to creativeName
        )
        firebaseAnalytics.logEvent(eventParam, params)
    }

    fun trackReissue() {
        // Only flow types 10, 9 and 12 are reported; any other type returns before the price is
        // read and logs nothing.
        val actionType = when (SsrFlowManager.getReservationInfo().flowType) {
            10 -> "Change Flight"
            9 -> "Cancel Flight"
            12 -> "Convert to Open Ticket"
            else -> return
        }
        val amount = SsrFlowManager.getReservationInfo().totalPriceInfo?.amount.orZeroDecimal().toLong()

        sendGaEvent(
            category = "Purchase",
            action = "Reissue",
            label = actionType,
            value = amount
        )
    }

    /***********************************
     * SCREEN VIEW
     ***********************************/
    fun trackScreen(activity: FragmentActivity, fragment: Fragment?, argument: Any?) {
        // An empty resolved name stops here, so neither ScreenTracker nor Firebase sees the
        // screen.
        val screenName = ScreenNames.resolveScreenName(activity, fragment, argument)

        if (screenName.isEmpty()) return
        // ScreenTracker is updated before the event is logged, so it already holds the new name
        // while the event is being built.
        ScreenTracker.setScreen(screenName)

        val params = AnalyticsSession.getCommonBundle().apply {
            putString("screenName", screenName)
        }

        firebaseAnalytics.logEvent("screenView", params)
    }

    fun lastKeySegment(key: String?): String? {
        // returns everything after the last '.', or the whole string if no '.' exists, or null if key == null
        return key?.substringAfterLast('.')
    }

    fun trackScreenView(screenName: ScreenName) {
        // Unlike trackScreen, this neither checks for an empty name nor updates ScreenTracker.
        val params = AnalyticsSession.getCommonBundle().apply {
            putString("screenName", screenName.getValue())
        }

        firebaseAnalytics.logEvent("screenView", params)
    }

    /***********************************
     * WHEEL CHAIR
     ***********************************/
    fun buildWheelChairDescription(prmList: List<WheelChairRequest>?): String {
        // Null and empty lists both give an empty string.
        if (prmList.isNullOrEmpty()) return ""
        val parts = mutableListOf<String>()
        // Requests are counted per SSR code, so two WCHR requests and one WCHC request give
        // "airport gate ( 2 ) / seat in airplane ( 1 )".
        val grouped = prmList.groupingBy { it.ssrCode }.eachCount()
        // Codes other than the three listed add nothing, since this when has no else branch.
        grouped.forEach { (code, count) ->
            when (code) {
                WheelChairSsrCode.WCHR -> parts += "airport gate ( $count )"
                WheelChairSsrCode.WCHS -> parts += "airplane gate ( $count )"
                WheelChairSsrCode.WCHC -> parts += "seat in airplane ( $count )"
            }
        }
        return parts.joinToString(" / ")
    }

    fun trackSouvenirTicket(eventParam: String, label: String = "", platform: String? = null) {
        // The current language tag goes into every souvenir ticket event, and share_platform is
        // added only when a platform is passed; the event name itself is chosen by the caller.
        val params = AnalyticsSession.getCommonBundle().apply {
            putString("eventCategory", "Souvenir Ticket")
            putString("eventAction", "Souvenir Ticket")
            putString("eventLabel", label)
            putString("language", LocalizationHelper.getCurrentLanguageTag())
            if (platform != null) {
                putString("share_platform", platform)
            }
        }
        firebaseAnalytics.logEvent(eventParam, params)
    }

    fun getSsrItems(checkInFlow: Boolean): List<AncillaryProduct> {
        // Keeps paid cart items only; in the check-in flow an item must also belong to the segment
        // of the flight being checked in, and items with no ancillary product are dropped by
        // mapNotNull.
        return SsrCartManager
            .filterCartCopies { item ->
                val isPaidForFlight = if (checkInFlow) {
                    item.segmentId == CheckinSsrManager.checkinInfo.flight?.segmentId
                } else {
                    true
                }
                (item.status == SSRCartItem.Status.PAID) && isPaidForFlight
            }
            .mapNotNull { it.ancillaryProduct }
    }

    fun trackJalmeRix(action: String, label: String = "", bundle: Bundle = Bundle()) {
        val params = AnalyticsSession.getJalmeRixBundle().apply {
            // The caller's bundle is merged first, so the category, action and label written after
            // it win over any same keys it holds.
            putAll(bundle)
            putString("eventCategory", "Student Club")
            putString("eventAction", action)
            putString("eventLabel", label)
        }
        firebaseAnalytics.logEvent("GAEvent", params)
    }

    fun buildSortingKey(sortingType: String, sortingCategories: ArrayList<FlightTagType>): String {
        // Tags are joined through their string form, so PRICE sorting with tags A and B gives
        // "PRICE-_-A-_-B", and with no tags just "PRICE".
        val ssrCodes = sortingCategories.joinToString("-_-")
        val sortingTypeText = getSortingTypeText(sortingType)

        return if (ssrCodes.isNotEmpty()) {
            "$sortingTypeText-_-$ssrCodes"
        } else {
            sortingTypeText
        }
    }

    fun getSortingTypeText(sortingType: String): String {
        // Any sorting type other than these three throws, which also makes buildSortingKey throw.
        return when (sortingType) {
            "SORTING_TYPE_DEP_TIME" -> "DEPARTURE_TIME"
            "SORTING_TYPE_ARR_TIME" -> "ARRIVAL_TIME"
            "SORTING_TYPE_PRICE" -> "PRICE"
            else -> throw IllegalStateException("Unsupported sorting type")
        }
    }

    /***********************************
     * PURCHASE SUCCESS
     ***********************************/
    fun trackPurchaseSuccess(campaignCode: String?) {
        // Uses the standard purchase event name with the purchase bundle built from the campaign
        // code, and sends no items.
        trackEcommerce(
            action = "Purchase",
            label = "Success",
            eventParam = FirebaseAnalytics.Event.PURCHASE,
            ecommerceBundle = AnalyticsSession.getPurchaseBundle(campaignCode),
        )
    }

    fun buildServiceSummary(flightList: ArrayList<PgsFlight>?): String {
        val services = mutableListOf<String>()

        // A null list gives an empty string before any flight is looked up.
        if (flightList == null) {
            return ""
        }

        // Picks the first flight whose segmentId equals CheckinSsrManager.bookingCurrency; with no
        // match the SSR group list is null and the result is empty.
        val selectedFlight = flightList.firstOrNull {
            it.segmentId == CheckinSsrManager.bookingCurrency
        }
        val ssrGroupList = selectedFlight?.ssrInfo?.ssrGroupList

        ssrGroupList?.let {
            // Details are added in a fixed order: baggage, seat, IFE and then meal.
            services += buildServiceDetail(ssrGroupList, SsrType2.BAGGAGE)
            services += buildServiceDetail(ssrGroupList, SsrType2.SEAT)
            services += buildServiceDetail(ssrGroupList, SsrType2.IFE)
            services += buildServiceDetail(ssrGroupList, SsrType2.MEAL)
        }

        return if (services.size > 0) {
            services.joinToString(" / ")
        } else {
            ""
        }
    }

    /**
     * Shortcut for GA events in the "Functions" category; value defaults to 0.
     */
    fun trackFunctionEvent(action: String, label: String = "", value: Long = 0L) {
        sendGaEvent(
            category = "Functions",
            action = action,
            label = label,
            value = value,
        )
    }

    /**
     * For example two seats, no meals and three baggage items of which one has a positive fare
     * give "Seat_2-_-Baggage_1"; an empty cart gives "".
     */
    fun buildCartSummary(): String {
        val products = mutableListOf<String>()
        val ssrSeats = SsrCartManager.getCartItems(SsrType2.SEAT)
        val ssrMeal = SsrCartManager.getCartItems(SsrType2.MEAL)
        val ssrBaggage = SsrCartManager.getCartItems(SsrType2.BAGGAGE)
        // Baggage with a zero or missing fare is left out of the count, while seats and meals are
        // counted whatever their fare.
        val ssrPaidBaggage = ssrBaggage.filter { it.fare.isPositiveAmount() }

        if (ssrSeats.isNotEmpty()) {
            products += "Seat_${ssrSeats.size}"
        }
        if (ssrMeal.isNotEmpty()) {
            products += "Meal_${ssrMeal.size}"
        }
        if (ssrPaidBaggage.isNotEmpty()) {
            products += "Baggage_${ssrPaidBaggage.size}"
        }
        return products.joinToString("-_-")
    }

    fun trackNotificationModal(action: String, label: String) {
        sendGaEvent(
            category = "Notification Modal",
            action = action,
            label = label,
        )
    }

    fun buildWheelChairPurchaseLabel(prmGroupList: List<SsrGroup>): String {
        val allSsrList = prmGroupList.map { it.ssrList }.flatten()
        // Keeps only the first SSR per passenger, so a passenger with entries in several groups is
        // counted once.
        val uniqueSsrList = allSsrList.distinctBy { it.passengerId }
        val grouped = uniqueSsrList.groupingBy { it.ssrCode }.eachCount()
        val parts = mutableListOf<String>()

        // Any code outside the three wheelchair values throws IllegalArgumentException, so one
        // unknown code fails the whole label.
        grouped.forEach { (code, count) ->
            when (code) {
                WheelChairSsrCode.WCHR.value -> parts.add("airport gate ( $count )")
                WheelChairSsrCode.WCHS.value -> parts.add("airplane gate ( $count )")
                WheelChairSsrCode.WCHC.value -> parts.add("seat in airplane ( $count )")
                else -> throw IllegalArgumentException("Invalid WCH type!")
            }
        }

        return parts.joinToString(" / ")
    }

    /***********************************
     * COMMON
     ***********************************/
    fun setUserId() {
        // With no member settings or no member id, nothing is set.
        val memberId = SessionManager2.getMemberSettings()?.memberId ?: return
        // The member id is stored both as the Firebase user id and as the "userid" user property.
        with(firebaseAnalytics) {
            setUserId(memberId)
            setUserProperty("userid", memberId)
        }
    }

    fun buildServiceDetail(
        ssrList: ArrayList<SsrGroup>?,
        type: SsrType2
    ): String {
        val labels = mutableListOf<String>()

        // Looks up only the first group of the requested type in the list.
        fun flightSsr(): SsrGroup? =
            ssrList?.firstOrNull { it.ssrType == type }

        when (type) {
            SsrType2.BAGGAGE -> {
                // Baggage entries with payment status "FR" are skipped; seat and meal entries are
                // all listed, each with its selected code.
                flightSsr()
                    ?.ssrList
                    ?.filter { it.ssrPaymentStatus != "FR" }
                    ?.forEach { labels += "Baggage_${it.selectedSsrCode}" }
            }

            SsrType2.MEAL -> {
                flightSsr()
                    ?.ssrList
                    ?.forEach { labels += "Meal_${it.selectedSsrCode}" }
            }

            SsrType2.SEAT -> {
                flightSsr()
                    ?.ssrList
                    ?.forEach { labels += "Seat_${it.selectedSsrCode}" }
            }

            // IFE adds a single "IFE_Yes" when a group of that type exists, however many entries
            // it holds.
            SsrType2.IFE -> flightSsr()?.let { labels += "IFE_Yes" }

            else -> labels += ""
        }

        // Types without a branch add one empty string, so the joined result is "".
        return labels.joinToString(" / ")
    }

    /**
     * Passes the value through unchanged, so a null value is handed to Firebase as null.
     */
    fun setUserProperty(key: String, value: String?) {
        firebaseAnalytics.setUserProperty(key, value)
    }

    fun trackSliderItems(eventParam: String, items: List<BestDealsAnalytics>?, action: String?) {
        // Starts from an empty bundle, so no session dimensions are attached.
        val params = Bundle().apply {
            putString("eventCategory", "Slider")
            putStringIfAvailable("eventAction", action)

            // The items key is set only when the list is non-null and non-empty.
            if (BooleanUtils.orFalse(items?.isNotEmpty())) {
                val itemBundles = items?.mapTo(ArrayList()) { it.buildBundle("eventLabel") }
                putParcelableArrayList("items", itemBundles)
            }
        }
        firebaseAnalytics.logEvent(eventParam, params)
    }

    fun trackWheelChair(prmList: List<WheelChairRequest>?) {
        // The event is sent even when the list is empty, in which case the label is "".
        val label = buildWheelChairDescription(prmList)
        sendGaEvent(
            category = "Functions",
            action = "WheelChair",
            label = label
        )
        // A null list stores a passenger count of 0.
        AnalyticsSession.setWheelChairPassengerCount(prmList?.size.orZero())
    }

    fun trackWheelChairPurchase() {
        val selectedFlights = arrayListOf<PgsFlight>()
        SsrFlowManager.getReservationInfo().flights.forEach { selectedFlights += it }
        // Flights without SSR info or group list are skipped rather than failing.
        val ssrList = selectedFlights.mapNotNull { it.ssrInfo?.ssrGroupList }
        val wheelChairList = ssrList.flatten().filter { it.ssrType == SsrType2.WCH }
        // Returns before sending anything when no wheelchair group exists, so the label builder
        // never gets an empty list.
        if (wheelChairList.isEmpty()) return
        val label = buildWheelChairPurchaseLabel(wheelChairList)
        sendGaEvent(
            category = "Functions",
            action = "WheelChair Purchase",
            label = label,
        )
        // Counts distinct passenger ids across all wheelchair SSRs, matching the per-passenger
        // counting in the label.
        AnalyticsSession.setWheelChairPassengerCount(
            wheelChairList
                .map { it.ssrList }
                .flatten()
                .groupBy { it.passengerId }
                .size
        )
    }

    fun trackCheckin(origin: Int, flightData: ArrayList<PgsFlight>?) {
        // Origin 2 is reported as "Flight Assistant"; every other origin is reported as "Travel
        // Details".
        val clickSource = when (origin) {
            2 -> "Flight Assistant"
            else -> "Travel Details"
        }
        val label = buildServiceSummary(flightData)
        trackClickSource(
            category = "Purchase",
            action = "Checkin",
            label = label,
            clickSource = clickSource
        )
    }

    fun trackCommunicationPermission(smsChecked: Boolean, emailChecked: Boolean) {
        // Both choices give "SMS-_-Email", only one gives just that name, and neither gives an
        // empty string.
        val userActionLog = buildString {
            if (smsChecked) {
                append("SMS")
            }
            if (emailChecked) {
                if (isEmpty()) append("Email") else append("-_-Email")
            }
        }

        // When neither box is checked, no event is sent.
        if (userActionLog.isNotEmpty()) {
            trackFunctionEvent(
                action = "Communication Permission",
                label = userActionLog.replaceSpacesWithToken()
            )
        }
    }

    fun trackEcommerce(
        action: String? = null,
        label: String? = null,
        eventParam: String,
        ecommerceBundle: Bundle = AnalyticsSession.getCommonBundle(),
        items: List<AnalyticsItem> = arrayListOf(),
    ) {
        // The passed bundle is changed in place; the default is a new common bundle built for each
        // call.
        ecommerceBundle.apply {
            putString("eventCategory", "Enhanced Ecommerce")
            putStringIfAvailable("eventAction", action)
            putStringIfAvailable("eventLabel", label)

            // Each item is turned into its own bundle and stored as a parcelable list under
            // "items"; an empty list adds no items key.
            if (items.isNotEmpty()) {
                val itemsBundle = items.map { it.toBundle() }
                putParcelableArrayList("items", ArrayList(itemsBundle))
            }
        }
        firebaseAnalytics.logEvent(eventParam, ecommerceBundle)
    }

    /**
     * A GAEvent of the given category; with a [dimensionCase] the bundle carries that case's
     * dimensions instead of the common ones.
     */
    fun trackEvent(
        category: String,
        action: String = "",
        label: String = "",
        dimensionCase: DimensionCase? = null,
    ) {
        // When no dimension case is given, the common bundle is used.
        val properties = (dimensionCase?.let { AnalyticsSession.buildDimensionCaseBundle(it) }
            ?: AnalyticsSession.getCommonBundle()).apply {
            putString("eventCategory", category)
            putString("eventAction", action)
            putString("eventLabel", label)
        }
        logEvent("GAEvent", properties)
    }

    fun trackError(action: String, label: String) {
        sendGaEvent(
            category = "Errors",
            action = action,
            label = label,
        )
    }

    /**
     * The single point through which sendGaEvent, trackEvent and trackClickSource reach Firebase.
     */
    fun logEvent(eventName: String, bundle: Bundle) {
        firebaseAnalytics.logEvent(eventName, bundle)
    }

    fun sendGaEvent(
        category: String,
        action: String,
        label: String = "",
        value: Long = 0,
    ) {
        // eventValue is always sent as a string, so the default 0 appears as "0".
        val properties = AnalyticsSession.getCommonBundle().apply {
            putString("eventCategory", category)
            putString("eventAction", action)
            putString("eventLabel", label)
            putString("eventValue", value.toString())
        }

        logEvent("GAEvent", properties)
    }

    fun trackClickSource(
        category: String,
        action: String,
        label: String = "",
        clickSource: String,
    ) {
        // Like sendGaEvent but with eventClickSource in place of eventValue.
        val properties = AnalyticsSession.getCommonBundle().apply {
            putString("eventCategory", category)
            putString("eventAction", action)
            putString("eventLabel", label)
            putString("eventClickSource", clickSource)
        }
        logEvent("GAEvent", properties)
    }

}
