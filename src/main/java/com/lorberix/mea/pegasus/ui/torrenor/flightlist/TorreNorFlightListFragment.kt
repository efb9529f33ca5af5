/*
 * Shows a fragment with a fixed interval message above a vertical list of flights. Once the view
 * is created, it asks its presenter to load flights. It then builds the list adapter from the
 * presenter's flight items and attaches a layout manager and a divider decoration. The fragment
 * serves as its own host type for the presenter.
 */
package com.lorberix.mea.pegasus.ui.torrenor.flightlist

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.cards.DividerConfig
import app.cards.SectionDividerDecoration
import app.flow2.ResourceUtils
import app.flow2.bindFragmentView
import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import mvp2.BackNavigationWarningHost
import torrenor.FlightListAdapter
import torrenor.TorreNorFlightListPresenter

/**
 * The fragment passes itself as the presenter's host, so the presenter talks to this fragment
 * through BackNavigationWarningHost.
 */
class TorreNorFlightListFragment : Hilt_TorreNorFlightListFragment<BackNavigationWarningHost, TorreNorFlightListPresenter>(), BackNavigationWarningHost {
    companion object

    private val textViewTorreNorIntervalMessage by bindFragmentView<PGSTextView>(R.id.fragment_travel_assistant_flights_textView_interval_message)
    private val recyclerViewTorreNorFlights by bindFragmentView<PGSRecyclerView>(R.id.fragment_travel_assistant_flights_recyclerView_flight)

    /**
     * This is assigned only in setupRecyclerView. Reading it before onViewCreated runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var flightListAdapter: FlightListAdapter

    override fun createPresenter(): TorreNorFlightListPresenter = TorreNorFlightListPresenter()

    override fun getLayoutResId(): Int = R.layout.fragment_travel_assistant_flights

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        textViewTorreNorIntervalMessage.setText(R.string.travelAssistance_allFlights_flightInterval_message)
        // loadFlights runs before setupRecyclerView, so the adapter is given whatever
        // getFlightItems returns after loading has been started.
        presenter.loadFlights()
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        flightListAdapter = FlightListAdapter(presenter.getFlightItems())

        recyclerViewTorreNorFlights.apply {
            adapter = flightListAdapter
            layoutManager = LinearLayoutManager(context)
            // A single divider config is passed, which uses one 8dp horizontal drawable between
            // the list's items.
            addItemDecoration(SectionDividerDecoration(arrayOf(
                DividerConfig(divider = ResourceUtils.instance.getDrawable(R.drawable.divider_8dp_00000000_horizontal))
            )))
        }
    }
}
