/*
 * Base activity for SSR screens. It forwards view calls to the presenter and owns a bottom
 * total-amount bar, a tooltip, a snackbar and a campaign view. The bar's TotalAmountController is
 * built lazily from layoutTotalAmount and the presenter host's UI model, so it can only be touched
 * once presenterHost exists. onPostCreate wires the bar's continue button, and onViewReady binds
 * the summary and campaign. onResume first resets the switch, tooltip and campaign, then applies
 * the presenter's current state. Back navigation closes an open total-amount details panel before
 * anything else.
 */
package com.lorberix.mea.pegasus.ui.ssr

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import butterknife.BindView
import com.google.android.material.snackbar.Snackbar
import com.lorberix.mea.pegasus.ui.booking.totalamount.TotalAmountController
import com.lorberix.mea.pegasus.ui.common.TooltipHelper
import com.lorberix.mea.pegasus.ui.common.SasCampaignView
import com.lorberix.mea.pegasus.ui.ssr.seat.SeatActivity
import com.renbefen.pegasus.R
import config.BookingConfig
import app.util4.orFalse
import animation.setVisible
import java.lang.ref.WeakReference
import kotlin.Lazy
import app.mvp3.BaseActivity
import m40.TooltipConstants
import presenterhost.SsrPresenterHost
import screen.ScreenCallbacks
import app.flights.departure.SnackbarHelper
import spot.SpotItem
import spot.SpotType
import strings.resolve
import tooltip.TooltipAlignment
import tooltip.TooltipController
import app.ssr.fare.TotalAmountUiModel

/**
 * Base class for SSR pages
 */
abstract class SsrActivity<V : SsrView, P : SsrPresenter<V>> : BaseActivity<V, P>(), SsrView, ScreenCallbacks {

    /**
     * Anchor for both the presenter-driven tooltip sequence in showTooltip and the switch-disabled
     * tooltip.
     */
    @BindView
    lateinit var layoutBolBolSwitchContainer: LinearLayout

    /**
     * Container handed to TotalAmountController; it also anchors the delayed continue tooltip.
     */
    @BindView
    lateinit var layoutTotalAmount: LinearLayout

    @BindView
    lateinit var sasCampaignView: SasCampaignView

    /**
     * Held weakly, so this field alone does not keep the snackbar reachable; the safe calls in
     * dismissSnackbar cope with a collected or absent snackbar.
     */
    private var snackbarRef: WeakReference<Snackbar>? = null

    private val tooltipController: TooltipController by lazy { TooltipController() }

    /**
     * Created on first use and reads totalAmountUiModel then, so that first access (onPostCreate
     * makes one) throws if presenterHost is still null.
     */
    override val totalAmountController: TotalAmountController by lazy {
        TotalAmountController(
            layoutTotalAmount,
            totalAmountUiModel,
            this::onTotalAmountClick,
            BookingConfig.session().isBolPuanEnabled(),
            this::onPointSwitchCheckChanged,
        )
    }

    /**
     * Read once from the launching intent; -1 when the extra is absent.
     */
    private val navigationSourceLazy: Lazy<Int> = lazy { intent.getIntExtra("keyNavigationSource", -1) }

    override val totalAmountUiModel: TotalAmountUiModel
        get() {
            // require throws IllegalArgumentException with this message when no SSR presenter host
            // is available yet.
            require(presenterHost != null) { "Can not access totalAmountUiModel before view creation" }
            return presenterHost!!.uiModel()
        }

    /**
     * Dismisses, then drops the reference, so a second call does nothing.
     */
    override fun dismissSnackbar() {
        snackbarRef?.get()?.dismiss()
        snackbarRef?.clear()
        snackbarRef = null
    }

    override fun showSnackbar(
        message: String,
        firstActionText: String,
        secondActionText: String?,
        firstAction: () -> Unit,
        secondAction: (() -> Unit)?,
    ) {
        // android.R.id.content is the activity's content root, so the snackbar is attached to the
        // whole screen.
        val root = findViewById<View>(android.R.id.content)!!
        snackbarRef = WeakReference(SnackbarHelper.createSnackbar(root, message, firstActionText, secondActionText, firstAction, secondAction))
        snackbarRef?.get()?.show()
    }

