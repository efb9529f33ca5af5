/*
 * Runs the IFE selection inside a host modal of other SSR components and reports to that parent
 * presenter. A selection change updates the parent's amount and save button. Back first refreshes
 * the modal with the current error state. An availability event from the event bus closes the
 * loading screen, stores the departure availability and shows the flights. Insider tracks
 * add-to-cart, purchase and dismiss.
 */
package app.ife2

import app.model3.FareAmount
import app.model3.IfeAvailabilityResponse
import org.greenrobot.eventbus.Subscribe
import insider.InsiderAnalyticsRepository
import ssr.other.modal.OtherSsrComponentModalPresenter

class IfeOpenPresenter(private val insiderAnalyticsRepository: InsiderAnalyticsRepository) : IfeSelectionFragment() {


    init {
        enabled = true
    }

    override fun getHeaderText(): String = "pegasusIfeOpen"

    override fun getFooterText(): String = "pegasus-spot-ife"

    override fun refreshPresenter() {
        val presenter = getParentPresenter()
        presenter.updateInsuranceAmount()
        presenter.updateSaveButtonState()
    }

    override fun onBackPressed(): Boolean {
        showSelectedItems()
        return super.onBackPressed()
    }

    override fun addIfeSelection(segmentId: String, passenger: IfePassengerListItem, ssrCode: String, amount: FareAmount) {
        // Tracking runs only after the base call has added the selection.
        super.addIfeSelection(segmentId, passenger, ssrCode, amount)
        insiderAnalyticsRepository.trackIfeAddedToCart()
    }

    override fun refreshIfeView() {
        getParentPresenter().updateInsuranceAmount()
    }

    /**
     * Throws ClassCastException if the parent is any other presenter type.
     */
    override fun getParentPresenter(): OtherSsrComponentModalPresenter = super.getParentPresenter() as OtherSsrComponentModalPresenter

    fun showIfeSelection() {
        getParentPresenter().openDestination("ID_IFE")
    }

    fun showSelectedItems() {
        getParentPresenter().refreshModal(isError())
    }

    @Subscribe
    override fun onIfeAvailabilityResponse(response: api.dto.IfeAvailabilityResponse) {
        loadingScreenDisplayer.dismiss()
        // The API DTO is wrapped in the app model before it is stored.
        updateDepartureAvailability(IfeAvailabilityResponse(response))
        showFlights()
    }

    fun sendAnalytics() = insiderAnalyticsRepository.trackIfePurchase()

    fun trackDismiss() = insiderAnalyticsRepository.trackIfeDismissed()
}
