/*
 * Shows the feature onboarding pages in a ViewPager on top of OnboardingBaseActivity, which pulls
 * this class's views, page list and adapter through the getter overrides. OnboardingManager builds
 * the pages and wires each page's two buttons to the presenter's register and login actions. On
 * each page change, the base class first updates the navigation buttons. This class then plays
 * that page's Lottie animation in Turkish or English and slides the plane image.
 */
package com.lorberix.mea.pegasus.ui.onboarding

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import app.flow2.OnboardingManager
import app.navigation5.ActivityNavigationEvent
import app.ui.binding.ActivityFeatureOnboardingBinding
import app.ui.binding.LayoutOnboardingNavigationBinding
import com.airbnb.lottie.LottieAnimationView
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import onboarding.FeatureOnboardingComponentActivity
import onboarding.FeatureOnboardingCoverModel
import onboarding.OnboardingItem
import onboarding.OnboardingPagerAdapter
import onboarding.OnboardingPresenter
import onboarding.OnboardingView

@AndroidEntryPoint
class FeatureOnboardingActivity :
    FeatureOnboardingComponentActivity<OnboardingItem, OnboardingPresenter, ActivityFeatureOnboardingBinding>(),
    OnboardingView {

    @Inject
    lateinit var onboardingManager: OnboardingManager

    @Inject
    lateinit var injectedPresenter: OnboardingPresenter

    /**
     * Built on the first getItems() call, which the base class makes while installing the adapter;
     * the bound references capture whichever presenter is held at that moment.
     */
    private val onboardingItems: List<OnboardingItem> by lazy {
        onboardingManager.buildPages(
            firstButtonAction = presenter::onRegisterClick,
            secondButtonAction = presenter::onLoginClick
        )
    }

    private val screenConfig: FeatureOnboardingCoverModel by lazy {
        onboardingManager.buildCoverScreen()
    }


    override fun getVpPager(): ViewPager =
        binding.viewPager

    fun getActionBarView(): Void? =
        null

    override fun getItems(): List<OnboardingItem> =
        onboardingItems

    override fun getIvPlane(): PGSImageView =
        binding.planeImage

    override fun getNextButton(): PGSTextView =
        navigationBinding.nextText

    override fun getPreviousButton(): PGSTextView =
        navigationBinding.previousText

    val ivClose: PGSImageView
        get() = binding.closeImage

    override fun createBinding(): ActivityFeatureOnboardingBinding =
        ActivityFeatureOnboardingBinding.inflate(layoutInflater)

    val navigationBinding: LayoutOnboardingNavigationBinding
        get() = binding.navigation

    val lottieView: LottieAnimationView
        get() = binding.featureLottie

    /**
     * Runs the base setup first (click listeners, pager, single-page layout), then turns off the
     * flexible search onboarding through the manager and wires the close icon.
     */
    override fun onCreateViewSetup(savedInstanceState: Bundle?) {
        super.onCreateViewSetup(savedInstanceState)
        onboardingManager.disableFlexibleSearchOnboarding()
        ivClose.setOnClickListener { onCloseClicked() }
    }

    override fun createAdapter(): OnboardingPagerAdapter {
        return OnboardingPagerAdapter(getItems())
    }

    override fun createPresenter(): OnboardingPresenter {
        return injectedPresenter
    }

    /**
     * The base call updates the previous and next buttons first. The language check is an exact
     * match, so a tag such as "tr-TR" falls through to the English file.
     */
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // Turkish UI uses its own animation file
        val animation = if (language == "tr") {
            getItems()[position].type.animationTr
        } else {
            getItems()[position].type.animationEng
        }
        lottieView.setAnimation(animation)
        lottieView.playAnimation()
        animateIndicator(position)
    }

    private fun onCloseClicked() {
        presenter.onHomeClick()
    }

    /**
     * The base setup calls this for every page count, not only for one page. It starts page 0's
     * animation because the page listener is added after the adapter, so the first page never
     * arrives through onPageSelected. The base then moves the plane only for a single page. An
     * empty list throws here.
     */
    override fun adjustLayoutForSingle() {
        val animation = if (language == "tr") {
            getItems()[0].type.animationTr
        } else {
            getItems()[0].type.animationEng
        }
        lottieView.setAnimation(animation)
        lottieView.playAnimation()
        super.adjustLayoutForSingle()
    }


    companion object {
        fun createScreenConfig(): ActivityNavigationEvent {
            return ActivityNavigationEvent(FeatureOnboardingActivity::class.java)
        }
    }
}