    fun showTooltip() {
        if (presenter.shouldShowTooltip()) {
            // When shouldShowTooltip is true, tooltipMessageRes must be non-null, or the !! throws
            // NullPointerException.
            tooltipController.newSequence().add(
                tooltipController.createTooltip(
                    activity = this@SsrActivity,
                    anchorView = layoutBolBolSwitchContainer,
                    text = presenter.tooltipMessageRes()!!.resolve(),
                    position = TooltipAlignment.TOP,
                ),
            ).start()

            // Reported after the sequence starts, so the presenter knows the tooltip has been
            // shown.
            presenter.onTooltipShown()
        }
    }

    /**
     * An open details panel is closed and the back event consumed; the base handling runs only
     * when no details are shown.
     */
    override fun handleBackNavigation(): Boolean {
        return if (isTotalAmountDetailsShown()) {
            onTotalAmountClick()
            true
        } else {
            super.handleBackNavigation()
        }
    }

    fun updateSwitch() {
        // Example: a SeatActivity whose booking config contains SEAT gets false and leaves the
        // total amount untouched; every other SSR activity updates it.
        val canBoard = this !is SeatActivity || !BookingConfig.containsSpotTypes(listOf(SpotType.SEAT))
        if (canBoard) {
            updateTotalAmount(presenter.spotItem())
        }
    }

    /**
     * Updates the total amount view with the given spot item
     */
    override fun updateTotalAmount(spotItem: SpotItem?) {
        // Returns early without a host, since totalAmountController would otherwise read
        // totalAmountUiModel and throw.
        presenterHost ?: return
        totalAmountController.updateSpotItem(spotItem)
    }

