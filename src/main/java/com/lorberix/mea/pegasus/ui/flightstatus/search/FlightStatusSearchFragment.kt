/*
 * Runs the flight status search screen. It collects the search form, hands the search to the
 * presenter and shows the outcome as a results list, an error panel or an embedded login. A
 * FlightSearchState view state holds the current search model, which the form callbacks write and
 * the presenter's getters read. The presenter drives rendering through the FlightStatusSearchView
 * methods, form events arrive through SearchFormListener and list taps through
 * FlightSelectionListener. The list, the error view and the login container switch visibility, so
 * usually one is on screen at a time.
 */
package com.lorberix.mea.pegasus.ui.flightstatus.search

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import animation.setVisible
import app.localization.LocalizedStrings
import app.login.di.LoginModel
import app.port.model.PortContentUIModel
import app.obtemex.AbstractParcelableBase
import app.obtemex.FlightSelectionListener
import app.obtemex.ObteMexFlightItemUiModel
import app.obtemex.ObteMexFlightsAdapter
import app.util4.BooleanUtils
import app.flow2.bindFragmentView
import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView
import com.lorberix.mea.pegasus.ui.common.error.PGSErrorView
import com.lorberix.mea.pegasus.ui.common.flightstatus.PGSFlightStatusSearchView
import com.lorberix.mea.pegasus.ui.membership.login.LoginFragmentRouter
import com.renbefen.pegasus.R
import dagger.hilt.android.AndroidEntryPoint
import errorview.ErrorViewUiModel
import flightstatus.FlightStatusSearchUiModel
import flightstatus.SearchFormListener
import fragments.FragmentManagerHelper
import flightstatus4.FlightSearchState
import flightstatus4.FlightStatusSearchPresenter
import flightstatus4.FlightStatusSearchView
import java.util.Date
import javax.inject.Inject

