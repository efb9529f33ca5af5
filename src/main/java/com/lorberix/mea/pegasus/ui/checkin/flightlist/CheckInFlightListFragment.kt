/*
 * Shows the check-in flights that arrive as open and closed lists in the fragment arguments, using
 * a presenter picked from an injected map by a type string. When the view is created, it sets the
 * title, wires up the RecyclerView and asks the presenter to fetch data. The presenter answers
 * through setFlightList or showError, which switch a ViewSwitcher between the list page (child 0)
 * and the service-error page (child 1). The list page also holds an empty-state view and an ad
 * campaign view. The ad view is loaded on every resume and shown according to the load result.
 */
package com.lorberix.mea.pegasus.ui.checkin.flightlist

import android.os.Bundle
import android.view.View
import android.widget.ViewSwitcher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import animation.setVisible
import app.flow2.bindFragmentView
import app.cards.AdLoadCallback
import app.checkin.flightlist.CheckinFlightListPresenter
import app.checkin.flightlist.CheckinFlightListView
import app.checkin.flightlist.FlightsAdapter
import app.checkin.flightlist.SpotCheckinPresenter
import com.lorberix.mea.pegasus.ui.common.SasCampaignView
import com.lorberix.mea.pegasus.ui.common.error.PGSErrorView
import com.lorberix.mea.pegasus.ui.common.serviceerror.PGSServiceErrorView
import com.renbefen.pegasus.R
import javax.inject.Inject
import app.model3.PgsFlight
import app.obtemex.FlightSelectionListener
import app.obtemex.ObteMexFlightItemUiModel
import app.serviceerror.ServiceErrorActionListener
import app.serviceerror.ServiceErrorUIModel
import app.checkin.share.ShareInfoSpaceDecoration

class CheckInFlightListFragment :
    Hilt_CheckInFlightListFragment<CheckinFlightListView, CheckinFlightListPresenter>(),
    CheckinFlightListView, FlightSelectionListener, AdLoadCallback {

    @Inject
    lateinit var presenterMap: Map<String, @JvmSuppressWildcards CheckinFlightListPresenter>

    private val sasCampaignView: SasCampaignView by bindFragmentView(R.id.fragment_check_in_flight_list_sas_campaign_view)
    val recyclerViewRoot: RecyclerView by bindFragmentView(R.id.fragment_check_in_flight_list_recycler_view_root)
    private val errorView: PGSErrorView by bindFragmentView(R.id.fragment_check_in_flight_list_error_view)
    val serviceErrorView: PGSServiceErrorView by bindFragmentView(R.id.fragment_check_in_flight_list_service_error_view)
    private val viewSwitcher: ViewSwitcher by bindFragmentView(R.id.fragment_check_in_flight_list_view_switcher)

    /**
     * Falls back to the check-in type when there are no arguments or the key is absent.
     */
    private val presenterType: String by lazy {
        arguments?.getString("KEY_PRESENTER_TYPE") ?: "CHECKIN_FLIGHT_LIST_TYPE_CHECKIN"
    }
    /**
     * The adapter gets this fragment as its FlightSelectionListener, so row taps reach
     * onFlightSelected.
     */
    private val adapter = FlightsAdapter(this)
    /**
     * A type string that is missing from the map yields a new SpotCheckinPresenter. The lookup is
     * lazy, so the injected presenterMap must be set before the first access.
     */
    val presenter: CheckinFlightListPresenter by lazy { presenterMap[presenterType] ?: SpotCheckinPresenter() }

    override fun createPresenter() = presenter

    override fun getLayoutResId(): Int = R.layout.fragment_check_in_flight_list

    /**
     * Reads the arguments on every access. The cast needs newInstance to have stored a non-null
     * list under this key.
     */
    override val openFlights: ArrayList<PgsFlight>
        get() = arguments?.getParcelableArrayList<PgsFlight>("keyFlightsOpen") as ArrayList<PgsFlight>

    override val closedFlights: ArrayList<PgsFlight>
        get() = arguments?.getParcelableArrayList<PgsFlight>("keyFlightsClosed") as ArrayList<PgsFlight>

    override fun showError(serviceErrorUIModel: ServiceErrorUIModel, listener: ServiceErrorActionListener?) {
        // Index 1 is the service-error page. A listener is attached only when one is given, so
        // without one any earlier listener stays in place.
        setActiveView(1)
        serviceErrorView.set(serviceErrorUIModel)
        if (listener != null) {
            serviceErrorView.setActionButtonOnClickListener(listener)
        }
    }

    override fun setFlightList(flightList: List<PgsFlight>) {
        setActiveView(0)
        // Emptiness is judged on the argument lists, not on flightList. If both are empty, the
        // empty-state message shows and the ad view is hidden, even when flightList has items.
        if (openFlights.isEmpty() && closedFlights.isEmpty()) {
            errorView.setVisible(true)
            errorView.hideActionButton()
            errorView.textViewTitle.text = presenter.noFlightAvailableMessage
            recyclerViewRoot.setVisible(false)
            sasCampaignView.setVisible(false)
        } else {
            // The presenter merges the open, closed and fetched lists into adapter items. In this
            // branch the ad view's visibility is left to onAdLoadResult.
            adapter.flights = presenter.buildListItems(
                openFlights, closedFlights, flightList
            )
            recyclerViewRoot.setVisible(true)
            errorView.setVisible(false)
        }
    }

    fun setActiveView(activeView: Int) {
        viewSwitcher.displayedChild = activeView
    }

    override fun onAdLoadResult(spotId: String, loaded: Boolean) {
        // Results that arrive while the fragment is not resumed are ignored, so a late callback
        // does not show the ad view.
        if (isResumed) {
            sasCampaignView.setVisible(loaded)
        }
    }

    override fun onResume() {
        super.onResume()
        sasCampaignView.loadAd()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbarHost.setTitle2(presenter.screenTitle)
        recyclerViewRoot.layoutManager = LinearLayoutManager(recyclerViewRoot.context)
        recyclerViewRoot.adapter = adapter
        recyclerViewRoot.addItemDecoration(ShareInfoSpaceDecoration(R.dimen.space_medium))
        // Runs after the adapter is attached, so the presenter's answer through setFlightList
        // fills a list that is already wired.
        presenter.fetchFilteredPnr()
    }

    override fun onNoViewState() {
        super.onNoViewState()
        // Registers this fragment as the AdLoadCallback, with the presenter's page id and tracking
        // name; onResume later triggers loadAd.
        sasCampaignView.initialize(this, presenter.pageId, presenter.trackingName)
    }

    override fun onFlightSelected(uiModel: ObteMexFlightItemUiModel) {
        presenter.onItemSelected(uiModel)
    }

    companion object {
        fun newInstance(
            presenterType: String,
            checkInFlightsOpen: ArrayList<PgsFlight>?,
            checkInFlightsClosed: ArrayList<PgsFlight>?
        ): CheckInFlightListFragment {
            val bundle = Bundle()
            // Null lists are stored as given; the openFlights and closedFlights getters need
            // non-null lists.
            bundle.putParcelableArrayList("keyFlightsOpen", checkInFlightsOpen)
            bundle.putParcelableArrayList("keyFlightsClosed", checkInFlightsClosed)
            bundle.putString("KEY_PRESENTER_TYPE", presenterType)
            return CheckInFlightListFragment().apply { arguments = bundle }
        }
    }
}
