package openticketsummary

import app.base.dialog.BaseDialogPresenter
import app.flight.search.FlightCardUIModel
import app.flight.search.SearchFlightItemModel
import app.infocard.InfoCardUIModel
import app.reissue.ReissueUiModel
import app.reservation.SsrFlowManager
import com.lorberix.mea.pegasus.ui.managebooking.reissue.amountsummary.AmountSummaryActivity

/**
 * Shows what an open ticket request leaves: the flights chosen to be opened and the passengers
 * they carry. The calculated fare goes on to the amount summary, which takes or refunds the
 * difference.
 */
class OpenTicketSummaryPresenter : BaseDialogPresenter<OpenTicketSummaryView>() {

    /**
     * The segments chosen on the open ticket screen, in the order they were chosen; ids the
     * reservation no longer holds are skipped.
     */
    fun getFlightModel(): FlightCardUIModel {
        val reservationInfo = SsrFlowManager.getReservationInfo()
        val flights = reservationInfo.segmentIds.orEmpty()
            .mapNotNull { reservationInfo.findSegmentById(it) }
            .map { SearchFlightItemModel(it).apply { arrowVisible = false } }
        return FlightCardUIModel(flightItemModelList = flights, clickable = false)
    }

    fun getInfoCardModel(): InfoCardUIModel =
        InfoCardUIModel.InfoCardFactory.createPassengerCard(SsrFlowManager.getReservationInfo())
            ?: InfoCardUIModel(itemList = emptyList())

    fun onButtonAction(uiModel: ReissueUiModel) {
        view.onNavigationEvent(AmountSummaryActivity.newInstance(uiModel))
    }
}
