/*
 * Base presenter for the baggage step of the SSR flow. It drives a BaggageAvailabilityView and
 * also receives CabinBaggageView callbacks. It keeps the BaggagePresenter passed to
 * showBaggageInfo and uses it to drop cached availability and reload when the SSR is skipped or
 * re-enabled. Subclasses supply the leg indicators, the handling of a chosen indicator and the
 * next-button text. One add-SSR error code opens a return-flight dialog, and that dialog's button
 * resets the SSR flow and turns on automatic search.
 */
package ssr.baggage

import app.baggage.ui.BaggagePresenter
import baggage.selection.BaggageAvailabilityView
import app.baggage2.CabinBaggageSelectionStore
import app.baggage2.CabinBaggageView
import com.lorberix.mea.pegasus.core.dialog.GeneralDialogFragment
import com.renbefen.pegasus.R
import app.dialog.ActionButtonDetails
import app.error2.ErrorMessageFormatter
import misano.MisaNoItemModel
import app.localization.LocalizedStrings
import app.network3.ServiceError2
import app.reservation.SsrFlowManager
import app.point.offer.SsrFlowPresenter
import app.model3.SsrType2 as SSRTypeCode
import app.model3.TranslatableString

abstract class BaseSsrPresenter: SsrFlowPresenter<BaggageAvailabilityView>(), CabinBaggageView {

    abstract val nextButtonLabel: String
    /**
     * Null until showBaggageInfo runs, and each later call replaces it. Every use goes through ?.,
     * so calls made before then do nothing.
     */
    var baggagePresenter: BaggagePresenter? = null

    override fun getSsrType(): SSRTypeCode = SSRTypeCode.BAGGAGE

    override fun isSsrSelectionRequired(): Boolean = true

    abstract fun createIndicators(): ArrayList<MisaNoItemModel>?

    abstract fun onIndicatorSelected(indicatorList: List<MisaNoItemModel>, selectedIndex: Int)

    /**
     * No spinner is shown here; loading only re-runs updateSsrState.
     */
    override fun showLoading() {
        updateSsrState()
    }

    /**
     * The baggage screen was paused.
     */
    open fun onPause() {}

    fun refreshView() {
        getView().refresh()
    }

    open fun onResumeRefresh() {
        showCabinBaggageLimitPopup()
    }

    /**
     * Cached availability is cleared, then leg 0 is chosen through the subclass's
     * onIndicatorSelected.
     */
    override fun onSsrSkipped() {
        baggagePresenter?.clearBaggageAvailabilityResponse()
        onIndicatorSelected(getView().getFlights(), 0)
    }

    /**
     * Both conditions must hold: the reservation's flow type is one of the listed values and the
     * cabin baggage selection is locked.
     */
    override fun isSsrPointSwitchEnabled(): Boolean =
        SsrFlowManager.getReservationInfo().flowType in listOf(1, 2, 6) && CabinBaggageSelectionStore.isLocked()


    override fun isSsrEnabledForFlow(): Boolean = true

    fun setIndicatorsVisible(visible: Boolean) {
        // Visibility is ANDed with isSsrPointSwitchEnabled, so passing true still hides the
        // content when point switching is off.
        getView()?.setContentVisible(visible && isSsrPointSwitchEnabled())
    }

    override fun onSsrDisabled(disableReason: TranslatableString) {
        showPointSwitchDisabled(disableReason)
        // Every leg is disabled and the view selection is cleared after the reason is shown.
        getView().getFlights().forEach { it.enabled = false }
        getView().clearSelection()
    }

    override fun onSsrCleared() {
        // Calls CabinBaggageView's implementation explicitly rather than the superclass's.
        super<CabinBaggageView>.onSsrCleared()
    }

    override fun enableSsr(resendrequestWithPoint: Boolean) {
        super.enableSsr(resendrequestWithPoint)
        // Legs are re-enabled and the selection is cleared before loading. The point response is
        // dropped before load so the reload carries the point choice.
        view.getFlights().forEach { it.enabled = true }
        view.clearSelection()
        if (resendrequestWithPoint) {
            baggagePresenter?.clearBaggageAvailabilityResponse(true)
        }
        baggagePresenter?.load()
    }

    override fun showNoCabinBaggage() {
        // Because setIndicatorsVisible ANDs the flag again, the result simply follows
        // isSsrPointSwitchEnabled().
        setIndicatorsVisible(isSsrPointSwitchEnabled())
    }

    override fun showCabinBaggageLimitPopup() {
        view?.showText(nextButtonLabel)
    }

    override fun showBaggageInfo(baggagePresenter: BaggagePresenter) {
        this.baggagePresenter = baggagePresenter
    }

    override fun onDialogButtonClick(dialogTag: String, buttonTag: Int): Boolean {
        // Only the return-flight dialog is consumed here (returns true). Other tags go to the
        // superclass.
        return when(dialogTag) {
            "TAG_DIALOG_RETURN_FLIGHT_SELECTION" -> {
                SsrFlowManager.resetSsr()
                getView().setAutomaticSearch(true)
                true
            }
            else -> super.onDialogButtonClick(dialogTag, buttonTag)
        }
    }

    override fun onDialogErrorReceived(error: ServiceError2): Boolean {
        // The return-flight dialog is used only for this one error code on TAG_ADD_SSR. Other
        // codes on that tag and all other tags go to the superclass.
        return when(error.responseTag){
            "TAG_ADD_SSR" ->
                when (error.errorCode) {
                    "mw00149" -> { showErrorDialog(error); true}
                    else -> super.onDialogErrorReceived(error)
                }
            else -> super.onDialogErrorReceived(error)
        }
    }

    private fun showErrorDialog(error: ServiceError2) {
        getView().generalDialogBuilder.showErrorDialog {
            configureReturnFlightDialog(error, this)
        }
    }

    companion object {
        fun configureReturnFlightDialog(error: ServiceError2, builder: GeneralDialogFragment.Builder): GeneralDialogFragment.Builder {
            // This is the tag that onDialogButtonClick matches, which ties this dialog's only
            // button to the SSR reset.
            builder.setDialogTag("TAG_DIALOG_RETURN_FLIGHT_SELECTION")
            builder.setTitle(error.title)
            builder.setMessage(ErrorMessageFormatter.buildErrorMessage(error))
            return builder.setPrimaryActionButtonDetails(ActionButtonDetails(text = LocalizedStrings.getString(R.string.ssr_equipment_returnToFlightList_label)))
        }
    }
}
