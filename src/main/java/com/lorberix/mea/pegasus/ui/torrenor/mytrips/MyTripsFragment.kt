/*
 * Shows a PNR search box above a list of flights, driven by MyTripsPresenter. The TripsUiModel
 * comes from the arguments and is given to the presenter when it is created. A search goes from
 * the search view through searchByPnr to presenter.onObteMex. The presenter sends results back
 * through showPnrs. A tapped flight reaches onFlightSelected and goes back to the presenter.
 */
package com.lorberix.mea.pegasus.ui.torrenor.mytrips

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cards.PnrSearchListener
import app.obtemex.FlightSelectionListener
import app.obtemex.ObteMexFlightItemUiModel
import app.obtemex.ObteMexFlightsAdapter
import butterknife.BindView
import com.lorberix.mea.pegasus.ui.common.PGSPnrSearchView
import com.renbefen.pegasus.R
import kotlin.reflect.KProperty
import ui.mytrips.MyTripsPresenter
import ui.mytrips.PnrListView
import ui.mytrips.TripsUiModel
import unnamed.ExtraDelegate

class MyTripsFragment : Hilt_MyTripsFragment<PnrListView, MyTripsPresenter>(), PnrListView, FlightSelectionListener, PnrSearchListener {

    @BindView(R.id.fragment_my_trips_recycler_view)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.fragment_my_trips_search_view)
    lateinit var searchView: PGSPnrSearchView

    // Read from the fragment arguments
    private val uiModel: TripsUiModel by ExtraDelegate { _: Fragment, _: KProperty<*> ->
        arguments?.getParcelable<Parcelable>("KEY_UI_MODEL") as TripsUiModel
    }

    /**
     * The adapter is created once on first use, with this fragment as its selection listener, and
     * is reused for every result list.
     */
    private val adapter: ObteMexFlightsAdapter by lazy { ObteMexFlightsAdapter(this) }

    override fun createPresenter(): MyTripsPresenter = MyTripsPresenter().apply {
        // The presenter holds the trips model before any view callback reaches it.
        setTripsUiModel(uiModel)
    }

    override fun getLayoutResId(): Int = R.layout.fragment_my_trips

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        searchView.setListener(this)
        // The search view takes its initial state from the presenter, so the presenter must exist
        // before this call.
        searchView.bindUiModel(presenter.getPnrSearchUiModel())
        recyclerView.apply {
            adapter = this@MyTripsFragment.adapter
            layoutManager = LinearLayoutManager(context)
            // Nested scrolling is turned off so the list does not scroll on its own inside
            // scrolling parents.
            isNestedScrollingEnabled = false
        }
    }

    override fun  searchByPnr(pnr: String, surname: String) {
        presenter.onObteMex(pnr, surname)
    }

    override fun onNoViewState() {
        super.onNoViewState()
        // With no saved view state to restore, the presenter is told the view is ready so it can
        // load its first data.
        presenter.onViewReady()

    }
    override fun showPnrs(pnrList: List<ObteMexFlightItemUiModel>) {
        // Each call replaces the whole list with a mutable copy of the results, so an empty result
        // clears it.
        adapter.items = pnrList.toMutableList()
    }

    override fun onFlightSelected(uiModel: ObteMexFlightItemUiModel) {
        presenter.onPnrSelected(uiModel)
    }

    companion object {

        /**
         * The argument key must match the one uiModel reads.
         */
        fun newInstance(uiModel: TripsUiModel) = MyTripsFragment().apply {
            arguments = bundleOf(
                    "KEY_UI_MODEL" to uiModel
            )
        }
    }
}
