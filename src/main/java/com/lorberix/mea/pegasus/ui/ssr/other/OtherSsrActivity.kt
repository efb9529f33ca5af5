/*
 * Hosts the "other" special service request step: the base activity supplies the screen, this
 * class supplies its binding, the fragment placed in its container, its injected presenter and its
 * toolbar. The presenter shows or hides the toolbar skip action through setVisible. The initial
 * view state fixes the total amount card as visible and chooses the payment button text from two
 * feature checks. Each time the screen resumes, the continue button and the title are refreshed.
 */
package com.lorberix.mea.pegasus.ui.ssr.other

import android.os.Bundle
import app.ancillary2.FeeTotalModel
import app.ancillary2.FeeVisibilityView
import app.ancillary2.OtherSsrBaseActivity
import app.ancillary2.OtherSsrPresenter
import app.catering2.isPreorderFlowEnabled
import app.checkout.ui.RegionAllowlist
import app.localization.LocalizedStrings
import app.navigation5.ActivityNavigationEvent
import app.ssr.fare.TotalAmountUiModel
import app.ui.binding.ActivitySsrBinding
import app.ui.binding.BookingTotalAmountBinding
import com.renbefen.pegasus.R
import javax.inject.Inject
import viewbase.ViewStateHolder

class OtherSsrActivity :
    OtherSsrBaseActivity<FeeVisibilityView, OtherSsrPresenter, ActivitySsrBinding>(), FeeVisibilityView {

    companion object {

        /**
         * Creates an event to navigate to [OtherSsrActivity].
         */
        fun createIntent() =
            ActivityNavigationEvent(OtherSsrActivity::class.java, Bundle())

    }

    override fun bindTotalAmountCard() {
        // Overridden to be empty.
    }

    override fun getTotalAmountBinding(): BookingTotalAmountBinding = binding.activitySsrLayoutTotalAmount

    override fun createBinding() = ActivitySsrBinding.inflate(layoutInflater)

    /**
     * Runs on every resume, not only at creation, so the button state and the flag-dependent title
     * catch up with any change made while another screen was in front.
     */
    override fun onResume() {
        super.onResume()
        presenter.updateContinueButton()
        setTitle()
    }

    /**
     * The preorder flag picks the title: when it is on, other_ssr_page_title is used, otherwise
     * ssr_otherSsr_title.
     */
    private fun setTitle() {
        toolbar.setTitle2(LocalizedStrings.getString(
            if (isPreorderFlowEnabled()) {
                R.string.other_ssr_page_title
            } else {
                R.string.ssr_otherSsr_title
            }
        ))
    }

    override fun getFrameLayoutId() = R.id.activitySsrFrameLayoutFragmentContainer

    override fun createFragment() = OtherSsrFragment.newInstance()

    /**
     * When visible, the toolbar action is labelled with the skip text and a tap goes to
     * presenter.onSkipOrContinue. When hidden, only the switcher is turned off and the earlier
     * button setup is left in place.
     */
    override fun setVisible(isVisible: Boolean) {
        if (isVisible) {
            toolbar.setActionSwitcherVisible(true)
            toolbar.setActionButton(
                LocalizedStrings.getString(R.string.ssr_otherSsr_skip_button),
                presenter::onSkipOrContinue
            )
        } else {
            toolbar.setActionSwitcherVisible(false)
        }
    }

    override fun hideProgress() {
        // Overridden to be empty.
    }

    override fun hideCampaignView() {
        // Overridden to be empty.
    }

    @Inject
    lateinit var injectedPresenter: OtherSsrPresenter

    override fun createPresenter() = injectedPresenter

    /**
     * The first matching branch wins. With preorder on, the button reads skipToPayment even if
     * RegionAllowlist.isAllowed() is also true. With preorder off and the region allowed, it reads
     * continuePayment. When both are false, it falls back to skipToPaymentSummary.
     */
    override fun createViewStateHolder(): ViewStateHolder<FeeVisibilityView> = FeeTotalModel(
        TotalAmountUiModel(
            totalAmountVisible = true,
            actionText = LocalizedStrings.getString(
                when {
                    isPreorderFlowEnabled() -> R.string.ssr_skipToPayment_button
                    RegionAllowlist.isAllowed() -> R.string.ssr_otherSsr_continuePayment_button
                    else -> R.string.ssr_otherSsr_skipToPaymentSummary_button
                }
            )
        )
    )

}