    /**
     * Same rule as handleBackNavigation for the system back press.
     */
    override fun onBackPressed() {
        if (isTotalAmountDetailsShown()) {
            onTotalAmountClick()
        } else {
            super.onBackPressed()
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The bar's continue button goes to the same presenter action as showBottomAction's
        // button.
        totalAmountController.setOnContinueClick {
            presenter.onBottomActionClick()
        }
    }

    override fun onResume() {
        super.onResume()
        // The switch is disabled, and the tooltip and campaign hidden, before the presenter's
        // tooltip and campaign visibility is applied, so each resume starts from the same state.
        updateSwitch()
        setSwitchEnabled(enable = false)
        setPointsEnabled(presenter.isPointsEnabled())
        setTooltipVisible(false)
        hideSasCampaign()
        setTooltipVisible(presenter.isTooltipVisible())
        setSasCampaignVisible(presenter.isSasCampaignVisible())
        showTooltip()
    }

    override fun onViewReady() {
        super.onViewReady()
        // The switch starts on once the view is ready; the summary and campaign are then filled
        // from the presenter.
        setSwitchState(switchState = true)
        totalAmountController.bindSummary(presenter.totalAmountSummary())
        updateSasCampaign()
    }

    override fun showSwitchDisabledTooltip() {
        TooltipHelper.showTooltip(
            layoutBolBolSwitchContainer,
            R.string.bolPuan_checkin_switchDisabled_message.resolve(),
            R.style.PGSTooltip_Gray,
            TooltipConstants.PopupPlacement.TOP,
        )
    }

    override fun showTotalAmountDetails() {
        // The header is hidden while the details fragment fills the SSR fragment container.
        headerView().toggle(false)
        totalAmountController.showDetails(hostFragmentManager(), R.id.activity_ssr_frame_layout_fragment_container)
    }

    override fun hideTotalAmountDetails() {
        // The header comes back only if the presenter says it should be shown.
        headerView().toggle(presenter.isHeaderShown())
        totalAmountController.hideDetails(hostFragmentManager())
    }

    private fun onPointSwitchCheckChanged(checked: Boolean) {
        presenter.updatePointSwitch(checked)
    }

    override fun setPointsEnabled(pointsEnabled: Boolean) {
        super<SsrView>.setPointsEnabled(pointsEnabled)
    }

    override fun updateFlexible(isFlexible: Boolean) {
        presenterHost?.setFlexible(isFlexible)
    }

    /**
     * False when there is no host, so an absent host counts as no selection.
     */
    override fun hasSelection(): Boolean = presenterHost?.let { !it.isSelectionEmpty() }.orFalse()

    override fun clearSelection() {
        super<SsrView>.clearSelection()
    }

    override fun refresh() {
    }

    override fun setHeaderShown(shown: Boolean) {
        headerView().toggle(shown)
    }

    override fun showBottomMessage(message: String?, onBottomButtonClick: (() -> Unit)?) {
        super<SsrView>.showBottomMessage(message, onBottomButtonClick)
    }

    /**
     * Null: the base SSR activity supplies no content fragment of its own.
     */
    override fun contentFragment(): Fragment? = null

    /**
     * A safe cast, giving null when the base host is missing or not an SsrPresenterHost.
     */
    override val presenterHost: SsrPresenterHost<V>?
        get() = super.presenterHost as? SsrPresenterHost<V>

    override fun setCampaignVisible(show: Boolean) {
        sasCampaignView.setVisible(show)
    }

    override fun setTooltipVisible(showTooltip: Boolean) {
        super<SsrView>.setTooltipVisible(showTooltip)
    }

    open fun updateSasCampaign() {
        sasCampaignView.setup(this, presenter.sasCampaignInfo(), presenter.sasCampaignFlights())
    }

    open fun hideSasCampaign() {
        sasCampaignView.hide()
    }

    override fun showBottomAction() {
        // show a bottom action button
        totalAmountController.showActionButton("", presenter::onBottomActionClick)
    }

    override fun setPremiumPackageVisible(showPremiumPackage: Boolean) {
        super<SsrView>.setPremiumPackageVisible(showPremiumPackage)
    }

    override fun onTotalAmountClick() {
        super<SsrView>.onTotalAmountClick()
    }

    override fun setSasCampaignVisible(visible: Boolean) {
        super<SsrView>.setSasCampaignVisible(visible)
    }

    /**
     * Without a host, there are no pending changes.
     */
    override fun hasPendingChanges(): Boolean = presenterHost?.hasChanges().orFalse()

    override fun setContinueText(message: String?) {
        totalAmountController.setButtonText(message)
    }

    override fun onSelectionUpdated() {
        super<SsrView>.onSelectionUpdated()
    }

    override fun onSelectionReset() {
        super<SsrView>.onSelectionReset()
    }

    override fun navigationSource(): Int = navigationSourceLazy.value

    override fun hostFragmentManager(): FragmentManager = supportFragmentManager

    override fun canGoBack(): Boolean = super<SsrView>.canGoBack()

    override fun reloadPage() {
        super<SsrView>.reloadPage()
    }

    override fun setSwitchState(switchState: Boolean) {
        super<SsrView>.setSwitchState(switchState)
    }

    override fun setSasPriceInSeatMapVisible(showSasPriceInSeatMap: Boolean) {
        super<SsrView>.setSasPriceInSeatMapVisible(showSasPriceInSeatMap)
    }

    override fun updateFlexibleSelected(isFlexible: Boolean) {
        presenterHost?.setFlexibleSelected(isFlexible)
    }

    /**
     * Details count as shown exactly while a fragment with this tag is found; both back paths
     * depend on it.
     */
    override fun isTotalAmountDetailsShown(): Boolean = findFragment("TAG_TOTAL_AMOUNT_FRAGMENT") != null

    override fun onSasCampaignLoaded(spotId: String, show: Boolean) {
        sasCampaignView.setVisible(show)
    }

    override fun showContinueTooltip() {
        val activity = this
        // Posted 100 ms later on the looper of the calling thread, holding this activity until it
        // runs.
        Handler().postDelayed({
            TooltipHelper.showTooltip(
                activity.layoutTotalAmount,
                R.string.bolPuan_booking_general_continueSelectionWithBolPuantooltip_message.resolve(),
            )
        }, 100L)
    }

    override fun setSwitchEnabled(enable: Boolean) {
        super<SsrView>.setSwitchEnabled(enable)
    }
}
