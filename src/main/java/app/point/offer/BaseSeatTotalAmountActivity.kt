/*
 * Base activity for SSR steps that show a collapsible total-amount card beside the step's content,
 * driven by a presenter and a view-state holder. The card is a TotalAmountController built lazily
 * from the subclass's BookingTotalAmountBinding, the view state's TotalAmountUiModel and the flow
 * type, and its click and switch callbacks return into this activity and then the presenter. The
 * card counts as expanded while a fragment tagged TAG_TOTAL_AMOUNT_FRAGMENT exists, and back
 * presses are then routed to onTotalAmountClick instead of leaving. Each onResume re-reads amount,
 * point visibility and switch state from the presenter.
 */
package app.point.offer

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import viewbase.ViewStateHolder
import androidx.lifecycle.lifecycleScope
import animation.setVisible
import app.cards.AdLoadCallback
import app.flights.departure.SnackbarHelper
import app.localization.LocalizedStrings
import app.model3.FareAmount
import app.model3.SsrType2
import app.payment2.MvpBaseActivity
import app.reservation.SsrFlowManager
import app.ssr.fare.TotalAmountUiModel
import app.ui.binding.BookingTotalAmountBinding
import app.util4.orFalse
import com.google.android.material.snackbar.Snackbar
import com.lorberix.mea.pegasus.ui.booking.totalamount.TotalAmountController
import com.lorberix.mea.pegasus.ui.common.SasCampaignView
import com.lorberix.mea.pegasus.ui.common.TooltipHelper
import com.lorberix.mea.pegasus.ui.ssr.seat.SeatActivity
import com.renbefen.pegasus.R
import java.lang.ref.WeakReference
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.viewbinding.ViewBinding
import nb0.e_2

/**
 * The activity itself is the SnackBarView and the AdLoadCallback, so it receives the presenter's
 * snackbar requests and the campaign view's load results directly.
 */
