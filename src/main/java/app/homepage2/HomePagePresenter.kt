package app.homepage2

import android.app.Activity
import api.dto.GetBestDealRequest
import api.dto.GetMemberGameInformationResponse
import app.barcode.ZenvaLorService
import app.booking.model.FlightSearch
import app.context.AppContextProvider
import app.flights.DailyFlightStore
import app.flights.departure.ReturnFlightHelper
import app.analytics.events.EventActionSource
import app.flow2.PointsFormatter
import app.galvaza.GalvaZaViewModel
import app.home.bestdeals.BestDealsActions
import app.flow2.LocationPermissionManager
import app.membership.points.ProfileArgs
import app.network3.ErrorHandlingCallback
import app.network3.RetrofitProvider
import app.membership2.MembershipActivityConfig
import app.session.SessionManager2
import app.localization.LocalizationHelper
import app.model3.BestDeal
import app.model3.BestDealResponse
import app.model3.PassengerCount
import app.port.model.PortContentUIModel
import app.portselection.PortSelectionUIModel
import app.remoteconfig.RemoteConfig2
import app.util4.DateFormatter
import app.util4.toLocalDate
import bestdeals.BestDealsRepository
import com.lorberix.mea.pegasus.ui.bestdeals.BestDealsFragment
import com.lorberix.mea.pegasus.ui.booking.BookingActivity
import com.lorberix.mea.pegasus.ui.dateselection.SearchFlightDateSelectionActivity
import com.lorberix.mea.pegasus.ui.flexiblesearch.FlexibleSearchLauncher
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.lorberix.mea.pegasus.ui.home.bestdeals.BestDealsDeparturePortSelectionFragment
import com.lorberix.mea.pegasus.ui.home.passengerselection.HomePassengerSelectionFragment
import com.lorberix.mea.pegasus.api.GamificationApi
import com.lorberix.mea.pegasus.ui.membership.MembershipActivity
import com.lorberix.mea.pegasus.ui.membership.gamification.GameInfoActivity
import com.lorberix.mea.pegasus.ui.membership.notification.NotificationActivity
import com.lorberix.mea.pegasus.ui.membership.profile.ProfileActivity
import com.lorberix.mea.pegasus.ui.portselection.PortSelectionActivity
import currency2.CurrencyHelper
import flightsearch.SearchFlightModel
import flight.search.ui.FlightDateSelectionUiModel
import insider.notification.NotificationRepository
import models.GameInfoUIModel
import retrofit2.Call
import retrofit2.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import passenger.selection.PassengerSelectionUiModel
import ticketinfo.presenter.TicketInfoStore
import java.util.Date

/**
 * The home page's presenter: the listener of its search card (PGSSearchFlightView) and of the best
 * deals card under it (PGSBestDealsView), and the source of that card's deals. The search is kept in the booking session's search model
 * (TicketInfoStore's fareOptions), which the availability screen reads when a search opens it.
 */
