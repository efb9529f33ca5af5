/*
 * Gathers the seat and meal groups from SsrFlowManager into one add-SSR request and sends it
 * tagged TAG_ADD_SSR. When an empty success event carries that tag, it shows a dialog whose main
 * button opens the home page. It also builds one summary model for each segment in
 * SsrFlowManager.lastSsrCodes. Each model pairs a departure–arrival title with passenger–item
 * lines taken from SsrCartManager.
 */
package app.ssr2

import app.base.dialog.BaseDialogPresenter
import cart.SsrCartManager
import app.dialog.ActionButtonDetails
import app.localization.LocalizedStrings
import app.model3.SsrType2
import app.network3.RetrofitProvider
import app.reservation.SsrFlowManager
import app.util4.BooleanUtils
import api.dto.AddSsrRequest
import api.dto.SsrRequestSsrGroup
import com.lorberix.mea.pegasus.api.SSRApi
import com.lorberix.mea.pegasus.core.dialog.GeneralDialogFragment
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.renbefen.pegasus.R
import org.greenrobot.eventbus.Subscribe
import ir.TaggedValue
import mvp2.BackNavigationWarningHost
import pnr.mandatory.ssr.SsrProduct

class MandatorySsrFragment : BaseDialogPresenter<BackNavigationWarningHost>() {
    companion object {
        /**
         * This is static, so the fragment is passed in, and navigation goes through its view.
         */
        private fun goToHomepage(fragment: MandatorySsrFragment) {
            fragment.view.onNavigationEvent(HomePageActivity.createIntent())
        }

        private fun buildSuccessDialog(
            fragment: MandatorySsrFragment,
            builder: GeneralDialogFragment.Builder
        ): GeneralDialogFragment.Builder = with(builder) {
            setTitle(LocalizedStrings.getString(R.string.mandatorySsr_successPopUp_title))
            setMessage(LocalizedStrings.getString(R.string.mandatorySsr_successPopUp_text))
            setMainImageResId(R.drawable.v2_ic_detailed_x_large_checkmark)
            setPrimaryActionButtonDetails(
                ActionButtonDetails(
                    text = LocalizedStrings.getString(R.string.mandatorySsr_successPopUp_goToHomepage_button),
                    onAction = { goToHomepage(fragment) }
                )
            )
            // Passing null leaves the dialog with only the home page button.
            setSecondaryActionButtonDetails(null)
        }
    }

    /**
     * This is an event-bus handler. A response with any other tag is ignored, so only the add-SSR
     * call opens the dialog.
     */
    @Subscribe
    fun onEmptySuccessResponse(response: TaggedValue) {
        when (response.tag) {
            "TAG_ADD_SSR" -> showSuccessDialog()
        }
    }

    /**
     * Seat groups are added before meal groups, and each type is added only when its product is
     * listed in ssrProducts. A null result from getAddSsrRequest adds nothing.
     */
    fun buildAddSsrRequest(): AddSsrRequest {
        val ssrGroupList = mutableListOf<SsrRequestSsrGroup>()
        if (BooleanUtils.isTrue(SsrFlowManager.ssrProducts?.contains(SsrProduct.SEAT))) {
            ssrGroupList.addAll(SsrFlowManager.getAddSsrRequest(listOf(SsrType2.SEAT), isUpdate = false)?.ssrGroupList.orEmpty())
        }
        if (BooleanUtils.isTrue(SsrFlowManager.ssrProducts?.contains(SsrProduct.CATERING))) {
            ssrGroupList.addAll(SsrFlowManager.getAddSsrRequest(listOf(SsrType2.MEAL), isUpdate = false)?.ssrGroupList.orEmpty())
        }

        // A missing PNR sends an empty pnrId instead of failing.
        return AddSsrRequest(ssrGroupList = ssrGroupList, pnrId = SsrFlowManager.reservationInfo.pnrInfo?.pnrId ?: "")
    }


    fun addSsr2 () {
        executeRequest(RetrofitProvider.getApi(SSRApi::class).addSsr(buildAddSsrRequest()), "TAG_ADD_SSR", false)
    }

    /**
     * A null lastSsrCodes gives an empty list. The order of the models follows the order of the
     * codes.
     */
    fun buildSegmentModels(): List<MandatorySsrSummaryFlightUIModel> =
        SsrFlowManager.lastSsrCodes?.map { segmentId ->
            val flightInfo = SsrFlowManager.reservationInfo.findFlight(segmentId)
            // A flight that is not found still gets a title, " - ", because each port name falls
            // back to an empty string.
            val title = String.format(
                "%1\$s - %2\$s",
                flightInfo?.departureLocation?.getDisplayPortName().orEmpty(),
                flightInfo?.arrivalLocation?.getDisplayPortName().orEmpty()
            )
            val seatData = getSsrDescriptions(SsrType2.SEAT, segmentId)
            val mealData = getSsrDescriptions(SsrType2.MEAL, segmentId)
            MandatorySsrSummaryFlightUIModel(segmentId, title, seatData, mealData)
        }.orEmpty()

    fun getSsrDescriptions(
        ssrType: SsrType2,
        segmentId: String
    ): List<String> {
        // Cart items are filtered by type and then by segment. Each line reads "passenger - item",
        // and a passenger who is not found is printed as "null".
        return SsrCartManager.filterCartCopiesByType(ssrType)
            .filter { it.segmentId == segmentId }
            .map {
                val passenger = SsrFlowManager.reservationInfo.findPassenger(it.passengerId)
                String.format("%1\$s - %2\$s", passenger?.name, it.name)
            }
    }

    fun showSuccessDialog() {
        // The builder lambda runs with the dialog builder as its receiver, so this is passed along
        // with the fragment.
        view.generalDialogBuilder.showGeneralInteractiveDialog { buildSuccessDialog(this@MandatorySsrFragment, this) }
    }
}
