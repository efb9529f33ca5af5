/*
 * Runs seat selection for a mandatory-SSR flow whose flights are the segments named in
 * SsrFlowManager.alternateSsrCodes. Each segment index is checked against the cart: a segment that
 * requires a seat is complete when its active cart seats equal the segment's SSR count. The bottom
 * button shows continue only on the last flight, and finishing goes to the meal screen when
 * catering is among the flow's products, otherwise to the mandatory-SSR summary. Back press is
 * taken over to show a confirmation warning whose yes button navigates back.
 */
package app.seat.inject

import app.dialog.ActionButtonDetails
import misano.MisaNoItemModel
import app.localization.LocalizedStrings.getString
import app.model3.PgsFlight
import app.model3.SsrType2 as SsrType
import app.reservation.SsrFlowManager
import app.util4.orZero
import cart.SsrCartManager
import com.lorberix.mea.pegasus.core.dialog.GeneralDialogFragment
import com.lorberix.mea.pegasus.ui.mandatoryssr.summary.MandatorySsrSummaryActivity
import com.lorberix.mea.pegasus.ui.model.SSRCartItem
import com.lorberix.mea.pegasus.ui.ssr.meal.MealActivity
import com.renbefen.pegasus.R
import pnr.mandatory.ssr.SsrProduct

class MandatorySsrPresenter : BaseSeatSelectionPresenter() {

    /**
     * Shown on back; confirming the warning's primary button navigates back.
     */
    private fun observeBackNavigation() {
        // The builder is set up by buildBackNavigationWarning; navigation happens only from the
        // primary button's action.
        view.generalDialogBuilder.showWarningDialog {
            buildBackNavigationWarning(this@MandatorySsrPresenter, this)
        }
    }

    companion object {
        private fun buildBackNavigationWarning(
            presenter: MandatorySsrPresenter,
            generalDialogBuilder: GeneralDialogFragment.Builder,
        ) = generalDialogBuilder
            .setPrimaryActionButtonDetails(
                ActionButtonDetails(
                    text = getString(R.string.mandatorySsr_warningPopUp_native_yes_button),
                    onAction = { onBackNavigationConfirmed(presenter) },
                ),
            )

        private fun onBackNavigationConfirmed(presenter: MandatorySsrPresenter) = presenter.view.navigateBack()
    }

    override fun getSsrFlowTitle(): String = ""

    override fun showSeatSelection() {
        view.showText(getString(R.string.mandatorySsr_ssrSelection_continue_button))
    }

    override fun getSsrFlowSubtitle(): String = ""

    override fun onSsrSaved() {}

    /**
     * False when the index has no flight or its SSR info is missing.
     */
    override fun isSegmentSeatRequired(segmentIndex: Int) = getSsrItemAt(segmentIndex)?.ssrInfo?.isSeatRequired ?: false

    /**
     * Null codes give an empty range, so the result is true. E.g. with two codes, where segment 0
     * requires a seat and has all its seats in the cart and segment 1 requires none, the result is
     * true.
     */
    override fun allSegmentsHaveSsr() = (0 until SsrFlowManager.alternateSsrCodes?.size.orZero())
        .all { isSegmentSeatRequired(it).not() || isPositionFullyAssigned(it, SsrType.SEAT) }

    override fun onBackPressed(): Boolean {
        // The base handling runs, then the warning is shown; the method returns true in every
        // case.
        super.onBackPressed()
        observeBackNavigation()
        return true
    }

    override fun isPositionFullyAssigned(position: Int, ssrType: SsrType): Boolean {
        // An index with no flight uses an empty segment id; cart copies marked REMOVE are not
        // counted.
        val segmentId = getSsrItemAt(position)?.segmentId.orEmpty()
        return SsrCartManager
            .filterCartCopiesByType(ssrType) { it.isSameSegmentActive(segmentId) }.size == countSegmentSsrs(segmentId, ssrType)
    }

    override fun buildSegmentItems(): ArrayList<MisaNoItemModel> {
        val items = arrayListOf<MisaNoItemModel>()
        (0 until SsrFlowManager.alternateSsrCodes?.size.orZero()).forEach { segmentIndex -> items += this.buildSegmentItem(index = segmentIndex) }

        return items
    }

    override fun updateBottomText(flightPosition: Int) = when {
        isPositionSelectable(flightPosition) -> showSeatSelection()
        else -> view.showText(getString(R.string.mandatorySsr_seatSelection_nextFlight_button))
    }

    /**
     * Only the last index is selectable; null codes make lastIndex null, so every position gives
     * false.
     */
    override fun isPositionSelectable(flightPosition: Int) = SsrFlowManager.alternateSsrCodes?.lastIndex == flightPosition

    private fun SSRCartItem.isSameSegmentActive(segmentId: String) =
        this.segmentId == segmentId && this.status != SSRCartItem.Status.REMOVE

    /**
     * Codes with no matching reservation segment are dropped.
     */
    override fun getFlightList(flightSegmentId: String?, navigationSource: Int): List<PgsFlight> = SsrFlowManager.alternateSsrCodes
        ?.mapNotNull { SsrFlowManager.reservationInfo.findSegmentById(it) } ?: emptyList<PgsFlight>()

    override fun isSsrBookable() = false

    fun getSsrItemAt(position: Int) = getFlightList().getOrNull(position)

    fun finishSelection() = view.refreshOffer()

    /**
     * Shows the bottom text for the first selected index.
     */
    fun proceedToNextFlight() = updateBottomText(getFirstSelectedIndex())

    override fun shouldShowSsrScreen() = false

    override fun onSsrFlowFinished() {
        super.onSsrFlowFinished()
        if (SsrFlowManager.ssrProducts?.contains(SsrProduct.CATERING) == true)
            view.onNavigationEvent(MealActivity.createNavigationEvent())
        else
            view.onNavigationEvent(MandatorySsrSummaryActivity.createConfig())
    }
}
