package ui.mytrips

import api.dto.FilteredPnrByNoRequest
import api.dto.FilteredPnrResponse
import app.base.dialog.BaseDialogPresenter
import app.cards.ObteMexUiModel
import app.localization.LocalizedStrings
import app.model3.PgsReservationDetails
import app.network3.RetrofitProvider
import app.obtemex.ObteMexFlightItemUiModel
import app.reservation.SsrFlowManager
import com.lorberix.mea.pegasus.api.PnrSearchApi
import com.lorberix.mea.pegasus.api.model.FlowTypeEnum
import com.lorberix.mea.pegasus.ui.torrenor.main.TorreNorMainActivity
import com.renbefen.pegasus.R
import org.greenrobot.eventbus.Subscribe
import torrenor.TorreNorMainUIModel

/**
 * Lists the trips the screen was opened with and opens a trip's travel assistant: a picked trip
 * or a PNR searched on this screen is looked up, then its flights are shown.
 */
class MyTripsPresenter : BaseDialogPresenter<PnrListView>() {

    private var tripsUiModel = TripsUiModel()

    fun setTripsUiModel(uiModel: TripsUiModel) {
        tripsUiModel = uiModel
    }

    /** The search panel starts collapsed under a list of trips, and open when there is none. */
    fun getPnrSearchUiModel() = ObteMexUiModel(
        R.string.general_searchNewFlight_info,
        LocalizedStrings.getString(R.string.general_obteMex_informationText_loggedInOut_bold_label),
        expandable = tripsUiModel.tripItems.isNotEmpty()
    )

    fun onViewReady() {
        getView().showPnrs(tripsUiModel.tripItems)
    }

    fun onObteMex(pnr: String, surname: String) {
        executeRequest(
            RetrofitProvider.getApi(PnrSearchApi::class).getFilteredPnrByNo(
                FilteredPnrByNoRequest(pnrNo = pnr, surname = surname, filter = FlowTypeEnum.MMB)
            ),
            TAG_PNR_DETAILS
        )
    }

    /** A picked trip without its PNR's surname can't be looked up, so nothing opens. */
    fun onPnrSelected(uiModel: ObteMexFlightItemUiModel) {
        val pnrInfo = uiModel.pnrInfo ?: return
        onObteMex(pnrInfo.pnr, pnrInfo.surname)
    }

    @Subscribe
    fun onPnrDetailsResponse(response: FilteredPnrResponse) {
        loadingScreenDisplayer.dismiss()
        SsrFlowManager.updateReservationDetails(PgsReservationDetails(response))
        val reservationInfo = SsrFlowManager.getReservationInfo()
        getView().onNavigationEvent(
            TorreNorMainActivity.createLaunchParams(
                TorreNorMainUIModel(1, reservationInfo.allSegments, reservationInfo.paymentDetails)
            )
        )
    }

    companion object {
        const val TAG_PNR_DETAILS = "tagMyTripsPnrDetails"
    }
}
