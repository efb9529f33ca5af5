/*
 * Renders a refund summary into a RecyclerView as a flat list: a section title, a passenger item,
 * then a title and a flight item for each distinct flight. Flight and passenger details are looked
 * up in the shared SsrFlowManager.reservationInfo, and the RefundFlowModel supplies only segment
 * ids. The constructor sets up the adapter and the divider decorations once. Each bind call
 * rebuilds the whole list and passes it to adapter.render, and isSuccess switches between
 * pre-refund and post-refund wording.
 */
package com.lorberix.mea.pegasus.ui.managebooking.refund.summary

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.BindView
import app.flightupdate.FlightUpdateSummaryAdapter
import app.flightupdate.FlightUpdateSummaryItemFlightModel
import app.flightupdate.FlightUpdateSummaryItemDecoration
import app.flightupdate.FlightUpdateSummaryItemModel
import app.flightupdate.FlightUpdateSummaryItemTitleModel
import app.flightupdate.FlightUpdateSummaryItemPassengerModel
import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView
import com.renbefen.pegasus.R
import app.cards.BindableView
import app.cards.DividerConfig
import app.flow2.ResourceUtils
import app.localization.LocalizedStrings
import app.model3.PassengerCount
import app.refund.flow.RefundFlowModel
import app.reservation.SsrFlowManager

class RefundSummaryViewHolder(view: View) : BindableView(view) {

    @BindView(R.id.layout_refund_summary_recyclerview)
    internal lateinit var recyclerView: PGSRecyclerView

    val adapter = FlightUpdateSummaryAdapter()

    /**
     * recyclerView is used right away, so it must already be bound when this block runs, after
     * BindableView's constructor.
     */
    init {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // Tells RecyclerView that adapter changes don't alter its own size, so it can skip asking
        // its parent for a new layout.
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter

        // The post-increment gives the three DividerConfig entries the indices 0, 1 and 2.
        // FlightUpdateSummaryItemDecoration decides how those indices apply to items.
        var index = 0
        val dividerConfigList = ArrayList<DividerConfig>()
        dividerConfigList.add(DividerConfig(index++, ResourceUtils.getDrawable(R.drawable.divider_8dp_00000000_horizontal)))
        dividerConfigList.add(DividerConfig(index++, ResourceUtils.getDrawable(R.drawable.divider_16dp_00000000_horizontal)))
        dividerConfigList.add(DividerConfig(index++, ResourceUtils.getDrawable(R.drawable.divider_8dp_00000000_horizontal)))

        recyclerView.addItemDecoration(FlightUpdateSummaryItemDecoration(*dividerConfigList.toTypedArray()))
    }

    /**
     * true gives the refunded-flights title used on the success summary. false gives the
     * information title used on the pre-refund summary.
     */
    fun getInfoTitle(isSuccess: Boolean): String =
        LocalizedStrings.getString(if (isSuccess) R.string.manageMyBooking_elvaTix_successScreen_refundedFlights_title else R.string.manageMyBooking_elvaTix_summaryScreenInformation_title)

    fun bind(data: RefundFlowModel, isSuccess: Boolean = false) {
        val list = mutableListOf<FlightUpdateSummaryItemModel>()
        val infoTitle = getInfoTitle(isSuccess)
        list.add(FlightUpdateSummaryItemTitleModel(infoTitle))
        // Passenger counts and names come from SsrFlowManager.reservationInfo, not from data, so
        // that reservation must be present before bind.
        list.add(FlightUpdateSummaryItemPassengerModel.fromPassengers(PassengerCount(SsrFlowManager.reservationInfo.pnrInfo), SsrFlowManager.reservationInfo.passengers, successSummary = isSuccess))

        // Each flight is listed once, even if several segments belong to it
        val flightList = mutableSetOf<String>()
        // Segment ids that findSegmentById can't resolve are skipped. Example: segments S1 and S2
        // on flight XY123 add one title and one flight item, and a third segment on another flight
        // adds two more items.
        data.segmentIdList.forEach { segmentId ->
            val flight = SsrFlowManager.reservationInfo.findSegmentById(segmentId)
            if (flight != null) {
                if (!flightList.contains(flight.fullFlightNumber)) {
                    list.add(FlightUpdateSummaryItemTitleModel.createFromFlight(flight))
                    list.add(FlightUpdateSummaryItemFlightModel.fromFlight(flight))
                    flightList.add(flight.fullFlightNumber)
                }
            }
        }

        // Replaces the adapter content with the rebuilt list. An empty segmentIdList still renders
        // the title and the passenger item.
        adapter.render(list)
    }
}
