package com.lorberix.mea.pegasus.ui.common.obtemex

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.cards.PnrSearchListener
import app.obtemex.BaseObteMexPresenter
import app.obtemex.FlightSelectionListener
import app.obtemex.ObteMexFlightItemUiModel
import app.obtemex.ObteMexFlightsAdapter
import app.obtemex.ObteMexFragmentModel
import app.obtemex.ObteMexUIModel
import app.obtemex.ObteMexView
import app.obtemex.FlightType
import app.obtemex.PnrInfo
import app.flight.search.FlightCardMapper
import api.dto.GetMemberReservationResponse
import java.time.LocalDateTime
import app.ui.binding.ObteMexBinding
import com.lorberix.mea.pegasus.ui.storedbarcodes.StoredBarcodesActivity
import com.renbefen.pegasus.R
import javax.inject.Inject

/**
 * The reservation lookup: a PNR and surname, or one of the member's own flights, looked up by the
 * presenter of the flow the screen was opened for (check-in, boarding pass, SSR, travel info ...).
 */
class ObteMexFragment : Hilt_ObteMexFragment<ObteMexView, BaseObteMexPresenter, ObteMexBinding>(),
    ObteMexView, PnrSearchListener, FlightSelectionListener {

    /** The lookup presenters, by flow number; set by the injector. */
    @Inject
    lateinit var fieldValidators: Map<String, @JvmSuppressWildcards BaseObteMexPresenter>

    private val flow: Int by lazy { requireArguments().getInt(KEY_FLOW) }

    private val uiModel: ObteMexUIModel? by lazy { requireArguments().getParcelable(KEY_UI_MODEL) }

    private val adapter by lazy { ObteMexFlightsAdapter(this) }

    override fun getLayoutResId(): Int = R.layout.fragment_search_pnr

    /** A flow with no lookup presenter is a caller's mistake, so it fails here. */
    override fun createPresenter(): BaseObteMexPresenter =
        fieldValidators[flow.toString()] ?: throw IllegalStateException("No lookup for flow $flow")

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ObteMexBinding =
        ObteMexBinding.inflate(inflater, container, false)

    override fun onViewBound() {
        super.onViewBound()
        binding.searchView.setListener(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // The stored boarding passes card opens them.
        binding.storedBarcodesCard.setOnClickListener { onNavigationEvent(StoredBarcodesActivity.createNavigation()) }
        // A PNR handed in by a link or another screen is filled in, ready to search.
        uiModel?.let { model ->
            if (model.pnr != null && model.surname != null) binding.searchView.fillFields(model.pnr, model.surname)
        }
        presenter.loadFlights()
    }

    override fun searchByPnr(pnr: String, surname: String) {
        // A typed PNR is looked up; onPnrSearchStarted is the path of a member's own flight.
        presenter.retrieveReservation(pnr, surname)
    }

    override fun onFlightSelected(obteMexFlightItemUiModel: ObteMexFlightItemUiModel) {
        obteMexFlightItemUiModel.pnrInfo?.let { presenter.onPnrSearchStarted(it.pnr, it.surname) }
    }

    override val sourceFlowType: Int
        get() = flow

    override val uiModel8: ObteMexFragmentModel
        get() = ObteMexFragmentModel(listUIModels = adapter.items)

    /** The member's reservations arrived: the tab's own (past ones on the past tab, the rest on the upcoming), one card each. */
    override fun refreshContent() {
        val reservations = presenter.memberReservation?.memberPnrList ?: return
        val past = uiModel?.flightType == FlightType.PAST_FLIGHTS
        val shown = reservations.filter { pnr ->
            pnr.memberFlights.orEmpty().all { it.arrivalDateTime.isBefore(LocalDateTime.now()) } == past
        }
        val cards = FlightCardMapper.buildFlightCards(GetMemberReservationResponse(shown), past, past)
        adapter.items = cards.zip(shown) { card, pnr -> ObteMexFlightItemUiModel(card, PnrInfo.fromMembershipPnrInfo(pnr.pnrInfo)) }
    }

    override fun onPastFlightDeleted() {
        presenter.loadFlights()
    }

    companion object {
        private const val KEY_FLOW = "KEY_FLOW"
        private const val KEY_UI_MODEL = "KEY_UI_MODEL"

        fun newInstance(flow: Int, uiModel: ObteMexUIModel) = ObteMexFragment().apply {
            arguments = bundleOf(KEY_FLOW to flow, KEY_UI_MODEL to uiModel)
        }
    }
}
