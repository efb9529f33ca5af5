package flightstatus4

import android.content.Intent
import api.dto.FlightNoSummary
import api.dto.FlightPortSummary
import api.dto.FlightStatusResponse
import api.dto.GetMemberReservationResponse
import app.base.dialog.BaseDialogPresenter
import app.flight.search.FlightCardMapper
import app.login.di.LoginModel
import app.model3.PgsFlightStatusInfo
import app.model3.PortLocation
import app.network3.RetrofitProvider
import app.network3.ServiceError2
import app.obtemex.AbstractParcelableBase
import app.obtemex.ObteMexFlightItemUiModel
import app.portselection.PortSelectionUIModel
import app.session.SessionManager2
import app.util4.toDate
import app.util4.toLocalDate
import app.util4.toDateString
import com.lorberix.mea.pegasus.api.CommonApi
import com.lorberix.mea.pegasus.api.MemberApi
import com.lorberix.mea.pegasus.ui.dateselection.SearchFlightDateSelectionActivity
import com.lorberix.mea.pegasus.ui.flightstatus.favorites.FlightStatusFavoritesActivity
import com.lorberix.mea.pegasus.ui.flightstatus.flightlist.FlightStatusListActivity
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.lorberix.mea.pegasus.ui.portselection.PortSelectionActivity
import org.greenrobot.eventbus.Subscribe
import flight.search.ui.FlightDateSelectionUiModel
import flightstatus.FlightStatusSearchType
import flightstatus.FlightStatusSearchUiModel
import flightstatus3.FlightStatusListUIModel
import java.time.LocalDate

/**
 * The flight status search: looks a flight up by route or by flight number and opens the result
 * list; a signed-in member also sees his coming flights, and a tap on one looks that flight up.
 */
class FlightStatusSearchPresenter : BaseDialogPresenter<FlightStatusSearchView>() {

    /**
     * Looks the flight up by route (departure, arrival, date) or by flight number and date. A form
     * missing a field the search type needs sends nothing.
     */
    fun searchFlightStatus(uiModel: FlightStatusSearchUiModel) {
        val date = uiModel.flightDate?.toLocalDate() ?: return
        val api = RetrofitProvider.api(CommonApi::class)
        when (uiModel.searchType) {
            FlightStatusSearchType.ROUTE -> {
                val departure = uiModel.departure ?: return
                val arrival = uiModel.arrival ?: return
                executeRequest(
                    api.getFlightStatusByPort(FlightPortSummary(departure.portCode, arrival.portCode, date)),
                    TAG_FLIGHT_STATUS
                )
            }
            FlightStatusSearchType.FLIGHT_NO -> {
                val flightNo = uiModel.flightNo?.takeIf { it.isNotBlank() } ?: return
                executeRequest(api.getFlightStatusByNo(FlightNoSummary(flightNo, date)), TAG_FLIGHT_STATUS)
            }
        }
    }

    @Subscribe
    fun onFlightStatusResponse(response: FlightStatusResponse) {
        loadingScreenDisplayer.dismiss()
        view.onNavigationEvent(
            FlightStatusListActivity.newIntent(
                FlightStatusListUIModel(
                    flightDate = response.departureDate,
                    departureLocation = response.departureLocation?.let { PortLocation(it) },
                    arrivalLocation = response.arrivalLocation?.let { PortLocation(it) },
                    flightList = response.flightStatusList.orEmpty().mapTo(ArrayList()) { PgsFlightStatusInfo(it) }
                )
            )
        )
    }

    /**
     * A signed-in member gets his reservations from today on; a guest gets the login form.
     */
    fun checkLoginAndFetchReservations() {
        if (SessionManager2.getInstance().hasMemberProfile()) {
            view.clearSearch()
            executeRequest(
                RetrofitProvider.api(MemberApi::class).getMemberReservations(startDate = LocalDate.now().toDateString()),
                TAG_MEMBER_RESERVATIONS
            )
        } else {
            view.showLogin(LoginModel())
        }
    }

