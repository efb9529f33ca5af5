/*
 * Runs the save dialog that edits IFE, Flex or insurance extras already in the booking cart. One
 * of the configure methods sets title, button and total, and, for IFE and Flex, snapshots the
 * cart's passenger and segment pairs and cart items. Later calls compare the live cart with that
 * snapshot: updateSaveButtonState enables saving when they differ, and refreshModal puts the
 * captured items back. commitSelection records the save in analytics, then re-renders the view or
 * hands the submit to the insurance presenter. childModalDestinationId must be assigned before any
 * of these run.
 */
package ssr.other.modal

import analytics2.AnalyticsTracker
import app.base.dialog.BaseDialogPresenter
import app.core.DialogListener
import app.ife2.IfeOpenPresenter
import app.localization.LocalizedStrings
import app.model3.FareAmount
import app.model3.LegFare
import app.model3.SsrType2 as SsrType
import app.model3.add2
import app.reservation.SsrFlowManager
import app.util4.longOrZero
import availability3.FlexUiModel
import cart.SsrCartManager
import currency2.CurrencyHelper
import com.lorberix.mea.pegasus.ui.model.SSRCartItem
import com.lorberix.mea.pegasus.ui.ssr.other.insurance.InsuranceSsrPresenter
import com.renbefen.pegasus.R

class OtherSsrComponentModalPresenter : BaseDialogPresenter<OtherSsrComponentModalView>(), DialogListener {
    private val selectedPairs: MutableList<SsrSelectionPair> = mutableListOf()
    private val selectedCartItems: MutableList<SSRCartItem> = mutableListOf()

    /**
     * Holds one of the companion ids; ssrType maps only IFE to SsrType.IFE, and any other value,
     * insurance included, to SsrType.FLEX.
     */
    lateinit var childModalDestinationId: String

    fun updateSaveButtonState(isEnabledForInsurance: Boolean? = null) {
        when (childModalDestinationId) {
            IFE, FLEX -> {
                val currentSelectedPairs = collectSelectionPairs(ssrType)

                // Two-way containsAll compares the pairs as sets, ignoring order and duplicates:
                // snapshot [(P1,S1)] against live [(P1,S1),(P1,S2)] fails the second check, so
                // Save is enabled.
                view.setSaveEnabled(!currentSelectedPairs.containsAll(selectedPairs) || !selectedPairs.containsAll(currentSelectedPairs))
            }
            else -> {
                // For insurance, a null argument leaves the button as it was.
                isEnabledForInsurance?.let {
                    view.setSaveEnabled(it)
                }
            }
        }
    }

    fun renderUiModel(uiModel: OtherSsrComponentModalUIModel) {
        view.renderModal(uiModel)
    }

    private fun trackSaveSelection(label: String?) {
        val screenName = when (label) {
            IFE -> "IFE"
            FLEX -> "Flex"
            INSURANCE -> "Insurance"
            else -> null
        }

        // Any label other than the three ids is not tracked.
        if (screenName != null) {
            with(AnalyticsTracker.instance) {
                trackOtherSsr(
                    "Save Selection",
                    screenName,
                    calculateTotalFare(label).longOrZero()
                )
            }
        }
    }

    fun commitSelection() {
        when (childModalDestinationId) {
            IFE -> {
                // If no availability has loaded, nothing is tracked or rendered.
                createViewModel(IfeOpenPresenter::class.java)?.currentAvailability?.let {
                    val uiModel = OtherSsrComponentModalUIModel(
                        ifeResponseModel = it
                    )
                    trackSaveSelection(IFE)
                    createViewModel(IfeOpenPresenter::class.java)?.sendAnalytics()
                    renderUiModel(uiModel)
                }
            }
            FLEX -> {
                trackSaveSelection(FLEX)
                // The default model has selectionUpdated true, unlike the models that refreshModal
                // builds.
                renderUiModel(OtherSsrComponentModalUIModel())
            }
            INSURANCE -> {
                trackSaveSelection(INSURANCE)
                createViewModel(InsuranceSsrPresenter::class.java)?.onSubmitClicked()
            }
        }
    }

    private fun addSelectedPairs(ssrType: SsrType) {
        // Appends without clearing, so configuring again adds duplicates, which the containsAll
        // checks tolerate.
        selectedPairs.addAll(collectSelectionPairs(ssrType))
    }

    fun configureIfeModal() {
        view.setTitle(LocalizedStrings.getString(R.string.ssr_ife_totalAmount_label))
        view.setButtonTitle(LocalizedStrings.getString(R.string.ssr_ife_saveSelection_button))
        view.setSaveEnabled(false)

        updateTotalAmount(SsrType.IFE)
        addSelectedPairs(SsrType.IFE)
        // Uses ssrType, so this snapshot holds IFE items only once childModalDestinationId is IFE.
        selectedCartItems.addAll(SsrCartManager.getItemsByType(ssrType))
    }

    fun configureFlexModal() {
        view.setTitle(LocalizedStrings.getString(R.string.ssr_flex_totalFlexFare_label))
        view.setButtonTitle(LocalizedStrings.getString(R.string.ssr_flex_saveSelection_button))
        view.setSaveEnabled(false)
        // Flex prices are copied onto the cart first, so the total and snapshot below use the
        // current fares.
        applyFlexFares(view.getCurrentUiModel().flexUIModel)
        updateTotalAmount(SsrType.FLEX)
        addSelectedPairs(SsrType.FLEX)
        selectedCartItems.addAll(SsrCartManager.getItemsByType(SsrType.FLEX))
    }