@AndroidEntryPoint
class FlightStatusSearchFragment :
    Hilt_FlightStatusSearchFragment<FlightStatusSearchView, FlightStatusSearchPresenter>(), FlightStatusSearchView,
    SearchFormListener, FlightSelectionListener {

    /**
     * Filled in by Hilt field injection, and handed out by createPresenter, so injection must
     * happen before the presenter is first requested.
     */
    @Inject
    lateinit var injectedPresenter: FlightStatusSearchPresenter

    val flightStatusSearchview: PGSFlightStatusSearchView by bindFragmentView(R.id.fragment_flight_status_search_search_view)
    private val recyclerView: PGSRecyclerView by bindFragmentView(R.id.fragment_flight_status_search_recycler_view)
    private val errorView: PGSErrorView by bindFragmentView(R.id.fragment_flight_status_search_error_view)
    private val frameLayoutLoginContainer: FrameLayout by bindFragmentView(R.id.fragment_flight_status_search_layout_login_fragment_container)
    /**
     * Built lazily because it needs childFragmentManager and the bound container view, which exist
     * only once the fragment is attached and its view is inflated.
     */
    private val loginController: LoginFragmentRouter by lazy {
        LoginFragmentRouter(
            frameLayoutLoginContainer,
            R.id.fragment_flight_status_search_layout_login_fragment_container,
            FragmentManagerHelper(),
            childFragmentManager
        )
    }

    /**
     * Passes this fragment as the FlightSelectionListener, so taps on a flight row reach
     * onFlightSelected.
     */
    val resultsAdapter: ObteMexFlightsAdapter by lazy { ObteMexFlightsAdapter(this) }

    override fun getLayoutResId(): Int = R.layout.fragment_flight_status_search

    override fun getViewState(): FlightSearchState? = super.getViewState() as? FlightSearchState

    override fun getSelectedDeparturePort(): PortContentUIModel? = getViewState()?.searchUIModel?.arrival

    override fun getDeparturePort(): PortContentUIModel? = getViewState()?.searchUIModel?.departure

    override fun isDateSelectionOpen(): Boolean = BooleanUtils.orFalse(getViewState()?.isEditingFromPortField)

    override fun getDepartureDate(): Date? = getViewState()?.searchUIModel?.flightDate

    override fun getSearchUiModel(): FlightStatusSearchUiModel? = getViewState()?.searchUIModel

    override fun clearSearch() {
        loginController.hideLogin()
    }

    /**
     * Copies only the type and flight number from the form into the view state's model, then
     * searches with that stored model, keeping its ports and date. If there is no view state or
     * model, nothing is searched.
     */
    override fun onSearchRequested(uiModel: FlightStatusSearchUiModel) {
        getViewState()?.searchUIModel?.apply {
            searchType = uiModel.searchType
            flightNo = uiModel.flightNo
            presenter.searchFlightStatus(this)
        }
    }

    override fun renderSearchUiModel(uiModel: FlightStatusSearchUiModel) {
        flightStatusSearchview.uiModel = uiModel
    }

    override fun createPresenter(): FlightStatusSearchPresenter {
        return injectedPresenter
    }

    override fun createViewState(): FlightSearchState {
        return FlightSearchState()
    }

    /**
     * When hasNoFlight is true, the panel shows the select-flight icon, the future-flight message
     * and a buy-ticket label. When it is false, it shows the no-response texts and hides the
     * action button.
     */
    override fun showNoFlight(hasNoFlight: Boolean) {
        errorView.setVisible(true)
        recyclerView.setVisible(false)
        errorView.uiModel = if (hasNoFlight) {
            ErrorViewUiModel(
                R.drawable.ic_select_flight,
                LocalizedStrings.getString(R.string.flightStatusInfo_searchScreen_futureFlight_message),
                "",
                LocalizedStrings.getString(R.string.general_buyTicket_button)
            )
        } else {
            ErrorViewUiModel(
                R.drawable.ic_availability_no_flight,
                LocalizedStrings.getString(R.string.flightStatusInfo_searchScreen_futureFlights_noResponse_label),
                LocalizedStrings.getString(R.string.flightStatusInfo_searchScreen_futureFlights_noResponse_message)
            )
        }

        if (!hasNoFlight) {
            errorView.hideActionButton()
        }
    }

    /**
     * Replacing the adapter's items and then swapping visibility hides any error panel left by an
     * earlier empty search.
     */
    override fun showObteMexResults(obteMexUIModelList: ArrayList<AbstractParcelableBase>) {
        resultsAdapter.items = obteMexUIModelList
        recyclerView.setVisible(true)
        errorView.setVisible(false)
    }

    /**
     * Updates the stored model and the form together, so a later search and the visible date
     * agree.
     */
    override fun setDepartureDate(departureDate: Date) {
        getViewState()?.searchUIModel?.flightDate = departureDate
        flightStatusSearchview.setDate(departureDate)
    }

    /**
     * Hides both the list and the error panel so the embedded login is the only content left on
     * screen.
     */
    override fun showLogin(loginModel: LoginModel) {
        loginController.showLogin(loginModel)
        recyclerView.setVisible(false)
        errorView.setVisible(false)
    }

    /**
     * Copies the form's current model into the view state before super runs, so the state matches
     * what the user has entered at the moment the instance is saved.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        getViewState()?.searchUIModel = flightStatusSearchview.uiModel
        super.onSaveInstanceState(outState)
    }

    /**
     * Wires the toolbar, list, form listener and error button first, then asks the presenter to
     * check login, so whatever the presenter renders finds the views ready.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbarHost.setTitle(R.string.flightStatusInfo_flightStatus_title)
        toolbarHost.setImageAction(R.drawable.v2_ic_line_x_small_list, presenter::onClickFavorites)
        recyclerView.adapter = resultsAdapter
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.isNestedScrollingEnabled = false
        flightStatusSearchview.setListener(this)
        errorView.setActionButtonClickListener { presenter.onErrorActionClicked() }
        presenter.checkLoginAndFetchReservations()
    }

    /**
     * After updating which field is being edited, this asks the presenter to refresh the results
     * for the new state.
     */
    override fun onPortTypeChanged(departurePort: Boolean) {
        // Without a departure port yet, the departure field is always the one being edited
        getViewState()?.isEditingFromPortField = getViewState()?.searchUIModel?.departure == null || departurePort
        presenter.refreshSearchResults()
    }

    /**
     * Writes both ports into the stored model and the form, so searches and the displayed route
     * stay aligned.
     */
    override fun setPorts(departurePortContent: PortContentUIModel, arrivalPortContent: PortContentUIModel) {
        getViewState()?.searchUIModel?.apply {
            departure = departurePortContent
            arrival = arrivalPortContent
        }
        flightStatusSearchview.setRoute(departurePortContent, arrivalPortContent)
    }

    override fun onFlightSelected(uiModel: ObteMexFlightItemUiModel) {
        presenter.onFutureFlightItemClicked(uiModel)
    }

    override fun onClearRequested() {
        presenter.goHome()
    }
}
