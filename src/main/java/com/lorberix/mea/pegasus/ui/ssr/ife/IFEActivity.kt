/*
 * An activity that picks one of the injected presenters from the navigation flow and keeps the
 * flow and reservation details passed in its intent in SsrFlowManager. createIntent writes the
 * extras that the lazy properties read back. The first read of resolvedPresenter stores the
 * intent's flow before choosing a presenter, and createPresenter then gives it the selected tab
 * index. The toolbar skip button is shown or hidden by onCreate, setVisible and setCartEmpty, and
 * all three depend on ssrPresenter.shouldShowSkipButton().
 */
package com.lorberix.mea.pegasus.ui.ssr.ife

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import animation.getParcelableExtraCompat
import com.renbefen.pegasus.R
import app.ui.binding.ActivityIfeBinding
import app.ui.binding.BookingTotalAmountBinding
import app.ssr.fare.TotalAmountUiModel
import javax.inject.Inject
import app.localization.LocalizedStrings
import app.model3.PgsReservationDetails
import app.navigation5.ActivityNavigationEvent
import remoteconfig.OnboardingKey
import remoteconfig.RemoteConfigProvider
import app.reservation.SsrFlowManager
import ssrbase.IfeBaseActivity
import app.ife2.IfeBasePresenter
import app.ife2.IfeTotalAmountItem
import app.ife2.IfeFlowView

class IFEActivity :
    IfeBaseActivity<IfeFlowView, IfeBasePresenter, ActivityIfeBinding>(), IfeFlowView {

    @Inject
    lateinit var presenterMap: Map<String, @JvmSuppressWildcards IfeBasePresenter>

    @Inject
    lateinit var injectedIFEPresenter: IfeBasePresenter

    /**
     * A missing extra reads as -1, and so does the null that createIntent stores when no
     * navigationFlow is given, so -1 means "keep the current flow".
     */
    private val navigationFlow: Int by lazy {
        intent.getIntExtra("KEY_NAVIGATION_FLOW", -1)
    }

    /**
     * Null when the intent carries no details, and then SsrFlowManager keeps whatever it already
     * holds.
     */
    private val reservationDetails: PgsReservationDetails? by lazy {
        intent.getParcelableExtraCompat(
            "KEY_RESERVATION_DETAILS",
            PgsReservationDetails::class.java
        )
    }

    /**
     * This is lazy, so the flow is resolved and stored only once. For example, a flow of 18 picks
     * the "IFE_ACTIVITY_TYPE_MAIN_MENU" key, and any flow other than 6 or 18 picks the booking
     * key. A key that is not in the map falls back to injectedIFEPresenter.
     */
    val resolvedPresenter: IfeBasePresenter by lazy {
        presenterMap.getOrDefault(
            when (resolveNavigationFlow()) {
                6 -> "IFE_ACTIVITY_TYPE_CHECKIN"
                18 -> "IFE_ACTIVITY_TYPE_MAIN_MENU"
                else -> "IFE_ACTIVITY_TYPE_BOOKING"
            },
            injectedIFEPresenter
        )
    }

    // Stores the flow passed in the intent, if any, then reads back the flow in effect
    private fun resolveNavigationFlow(): Int {
        // When no flow was passed, the flowType set earlier in SsrFlowManager decides which
        // presenter is used.
        if (navigationFlow != -1) {
            SsrFlowManager.getReservationInfo().flowType = navigationFlow
        }
        return SsrFlowManager.getReservationInfo().flowType
    }

    private fun initReservationDetails() {
        val details = reservationDetails
        // Null details are skipped, so details that were stored before are not cleared.
        if (details != null) {
            SsrFlowManager.setReservationDetails(details)
        }
    }

    override fun refreshContent() {}

    override fun totalAmountBinding(): BookingTotalAmountBinding = binding().totalAmountBinding

    override fun createPresenter(): IfeBasePresenter {
        // Each call writes the current tab index into the same cached presenter instance rather
        // than into a new one.
        resolvedPresenter.selectedIndex = getSelectedTabIndex()
        return resolvedPresenter
    }

    /**
     * The first view state shows the total amount.
     */
    override fun createViewState(): IfeTotalAmountItem = IfeTotalAmountItem(TotalAmountUiModel(
        totalAmountVisible = true
    ))

    override fun createViewBinding(): ActivityIfeBinding = ActivityIfeBinding.inflate(layoutInflater)

    /**
     * A view state of any other type reads as null.
     */
    override fun getViewState(): IfeTotalAmountItem? = super.getViewState() as? IfeTotalAmountItem

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initReservationDetails()
        toolbarActions.setTitle2(RemoteConfigProvider.getString(OnboardingKey.IFE_TITLE))

        // The cart state is refreshed only when skipping is allowed, because only then does the
        // toolbar button depend on it.
        if (ssrPresenter.shouldShowSkipButton()) {
            toolbarActions.setActionButton(
                LocalizedStrings.get(R.string.ssr_skip_button),
                ssrPresenter::onSkipOrContinue
            )
            ssrPresenter.refreshCartState()
        }
    }

    override fun onNoViewState() {
        super.onNoViewState()
        // Runs only when there is no view state to restore, which sets up the continue button.
        ssrPresenter.setupContinueButton()
    }

    override val fragmentContainerId: Int
        get() = R.id.activitySsrFrameLayoutFragmentContainer

    override fun setVisible(visible: Boolean) {
        // Showing the view sets the skip button again. Hiding the view, or a presenter that
        // disallows skipping, hides the switcher.
        if (visible && ssrPresenter.shouldShowSkipButton()) {
            with(toolbarActions) {
                setActionSwitcherVisible(true)
                setActionButton(
                    LocalizedStrings.get(R.string.ssr_skip_button),
                    ssrPresenter::onSkipOrContinue
                )
            }
        } else {
            toolbarActions.setActionSwitcherVisible(false)
        }
    }

    override fun createInitialFragment(): Fragment = IFEFragment.newInstance()

    /**
     * Skipping the step is offered only while no IFE package is in the cart.
     */
    override fun setCartEmpty(empty: Boolean) {
        toolbarActions.setActionSwitcherVisible(empty && ssrPresenter.shouldShowSkipButton())
    }

    companion object {
        /**
         * These bundle keys must match the keys read by the lazy properties above, or the flow
         * reads as -1 and the details as null.
         */
        fun createIntent(
            navigationSource: Int = -1,
            navigationFlow: Int? = null,
            reservationDetails: PgsReservationDetails? = null
        ): ActivityNavigationEvent = ActivityNavigationEvent(
            clazz = IFEActivity::class.java,
            bundle = bundleOf(
                "keyNavigationSource" to navigationSource,
                "KEY_NAVIGATION_FLOW" to navigationFlow,
                "KEY_RESERVATION_DETAILS" to reservationDetails
            )
        )
    }
}