    fun configureInsuranceModal() {
        view.setTitle(LocalizedStrings.getString(R.string.ssr_insurance_insuranceDetailsModal_insuranceFare_label))
        view.setButtonTitle(LocalizedStrings.getString(R.string.ssr_insurance_insuranceDetailsModal_saveSelection_button))
    }

    fun refreshModal(errorState: Boolean = false) {
        val currentSelectedPairs = collectSelectionPairs(ssrType)
        // Selection changed since the modal opened: restore the cart items captured at that time
        if (!currentSelectedPairs.containsAll(selectedPairs) || !selectedPairs.containsAll(currentSelectedPairs)) {
            // Every cart item of the type is dropped before the snapshot is re-added, so the cart
            // ends up matching the snapshot.
            SsrCartManager.getItemsByType(ssrType).forEach { SsrCartManager.discardItem(it) }
            selectedCartItems.forEach { SsrCartManager.addItem(it) }
        }

        val uiModel = when (childModalDestinationId) {
            IFE -> createViewModel(IfeOpenPresenter::class.java)
                ?.currentAvailability
                ?.let { OtherSsrComponentModalUIModel(ifeResponseModel = it,
                    errorState = errorState, selectionUpdated = false) }
                ?: OtherSsrComponentModalUIModel(errorState = errorState, selectionUpdated = false)
            else -> OtherSsrComponentModalUIModel(errorState = errorState, selectionUpdated = false)
        }
        view.renderModal(uiModel)
    }

    fun openDestination(destinationId: String) {
        // Does not assign childModalDestinationId; any id besides IFE and FLEX opens the insurance
        // layout.
        when (destinationId) {
            IFE -> {
                configureIfeModal()
            }
            FLEX -> {
                configureFlexModal()
            }
            else -> {
                configureInsuranceModal()
            }
        }
    }

    private fun applyFlexFares(flex: FlexUiModel?) {
        // Departure and return leg fares are merged into one list searched by segment id.
        val allFares = mutableListOf<LegFare>()
        flex?.departureFlex?.legFareList?.let(allFares::addAll)
        flex?.returnFlex?.legFareList?.let(allFares::addAll)

        SsrCartManager.getItemsByType(SsrType.FLEX).forEach { item ->
            val fare = allFares.firstOrNull { it.segmentId == item.segmentId }?.fare
            SsrCartManager.applyPriceCopy(item, fare)
        }
    }

    fun updateInsuranceAmount(insuranceAmount: String? = null) {
        childModalDestinationId.let {
            // For IFE and Flex the argument is ignored and the total is rebuilt from the cart.
            if (it == IFE || it == FLEX) {
                updateTotalAmount(ssrType)
            } else {
                showInsuranceFare(insuranceAmount)
            }
        }
    }

    private fun showInsuranceFare(insuranceAmount: String?) {
        insuranceAmount?.let {
            view.setInsuranceFare(it)
        }
    }

    private fun isActiveCartItem(item: SSRCartItem): Boolean {
        return item.status != SSRCartItem.Status.REMOVE
    }

    private fun updateTotalAmount(type: SsrType) {
        // Starts from an amount in the selected currency and adds the fare of each item not marked
        // REMOVE.
        var total = FareAmount(CurrencyHelper.instance.selectedCurrency)
        SsrCartManager.filterCartCopiesByType(type) { isActiveCartItem(it) }
            .map { it.fare }
            .forEach { fare -> total = total.add2(fare) }
        // The total is shown through the insurance fare field for every type.
        view.setInsuranceFare(total.label)
    }

    override fun getSessionData(): String {
        return childModalDestinationId
    }

    private fun collectSelectionPairs(ssrType: SsrType): List<SsrSelectionPair> {
        return SsrCartManager
            .filterCartCopiesByType(ssrType) { isNotRemovedCartItem(it) }
            .map { SsrSelectionPair(it.passengerId, it.segmentId.orEmpty()) }
    }

    private fun isNotRemovedCartItem(item: SSRCartItem): Boolean {
        return item.status != SSRCartItem.Status.REMOVE
    }

    private val ssrType: SsrType
        get() = if (childModalDestinationId == IFE) SsrType.IFE else SsrType.FLEX

    fun calculateTotalFare(id: String?): Long? {
        var total = 0L
        // IFE and Flex sum every item getItemsByType returns, with no status filter. Insurance
        // sums the reservation fares coded INSURANCE_FEE, and any other id yields null.
        return when {
            id in listOf(IFE, FLEX) -> {
                SsrCartManager.getItemsByType(ssrType).forEach {
                    total += it.fare?.amount?.toLong().longOrZero()
                }

                total
            }
            id == INSURANCE -> {
                SsrFlowManager.getReservationInfo().fares.orEmpty().forEach {
                    if (it.code == "INSURANCE_FEE") total += it.amount.amount.toLong()
                }

                total
            }
            else -> {
                null
            }
        }
    }

    companion object {
        private const val IFE = "ID_IFE"
        private const val FLEX = "ID_FLEX"
        private const val INSURANCE = "ID_INSURANCE"
    }
}
