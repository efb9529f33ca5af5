/*
 * Shows the check-in payment summary: a list of summary items built from the shared reservation, a
 * terms panel, and a total-amount bar whose breakdown opens as a fragment. The injected presenter
 * gets the trigger source from the intent, drives the screen through CheckinSummaryView, and
 * adapter events come back through SummaryCallback. The total-amount controller is built lazily
 * from the binding and view state, so it must not be touched before both exist. onPostCreate seeds
 * it with the current check-in amount and wires the continue button, and items reload on every
 * onStart.
 */
package com.lorberix.mea.pegasus.ui.checkin.summary

import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.checkin2.SummaryCallback
import com.lorberix.mea.pegasus.ui.booking.totalamount.TotalAmountController
import com.lorberix.mea.pegasus.ui.checkin.summary.adapter.CurrencySelectionViewHolder2
import com.lorberix.mea.pegasus.ui.checkin.summary.adapter.PassengerSectionDividerDecoration
import com.lorberix.mea.pegasus.ui.checkin.summary.adapter.SummaryAdapter
import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView
import com.renbefen.pegasus.R
import currency2.CurrencyHelper
import app.cards.DividerConfig
import app.ssr.fare.TotalAmountUiModel
import app.invoice.InvoiceInfoUiModel
import javax.inject.Inject
import app.localization.LocalizedStrings
import app.model3.FareAmount
import app.model3.InvoiceInfo
import app.navigation5.ActivityNavigationEvent
import app.util4.orZero
import app.ui.payment.TermsLinksPanel as TermsLinksWithPadding
import app.di.checkinsummary.CheckinSummaryBaseActivity
import app.di.checkinsummary.CheckinSummaryPresenter
import app.di.checkinsummary.PaymentSummaryItem
import app.reservation.SsrFlowManager
import app.flow2.ResourceUtils
import app.util4.isNotNullOrEmpty
import app.ui.binding.BookingTotalAmountBinding
import app.ui.binding.CheckinSummaryBinding

class CheckinSummaryActivity : CheckinSummaryBaseActivity<CheckinSummaryView, CheckinSummaryPresenter, CheckinSummaryBinding>(), CheckinSummaryView, SummaryCallback {
    companion object {
        /**
         * Stores the source under the key that createPresenter reads; the -1 default equals the
         * read default, so a missing extra and an unset source look the same.
         */
        fun createIntent(navigationTriggerSource: Int = -1): ActivityNavigationEvent {
            val bundle = Bundle()
            bundle.putInt("keyNavigationTriggerSource", navigationTriggerSource)
            return ActivityNavigationEvent(CheckinSummaryActivity::class.java, bundle)
        }
    }

    @Inject
    lateinit var injectedPresenter: CheckinSummaryPresenter

    @Inject
    lateinit var adapter: SummaryAdapter

    /**
     * Lazy because building it reads the binding and uiModel, which throws until the view state
     * exists.
     */
    override val totalAmountController: TotalAmountController by lazy { createTotalAmountPresenter(this) }
    /**
     * Set by showSummary and cleared by onConfirm; null means no invoice is held.
     */
    override var currentAmount: InvoiceInfo? = null
    /**
     * Throws IllegalArgumentException when there is no view state, or when the state is not a
     * PaymentSummaryItem, since getViewState then casts to null.
     */
    override val uiModel: TotalAmountUiModel
            get() = viewState?.totalAmount ?: throw IllegalArgumentException("Can not access totalAmountUIModel before view creation")
    override val totalAmountFragmentManager: FragmentManager
        get() = supportFragmentManager

    private val totalAmountView: BookingTotalAmountBinding
        get() = binding.totalAmountBinding
    private val termsComposeView: ComposeView
        get() = binding.termsComposeView

    override fun getViewState(): PaymentSummaryItem? = super.getViewState() as? PaymentSummaryItem
    val emptyView: Nothing?
        get() = null

    val recyclerView: PGSRecyclerView
        get() = binding.recyclerView

    override fun createPaymentState(): PaymentSummaryItem = PaymentSummaryItem(
            totalAmount = TotalAmountUiModel(totalAmountVisible = true)
    )

    /**
     * True only while the breakdown fragment with this tag is attached; onBackPressed uses it to
     * collapse instead of leaving.
     */
    override val isExpanded: Boolean
        get() = findFragmentByTag("TAG_TOTAL_AMOUNT_FRAGMENT") != null

    override fun loadSummaryItems() {
        adapter.items = createSummaryFactory().checkinSummaryModels
    }

    /**
     * Scans adapter positions for the first bound currency row before the asynchronous load
     * starts. Positions not laid out give no view holder, so if that row is off screen, holder
     * stays null and the loaded currency is dropped.
     */
    override fun postAmountItemUpdate() {
        val view = recyclerView
        var found: CurrencySelectionViewHolder2? = null
        // orZero turns a missing adapter into an empty range.
        for (position in 0 until view.adapter?.itemCount.orZero()) {
            val candidate = view.findViewHolderForAdapterPosition(position)
            if (candidate is CurrencySelectionViewHolder2) {
                found = candidate
                break
            }
        }
        val holder = found
        CurrencyHelper.instance.loadSelectedCurrency {
            // A null or empty currency leaves the row unchanged.
            if (it.isNotNullOrEmpty() && holder != null)
                holder.setCurrency(it)
        }
    }

    /**
     * Same scan as postAmountItemUpdate; only the first bound currency row is shown, and nothing
     * happens if it is off screen.
     */
    override fun updateAmountItem() {
        val view = recyclerView
        var holder: CurrencySelectionViewHolder2? = null
        for (position in 0 until view.adapter?.itemCount.orZero()) {
            val candidate = view.findViewHolderForAdapterPosition(position)
            if (candidate is CurrencySelectionViewHolder2) {
                holder = candidate
                break
            }
        }
        holder?.showCardTemporarily()
    }

