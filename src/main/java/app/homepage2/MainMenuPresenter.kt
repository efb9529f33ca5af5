/*
 * Drives the home screen of a flight-booking app. It turns user input on ports, dates, passengers
 * and round-trip mode into shared search state, then starts a normal search, a group web redirect
 * or a fare-calendar view. It also loads the banner for the member's next flight and routes that
 * banner's actions into check-in, barcode and flight-detail screens, and it loads best deals,
 * campaigns, personalized offers and login warnings. Search input is kept in BookingSession's
 * search parameters, LocalStorage and the presenter's own searchState and searchModel, and each
 * input handler updates all of them together. Network replies come back through @Subscribe methods
 * keyed by response type or through handleError keyed by request tag, and checkinResponse and
 * selectedBarcode carry state from the request side to the reply side.
 */
package app.homepage2

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import ancillary.AncillaryCache
import analytics.AnalyticsHelper
import analytics.CampaignClickEvent
import analytics.QuatetixEntry
import analyticsservice.AnalyticsService
import app.ContextHolder
import appinit.AppFeatures
import appinit.AppInitManager
import appinit.UriHelper
import apimodel.AvailableFlight
import apimodel.BarcodeRequest
import apimodel.BestDealsRequest
import app.model3.VellaLixRequest
import api.dto.CheckinFlight
import apimodel.CheckinFlightsRequest
import apimodel.CheckinFlightsResponse
import apimodel.GameInfoResponse
import apimodel.IfeContentRequest
import api.dto.MemberProfileResponse
import apimodel.Paging
import apimodel.StoredBarcodeRequest
import apimodel.StoredBarcodesRequest
import apimodel.StoredBarcodesResponse
import apimodel.StoredMobileBarcode
import api.dto.TravelDetailsResponse as TravelAssistantResponse
import assistantmain.TorreNorMainModel
import torrenor.TorreNorRepository
import availability.FlightAvailabilityCache
import barcode.MobileBarcodeListModel
import barcode.MobileBarcodePassengerModel
import base.ResultListener
import bestdeals.BestDealsManager
import cache.SearchCache
import calendar.DateSelectionType
import calendar.SearchDateModel
import app.campaign2.Campaign
import campaignlist.CampaignItem
import app.campaign.CampaignRepository
import vellalix.GetVellaLixWithNoFlightDateUseCase
import checkin.CheckinSession
import checkin.CheckinPassengerSelectionModel
import cms.CmsKey
import cms.CmsTexts
import com.lorberix.mea.pegasus.api.BarcodeApi
import com.lorberix.mea.pegasus.api.CheckinApi
import com.lorberix.mea.pegasus.api.GamificationApi
import com.lorberix.mea.pegasus.api.model.PaymentOperationType
import com.lorberix.mea.pegasus.ui.bestdeals.BestDealsFragment
import com.lorberix.mea.pegasus.ui.booking.BookingActivity
import com.lorberix.mea.pegasus.ui.booking.returnflightoffer.CampaignManager
import com.lorberix.mea.pegasus.ui.booking.search.lastsearched.LastSearchedFlightStorageManager
import com.lorberix.mea.pegasus.ui.cheapestfarecalendar.VellaLixCalendarFragment
import com.lorberix.mea.pegasus.ui.checkin.passengerselection.CheckinPassengerSelectionActivity
import com.lorberix.mea.pegasus.ui.common.obtemex.ObteMexActivity
import com.lorberix.mea.pegasus.ui.content.PgsContentActivity
import com.lorberix.mea.pegasus.ui.dateselection.SearchFlightDateSelectionActivity
import com.lorberix.mea.pegasus.ui.endpoint.EndpointChooserFragment
import com.lorberix.mea.pegasus.ui.flexiblesearch.FlexibleSearchNavigator
import com.lorberix.mea.pegasus.ui.talsalio.TalsaLioFragment
import com.lorberix.mea.pegasus.ui.flightdetails.FlightDetailsFragment
import com.lorberix.mea.pegasus.ui.quatetix.QuatetixFragment
import com.lorberix.mea.pegasus.ui.garnono.GarnoNoFragment
import com.lorberix.mea.pegasus.ui.home.passengerselection.HomePassengerSelectionFragment
import com.lorberix.mea.pegasus.ui.home.services.AdditionalServicesActivity
import com.lorberix.mea.pegasus.ui.membership.MembershipActivity
import com.lorberix.mea.pegasus.ui.membership.gamification.GameInfoActivity
import com.lorberix.mea.pegasus.ui.membership.login.MemberProfilePresenter
import com.lorberix.mea.pegasus.ui.membership.notification.NotificationActivity
import com.lorberix.mea.pegasus.ui.membership.profile.ProfileActivity
import com.lorberix.mea.pegasus.ui.zenvalor.ZenvaLorListFragment
import com.lorberix.mea.pegasus.ui.personalizedoffer.PersonalizedOfferFragment
import com.lorberix.mea.pegasus.ui.portselection.PortSelectionActivity
import com.lorberix.mea.pegasus.ui.storedbarcodes.StoredBarcodesActivity
import com.lorberix.mea.pegasus.ui.torrenor.main.TorreNorMainActivity
import com.renbefen.pegasus.R
import app.remoteconfig.RemoteConfig2 as RemoteConfig
import content.CmsRepository
import currency.CurrencyDataSource
import currency.CurrencyPreferences
import currency.CurrencyState
import app.date.DateFormatType as DatePattern
import dealevents.BestDealsEventBus
import dialogbutton.DialogButton
import org.greenrobot.eventbus.Subscribe
import app.analytics.events.EventActionSource
import app.util4.formatDate
import ext.formatWithSeparator
import ext.isEmptyOrNull
import app.util4.isPositive
import app.util4.isTrue
import app.util4.orZero
import app.util4.toLocalDate
import flightcard.BarcodeFlightInfo
import flightdetail.FlightDetailsModel
import flightinfo.findPassenger
import flightinfo.findSegment
import flightsearch.toSearchEvent
import flow.FlowManager
import quatetix.QuatetixFlow
import gamification.GameInfoModel
import tracking.GameSource
import giftcard.GiftCardCache
import ife.GetAndCacheIfeContentUseCase
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import login.LoginConfig
import memberdata.MembershipCache
import membershipmodel.MembershipModel
import zenvalor.ZenvaLorDataProvider
import app.model3.BestDeal
import model.BestDealsResponse
import model.VellaLixWithNoFlightDateRequest
import model.FlightViewModel
import model.LoginInfo
import app.model3.PassengerCount
import model.PassengerModel
import model.PassengerViewModel
import model.Price
import model.toCheckinPassenger
import monitoring.ScreenTracker
import galvaza.GalvaZaManager
import network.ApiError
import app.network3.RetrofitProvider as ApiProvider
import network.RequestCache
import offer.OfferLoadState
import offlineife.OfflineIfeDataProvider
import passengerselection.PassengerSelectionModel
import passengertracking.PassengerTracker
import payment.PaymentCache
import personalization.PersonalizedOfferType
import points.PointsVisibilityManager
import port.PortModel
import portlist.PortListCache
import portselection.PortSelectionModel
import profile.ProfileModel
import request.subscribeWithTag
import res.LocaleHelper
import app.localization.localizedString
import search.BestDealsSearchModel
import search.PortSearchModel
import session.MemberSession
import storage.BestDealItem
import storage.LocalStorage
import analytics2.AnalyticsTracker
import dortavel.BannerType
import torrenor.TorreNorBannerListener
import tripfinder.TripFinderNavigator
import warning.WarningState
import booking.BookingSession

/**
 * Presenter for the home view that also answers result, banner and contract callbacks.
 * ioDispatcher is the context used for IFE content caching, offline content sync and removal of
 * expired barcodes; all other work runs in the presenter's own scope or in callbacks. Shared
 * objects such as BookingSession, LocalStorage, FlowManager and CheckinSession are written
 * directly, so other screens see the changes without any handoff.
 */