abstract class BaseSeatTotalAmountActivity<V : SnackBarView, P : SsrFlowPresenter<V>, VB : ViewBinding> : MvpBaseActivity<V, P, VB>(), SnackBarView,
    AdLoadCallback {

    abstract override fun createBinding(): VB

    /**
     * Subclasses supply one binding factory, createBinding, and the base inflation goes through
     * it.
     */
    override fun inflateBinding(): VB = createBinding()

    /**
     * The screen's total-amount state; it is also the point-switch state the card reads.
     */
    abstract override fun createViewStateHolder(): ViewStateHolder<V>

    /**
     * The base class's payment state is routed to the same factory as the view state, so both are
     * the holder that pointSwitchPresenter casts.
     */
    override fun createPaymentState(): ViewStateHolder<V> = createViewStateHolder()

    override val totalAmountController: TotalAmountController
        get() = getTotalAmountController()

    override val totalAmountFragmentManager: FragmentManager
        get() = supportFragmentManager

    /**
     * Fetched once on first use and shared by the controller, the point-switch tooltip anchor and
     * the clearErrors tooltip.
     */
    private val totalAmountCardBinding by lazy {
        getTotalAmountBinding()
    }

    /**
     * Held weakly so the activity does not keep a dismissed snackbar alive; showEmptyState clears
     * it.
     */
    var snackbarRef: WeakReference<Snackbar>? = null

    abstract fun getTotalAmountBinding(): BookingTotalAmountBinding

    /**
     * Building reads uiModel, which throws until the view state is an
     * AbstractTotalAmountPresenter, so the first getTotalAmountController call must come after the
     * view state exists; onPostCreate makes that first call.
     */
    private val totalAmountView by lazy {
        TotalAmountController(totalAmountCardBinding, uiModel, ::onTotalAmountClick, SsrFlowManager.reservationInfo.flowType, ::onPointSwitchCheckChanged)
    }

    /**
     * Is -1 when the intent has no keyNavigationSource extra; getSelectedTabIndex returns this
     * value unchanged.
     */
    private val navigationSource by lazy {
        intent.getIntExtra("keyNavigationSource", -1)
    }

    /**
     * The view state, when it is the total-amount state.
     */
    open val pointSwitchPresenter: AbstractTotalAmountPresenter<V>?
        get() = viewState as? AbstractTotalAmountPresenter<V>

    /**
     * Throws when the view state is missing or not an AbstractTotalAmountPresenter, so nothing
     * that builds the controller may run before the view state is set.
     */
    override val uiModel: TotalAmountUiModel
        get() = pointSwitchPresenter?.totalAmountUIModel ?: throw IllegalArgumentException("Can not access totalAmountUiModel before view creation")

    /**
     * Expansion is read from the fragment manager rather than stored, so it stays correct after
     * the fragment is added or removed elsewhere.
     */
    override val isExpanded: Boolean
        get() = findFragmentByTag("TAG_TOTAL_AMOUNT_FRAGMENT") != null

    /**
     * Returning true tells the caller the back event was used to leave the expanded card.
     */
    override fun shouldInterceptBack(): Boolean {
        return if (isExpanded) {
            onTotalAmountClick()
            true
        } else {
            super.shouldInterceptBack()
        }
    }

    override fun onBackPressed() {
        if (isExpanded) {
            onTotalAmountClick()
        } else {
            super.onBackPressed()
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The step's presenter runs its requests (the seat step's bundle upgrade offer) in this scope.
        presenter.attachLifecycleScope(lifecycleScope)
        // Both calls follow super.onPostCreate so the presenter and view state exist before the
        // controller is built here.
        getTotalAmountController().setButtonClickListener { presenter.onPrimaryAction() }
    }

    override fun onResume() {
        super.onResume()
        // The order resets the card from presenter state each time the screen returns, starting
        // with the amount and hiding the campaign view's progress.
        updateSeatTotalAmount()
        setProgressVisible(false)
        setPointViewVisible(presenter.shouldShowSsrScreen())
        // The point switch is reset to unchecked before being set from isSsrBookable, so the final
        // value always comes from the presenter.
        setCurrencyChecked(false)
        hideCampaignView()
        setCurrencyChecked(presenter.isSsrBookable())
        setExpandableState(presenter.isSsrEnabledForFlow())
    }

    val campaignView: SasCampaignView by lazy {
        findViewById(R.id.activitySsrSasCampaignView)
    }

    @JvmName("fragmentManagerOfTotalAmount")
    fun getTotalAmountFragmentManager(): FragmentManager = supportFragmentManager

    /**
     * False when there is no total-amount state; otherwise true only while the point tooltip has
     * not been shown.
     */
    override fun isPointsVisible(): Boolean = pointSwitchPresenter?.isPointTooltipShown()?.not().orFalse()


    override fun isActionEnabled(): Boolean {
        return pointSwitchPresenter?.isReservationDetailsUpdated().orFalse()
    }

    override fun showSnackBar(message: String, firstActionText: String, seconActionText: String?, firstAction: () -> Unit, secondAction: (() -> Unit)?) {
        val contentView = findViewById<View>(android.R.id.content)!!
        snackbarRef = SnackbarHelper.createSnackbar(
            parentView = contentView,
            message = message,
            firstActionText = firstActionText,
            secondActionText = seconActionText,
            firstAction = firstAction,
            secondAction = secondAction
        ).let(::WeakReference)
        // If the reference was already collected, get() gives null and nothing is shown.
        snackbarRef?.get()?.show()
    }

    override fun showEmptyState() {
        // Each step is null-guarded, so calling this with no snackbar shown does nothing.
        snackbarRef?.get()?.dismiss()
        snackbarRef?.clear()
        snackbarRef = null
    }

    override fun showTotalAmount(amount: FareAmount?) {
        // Skipped without a total-amount state because building the controller would throw on
        // uiModel.
        if (pointSwitchPresenter == null) {
            return
        }
        getTotalAmountController().setAmount(amount)
    }

    override fun hideCurrencyRow() {
    }

    override fun hideProgress6() {
        hideProgress()
    }

    /**
     * Loads the campaign offer of the step again.
     */
    override fun refreshOffer() {
        campaignView.loadAd()
    }

    override fun setPointsVisible(visible: Boolean) {
        getTotalAmountController().setPointsVisible(visible)
    }

    override fun setButtonEnabled(status: Boolean) {
        pointSwitchPresenter?.setReservationDetailsUpdated(status)
    }

    fun resetButton() {
        // Clears the button label while keeping the presenter's primary action as its click
        // handler.
        getTotalAmountController().setActionButton("", presenter::onPrimaryAction)
    }

    open fun bindTotalAmountCard() {
        campaignView.initialize(this, presenter.getSsrFlowSubtitle(), presenter.getSsrFlowTitle())
    }

    override fun setPointTooltipVisible(pointTooltipShown: Boolean) {
        pointSwitchPresenter?.setPointTooltipShown(pointTooltipShown)
    }

    fun setCurrencySelectionVisible(visible: Boolean) {
        // Currency selection visibility is applied as the activity's enabled state.
        setEnabled(visible)
    }

    override fun showText(text: String) {
        getTotalAmountController().setDisplayText(text)
    }

    override fun collapseAmount() {
        // On collapse, currency selection follows the card model's expanded flag; on expand it is
        // always disabled.
        setEnabled(uiModel.expanded)
        // Closing goes through the same fragment manager that isExpanded queries.
        getTotalAmountController().closeFragment(getTotalAmountFragmentManager())
    }

    override fun expandAmount() {
        // Currency selection is disabled while the card's fragment covers the content container.
        setEnabled(false)
        getTotalAmountController().showFragment(
            supportFragmentManager = getTotalAmountFragmentManager(),
            baseFrameLayoutId = R.id.activitySsrFrameLayoutFragmentContainer
        )
    }

    fun updateSeatTotalAmount() {
        // On the seat screen, once the flow already holds a SEAT SSR, the cart amount is not
        // pushed to the card; every other case shows the presenter's cart state.
        if (this is SeatActivity && SsrFlowManager.hasSsrOfType(listOf(SsrType2.SEAT)))
            return
        showTotalAmount(presenter.getCartState())
    }

    override fun showCampaignBanner() {
        TooltipHelper.showSimpleTooltip(
            view = getLayoutPointSwitchContainer(),
            tooltipText = LocalizedStrings.getString(R.string.bolPuan_checkin_switchDisabled_message),
            styleIdRes = R.style.PGSTooltip_Gray,
            gravity = e_2.e_3.TOP
        )
    }

    fun getLayoutPointSwitchContainer(): ComposeView {
        // The point switch lives in this ComposeView, which also serves as the tooltip anchor in
        // showCampaignBanner.
        return totalAmountCardBinding.availabilitySwitchContainer
    }

    override fun setProgressVisible(visible: Boolean) {
        // Progress visibility is applied to the campaign view, not to a separate spinner.
        campaignView.setVisible(visible)
    }

    private fun onPointSwitchCheckChanged(ffEnabled: Boolean) {
        // Switch changes on the card reach the presenter as a feature-flag change.
        presenter.onFeatureFlagChanged(ffEnabled)
    }

    override fun onAdLoadResult(spotId: String, loaded: Boolean) {
        // The campaign view is shown only when its ad loaded; a failed load hides it.
        campaignView.setVisible(loaded)
    }

    open fun hideCampaignView() {
        campaignView.loadAd()
    }

    override fun getSelectedTabIndex() = navigationSource

    override fun clearErrors() {
        // Runs in lifecycleScope, so the tooltip is dropped if the activity is destroyed during
        // the 100 ms wait before it is anchored to the card root.
        lifecycleScope.launch {
            delay(100L)
            TooltipHelper.showSimpleTooltip(
                totalAmountCardBinding.root,
                LocalizedStrings.getString(R.string.bolPuan_booking_general_continueSelectionWithBolPuantooltip_message)
            )
        }
    }

    override fun onRetry() {
        super.onRetry()
        // After a retry the amount row is shown again and point visibility follows
        // isPointSwitchActive rather than shouldShowSsrScreen.
        setAmountVisible(true)
        setPointViewVisible(presenter.isPointSwitchActive())
        bindTotalAmountCard()
    }

    @JvmName("controllerOfTotalAmount")
    fun getTotalAmountController(): TotalAmountController {
        // Always the single lazily built instance, so listeners and amounts set on it persist
        // across calls.
        return totalAmountView
    }
}