    override fun showSummary(invoiceInfoUiModel: InvoiceInfoUiModel) {
        adapter.showSummary(invoiceInfoUiModel)
        // Keeps the converted invoice so it can be read later through currentAmount.
        currentAmount = invoiceInfoUiModel.toPgsInvoiceInfo()
    }

    override fun showTotalAmount(amount: FareAmount) {
        totalAmountController.setAmount(amount)
    }

    override fun collapseAmount() {
        totalAmountController.closeFragment(fragmentManager)
    }

    override fun expandAmount() {
        totalAmountController.showFragment(fragmentManager, R.id.activityCheckInSummaryLayoutContainerTotalAmount)
    }

    /**
     * Same key and -1 default as createIntent, so a launch without the extra gives -1.
     */
    override fun createPresenter() = injectedPresenter.apply {
        navigationTriggerSource = intent.getIntExtra("keyNavigationTriggerSource", -1)
    }

    override fun onBackPressed() {
        // While the breakdown is open, back goes through the same path as tapping the total, so it
        // collapses instead of closing the screen.
        if (isExpanded) onTotalAmountClick() else super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Routes adapter events to the SummaryCallback methods below.
        adapter.setCallback(this@CheckinSummaryActivity)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Runs after onCreate, so the binding and view state are ready for the lazy presenter and
        // uiModel. The reservation stream tells only of later changes: the amount due now is read first.
        showTotalAmount(presenter.getCheckinState())
        // The controller picks the label by amount: the complete-without-payment text for zero,
        // the go-to-payment text otherwise. Both paths call continueCheckin.
        totalAmountController.showAmount(
                zeroAmountText = LocalizedStrings.getString(R.string.checkin_completeCheckin_withoutAmount_button),
                positiveAmountText = LocalizedStrings.getString(R.string.payment_goToPayment_button),
                amount = uiModel.amount
        ) { presenter.continueCheckin() }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to this screen rebuilds the items from the current
        // reservation.
        loadSummaryItems()
    }

    override fun onConfirm() {
        // Drops the held invoice; currentAmount reads null until showSummary runs again.
        currentAmount = null
    }

    override fun onDismiss() {
        // Asks the presenter to show the invoice again after a dismissal.
        presenter.showInvoice()
    }

    override fun onRetry2() {
        // A retry from the adapter re-runs seat-selection validation.
        presenter.validateSeatSelection()
    }

    // Nothing to do on this screen.
    override fun onCancel() {}

    override fun onRetry() {
        super.onRetry()
        // Makes the amount visible again and resets it from the current check-in state.
        setAmountVisible(true)
        totalAmountController.setAmount(presenter.getCheckinState())
    }

    // The toolbar exists only after the binding is set up.
    override fun onToolbarReady() {
        toolbar.setTitle(R.string.checkin_paymentScreen_title)
    }

    override fun inflateBinding(): CheckinSummaryBinding = CheckinSummaryBinding.inflate(layoutInflater)

    /**
     * Runs once the binding exists, so recyclerView and termsComposeView can be used here.
     */
    override fun onBindingCreated() {
        super.onBindingCreated()

        recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            // Fixed size tells the list that item changes do not resize the list view itself.
            setHasFixedSize(true)
            adapter = this@CheckinSummaryActivity.adapter
            addItemDecoration(decorationAdapter)
        }

        termsComposeView.setContent {
            TermsLinksWithPadding(
                    onUrlClick = {
                        openUrl(it)
                    }
            )
        }
    }

    /**
     * Built when the activity is constructed, so ResourceUtils must already be usable then. Each
     * item type gets its own divider drawable; only flight rows also set a size.
     */
    private val decorationAdapter = run {
        val flightDivider = DividerConfig(
                viewType = SummaryAdapter.viewHolderFactory.getViewType(SummaryAdapter.ItemType.FLIGHT),
                divider = ResourceUtils.instance.getDrawable(R.drawable.divider_1dp_grey400_horizontal),
                dividerSize = ResourceUtils.instance.getDimensionPixelOffset(R.dimen.space_medium)
        )
        val amountDivider = DividerConfig(
                viewType = SummaryAdapter.viewHolderFactory.getViewType(SummaryAdapter.ItemType.AMOUNT),
                divider = ResourceUtils.instance.getDrawable(R.drawable.divider_16dp_00000000_horizontal)
        )
        val invoiceDivider = DividerConfig(
                viewType = SummaryAdapter.viewHolderFactory.getViewType(SummaryAdapter.ItemType.INVOICE),
                divider = ResourceUtils.instance.getDrawable(R.drawable.divider_16dp_00000000_horizontal)
        )
        PassengerSectionDividerDecoration(flightDivider, amountDivider, invoiceDivider)
    }

    /**
     * Takes the activity's binding and uiModel, so calling it before view creation throws; the
     * flow type comes from the shared reservation.
     */
    private fun createTotalAmountPresenter(activity: CheckinSummaryActivity) = TotalAmountController(
            binding = activity.totalAmountView,
            uiModel = activity.uiModel,
            onClickListener = { activity.onTotalAmountClick() },
            navigationFlow = SsrFlowManager.reservationInfo.flowType
    )

    /**
     * Builds a fresh model from the reservation on each call; nothing is cached.
     */
    fun createSummaryFactory() = CheckinSummaryModel.buildSummary(SsrFlowManager.reservationInfo)
}