class MainMenuPresenter(
    private val appInitManager: AppInitManager,
    private val uriHelper: UriHelper,
    private val analyticsHelper: AnalyticsHelper,
    private val getVellaLixWithNoFlightDateUseCase: GetVellaLixWithNoFlightDateUseCase,
    private val currencyDataSource: CurrencyDataSource,
    private val zenvaLorDataProvider: ZenvaLorDataProvider,
    private val galvaZaManager: GalvaZaManager,
    private val bestDealsManager: BestDealsManager,
    private val analyticsService: AnalyticsService,
    private val getAndCacheIfeContentUseCase: GetAndCacheIfeContentUseCase,
    private val offlineIfeDataProvider: OfflineIfeDataProvider,
    private val ioDispatcher: CoroutineDispatcher,
) : MemberProfilePresenter<MainMenuView>(), ResultListener, TorreNorBannerListener, MainMenuPresenterContract {

    var awaitingSearch: Boolean = false

    /**
     * Holds the subscriptions made through addToDisposables, which are fetchCampaigns,
     * fetchMemberProfile and observeCurrencySelection. Because it is lateinit, initDisposables
     * must run before any of these and before clearDisposables; otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var disposableList: sa0.a_2

    /**
     * Travel-assistant reply for the logged-in member, set in fetchMemberProfile.
     * openFlightDetails, loadCheckinBanner, onActionClick, the check-in and barcode reply handlers
     * and isLoginComponentShown all read it. Until the first reply arrives it is null, and those
     * paths then return early or pass empty values.
     */
    private var checkinResponse: TravelAssistantResponse? = null
    /**
     * Earliest stored barcode that is still visible, set by fetchMobileBarcodes. openZenvaLorList
     * and fetchOfflineBarcodes read it and fall back to an empty flight key and no passengers when
     * it is null.
     */
    private var selectedBarcode: model.StoredBarcode? = null

    /**
     * Null until a passenger count is chosen. updateSearchModel treats null as "passengers not
     * picked yet", and the two group-eligibility checks count it as zero seats.
     */
    private var selectedPassengers: PassengerCount? = null

    /**
     * Set from outside the presenter. onViewReady reads it to decide whether to open the full
     * best-deals screen instead of refreshing the inline list.
     */
    var bestDealsPending: Boolean = false
    /**
     * Ensures onViewReady opens the best-deals screen for a pending request at most once. Nothing
     * in this presenter resets it.
     */
    private var bestDealsShown: Boolean = false
    /**
     * Set when the flexible-search screen is opened. onViewReady then still shows best deals even
     * though the flexible-search switch is checked.
     */
    private var flexibleSearchPending: Boolean = false

    /**
     * Each warning is shown at most once while the view is attached. onViewDetached clears both
     * flags.
     */
    private var lastLoginWarningShown: Boolean = false
    private var lastSignupWarningShown: Boolean = false

    /**
     * Error tags that shouldIgnoreError reports as ignorable before the base class is asked.
     */
    private val ignoredTags = listOf("TAG_GET_NO_FLIGHT")

    /**
     * Ports currently picked on the home form. onPortsSelected keeps it equal to the booking
     * search parameters, and the port picker, swapPorts, updateSearchModel and startFlightSearch
     * read it.
     */
    private val searchState = PortSearchModel()

    /**
     * Created on first use. Search routes are saved into it, and it is cleared when a new search
     * starts or when the departure moves past the previous departure date.
     */
    private val bestDealsCache: SearchCache by lazy {
        SearchCache()
    }

    /**
     * Immutable model passed to the date picker and the fare calendar. Each handler replaces it
     * with a copy, so no other holder sees it change in place.
     */
    private var searchModel: SearchDateModel = SearchDateModel()

    /**
     * Created lazily from the application context, so it is not built until a last-searched flight
     * is needed.
     */
    val lastSearchedStorage: LastSearchedFlightStorageManager by lazy {
        LastSearchedFlightStorageManager(ContextHolder.current().applicationContext)
    }

    /**
     * Starts as null and receives the souvenir-ticket title once loadPersonalizedOffer fetches it
     * from the CMS.
     */
    private val souvenirTitleState = MutableStateFlow<String?>(null)

    /**
     * Starts at LOADING. loadPersonalizedOffer moves it to CMS_NOT_FOUND or SUCCESS.
     */
    private val personalizedOfferState = MutableStateFlow(OfferLoadState.LOADING)

    /**
     * Starts Hidden. The two warning methods set a message, and clearWarning resets it.
     */
    private val warningState = MutableStateFlow<WarningState>(WarningState.Hidden)

    /**
     * Read-only views of the mutable state flows above, so observers cannot write to them.
     */
    val warningStateFlow: StateFlow<WarningState> = warningState.asStateFlow()

    val souvenirTitleFlow: StateFlow<String?> get() = souvenirTitleState.asStateFlow()

    val personalizedOfferFlow: StateFlow<OfferLoadState> get() = personalizedOfferState.asStateFlow()

    /**
     * Calls getStoredFlights on every read instead of caching the result.
     */
    val lastSearchedFlows
        get() = lastSearchedStorage.getStoredFlights()

    /**
     * The callback asks the view to redraw its content on each best-deals event. The subscription
     * is registered through addDisposable, which is separate from disposableList.
     */
    fun observeBestDealsEvents() {
        val disposable = BestDealsEventBus.events()
            .v(ra0.a_2.a())
            .A { view.notifyContentChanged() }
        addDisposable(disposable)
    }

    /**
     * Builds the fare-calendar request for a route with no fixed dates. When the currency is
     * restricted, today becomes the restriction start date; otherwise that date is null. The
     * request is kept in searchModel so openVellaLixCalendar can later update its currency fields.
     * The use case's flow is collected to completion inside lifecycleScope, so nothing runs when
     * lifecycleScope is null.
     */
    fun searchFlights(
        departurePort: String,
        returnPort: String,
        currency: String,
        isRestrictedCurrency: Boolean,
    ) {
        val today = LocalDate.now()
        val restrictionStartDate = if (isRestrictedCurrency) today else null
        val request = VellaLixRequest(
            departurePort,
            returnPort,
            currency,
            true,
            isRestrictedCurrency,
            restrictionStartDate,
        )
        searchModel = searchModel.copy(vellaLixRequest = VellaLixWithNoFlightDateRequest(request))
        lifecycleScope?.launch {
            getVellaLixWithNoFlightDateUseCase.execute(request, true, today).collect()
        }
    }

    fun trackSideMenuClick() {
        AnalyticsTracker.sendFunctionEvent("Functions", "Main Menu", "Travel Assistant GPT")
        analyticsHelper.insiderAnalyticsHelper.trackTorreNorGptClick()
    }

    fun trackHomeViewed() {
        analyticsHelper.insiderAnalyticsHelper.trackHomeViewed()
    }

    /**
     * Saves a new passenger count to the booking session, LocalStorage, the passenger tracker and
     * selectedPassengers, then refreshes the search button and the shown count.
     */
    override fun onPassengerCountChanged(passengerCount: PassengerCount) {
        val lastPassengerCount = view.lastSearchedFlight?.passengerCount
        // Drops the last-searched card when no previous count exists or when the totals differ.
        // For example, a stored total of 2 against a new total of 3 clears the card, while the
        // same total in a different mix keeps it.
        if (lastPassengerCount == null || lastPassengerCount.totalCount != passengerCount.totalCount) {
            view.clearLastSearchedFlight()
        }

        BookingSession.bookingData.searchParams.passengerCount = passengerCount
        LocalStorage.passengerCount = passengerCount
        PassengerTracker.setPassengerCount(passengerCount)
        selectedPassengers = passengerCount

        // Runs after selectedPassengers is assigned, because the group-eligibility checks behind
        // the label read that field.
        updateSearchButtonLabel()
        view.showPassengerCount(passengerCount)
    }

    /**
     * The refresh is tagged requestTagRefreshMemberProfile. handleError swallows failures for that
     * tag, and onMemberProfileResponse redraws member info and may raise the new-device warning on
     * success.
     */
    fun refreshMemberProfileIfLoggedIn() {
        if (MemberSession.isLoggedIn()) {
            refreshMemberInfo()
            refreshMemberProfile("requestTagRefreshMemberProfile", false)
        }
    }

    /**
     * True only when a member profile is loaded and the points balance is positive. Both
     * openMemberOrSearch and onMembershipClick use it to refresh the profile before going on.
     */
    fun hasSpecialFare(): Boolean {
        if (MemberSession.memberProfile != null) {
            if (MemberSession.memberPoints?.balance.isPositive()) {
                return true
            }
        }
        return false
    }

    fun onBestDealsVisibilityChanged(isBestDealsVisible: Boolean) {
        if (isBestDealsVisible) {
            analyticsHelper.bestDealsAnalytics.trackBestDealsVisible()
        }
    }

    /**
     * Part of the barcode path: onResponseRetrieveCheckinFlights calls it when the banner is not
     * the check-in card. It finds the flight whose key matches the banner's barcode flight among
     * completed and open flights, collects passenger ids, and requests barcodes tagged
     * TAG_REQUEST_RETRIEVE_BARCODE. The result arrives in onResponseRetrieveBarcode, and failures
     * go to handleError.
     */
    fun updateStoredBarcodes(response: CheckinFlightsResponse) {
        // Throws NoSuchElementException when no flight matches the barcode flight.
        val matchingFlight = (response.completedFlights + response.flights).first { flight ->
            flight.flightKey == checkinResponse?.barcodeFlight?.flightKey
        }
        // Each passenger adds its own id and its infant's id, and missing ones are removed. For
        // example, passenger p1 with infant i1 and passenger p2 without one give [p1, i1, p2].
        val barcodes = (matchingFlight.checkinPassengers ?: emptyList()).flatMap { passenger ->
            arrayListOf(passenger.id, passenger.infant?.id)
        }.filterNotNull()
        val api = ApiProvider.create(BarcodeApi::class)
        sendRequest(
            api.retrieveBarcode(
                BarcodeRequest(checkinResponse?.barcodeFlight?.flightKey ?: "", barcodes),
            ),
            "TAG_REQUEST_RETRIEVE_BARCODE",
        )
    }

    fun openBooking() {
        view.onNavigationEvent(BookingActivity.createNavigation("", "", true))
    }

    fun onBestDealsScrolled() {
        analyticsHelper.bestDealsAnalytics.trackBestDealsScrolled()
    }

    override fun onInFlightDetailsClick() {
        openFlightDetails(true)
    }

    /**
     * Saves each barcode of each stored flight one by one under that flight's key. A null key is
     * saved as an empty string, and a flight with a null barcode list saves nothing.
     */
    fun saveMobileBarcodes(mobileBarcodes: List<StoredMobileBarcode>) {
        mobileBarcodes.forEach { storedBarcode ->
            storedBarcode.barcodes?.forEach { barcode ->
                zenvaLorDataProvider.saveZenvaLor(storedBarcode.flightKey ?: "", barcode)
            }
        }
    }

    fun onShortcutClick() {
        analyticsHelper.mainMenuAnalytics.trackShortcutClick()
    }

    /**
     * Extension that hands the receiver to disposableList, so initDisposables must have run first.
     */
    fun sa0.b_2.addToDisposables() {
        disposableList.d(this)
    }

    /**
     * Opens the barcode list for selectedBarcode and marks it as stored. When offline or when the
     * barcode request fails, this is the fallback screen, and it shows whatever the local barcode
     * holds.
     */
    fun openZenvaLorList() {
        val passengers = MobileBarcodePassengerModel.fromStoredBarcode(selectedBarcode)
        val flightKey = selectedBarcode?.flightKey ?: ""
        view.onNavigationEvent(
            ZenvaLorListFragment.createNavigation(
                MobileBarcodeListModel(
                    passengers = passengers,
                    flightKey = flightKey,
                    isStoredBarcode = true,
                ),
            ),
        )
    }

    /**
     * Sends the widget click to the deal-click tracker and to the general tracker.
     */
    fun trackBestDealWidgetClick(searchFlightModel: BestDealsSearchModel) {
        analyticsHelper.dealClickAnalytics.trackDealClick(
            "Widget",
            searchFlightModel.departurePortCode,
            searchFlightModel.arrivalPortCode,
            searchFlightModel.price,
        )
        val cityName = searchFlightModel.departureCityName ?: ""
        val price = searchFlightModel.price
        // The label joins the departure city and the price, with each null replaced by an empty
        // string. For example, city "X" with price 120 gives "X - 120", and no price gives "X - ".
        AnalyticsTracker.sendEvent("Best Deals", "Widget Click", cityName + " - " + (price ?: ""))
    }

    /**
     * A currency counts as restricted when its code appears in the fetched list. For example, with
     * list [EUR, USD] and current USD, the search is built with the restricted flag and today's
     * start date.
     */
    fun fetchCurrenciesAndSearch(departurePort: String, returnPort: String) {
        currencyDataSource.fetchRestrictedCurrencies(false) { currencyList, _, _, _ ->
            val currentCurrency = currencyDataSource.currencyCode
            val restrictedCurrencies = currencyList.map { it.code }
            searchFlights(departurePort, returnPort, currentCurrency, restrictedCurrencies.contains(currentCurrency))
        }
    }

    fun openAllBestDeals() {
        trackAllBestDealsClick()
        view.onNavigationEvent(BestDealsFragment.createNavigation(view.currentPort?.code))
    }

    /**
     * Re-fetches restricted currencies so the stored fare-calendar request reflects the currency
     * in use now, then opens the calendar with the updated searchModel. If no request was stored
     * yet, vellaLixRequest stays null and the calendar opens with only dates and ports.
     */
    fun openVellaLixCalendar() {
        currencyDataSource.fetchRestrictedCurrencies(false) { currencyList, _, _, _ ->
            val currentCurrency = currencyDataSource.currencyCode
            val isRestrictedCurrency = currencyList.map { it.code }.contains(currentCurrency)
            val currentModel = searchModel
            val updatedRequest = currentModel.vellaLixRequest?.let { currentRequest ->
                val today = LocalDate.now()
                currentRequest.copy(
                    currency = currencyDataSource.currencyCode,
                    isRestrictedCurrency = isRestrictedCurrency,
                    restrictionStartDate = if (isRestrictedCurrency) today else null,
                )
            }
            searchModel = currentModel.copy(vellaLixRequest = updatedRequest)
            view.onNavigationEvent(VellaLixCalendarFragment.createNavigation(searchModel))
        }
    }

    /**
     * Does nothing when offline or when no barcodes are stored locally. Otherwise it asks the
     * server for fresh data for every stored barcode.
     */
    fun retrieveStoredBarcodesIfOnline() {
        if (view.isNetworkAvailable()) {
            zenvaLorDataProvider.getStoredBarcodes { mobileBarcodes ->
                if (mobileBarcodes.isNotEmpty()) {
                    retrieveStoredBarcodes(mobileBarcodes)
                }
            }
        }
    }

    fun openTorreNorOnly() {
        analyticsHelper.insiderAnalyticsHelper.trackTorreNorClick()
    }

    /**
     * Opens the login screen set up for the gamification entry point. Sign-up is enabled, only the
     * SMS text type is offered, and the dialog for an existing member is shown.
     */
    fun openMembershipLogin(eventActionSource: EventActionSource) {
        view.onNavigationEvent(
            MembershipActivity.createNavigation(
                isFromMainMenu = true,
                config = MembershipModel(
                    loginConfig = LoginConfig(
                        isSignUpDisabled = false,
                        isOnlyTextSmsTypeEnabled = true,
                        isExistingMemberDialogShown = true,
                        informationTextStringRes = R.string.pegasusPlus_gamification_loginAndSignUp_informationText,
                        subtitleStringRes = null,
                        extraPhoneNumberLabelStringRes = R.string.giftCard_loginAndSignUp_phoneNumber_label,
                        signUpButtonTextStringRes = R.string.giftCard_loginAndSignUp_signUp_label,
                        titleStringRes = R.string.pegasusPlus_membership_login_screen_title,
                    ),
                    eventActionSource = eventActionSource,
                ),
            ),
        )
    }

    /**
     * Tracks the first home visit once and then clears the LocalStorage flag, so later visits send
     * nothing.
     */
    fun trackFirstHomeVisit() {
        if (LocalStorage.isFirstHomeVisit) {
            analyticsHelper.insiderAnalyticsHelper.trackFirstHomeVisit()
            LocalStorage.isFirstHomeVisit = false
        }
    }

    fun openPersonalizedOffer(type: PersonalizedOfferType) {
        view.onNavigationEvent(PersonalizedOfferFragment.createNavigation(type))
    }

    /**
     * Central handler for a new port pair from the picker, from swapPorts or from
     * onPortSelectionResult. It writes the ports to the booking session, searchState and
     * LocalStorage, clears a stale last-searched card, starts a fare-calendar search when both
     * ports exist, redraws the ports, updates searchModel and finally applies the soldier
     * passenger rule.
     */
    override fun onPortsSelected(ports: Pair<PortModel, PortModel>) {
        val searchParams = BookingSession.bookingData.searchParams
        searchParams.departurePort = ports.first
        searchParams.arrivalPort = ports.second
        searchState.departurePort = searchParams.departurePort
        searchState.arrivalPort = searchParams.arrivalPort

        LocalStorage.lastDeparturePortCode = searchParams.departurePort?.code ?: ""
        LocalStorage.lastArrivalPortCode = searchParams.arrivalPort?.code ?: ""

        val lastSearchedModel = view?.lastSearchedFlight
        // The card is kept only when both port codes still match it. For example, a card for A→B
        // survives a new pick of A→B and is cleared by A→C.
        if (lastSearchedModel?.departurePort?.code != searchParams.departurePort?.code ||
            lastSearchedModel?.arrivalPort?.code != searchParams.arrivalPort?.code
        ) {
            view?.clearLastSearchedFlight()
        }
        // The fare search needs both codes. With only one port chosen, the currency check and
        // search are skipped.
        if (searchParams.departurePort != null && searchParams.arrivalPort != null) {
            fetchCurrenciesAndSearch(
                searchParams.departurePort?.code ?: "",
                searchParams.arrivalPort?.code ?: "",
            )
        }
        view?.showPorts(searchParams.departurePort, searchParams.arrivalPort)
        searchModel = searchModel.copy(
            departurePortCode = ports.first.code,
            arrivalPortCode = ports.second?.code ?: "",
        )
        // Runs last so the soldier rule sees the ports that were just selected.
        autoSelectPassengers()
    }

    /**
     * Returns at once when remote config disables best deals. Otherwise it requests deals in the
     * saved currency, or a fixed default when none is saved. It uses Turkish content when the
     * locale language is "tr", and uses the view's current port or a fixed default code as the
     * origin.
     */
    fun fetchBestDealsForPort(context: Context) {
        if (!RemoteConfig.isBestDealsConfigEnabled(context)) {
            return
        }
        lifecycleScope?.launch {
            val savedCurrency = CurrencyPreferences.selectedCurrencyCode
            val currency = if (savedCurrency.isEmpty()) "TL" else savedCurrency
            val isTurkish = LocaleHelper.getLocale(context).language == "tr"
            val originPortCode = view?.currentPort?.code ?: "SAW"
            val request = BestDealsRequest(currency, isTurkish, originPortCode, Paging(1, 2))
            // collectLatest cancels handling of an older emission when a newer one arrives. A null
            // emission counts as a failure.
            bestDealsManager.getBestDeals(request).collectLatest { response ->
                if (response != null) {
                    handleBestDealsResponse(response)
                } else {
                    handleBestDealsFailure()
                }
            }
        }
    }

    /**
     * Opens the port picker seeded with the current pair and with the side that should be edited
     * first.
     */
    fun openPortSelection() {
        val navigation = PortSelectionActivity.createNavigation(
            PortSelectionModel(
                departurePort = searchState.departurePort,
                arrivalPort = searchState.arrivalPort,
                isDepartureSelection = searchState.isDepartureSelection,
                isSearchView = true,
            ),
        )
        // onNavigationResult matches this request code and sends the picked pair to
        // onPortSelectionResult.
        navigation.requestCode = 65535
        view.onNavigationEvent(navigation)
    }

    /**
     * Chooses the button text from the selected seat count when group booking is enabled. A count
     * inside the instant-booking range gets the group-booking label, a count above the limit gets
     * the group-request label, and anything else gets the normal search label. The two ranges do
     * not overlap, so at most one group case applies.
     */
    fun updateSearchButtonLabel() {
        val label = when {
            isGroupBookingEligible() && AppFeatures.isGroupBookingEnabled() ->
                localizedString(R.string.searchFlights_searchGroupReservationBooking_button)

            isGroupRequestEligible() && AppFeatures.isGroupBookingEnabled() ->
                localizedString(R.string.searchFlights_searchGroupReservationRequest_button)

            else -> localizedString(R.string.mainMenu_flightSearch_button)
        }
        view.setSearchButtonText(label)
    }

    /**
     * Routes a tap on the flight banner by its type. Check-in and barcode cards start a check-in
     * flights request for the matching flight, the offline card loads barcodes, and logged-out
     * users go to membership. An empty banner opens the PNR-based screen, an upcoming card opens
     * flight details, and a disabled banner does nothing.
     */
    override fun onActionClick(bannerType: BannerType) {
        when (bannerType) {
            BannerType.FLIGHT_CARD_CHECKIN -> openCheckinFlights(checkinResponse?.checkinFlight)
            BannerType.FLIGHT_CARD_BARCODE -> openCheckinFlights(checkinResponse?.barcodeFlight)
            BannerType.FLIGHT_CARD_OFFLINE -> fetchOfflineBarcodes()
            BannerType.NON_LOGGED_IN -> openMembershipFromMenu(EventActionSource.TRAVEL_ASSISTANT_BANNER)
            BannerType.DISABLED -> Unit
            BannerType.EMPTY -> openObteMex()
            BannerType.FLIGHT_CARD_UPCOMING -> openFlightDetails()
        }
    }

    fun fetchBestDeals() {
        lifecycleScope?.launch {
            bestDealsManager.fetchBestDeals()
        }
    }

    fun openMembershipFromMenu(eventActionSource: EventActionSource) {
        ScreenTracker.trackCode("1021")
        view.onNavigationEvent(
            MembershipActivity.createNavigation(
                isFromMainMenu = true,
                config = MembershipModel(
                    screenSource = "MAIN_MENU",
                    eventActionSource = eventActionSource,
                ),
            ),
        )
    }

    fun showBarcodeNotAvailable() {
        // trimMargin removes the whitespace up to "|" on the second line and drops the last line
        // because it is blank. The message text and the label therefore end up on two separate
        // lines.
        view.generalDialogBuilder.showErrorDialog {
            setTitle(localizedString(R.string.general_error_title))
            setMessage(
                (
                    localizedString(R.string.checkin_boardingPass_zenvaLor_notAvailableMessage) +
                        "\n                            |" +
                        localizedString(R.string.checkin_boardingPass_zenvaLor_notAvailable_label) +
                        "\n                "
                    ).trimMargin(),
            )
        }
    }

    /**
     * Returning true marks an error as handled here. Profile refresh failures are silent. A failed
     * check-in flights request opens the check-in or the barcode variant of the PNR screen,
     * depending on the banner currently shown. A failed offline-mode barcode request still opens
     * the stored barcode list, and a game-info failure closes the loader and shows the game error.
     * Other tags go to the base class.
     */
    override fun handleError(error: ApiError): Boolean {
        return when (error.tag) {
            "requestTagRefreshMemberProfile" -> true
            "TAG_REQUEST_RETRIEVE_CHECKIN_FLIGHTS" -> {
                // The banner type is read when the error arrives, not when the request was sent.
                if (view.torreNorBanner.bannerType == BannerType.FLIGHT_CARD_CHECKIN) {
                    openObteMexForCheckin()
                } else {
                    openObteMexForBarcode()
                }
                true
            }

            "TAG_REQUEST_RETRIEVE_BARCODE" -> {
                openObteMexForBarcode()
                true
            }

            "TAG_REQUEST_RETRIEVE_BARCODE_OFFLINE_MODE" -> {
                openZenvaLorList()
                true
            }

            "TAG_GAME_INFO" -> {
                loadingScreenDisplayer.dismiss()
                view.showGameError()
                true
            }

            else -> super.handleError(error)
        }
    }

    /**
     * Opens either the old travel-assistant screen or the new flight-details screen, chosen by
     * remote config, with the same tab, flights, passenger and selection. It returns without
     * navigating when there is no reply, no passenger, no segment or no matching flight.
     */
    fun openFlightDetails(shouldScrollToInFlightDetails: Boolean = false) {
        val response = checkinResponse ?: return
        val passenger = response.findPassenger() ?: return
        val segment = response.findSegment() ?: return
        val passengerViewModel = PassengerViewModel(passenger)
        val rawSegments = response.itineraries?.firstOrNull()?.segments ?: emptyList()
        // Cancelled segments are dropped before the index search, so the index points into the
        // filtered list. For example, segments [A cancelled, B, C] with the target C give flights
        // [B, C] and index 1.
        val flights = ArrayList(
            rawSegments
                .map { FlightViewModel(it) }
                .filterNot { it.isCancelled },
        )
        // The last flight matching the segment is selected.
        val selectedIndex = flights.indexOfLast { it.segmentId == segment.segmentId }
        if (selectedIndex == -1) return

        view.onNavigationEvent(
            if (RemoteConfig.isDisplayTaOldVersionAndroid) {
                TorreNorMainActivity.createNavigation(
                    TorreNorMainModel(
                        tabIndex = 0,
                        flights = flights,
                        passengerViewModel = passengerViewModel,
                        selectedFlightIndex = selectedIndex,
                        shouldScrollToInFlightDetails = shouldScrollToInFlightDetails,
                    ),
                )
            } else {
                FlightDetailsFragment.createNavigation(
                    FlightDetailsModel(
                        tabIndex = 0,
                        flights = flights,
                        passengerViewModel = passengerViewModel,
                        selectedFlightIndex = selectedIndex,
                        shouldScrollToInFlightDetails = shouldScrollToInFlightDetails,
                    ),
                )
            },
        )
    }

    /**
     * Shows at most ten campaigns, each tagged with its position. An empty list hides the section
     * instead.
     */
    fun showCampaigns(campaigns: List<Campaign>) {
        if (campaigns.isEmpty()) {
            view.hideCampaigns()
            return
        }
        // For example, 14 campaigns give 10 items with positions 0 to 9, and 3 campaigns give 3
        // items.
        val visibleCount = campaigns.size.coerceAtMost(10)
        val items = campaigns.subList(0, visibleCount).mapIndexed { index, campaign ->
            CampaignItem.from(campaign, index)
        }
        view.showCampaigns(items)
    }

    fun openAdditionalServices(isOfflineMode: Boolean) {
        analyticsHelper.mainMenuAnalytics.trackAdditionalServicesClick()
        analyticsHelper.insiderAnalyticsHelper.trackAdditionalServicesClick()
        view.onNavigationEvent(AdditionalServicesActivity.createNavigation(isOfflineMode))
    }

    fun openProfile() {
        view.onNavigationEvent(ProfileActivity.createNavigation(ProfileModel()))
    }

    /**
     * Does nothing until fetchMemberProfile has stored a reply. The IFE content request built from
     * that reply is cached on ioDispatcher.
     */
    fun loadCheckinBanner() {
        val response = checkinResponse ?: return
        lifecycleScope?.launch(ioDispatcher) {
            getAndCacheIfeContentUseCase.execute(mapCheckinResponse(response))
        }
    }

    /**
     * Shows the new-sign-up warning once per attach. Because onLastLoginDeviceResponse checks this
     * flag, a shown sign-up warning also stops the new-login warning.
     */
    fun showLastSignupWarning() {
        if (lastSignupWarningShown) return
        lastSignupWarningShown = true
        warningState.value = WarningState.Message(
            titleRes = R.string.lastSignupDevice_warning_title,
            messageRes = R.string.lastSignupDevice_warning_message,
        )
    }

    fun trackCampaignClick(model: CampaignItem) {
        val campaignId = model.id
        val title = model.title
        val position = model.position
        val event = CampaignClickEvent(title, campaignId, position, false)
        analyticsHelper.mainMenuAnalytics.trackCampaignClick(event)
    }

    /**
     * Shows the soldier notice by joining three message texts. Continue starts the flight search,
     * and Cancel only closes the dialog.
     */
    fun showSoldierDialog() {
        view.generalDialogBuilder.showGeneralInteractiveDialog {
            setTitle(localizedString(R.string.searchFlights_soldierInfo_title))
            setMessage(
                localizedString(R.string.searchFlights_soldierInfoForTax_message) +
                    localizedString(R.string.searchFlights_soldierInfoForDiscount_message) +
                    localizedString(R.string.searchFlights_soldierInfoForDocument_message),
            )
            setFirstButton(
                DialogButton(
                    buttonId = -2,
                    text = localizedString(R.string.general_continue_button),
                ) {
                    startFlightSearch()
                },
            )
            setSecondButton(
                DialogButton(
                    buttonId = -1,
                    text = localizedString(R.string.general_cancel_button),
                ),
            )
        }
    }

    override fun showLoading() {
        loadingScreenDisplayer.show()
    }

    fun openEndpointChooser() {
        view.onNavigationEvent(EndpointChooserFragment.createNavigation())
    }

    /**
     * Does nothing unless both ports are set. Otherwise it sends the reversed pair through
     * onPortsSelected, which also rewrites the stored port codes in the swapped order and re-runs
     * the fare search.
     */
    fun swapPorts() {
        val departurePort = searchState.departurePort
        val arrivalPort = searchState.arrivalPort
        if (departurePort != null && arrivalPort != null) {
            val swappedPorts = arrivalPort to departurePort
            LocalStorage.lastDeparturePortCode = departurePort.code
            LocalStorage.lastArrivalPortCode = arrivalPort.code
            analyticsHelper.mainMenuAnalytics.trackSwapPorts()
            onPortsSelected(swappedPorts)
        }
    }

    /**
     * Creates the container that addToDisposables and clearDisposables rely on. It must run before
     * either of them.
     */
    fun initDisposables() {
        disposableList = sa0.a_2()
    }

    /**
     * Sets the current flow type and asks the server for every stored barcode in one request built
     * from flight key, passenger ids and PNR. The reply arrives in
     * getStoredMobileBarcodesFromServiceResponse, which sets the flow type back to 0.
     */
    fun retrieveStoredBarcodes(mobileBarcodes: List<model.StoredBarcode>) {
        FlowManager.currentFlow.flowType = 7
        val api = ApiProvider.create(BarcodeApi::class)
        val requests = mobileBarcodes.map { barcode ->
            StoredBarcodeRequest(
                barcode.flightKey,
                barcode.passengers.map { it.id },
                barcode.pnr,
            )
        }
        sendRequest(api.retrieveStoredBarcodes(StoredBarcodesRequest(requests)))
    }

    /**
     * A logged-in member with points first refreshes the profile under requestTagMemberProfile,
     * and the reply opens the profile. Other members open the profile directly, and guests go to
     * the membership screen.
     */
    fun onMembershipClick() {
        if (MemberSession.isLoggedIn()) {
            if (hasSpecialFare()) {
                requestMemberProfile("requestTagMemberProfile")
            } else {
                openProfile()
            }
        } else {
            openMembershipFromMenu(EventActionSource.HOME_MEMBERSHIP_BUTTON)
        }
    }

    /**
     * Builds the IFE request from the first itinerary's passenger and first segment. Missing
     * names, codes and ids become empty strings, and a missing departure time becomes the current
     * time.
     */
    fun mapCheckinResponse(response: TravelAssistantResponse): IfeContentRequest {
        val segment = response.itineraries?.firstOrNull()?.segments?.firstOrNull()
        val passenger = response.itineraries?.firstOrNull()?.passenger
        return IfeContentRequest(
            passenger?.firstName ?: "",
            response.itineraries?.firstOrNull()?.passenger?.lastName ?: "",
            segment?.departureCode ?: "",
            segment?.arrivalCode ?: "",
            segment?.carrierCode ?: "",
            segment?.departureDateTime ?: LocalDateTime.now(),
            segment?.segmentId ?: "",
        )
    }

    fun openNotifications() {
        analyticsHelper.mainMenuAnalytics.trackNotificationsClick()
        view.onNavigationEvent(NotificationActivity.createNavigation())
    }

    override fun onTripFinderClick() {
        AnalyticsTracker.sendEvent("Functions", "Main Menu", "Trip Finder")
        analyticsHelper.insiderAnalyticsHelper.trackTripFinderClick()
        TripFinderNavigator.open(view)
    }

    /**
     * When online, requests the selected barcode under the offline-mode tag.
     * onCheckinFlightResponse saves the reply and opens the list, and on failure handleError opens
     * the list anyway. When offline, the stored list opens at once.
     */
    fun fetchOfflineBarcodes() {
        if (view.isNetworkAvailable()) {
            val api = ApiProvider.create(BarcodeApi::class)
            val flightKey = selectedBarcode?.flightKey ?: ""
            val passengerIds = selectedBarcode?.passengers?.map { it.id } ?: emptyList()
            api.retrieveBarcode(BarcodeRequest(flightKey, passengerIds))
                .subscribeWithTag(requestHandler, "TAG_REQUEST_RETRIEVE_BARCODE_OFFLINE_MODE")
        } else {
            openZenvaLorList()
        }
    }

    /**
     * Edits the departure side first when it is still empty; otherwise the picker opens on the
     * arrival side.
     */
    fun openReturnPortSelection() {
        searchState.isDepartureSelection = searchState.departurePort == null
        openPortSelection()
    }

    /**
     * A failure during a refresh clears the refresh flag and hides the section. Any other failure
     * shows the error state and leaves the existing list as it is.
     */
    fun handleBestDealsFailure() {
        if (bestDealsManager.isRefreshing) {
            bestDealsManager.isRefreshing = false
            view.setBestDealsVisible(false)
        } else {
            view.setBestDealsErrorVisible(true)
        }
    }

    /**
     * Loads the session's dates and port state into searchModel, then opens the fare calendar. The
     * return side is chosen only for a non-departure tap on a round trip that already has a
     * departure date. For example, tapping return on a one-way trip, or before any departure date
     * is set, still selects DEPARTURE.
     */
    fun selectDates(isDepartureClick: Boolean) {
        val searchParams = BookingSession.bookingData.searchParams
        searchModel = searchModel.copy(
            departureDate = searchParams.departureDate,
            returnDate = searchParams.returnDate,
            selectionType = if (!isDepartureClick && searchParams.departureDate != null && searchModel.isRoundTrip) {
                DateSelectionType.RETURN
            } else {
                DateSelectionType.DEPARTURE
            },
            isPortsSelected = searchState.departurePort != null && searchState.arrivalPort != null,
        )
        openVellaLixCalendar()
    }

    /**
     * Shows the response, then sets the empty state from a second fetchBestDeals call, not from
     * this response. It makes the section visible, saves the deals to LocalStorage and clears the
     * refresh flag.
     */
    suspend fun handleBestDealsResponse(response: BestDealsResponse) {
        view.showBestDeals(response)
        view.setBestDealsEmpty(bestDealsManager.fetchBestDeals().isEmptyOrNull())
        view.setBestDealsVisible(true)
        saveBestDealsFromResponse(response)
        if (bestDealsManager.isRefreshing) {
            bestDealsManager.isRefreshing = false
        }
    }

    fun openDeparturePortSelection() {
        searchState.isDepartureSelection = true
        openPortSelection()
    }

    /**
     * Reloads home content before initializing the app, then asks the view to refresh best deals.
     */
    fun loadHome() {
        refreshHomeContent()
        appInitManager.initialize(requestHandler)
        view.refreshBestDeals()
    }

    /**
     * A null flight does nothing. Otherwise it requests check-in flights by surname and PNR, with
     * empty strings for missing values, and onResponseRetrieveCheckinFlights decides between
     * check-in and barcodes.
     */
    fun openCheckinFlights(availableFlight: AvailableFlight?) {
        if (availableFlight == null) {
            return
        }
        sendRequest(
            ApiProvider.create(CheckinApi::class).retrieveCheckinFlights(
                CheckinFlightsRequest(
                    availableFlight.surname ?: "",
                    availableFlight.pnr ?: "",
                    null,
                ),
            ),
            "TAG_REQUEST_RETRIEVE_CHECKIN_FLIGHTS",
        )
    }

    fun openPassengerSelection() {
        view.onNavigationEvent(
            HomePassengerSelectionFragment.createNavigation(
                PassengerSelectionModel(selectedPassengers ?: PassengerCount()),
            ),
        )
    }

    fun clearDisposables() {
        disposableList.e()
    }

    fun openQuatetixMoreOptions() {
        view.onNavigationEvent(
            QuatetixFragment.createNavigation(QuatetixFlow.QUATETIX_MORE_OPTIONS, PgsContentActivity::class.java),
        )
    }

    /**
     * Best deals are shown only when remote config enables them and either flexible search is off
     * or a flexible search is pending. In that case a pending request opens the full screen once,
     * and later calls refresh the inline list. For example, with flexible search checked and
     * nothing pending, the section is hidden. The personalized offer loads only when the souvenir
     * ticket is enabled.
     */
    fun onViewReady(context: Context) {
        val isFlexibleSearchSelected = view.isFlexibleSearchChecked() && RemoteConfig.isFlexibleSearchEnabled
        if (RemoteConfig.isBestDealsConfigEnabled(context) && (!isFlexibleSearchSelected || flexibleSearchPending)) {
            if (bestDealsPending && !bestDealsShown) {
                bestDealsShown = true
                view.onNavigationEvent(BestDealsFragment.createNavigation(view.currentPort?.code))
            } else {
                view.refreshBestDeals()
            }
        } else {
            view.setBestDealsVisible(false)
        }
        if (RemoteConfig.isSouvenirTicketEnabled) {
            loadPersonalizedOffer()
        }
        view.refreshHeader()
        view.notifyContentChanged()
    }

    /**
     * Replaces the stored deals instead of adding to them, so only the latest list or the single
     * clicked deal is kept.
     */
    fun saveBestDeals(bestDeals: List<BestDealItem>) {
        LocalStorage.bestDeals.clear()
        LocalStorage.bestDeals.addAll(bestDeals)
    }

    /**
     * Starts expired-barcode cleanup and navigates right away. The cleanup and the online refresh
     * finish in the background.
     */
    fun openStoredBarcodes() {
        cleanExpiredBarcodes()
        view.onNavigationEvent(StoredBarcodesActivity.createNavigation())
    }

    /**
     * A null result, or one without a departure date, changes nothing.
     */
    fun onDateSelected(data: SearchDateModel?) {
        if (data != null) {
            val departureDate = data.departureDate ?: return
            onDatesChanged(departureDate to data.returnDate, data.isRoundTrip)
            view.setRoundTrip(data.isRoundTrip)
        }
    }

    /**
     * Shows the member name and the points balance truncated to an integer and passed to
     * formatWithSeparator with "." as the separator. It also shows the current points visibility.
     * observePointsVisibility calls it again on every visibility change.
     */
    fun refreshMemberInfo() {
        val points = MemberSession.memberPoints?.balance?.toInt()
        view.showMemberInfo(
            MemberSession.memberInfo?.name,
            localizedString(
                R.string.bolPuan_booking_general_fareWithBolPuan_label,
                points.formatWithSeparator("."),
            ),
            PointsVisibilityManager.pointsVisibility.value,
        )
        view.notifyContentChanged()
        analyticsHelper.insiderAnalyticsHelper.trackMemberInfoShown()
    }

    /**
     * Guests only stop the banner loader. For members, stored barcodes are kept while their
     * departure plus the remote-config storage minutes is still in the future, and they are sorted
     * earliest first.
     */
    fun fetchMobileBarcodes() {
        if (!MemberSession.isLoggedIn()) {
            view.torreNorBanner.setLoading(false)
            return
        }
        zenvaLorDataProvider.getStoredBarcodes { mobileBarcodes ->
            val visibleBarcodes = mobileBarcodes
                .filter {
                    // For example, a 10:00 departure with 120 storage minutes stays visible until
                    // 12:00.
                    it.departureDateTime
                        .plusMinutes(RemoteConfig.barcodeStorageDuration.toLong())
                        ?.isAfter(LocalDateTime.now())
                        .isTrue()
                }
                .sortedBy { it.departureDateTime }

            // With nothing visible, selectedBarcode keeps its earlier value. Otherwise the
            // earliest barcode is shown on the banner and becomes selectedBarcode.
            if (visibleBarcodes.isEmpty()) {
                view.torreNorBanner.setLoading(false)
            } else {
                val primaryBarcode = visibleBarcodes.firstOrNull()
                if (primaryBarcode != null) {
                    view.torreNorBanner.showStoredBarcode(primaryBarcode)
                }
                selectedBarcode = primaryBarcode
            }
        }
    }

    fun openTalsaLio() {
        AnalyticsTracker.sendEvent("Functions", "Main Menu", "Where to Fly")
        analyticsHelper.insiderAnalyticsHelper.trackWhereToFlyClick()
        view.onNavigationEvent(
            TalsaLioFragment.createNavigation(BookingSession.bookingData.searchParams.departurePort?.code),
        )
    }

    /**
     * For each server flight, looks up the stored barcode by the first passenger's segment
     * reference and the flight key. The passenger list is rebuilt in the stored barcode's order,
     * using the server passenger with the same id when present and converting the stored one
     * otherwise. When no barcode is found, the flight is saved with a null passenger list.
     */
    fun handleCheckinFlights(checkinFlightList: List<CheckinFlight>?) {
        checkinFlightList?.forEach { flight ->
            val reference = flight.passengers?.firstOrNull()?.segment?.reference ?: ""
            zenvaLorDataProvider.findStoredBarcode(reference, flight.flightKey) { storedBarcode ->
                val passengers = storedBarcode?.passengers?.map { barcodePassenger ->
                    flight.passengers
                        ?.firstOrNull { it.id == barcodePassenger.id }
                        ?: barcodePassenger.toCheckinPassenger()
                }
                zenvaLorDataProvider.saveCheckinFlight(
                    flight.copy(passengers = passengers),
                )
            }
        }
    }

    /**
     * Matches the request codes this screen sends. Only the departure-port and passenger-count
     * results are read from the KEY_RESULT_MODEL extra, and the passenger result is accepted
     * without checking resultCode. The departure pick also marks the port as chosen by hand for
     * best deals.
     */
    override fun onNavigationResult(requestCode: Int, resultCode: String, data: Intent?) {
        when (requestCode) {
            65450 -> if (resultCode == "OKAY" && data != null) {
                val port = data.getParcelableExtra<PortModel>("KEY_RESULT_MODEL")
                if (port != null) {
                    bestDealsManager.isPortManuallySelected = true
                    view.setDeparturePort(port)
                }
            }

            65462 -> if (data != null) {
                val selectionModel = data.getParcelableExtra<PassengerSelectionModel>("KEY_RESULT_MODEL")
                if (selectionModel != null) {
                    onPassengerCountChanged(selectionModel.passengerCount)
                }
            }

            65463 -> if (resultCode == "OKAY" && data != null) {
                onDateSelected(SearchFlightDateSelectionActivity.parseResult(data))
            }

            65535 -> if (resultCode == "OKAY") {
                onPortSelectionResult(PortSelectionActivity.parseResult(data?.extras))
            }
        }
    }

    /**
     * Offline content for the remote-config number of days is synced on ioDispatcher. Navigation
     * does not wait for the sync.
     */
    fun openGarnoNo() {
        lifecycleScope?.launch(ioDispatcher) {
            offlineIfeDataProvider.syncOfflineContent(RemoteConfig.offlineIfeDayCount())
        }
        view.onNavigationEvent(GarnoNoFragment.createNavigation())
    }

    /**
     * The retry listener restarts the banner's own loading, so a retry does not go back through
     * the presenter.
     */
    fun showTorreNorLoading() {
        val banner = view.torreNorBanner
        banner.setLoading(true)
        banner.setOnRetryListener { banner.startLoading() }
    }

    /**
     * The flow depends on whether the entry came from the menu. The side-menu click is tracked
     * after navigation.
     */
    fun openQuatetixHome() {
        val flow = if (QuatetixEntry.isFromMenu()) {
            QuatetixFlow.QUATETIX_MORE_OPTIONS
        } else {
            QuatetixFlow.QUATETIX_HOME_PAGE
        }
        view.onNavigationEvent(QuatetixFragment.createNavigation(flow))
        trackSideMenuClick()
    }

    /**
     * Called through EventBus for a stored-barcodes reply. It saves any mobile barcodes, merges
     * the check-in flights with local barcodes and sets the flow type back to 0 after
     * retrieveStoredBarcodes set it.
     */
    @Subscribe
    fun getStoredMobileBarcodesFromServiceResponse(response: StoredBarcodesResponse) {
        loadingScreenDisplayer.dismiss()
        if (!response.mobileBarcodes.isEmptyOrNull()) {
            saveMobileBarcodes(response.mobileBarcodes!!)
        }
        handleCheckinFlights(response.checkinFlights)
        FlowManager.currentFlow.flowType = 0
    }

    /**
     * Writes new dates to the booking session, LocalStorage and searchModel, then redraws them. In
     * one-way mode the return date in the session is set to null.
     */
    override fun onDatesChanged(dates: Pair<Date, Date?>, isRoundTrip: Boolean) {
        // A departure later than the session's previous departure date clears the cached search
        // routes.
        if (isDepartureAfterReturn(dates.first)) {
            bestDealsCache.clear()
        }

        val searchParams = BookingSession.bookingData.searchParams
        searchParams.departureDate = dates.first
        searchParams.returnDate = if (isRoundTrip) dates.second else null
        searchParams.isRoundTrip = isRoundTrip
        searchParams.departureLocalDate = dates.first.toLocalDate()
        searchParams.returnLocalDate = dates.second?.toLocalDate()

        LocalStorage.isOneWay = !isRoundTrip
        LocalStorage.lastDepartureDate = searchParams.departureDateText
        LocalStorage.lastReturnDate = searchParams.returnDateText

        // Like the port check, the last-searched card survives only when both dates still match
        // it.
        val lastSearchedModel = view.lastSearchedFlight
        if (lastSearchedModel?.departureDate != searchParams.departureDate ||
            lastSearchedModel?.returnDate != searchParams.returnDate
        ) {
            view.clearLastSearchedFlight()
        }

        searchModel = searchModel.copy(
            departureDate = searchParams.departureDate,
            returnDate = searchParams.returnDate,
            isRoundTrip = isRoundTrip,
        )
        view.showDates(
            searchParams.departureDate?.formatDate(DatePattern.SIMPLE_WITH_DOT_SHORT_DAY),
            searchParams.returnDate?.formatDate(DatePattern.SIMPLE_WITH_DOT_SHORT_DAY),
            isRoundTrip,
        )
    }

    fun onBestDealsHeaderClick() {
        analyticsHelper.bestDealsAnalytics.trackBestDealsHeaderClick()
    }

    override fun onTravelDetailsClick() {
        openFlightDetails()
    }

    fun showErrorDialog(throwable: Throwable) {
        view.generalDialogBuilder.showErrorDialog {
            setMessage(localizedString(R.string.general_crash_errorMessage))
        }
    }

    /**
     * Switches the trip mode without touching the stored dates, and clears the dates shown on
     * screen.
     */
    override fun applyRoundTrip(isRoundTrip: Boolean) {
        BookingSession.bookingData.searchParams.isRoundTrip = isRoundTrip
        searchModel = searchModel.copy(
            isRoundTrip = isRoundTrip,
        )
        view.showDates(null, null, isRoundTrip)
    }

    override fun hideLoading() {
        loadingScreenDisplayer.dismiss()
    }

    fun observePointsVisibility() {
        lifecycleScope?.launch {
            PointsVisibilityManager.pointsVisibility.collect {
                refreshMemberInfo()
            }
        }
    }

    /**
     * A port from this source fills the departure only while the user has not picked one. Later
     * emissions therefore never overwrite a manual choice.
     */
    fun observeGalvaZa() {
        lifecycleScope?.launch {
            galvaZaManager.galvaZa.collectLatest { port ->
                if (port != null && searchState.departurePort == null) {
                    view.setDeparturePort(port)
                }
            }
        }
    }

    fun onLocationPermissionGranted() {
        galvaZaManager.startLocationUpdates()
        AnalyticsTracker.sendEvent("Location Permission", "Granted")
    }

    fun openDateSelection() {
        view.openDateSelection(searchModel)
    }

    /**
     * For members, fetches travel-assistant info and stores it in checkinResponse before any
     * banner work, because loadCheckinBanner and later banner taps read that field. Without a
     * flight the banner shows the reply's state. With a flight the banner is bound, upcoming
     * flights may be hidden and IFE content is cached. The error callback is empty.
     */
    fun fetchMemberProfile(forceRequest: Boolean) {
        if (MemberSession.isLoggedIn()) {
            TorreNorRepository.getTorreNorInfo(requestHandler, forceRequest)
                .s(
                    { response ->
                        checkinResponse = response
                        view.notifyContentChanged()
                        if (!response.isFlightAvailable) {
                            view.torreNorBanner.showState(response.bannerState)
                        } else {
                            view.torreNorBanner.bind(response)
                            updateUpcomingFlightsVisibility()
                            loadCheckinBanner()
                        }
                    },
                    { },
                )
                .addToDisposables()
        }
    }

    fun openObteMex(expandLoginComponent: Boolean = false) {
        view.onNavigationEvent(
            ObteMexActivity.createNavigation(
                flowType = 11,
                expandLoginComponent = expandLoginComponent,
            ),
        )
    }

    /**
     * Shows the new-device warning only for a new device, only once per attach, and never after
     * the sign-up warning.
     */
    fun onLastLoginDeviceResponse(response: LoginInfo) {
        if (!lastLoginWarningShown && response.isNewDevice && !lastSignupWarningShown) {
            lastLoginWarningShown = true
            warningState.value = WarningState.Message(
                titleRes = R.string.lastLoginDevice_warning_title,
                messageRes = R.string.lastLoginDevice_warning_message,
            )
        }
    }

    /**
     * A member with points refreshes the profile first, and onMemberProfileResponse then continues
     * with the soldier check or the search. Otherwise a selected soldier fare shows the notice,
     * and everyone else searches at once.
     */
    fun openMemberOrSearch() {
        if (hasSpecialFare()) {
            requestMemberProfile("refreshMemberProfileSearchFlight")
        } else if (BookingSession.isSoldierSelected()) {
            showSoldierDialog()
        } else {
            startFlightSearch()
        }
    }

    /**
     * Called through EventBus. A playable game opens directly with empty strings for missing id,
     * token or URL. Otherwise an info screen opens with "Home Page" as the source.
     */
    @Subscribe
    fun onGameInfoResponse(response: GameInfoResponse) {
        loadingScreenDisplayer.dismiss()
        if (response.isPlayable.isTrue()) {
            view.openGame(
                response.gameId?.toString() ?: "",
                response.token ?: "",
                response.url ?: "",
            )
        } else {
            view.onNavigationEvent(
                GameInfoActivity.createNavigation(GameInfoModel(response, "Home Page")),
            )
        }
    }

    /**
     * Called through EventBus for the barcode reply. If the flight allows neither email nor SMS
     * delivery, an error dialog appears. Otherwise the flight's passengers are stored in
     * CheckinSession and the barcode list opens with the banner's flight card info.
     */
    @Subscribe
    fun onResponseRetrieveBarcode(flight: CheckinFlight) {
        loadingScreenDisplayer.dismiss()
        val flightViewModel = FlightViewModel(flight)
        if (!flight.isZenvaLorMailAllowed.isTrue() && !flight.isSmsAllowed.isTrue()) {
            showBarcodeNotAvailable()
        } else {
            val passengers = flightViewModel.flightDetail?.passengers ?: arrayListOf()
            @Suppress("UNCHECKED_CAST")
            CheckinSession.checkinData.passengers = passengers as ArrayList<PassengerModel>
            val passengerList = (flightViewModel.flightDetail?.passengers ?: emptyList())
                .map { passenger -> MobileBarcodePassengerModel(flightViewModel, passenger, true) }
            val flightInfo = checkinResponse?.barcodeFlight?.flightCardInfo?.let { BarcodeFlightInfo(it) }

            view.onNavigationEvent(
                ZenvaLorListFragment.createNavigation(
                    MobileBarcodeListModel(
                        passengers = passengerList,
                        flightKey = flight.flightKey,
                        flightInfo = flightInfo,
                        isZenvaLorMailAllowed = flight.isZenvaLorMailAllowed.isTrue(),
                        isSmsAllowed = flight.isSmsAllowed.isTrue(),
                    ),
                ),
            )
        }
    }

    /**
     * Called through EventBus. While the check-in card is shown, the check-in session is filled
     * from the banner flight and passenger selection opens; when no flight key matches, nothing
     * opens. For any other banner, the reply continues the barcode path in updateStoredBarcodes.
     */
    @Subscribe
    fun onResponseRetrieveCheckinFlights(response: CheckinFlightsResponse) {
        loadingScreenDisplayer.dismiss()
        if (view.torreNorBanner.bannerType == BannerType.FLIGHT_CARD_CHECKIN) {
            FlowManager.currentFlow.flowType = 6

            CheckinSession.checkinData.surname = checkinResponse?.checkinFlight?.surname ?: ""

            CheckinSession.checkinData.pnr = checkinResponse?.checkinFlight?.pnr ?: ""

            CheckinSession.checkinData.flight = response.flights.find {
                it.flightKey == checkinResponse?.checkinFlight?.flightKey
            }?.let { flight -> FlightViewModel(flight) }

            // Counts only flights open for check-in. For example, three flights with two open give
            // true, and one open gives false.
            CheckinSession.checkinData.hasMultipleFlights =
                response.flights.count { it.isCheckinAvailable.isTrue() } > 1

            val flightViewModel = CheckinSession.checkinData.flight
            if (flightViewModel != null) {
                view.onNavigationEvent(
                    CheckinPassengerSelectionActivity.createNavigation(
                        CheckinPassengerSelectionModel.create(flightViewModel),
                        2,
                    ),
                )
            }
            return
        }
        FlowManager.currentFlow.flowType = 7
        updateStoredBarcodes(response)
    }

    /**
     * Missing background content hides the offer. A missing title keeps the offer visible in the
     * CMS_NOT_FOUND state. Otherwise the fetched title is published and the state becomes SUCCESS.
     */
    fun loadPersonalizedOffer() {
        if (!CmsRepository.hasContent("personalizedOffer_souvenirTicket_background")) {
            view.setPersonalizedOfferVisible(false)
            return
        }
        if (!CmsRepository.hasContent("mainMenu_personalizedOfferComponent_souvenirTicket")) {
            personalizedOfferState.update { OfferLoadState.CMS_NOT_FOUND }
            view.setPersonalizedOfferVisible(true)
            return
        }
        val disposable = CmsRepository.getContent(R.string.mainMenu_personalizedOfferComponent_souvenirTicket)
            .e { title ->
                souvenirTitleState.update { title }
                personalizedOfferState.update { OfferLoadState.SUCCESS }
                view.setPersonalizedOfferVisible(true)
            }
        addDisposable(disposable)
    }

    /**
     * Members request game info under TAG_GAME_INFO, whose reply and failure go to
     * onGameInfoResponse and handleError. Others are sent to log in.
     */
    fun openGamification() {
        analyticsHelper.insiderAnalyticsHelper.trackGameClick(GameSource.HOME)
        if (MemberSession.isGamificationMember()) {
            sendRequest(
                ApiProvider.create(GamificationApi::class).getMemberGameInformation(),
                "TAG_GAME_INFO",
            )
        } else {
            openMembershipLogin(EventActionSource.HOME_GAME_BUTTON)
        }
    }

    fun onPortSelectionResult(portContentPair: Pair<PortModel, PortModel>) {
        onPortsSelected(portContentPair)
    }

    /**
     * Clears both warning flags, so warnings may appear again on the next attach.
     */
    override fun onViewDetached() {
        view.resetView()
        lastLoginWarningShown = false
        lastSignupWarningShown = false
        analyticsHelper.insiderAnalyticsHelper.trackHomeClosed()
    }

    /**
     * validateCurrency reports whether validation started. If it did not, the loader is dismissed
     * here because the callback will not run. A valid currency clears the earlier flight, fare,
     * offer, price, payment and campaign choices, recomputes local dates, turns flexible search
     * off and opens booking. An invalid one shows a general error.
     */
    fun checkCurrencyAndSearch() {
        val isValidationStarted = currencyDataSource.validateCurrency { _, isCurrencyValid, _ ->
            if (isCurrencyValid) {
                view.prepareFlightSearch()
                BookingSession.bookingData.currency = currencyDataSource.currencyCode
                val bookingData = BookingSession.bookingData
                bookingData.departureFlight = null
                bookingData.returnFlight = null
                bookingData.departureFareClass = null
                bookingData.returnFareClass = null
                bookingData.selectedOffer = null
                bookingData.totalPrice = Price()
                val searchParams = bookingData.searchParams
                searchParams.departureLocalDate = bookingData.searchParams.departureDate?.toLocalDate()
                searchParams.returnLocalDate = bookingData.searchParams.returnDate?.toLocalDate()
                bookingData.searchParams.isFlexibleSearch = false
                PaymentCache.clear()
                bestDealsCache.clear()
                CampaignManager.selectedCampaign = null
                openBooking()
                analyticsHelper.bookingAnalytics.trackSearchStarted(BookingSession.bookingData.searchParams)
            } else {
                view.generalDialogBuilder.showGeneralError()
            }
        }
        if (!isValidationStarted) {
            loadingScreenDisplayer.dismiss()
        }
    }

    /**
     * Opens the first missing step in a fixed order: departure port, arrival port, departure date,
     * return date for round trips, then passengers. When all are present it moves to the member or
     * search step. For example, with both ports and a departure date set on a one-way trip and no
     * passengers, the passenger picker opens.
     */
    fun updateSearchModel() {
        when {
            searchState.departurePort == null -> openDeparturePortSelection()
            searchState.arrivalPort == null -> openReturnPortSelection()
            searchModel.departureDate == null -> selectDates(true)
            searchModel.returnDate == null && searchModel.isRoundTrip -> selectDates(false)
            selectedPassengers == null -> openPassengerSelection()
            else -> openMemberOrSearch()
        }
    }

    /**
     * Tab 0 means round trip and any other tab means one-way. With both dates known the change
     * goes through onDatesChanged; otherwise only the mode changes. The last-searched card is
     * always cleared.
     */
    override fun onTabSelected(selectedIndex: Int) {
        val isRoundTrip = selectedIndex == 0
        val searchParams = BookingSession.bookingData.searchParams
        val departureDate = searchParams.departureDate
        if (departureDate != null && searchParams.returnDate != null) {
            onDatesChanged(departureDate to searchParams.returnDate, isRoundTrip)
        } else {
            applyRoundTrip(isRoundTrip)
        }
        view.clearLastSearchedFlight()
    }

    /**
     * Only the check-in, barcode and offline cards hide upcoming flights. A null banner type and
     * the other types leave them unchanged.
     */
    fun updateUpcomingFlightsVisibility() {
        when (view.torreNorBanner.bannerType) {
            null,
            BannerType.NON_LOGGED_IN,
            BannerType.DISABLED,
            BannerType.EMPTY,
            BannerType.FLIGHT_CARD_UPCOMING,
            -> Unit

            BannerType.FLIGHT_CARD_CHECKIN,
            BannerType.FLIGHT_CARD_BARCODE,
            BannerType.FLIGHT_CARD_OFFLINE,
            -> view.setUpcomingFlightsVisible(false)
        }
    }

    /**
     * The base class handles the reply first, then the tag selects what follows: continue a
     * search, redraw member info and check for a new device, or open the profile.
     */
    override fun onMemberProfileResponse(response: MemberProfileResponse, tag: String) {
        super.onMemberProfileResponse(response, tag)
        when (tag) {
            "refreshMemberProfileSearchFlight" -> {
                if (BookingSession.isSoldierSelected()) {
                    showSoldierDialog()
                    return
                }
                startFlightSearch()
            }

            "requestTagRefreshMemberProfile" -> {
                refreshMemberInfo()
                val memberProfile = response.memberProfile
                if (memberProfile != null) {
                    onLastLoginDeviceResponse(LoginInfo(memberProfile))
                }
            }

            "requestTagMemberProfile" -> openProfile()
        }
    }

    /**
     * Clears local storage, session caches, the flow, campaigns and analytics state for logout. It
     * does not touch this presenter's own fields.
     */
    fun logoutCleanup() {
        LocalStorage.clear()
        AncillaryCache.clear()
        CheckinSession.clear()
        GiftCardCache.clear()
        RequestCache.clear()
        PortListCache.clear()
        MembershipCache.clear()
        FlowManager.reset()
        CampaignManager.clear()
        analyticsService.clear()
    }

    /**
     * Resets the flow type and the availability results before checking the ports, so both are
     * cleared even when a missing port ends the call early.
     */
    fun startFlightSearch() {
        FlowManager.currentFlow.flowType = 0
        FlightAvailabilityCache.clearDepartureResults()
        FlightAvailabilityCache.clearReturnResults()
        val departurePortCode = searchState.departurePort?.code ?: return
        val arrivalPortCode = searchState.arrivalPort?.code ?: return
        bestDealsCache.saveRoute(departurePortCode, arrivalPortCode)
        // Passenger counts outside both group ranges go through currency validation into booking.
        // Group counts redirect to the web with the search parameters. Search analytics are sent
        // in either case.
        if (!isGroupBookingEligible() && !isGroupRequestEligible()) {
            checkCurrencyAndSearch()
        } else {
            openWebRedirect(
                uriHelper.buildGroupBookingUri(BookingSession.bookingData.searchParams),
                localizedString(R.string.general_groupPnrRedirectionToWeb_message),
            )
        }
        analyticsHelper.flightSearchAnalytics.trackSearchClick()
        analyticsHelper.searchAnalytics.trackSearch(BookingSession.bookingData.searchParams)
        // Syncs the last search and sends the search event inside lifecycleScope, after the
        // navigation above has been started.
        lifecycleScope?.launch {
            LocalStorage.syncLastSearch(true, null)
            analyticsHelper.insiderAnalyticsHelper.trackFlightSearch(
                BookingSession.bookingData.searchParams.toSearchEvent(),
            )
        }
    }

    /**
     * Sets the search button text from the CMS, which later calls to updateSearchButtonLabel
     * overwrite. It also subscribes to currency events again on each call.
     */
    fun refreshHomeContent() {
        PointsVisibilityManager.refresh()
        refreshMemberProfileIfLoggedIn()
        fetchCampaigns()
        view.setSearchButtonText(CmsTexts.get(CmsKey.MAIN_MENU_SEARCH_FLIGHT_LABEL))
        observeCurrencySelection()
    }

    /**
     * Only offline-mode barcode replies are handled here. The flight is saved locally before the
     * list opens, so the list can read it.
     */
    override fun onCheckinFlightResponse(response: CheckinFlight, tag: String) {
        if (tag != "TAG_REQUEST_RETRIEVE_BARCODE_OFFLINE_MODE") {
            return
        }
        zenvaLorDataProvider.saveCheckinFlight(response)
        openZenvaLorList()
    }

    fun clearWarning() {
        warningState.value = WarningState.Hidden
    }

    /**
     * False when the session has no previous departure date. For example, a new departure of the
     * 12th against a previous 10th gives true.
     */
    fun isDepartureAfterReturn(departureDate: Date): Boolean {
        val previousDepartureDate = BookingSession.bookingData.searchParams.previousDepartureDate
        if (previousDepartureDate != null) {
            return departureDate.after(previousDepartureDate)
        }
        return false
    }

    /**
     * Expired barcodes are removed on ioDispatcher before the online refresh, so removed ones are
     * not sent to the server.
     */
    fun cleanExpiredBarcodes() {
        lifecycleScope?.launch {
            withContext(ioDispatcher) {
                zenvaLorDataProvider.removeExpiredBarcodes()
            }
            retrieveStoredBarcodesIfOnline()
        }
    }

    /**
     * Keeps active campaigns ordered by priority, with ties broken by start date. For example,
     * priorities [2, 1, 1] sort to 1, 1, 2, and the two 1s keep start-date order. The first lambda
     * in s shows the list and the second hides the section.
     */
    fun fetchCampaigns() {
        CampaignRepository.getCampaigns()
            .o { campaigns ->
                campaigns
                    .filter { it.isActive.isTrue() }
                    .sortedWith(compareBy<Campaign> { it.priority }.thenBy { it.startDate })
            }
            .s(
                { campaigns -> showCampaigns(campaigns) },
                { view.hideCampaigns() },
            )
            .addToDisposables()
    }

    /**
     * True only above the instant limit in the SELLPNR operation. With a limit of 25, 30 seats
     * qualify and 25 do not.
     */
    fun isGroupRequestEligible(): Boolean {
        val passengerCount = selectedPassengers?.seatCount.orZero()
        return passengerCount > RemoteConfig.groupRezvInstantPaxLimit &&
            FlowManager.currentFlow.paymentOperationType == PaymentOperationType.SELLPNR
    }

    /**
     * When a soldier fare is selected but not confirmed, the count is forced to one adult and no
     * infants while the other counts are kept. Nothing happens when no count has been chosen.
     */
    fun autoSelectPassengers() {
        if (!BookingSession.isSoldierConfirmed() && BookingSession.isSoldierSelected()) {
            val passengers = selectedPassengers
            if (passengers != null) {
                onPassengerCountChanged(passengers.copy(adultCount = 1, infantCount = 0))
            }
        }
    }

    override fun shouldIgnoreError(error: ApiError): Boolean {
        if (ignoredTags.contains(error.tag)) {
            return true
        }
        return super.shouldIgnoreError(error)
    }

    /**
     * Covers groupMinCount up to and including the instant limit in the SELLPNR operation. With a
     * minimum of 10 and a limit of 25, 12 seats qualify, while 9 and 26 do not.
     */
    fun isGroupBookingEligible(): Boolean {
        val passengerCount = selectedPassengers?.seatCount.orZero()
        return passengerCount >= RemoteConfig.groupMinCount &&
            passengerCount <= RemoteConfig.groupRezvInstantPaxLimit &&
            FlowManager.currentFlow.paymentOperationType == PaymentOperationType.SELLPNR
    }

    fun requestLocationPermission() {
        view.setLocationPermissionRequested(true)
    }

    /**
     * True only when the stored travel reply reports an available flight. With no reply it is
     * false.
     */
    fun isLoginComponentShown(): Boolean = checkinResponse?.isFlightAvailable.isTrue()

    /**
     * Stores only the clicked deal, replacing earlier deals, before sending three analytics
     * events.
     */
    fun onBestDealClick(bestDealItem: BestDeal) {
        val bestDeals = listOf(
            BestDealItem(
                bestDealItem.departurePortCode,
                bestDealItem.arrivalPortCode,
                bestDealItem.departureDate,
                bestDealItem.price,
                bestDealItem.campaignCode,
            ),
        )
        saveBestDeals(bestDeals)
        analyticsHelper.mainMenuAnalytics.trackBestDealClick(bestDeals)
        analyticsHelper.dealClickAnalytics.trackDealClick(
            "MainMenu",
            bestDealItem.departurePortCode,
            bestDealItem.arrivalPortCode,
            bestDealItem.price?.currency,
        )
        analyticsHelper.insiderAnalyticsHelper.trackBestDealClick()
    }

    fun trackAllBestDealsClick() {
        analyticsHelper.dealClickAnalytics.trackDealClick("AllButton")
    }

    /**
     * Turning flexible search off resumes the step-by-step search flow. Turning it on opens
     * flexible search only when remote config enables it, and marks it pending for onViewReady.
     */
    override fun onFlexibleSearchChanged(isFlexibleSearch: Boolean, forceConsume: Boolean) {
        if (!isFlexibleSearch) {
            updateSearchModel()
        } else if (isFlexibleSearch && RemoteConfig.isFlexibleSearchEnabled) {
            flexibleSearchPending = true
            FlexibleSearchNavigator.open(view)
        }
    }

    /**
     * Replaces the stored deals with all deals from the response and reports them as viewed
     * promotions.
     */
    fun saveBestDealsFromResponse(data: BestDealsResponse) {
        val bestDeals = data.bestDeals.map { deal ->
            BestDealItem(deal.departurePortCode, deal.arrivalPortCode, deal.departureDate, deal.price, deal.campaignCode)
        }
        saveBestDeals(bestDeals)
        AnalyticsTracker.sendPromotionEvent("view_promotion", bestDeals, "View")
    }

    /**
     * A currency event in the SELECTED state refreshes best deals so prices follow the new
     * currency.
     */
    @SuppressLint("CheckResult")
    private fun observeCurrencySelection() {
        currencyDataSource.currencyEvents()
            .A { event ->
                if (event.state == CurrencyState.SELECTED) {
                    view.refreshBestDeals()
                }
            }
            .addToDisposables()
    }

    private fun openObteMexForCheckin() {
        view.onNavigationEvent(ObteMexActivity.createNavigation(flowType = 6))
    }

    /**
     * Offline users see the stored barcodes instead of the PNR screen, which first triggers
     * expired-barcode cleanup.
     */
    private fun openObteMexForBarcode() {
        if (view.isNetworkAvailable()) {
            view.onNavigationEvent(ObteMexActivity.createNavigation(flowType = 7))
        } else {
            openStoredBarcodes()
        }
    }
}