class HomePagePresenter(
    val view3: HomePageView,
    val bestDealsManager: BestDealsRepository,
    private val galvaZaManager: GalvaZaViewModel,
    private val scope: CoroutineScope,
) : HomePagePresenterCallbacks, BestDealsActions {

    /** The stored barcodes' service; the home fragment hands on the component's. */
    lateinit var zenvaLorProvider: ZenvaLorService

    internal val searchState: FlightSearch get() = TicketInfoStore.load().fareOptions

    /** The search card's wait for the port matrix; the latest state reaches the view. */
    private val loadingState = MutableSharedFlow<Boolean>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    private val searchHelper = ReturnFlightHelper()

    /**
     * Shows the kept search, fills an empty departure with the port nearest to the device and
     * clears the expired stored barcodes.
     */
    fun onViewReady() {
        showSearch()
        scope.launch { loadingState.collect(BooleanCollector(this@HomePagePresenter)) }
        scope.launch { galvaZaManager.galvaZaState.collectLatest { NotificationLoadLambda(this@HomePagePresenter)(it) } }
        galvaZaManager.refreshGalvaZa()
        if (::zenvaLorProvider.isInitialized) scope.launch { FlowCollectLambda(this@HomePagePresenter)(this) }
    }

    /** The banner's member area and profile icon: the profile for a signed-in member, the login otherwise. */
    fun onMembershipClick() = view3.onNavigationEvent(
        if (SessionManager2.isLoggedIn()) ProfileActivity.createIntent(ProfileArgs())
        else MembershipActivity.launcher.createIntent(true, MembershipActivityConfig(eventActionSource = EventActionSource.HOME_MEMBERSHIP_BUTTON))
    )

    fun openNotifications() = view3.onNavigationEvent(NotificationActivity.buildConfig())

    /** A signed-in member's name and points (as the login stored them) go to the banner. */
    fun refreshMemberInfo() {
        val member = SessionManager2.memberSettings ?: return
        view3.setUserInfo(
            member.name.orEmpty(),
            PointsFormatter.formatPoints(SessionManager2.memberCardDetail?.totalPoints).orEmpty(),
            NotificationRepository.unreadState.value,
        )
    }

    /** The game card: a guest signs in first; a member's open game starts, else its information page shows. */
    fun openGame() {
        if (!SessionManager2.isLoggedIn()) {
            view3.onNavigationEvent(MembershipActivity.launcher.createIntent(true, MembershipActivityConfig(eventActionSource = EventActionSource.HOME_GAME_BUTTON)))
            return
        }
        RetrofitProvider.getApi(GamificationApi::class).getMemberGameInformation().enqueue(
            object : ErrorHandlingCallback<GetMemberGameInformationResponse>(HomePagePresenter::class.java.name.hashCode()) {
                override fun onSuccess(call: Call<GetMemberGameInformationResponse>, response: Response<GetMemberGameInformationResponse>) {
                    val game = response.body() ?: return
                    if (game.gameAvailable == true) {
                        view3.launchGame(game.nextRandomlyChosenContent?.toString().orEmpty(), game.gameTestUrl, game.gameUrl)
                    } else {
                        view3.onNavigationEvent(GameInfoActivity.createLaunchIntent(GameInfoUIModel(game, GAME_SOURCE_LABEL)))
                    }
                }
            }
        )
    }

    private fun showSearch() = with(searchState) {
        view3.setPorts(departurePort, returnPort)
        view3.setPassengerCount(passengerCount)
        view3.setRoundTrip(roundTrip)
        view3.setDates(FlightDateSelectionUiModel(departureDate, returnDate, isRoundTrip = roundTrip))
    }

    private fun setPorts(departure: PortContentUIModel?, arrival: PortContentUIModel?) {
        searchState.departurePort = departure
        searchState.returnPort = arrival
        view3.setPorts(departure, arrival)
    }

    override fun onPortsChanged(ports: Pair<PortContentUIModel, PortContentUIModel>) = setPorts(ports.first, ports.second)

    /** A departure with no arrival: the arrival is cleared. */
    @JvmName("onDepartureChanged")
    fun onPortsChanged(ports: Pair<PortContentUIModel, PortContentUIModel?>) = setPorts(ports.first, ports.second)

    /** Needs both ports. */
    override fun onSwapPorts() {
        val departure = searchState.departurePort ?: return
        val arrival = searchState.returnPort ?: return
        setPorts(arrival, departure)
    }

    override fun onPassengerCountChanged(passengerCount: PassengerCount) {
        searchState.passengerCount = passengerCount
        view3.setPassengerCount(passengerCount)
    }

    /** A one-way trip drops the return date. */
    override fun onDatesChanged(dates: Pair<Date, Date?>, isRoundTrip: Boolean) = with(searchState) {
        val returnDate = if (isRoundTrip) dates.second else null
        departureDate = dates.first
        this.returnDate = returnDate
        roundTrip = isRoundTrip
        // The return is cleared first: the setters refuse a return before the departure.
        currentReturnDate = null
        currentDepartureDate = dates.first.toLocalDate()
        currentReturnDate = returnDate?.toLocalDate()
        view3.setRoundTrip(isRoundTrip)
        view3.setDates(FlightDateSelectionUiModel(dates.first, returnDate, isRoundTrip = isRoundTrip))
    }

    /** Tab 0 is round trip, tab 1 one way. */
    override fun onTabSelected(selectedIndex: Int) {
        val isRoundTrip = selectedIndex == 0
        val departureDate = searchState.departureDate
        if (departureDate != null) {
            onDatesChanged(departureDate to searchState.returnDate, isRoundTrip)
        } else {
            searchState.roundTrip = isRoundTrip
            view3.setRoundTrip(isRoundTrip)
        }
    }

    override fun onSearchCleared() {
        with(searchState) {
            departurePort = null
            returnPort = null
            departureDate = null
            returnDate = null
            currentReturnDate = null
            currentDepartureDate = null
            isFlexibleSearch = false
        }
        view3.clearSearch()
    }

    /** A forced flexible search (from a link) starts at once. */
    override fun onFlexibleSearchChanged(isFlexibleSearch: Boolean, forceConsume: Boolean) {
        searchState.isFlexibleSearch = isFlexibleSearch
        if (isFlexibleSearch && forceConsume) onSearchClicked()
    }

    /**
     * Missing ports are marked on the form. A flexible search opens the flexible search screen;
     * otherwise missing dates open the date picker, and with the dates set the booking session
     * starts over from this search and the availability screen opens.
     */
    override fun onSearchClicked() {
        val departure = searchState.departurePort
        val arrival = searchState.returnPort
        view3.setDepartureError(departure == null)
        view3.setArrivalError(arrival == null)
        if (departure == null || arrival == null) return
        // Counts the picker refuses (a link's, more infants than adults) open it, where its rule shows its message.
        if (!PassengerSelectionUiModel(searchState.passengerCount).hasAdultForEachInfant()) {
            openPassengerSelection()
            return
        }
        if (searchState.isFlexibleSearch) {
            FlexibleSearchLauncher.launch(view3)
            return
        }
        if (searchState.departureDate == null || (searchState.roundTrip && searchState.returnDate == null)) {
            openDateSelection()
            return
        }
        searchHelper.saveRecentSearch(departure.portCode, arrival.portCode)
        DailyFlightStore.clearAll()
        searchHelper.subscribeBookingStart()
        searchHelper.resetSelectedDate()
        view3.onNavigationEvent(BookingActivity.buildLaunchParams("", "", true))
    }

    /** The port picker, editing the departure or the arrival. */
    fun openPortSelection(isDeparture: Boolean) = view3.onNavigationEvent(
        PortSelectionActivity.createIntent(PortSelectionUIModel(searchState.departurePort, searchState.returnPort, isDeparture))
            .apply { requestCode = REQUEST_CODE_PORT_SELECTION }
    )

    fun openDateSelection() = with(searchState) {
        view3.onNavigationEvent(
            SearchFlightDateSelectionActivity.createNavigationEvent(
                FlightDateSelectionUiModel(
                    departureDate, returnDate,
                    departurePortCode = departurePort?.portCode.orEmpty(),
                    returnPortCode = returnPort?.portCode.orEmpty(),
                    isRoundTrip = roundTrip,
                    isDepartureAndReturnPortSelected = departurePort != null && returnPort != null,
                ),
                REQUEST_CODE_DATE_SELECTION,
            )
        )
    }

    fun openPassengerSelection() = view3.onNavigationEvent(
        HomePassengerSelectionFragment.newInstance(PassengerSelectionUiModel(searchState.passengerCount), REQUEST_CODE_PASSENGER_SELECTION)
    )

    /** The pickers' answers; anything but RESULT_OK with data is ignored. */
    fun onActivityResult(result: g.a_2, requestCode: Int) {
        if (result.b() != Activity.RESULT_OK) return
        val data = result.a() ?: return
        when (requestCode) {
            REQUEST_CODE_PORT_SELECTION -> onPortsChanged(PortSelectionActivity.parseResultPorts(data.extras))
            REQUEST_CODE_DATE_SELECTION -> SearchFlightDateSelectionActivity.getResultModel(data)?.let { dates ->
                dates.departureDate?.let { onDatesChanged(it to dates.returnDate, dates.isRoundTrip) }
            }
            REQUEST_CODE_PASSENGER_SELECTION -> data.getParcelableExtra<PassengerSelectionUiModel>("KEY_RESULT_MODEL")
                ?.let { onPassengerCountChanged(it.passengerCount) }
            REQUEST_CODE_BEST_DEALS_PORT -> data.getParcelableExtra<PortContentUIModel>("KEY_RESULT_MODEL")?.let {
                view3.setPort(it)
                refreshBestDeals()
            }
        }
    }

    override fun showLoading() {
        loadingState.tryEmit(true)
    }

    override fun hideLoading() {
        loadingState.tryEmit(false)
    }

    /** The deals from the best deals card's departure, when the remote setting enables them. */
    fun refreshBestDeals() {
        val context = AppContextProvider.context()
        if (!RemoteConfig2.isBestDealsConfigEnabled(context)) return
        val request = GetBestDealRequest(
            currency = CurrencyHelper.selectedCurrency.ifEmpty { "TL" },
            domestic = LocalizationHelper.instance.getPersistedLocale(context).language == "tr",
            departurePort = view3.getSelectedPort().portCode.ifEmpty { null },
        )
        scope.launch { bestDealsManager.getBestDeals(request).collect { ResultObserverLambda(this@HomePagePresenter)(it) } }
    }

    fun applySearchResponseCoroutine(response: BestDealResponse) {
        bestDealsManager.setCacheValid(true)
        view3.showBestDeals(response)
    }

    fun refreshBestDealsVisibility() {
        view3.setBestDealsError(true)
    }

    // region the best deals card

    /** The location prompt's close: counted as a close, as the port picker's denial is. */
    override fun dismiss() = LocationPermissionManager(AppContextProvider.context()).refresh()

    /** The card's departure: the best deals' port picker, whose port loads the card's deals. */
    override fun selectPort(port: PortContentUIModel?) =
        view3.onNavigationEvent(BestDealsDeparturePortSelectionFragment.createModalRoute(port ?: PortContentUIModel()))

    /** "See all": the best deals page from the card's departure. */
    override fun showAllDeals() =
        view3.onNavigationEvent(BestDealsFragment.createDeepLinkRedirection(view3.getSelectedPort().portCode.ifEmpty { null }))

    /** A deal: the home screen with its search, a flexible one from its date, as the best deals page opens it. */
    override fun onBestDealClick(bestDealItem: BestDeal) = view3.onNavigationEvent(
        HomePageActivity.createIntent(
            HomePageUiModel(
                searchFlightModel = SearchFlightModel(
                    departurePortCode = bestDealItem.departurePort,
                    arrivalPortCode = bestDealItem.arrivalPort,
                    departureDate = bestDealItem.date?.let(DateFormatter::toDate),
                    returnDate = bestDealItem.date?.plusDays(15)?.let(DateFormatter::toDate),
                    autoSearch = true,
                    flexibleSearch = true,
                    forceConsume = true,
                ),
            )
        )
    )

    override fun clearSearch() = onSearchCleared()

    override fun refresh() = refreshBestDeals()

    // endregion

    companion object {
        /** The pickers' request codes, as the search flight screen and the passenger picker use them. */
        const val REQUEST_CODE_PORT_SELECTION = 65535
        const val REQUEST_CODE_DATE_SELECTION = 65463
        const val REQUEST_CODE_PASSENGER_SELECTION = 65462
        /** The best deals' port picker's, as BestDealsDeparturePortSelectionFragment's route names it. */
        const val REQUEST_CODE_BEST_DEALS_PORT = 65450
        /** The page the game is opened from, as the game and its information page report it. */
        const val GAME_SOURCE_LABEL = "Home Page"
    }
}