    /**
     * Each of the member's coming flights becomes one card; with none, the buy-ticket message
     * shows.
     */
    @Subscribe
    fun onMemberReservationsResponse(response: GetMemberReservationResponse) {
        loadingScreenDisplayer.dismiss()
        val items = FlightCardMapper.mapSearchResponse(response)
            .mapTo(ArrayList<AbstractParcelableBase>()) { ObteMexFlightItemUiModel(it) }
        if (items.isEmpty()) {
            view.showNoFlight(true)
        } else {
            view.showObteMexResults(items)
        }
    }

    /**
     * The member's flights failing to load shows the no-response message instead of a dialog.
     */
    override fun onDialogError(error: ServiceError2): Boolean {
        if (error.responseTag == TAG_MEMBER_RESERVATIONS) {
            loadingScreenDisplayer.dismiss()
            view.showNoFlight(false)
            return true
        }
        return super.onDialogError(error)
    }

    /** Opens the port picker on the field the form says is being edited. */
    fun refreshSearchResults() {
        view.onNavigationEvent(
            PortSelectionActivity.createIntent(
                PortSelectionUIModel(
                    selectedFromPortContent = view.getDeparturePort(),
                    selectedToPortContent = view.getSelectedDeparturePort(),
                    isEditingFromField = view.isDateSelectionOpen()
                )
            ).apply { requestCode = REQUEST_CODE_PORT_SELECTION }
        )
    }

    /** Opens the one-way date picker from the form's date. */
    fun goHome() {
        view.onNavigationEvent(
            SearchFlightDateSelectionActivity.createNavigationEvent(
                FlightDateSelectionUiModel(
                    departureDate = view.getDepartureDate(),
                    isRoundTrip = false,
                    forceOneWay = true
                ),
                REQUEST_CODE_DATE_SELECTION
            )
        )
    }

    override fun onActivityResultReceived(requestCode: Int, resultCode: String, data: Intent?) {
        super.onActivityResultReceived(requestCode, resultCode, data)
        if (resultCode != "OKAY" || data == null) return
        when (requestCode) {
            REQUEST_CODE_PORT_SELECTION -> {
                val (departure, arrival) = PortSelectionActivity.parseResultPorts(data.extras)
                view.setPorts(departure, arrival)
            }
            REQUEST_CODE_DATE_SELECTION ->
                SearchFlightDateSelectionActivity.getResultModel(data)?.departureDate?.let { view.setDepartureDate(it) }
        }
    }

    /**
     * The tapped flight's number and date fill the form, which is then searched by flight number.
     */
    fun onFutureFlightItemClicked(uiModel: ObteMexFlightItemUiModel) {
        val flight = uiModel.flightCardUiModel.flightItemModelList.getOrNull(uiModel.selectedFlightIndex) ?: return
        val searchUiModel = (view.getSearchUiModel() ?: FlightStatusSearchUiModel()).apply {
            searchType = FlightStatusSearchType.FLIGHT_NO
            flightNo = flight.flightNumber
            flightDate = flight.date?.toLocalDate()?.toDate()
        }
        view.renderSearchUiModel(searchUiModel)
        searchFlightStatus(searchUiModel)
    }

    fun onClickFavorites() {
        view.onNavigationEvent(
            FlightStatusFavoritesActivity.createScreenInfo().apply { flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT }
        )
    }

    /** The buy-ticket action: the home page, where the flight search is. */
    fun onErrorActionClicked() {
        view.onNavigationEvent(HomePageActivity.createIntent())
    }

    companion object {
        const val TAG_FLIGHT_STATUS = "tagFlightStatus"
        const val TAG_MEMBER_RESERVATIONS = "tagMemberReservations"

        /** Codes of the pickers this screen opens; onActivityResultReceived dispatches on them. */
        private const val REQUEST_CODE_PORT_SELECTION = 65535
        private const val REQUEST_CODE_DATE_SELECTION = 65463
    }
}
