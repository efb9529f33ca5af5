/*
 * Fetches a reservation filtered for the mandatory-SSR flow and sends the user to seat or meal
 * selection. requestFilteredPnr sends the PNR number and surname with the tag
 * "TAG_REQUEST_GET_FILTERED". The response arrives through the event-bus subscriber, which
 * rebuilds SsrFlowManager's state and derives segment id lists from the stored offers. Errors
 * carrying the same tag open a dialog whose primary button leads to the home page.
 */
package pnr.mandatory.ssr

import api.dto.FilteredPnrByNoRequest
import api.dto.FilteredPnrResponse
import app.base.dialog.BaseDialogPresenter
import org.greenrobot.eventbus.Subscribe
import app.dialog.ActionButtonDetails
import app.error2.ErrorMessageFormatter
import app.localization.LocalizedStrings
import app.model3.PgsReservationDetails
import app.model3.SsrSelectionSegment
import app.network3.RetrofitProvider
import app.network3.ServiceError2
import app.reservation.SsrFlowManager
import app.util4.BooleanUtils
import com.lorberix.mea.pegasus.api.PnrSearchApi
import com.lorberix.mea.pegasus.api.model.FlowTypeEnum
import com.lorberix.mea.pegasus.api.model.SsrType
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.lorberix.mea.pegasus.ui.ssr.meal.MealActivity
import com.lorberix.mea.pegasus.ui.ssr.seat.SeatActivity
import com.renbefen.pegasus.R
import mvp2.BackNavigationWarningHost

class MandatorySsrFragment : BaseDialogPresenter<BackNavigationWarningHost>() {
    @Subscribe
    fun onFilteredPnrResponse(filteredPnrResponse: FilteredPnrResponse) {
        loadingScreenDisplayer.dismiss()
        // Clears the previous flow before the new reservation is stored. The getters used below
        // must run after setReservationInfo because they read the offers from it.
        SsrFlowManager.reset()
        SsrFlowManager.setReservationInfo(
            PgsReservationDetails(
                filteredPnrResponse
            )
        )
        SsrFlowManager.setUnselectableSeatSegmentIds(unselectableSsrCodes)
        SsrFlowManager.setCabinClassFilteredSeatSegmentIds(getSsrCodesByType(SsrType.SEAT))
        SsrFlowManager.setCabinClassFilteredMealSegmentIds(getSsrCodesByType(SsrType.CATERING))
        SsrFlowManager.setSsrProducts(selectableSsrTypes)
        SsrFlowManager.getReservationInfo().flowType = 21
        // Seat selection wins when both products are listed. When neither is listed, no screen
        // opens and only navigateBack runs.
        if (BooleanUtils.isTrue(SsrFlowManager.getSsrProducts()?.contains(SsrProduct.SEAT))) {
            view.onNavigationEvent(SeatActivity.createIntent())
        } else if (BooleanUtils.isTrue(SsrFlowManager.getSsrProducts()?.contains(SsrProduct.CATERING))) {
            view.onNavigationEvent(MealActivity.createNavigationEvent())
        }
        // Runs after either navigation event, so this dialog closes whatever screen was opened.
        view.navigateBack()
    }

    val unselectableSsrCodes: List<String>?
        get() {
            // Null offers give null rather than an empty list.
            val segments =
                SsrFlowManager.getReservationInfo().offers ?: return null
            return segments
                .filter { it.ssrSelectionSegmentList != null }
                .map { it.ssrSelectionSegmentList!! }
                .fold(mutableListOf<SsrSelectionSegment>()) { acc, list ->
                    acc.addAll(list)
                    acc
                }
                .filter { BooleanUtils.isTrue(it.segmentSeatsCheckedIn?.not()) }
                .mapNotNull { it.segmentId }
                .distinct()
        }

    val selectableSsrTypes: List<SsrProduct>
        get() {
            val hasSeatToSelect = BooleanUtils.isTrue(
                SsrFlowManager.getReservationInfo().offers?.any { it.ssrType == SsrType.SEAT }
            )
            val hasCateringToSelect = BooleanUtils.isTrue(
                SsrFlowManager.getReservationInfo().offers?.any { it.ssrType == SsrType.CATERING }
            )
            // Offers with both SEAT and CATERING give [CATERING] when seatSelectionSkipped is
            // true, and [SEAT, CATERING] when it is false or null.
            return if (hasSeatToSelect && hasCateringToSelect) {
                if (BooleanUtils.isTrue(SsrFlowManager.getReservationInfo().seatSelectionSkipped)) {
                    listOf(
                        SsrProduct.CATERING
                    )
                } else {
                    listOf(
                        SsrProduct.SEAT, SsrProduct.CATERING
                    )
                }
            } else if (hasSeatToSelect) {
                listOf(
                    SsrProduct.SEAT
                )
            } else if (hasCateringToSelect) {
                listOf(
                    SsrProduct.CATERING
                )
            } else {
                emptyList()
            }
        }

    /**
     * A null ssrType selects offers whose ssrType is null. The checked-in filter is the same as in
     * unselectableSsrCodes, and null offers again give null.
     */
    fun getSsrCodesByType(ssrType: SsrType?): List<String>? {
        val segments =
            SsrFlowManager.getReservationInfo().offers ?: return null
        return segments
            .filter { it?.ssrType == ssrType }
            .filter { it.ssrSelectionSegmentList != null }
            .map { it.ssrSelectionSegmentList!! }
            .fold(mutableListOf<SsrSelectionSegment>()) { acc, list ->
                acc.addAll(list)
                acc
            }
            .filter { BooleanUtils.isTrue(it.segmentSeatsCheckedIn?.not()) }
            .mapNotNull { it.segmentId }
    }

    fun showErrorDialog(serviceError: ServiceError2) {
        view.generalDialogBuilder
            .showGeneralInteractiveDialog {
                setTitle(LocalizedStrings.getString(R.string.general_error_title))
                setMessage(ErrorMessageFormatter.formatMessage(serviceError))
                // Passes serviceError.detail into the service URL slot of the dialog.
                setServiceUrl(serviceError.detail)
                setMainImageResId(R.drawable.ic_error)
                setPrimaryActionButtonDetails(
                    ActionButtonDetails(
                        text = LocalizedStrings.getString(R.string.general_goToMainMenu_button)
                    ) {
                        goToMainMenu()
                    })
                // Leaves the dialog with no secondary action.
                setSecondaryActionButtonDetails(null)
            }
    }

    override fun onDialogErrorReceived(error: ServiceError2): Boolean {
        // The loading screen is dismissed for every error, including those handed on to the
        // superclass.
        loadingScreenDisplayer.dismiss()
        if (error.responseTag == "TAG_REQUEST_GET_FILTERED") {
            showErrorDialog(error)
            return true
        } else return super.onDialogErrorReceived(error)
    }

    private fun goToMainMenu() {
        view.onNavigationEvent(HomePageActivity.createIntent())
    }

    fun requestFilteredPnr(mandatorySsrSelectionUiModel: MandatorySsrSelectionUIModel) {
        RetrofitProvider
            .getService(PnrSearchApi::class)
            .getFilteredPnrByNo(
                FilteredPnrByNoRequest(
                    mandatorySsrSelectionUiModel.pnrNo,
                    mandatorySsrSelectionUiModel.surname,
                    filter = FlowTypeEnum.MANDATORY_SSR
                )
            ).run {
                // This tag is how onDialogErrorReceived recognises failures of this request and
                // shows its own dialog.
                executeRequest(
                    this,
                    "TAG_REQUEST_GET_FILTERED"
                )
            }
    }
}
