/*
 * Runs the new-user onboarding as a ViewPager of OnboardingModel pages that OnboardingManager
 * builds, with the register and login buttons bound to the presenter. Each selected page plays its
 * Lottie file for the current language and slides the plane image. Reaching index 1 asks once for
 * notification permission on Android 13 and later. Reaching index 2 asks for location permission
 * when the search form reports that it is expanded. Setup also turns off both the new-user and the
 * flexible search onboarding flags in the manager.
 */
package com.lorberix.mea.pegasus.ui.onboarding

import android.Manifest
import android.os.Build
import android.os.Bundle
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.flow2.OnboardingManager
import app.flow2.SearchFormView
import app.navigation5.ActivityNavigationEvent
import app.permission2.DeniedPermission
import app.permission2.PermissionHandler
import app.ui.binding.NewUserOnboardingBinding
import app.ui.binding.OnboardingNavigationBinding
import app.util4.isTrue
import com.airbnb.lottie.LottieAnimationView
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import onboarding.NewUserOnboardingComponentActivity
import onboarding.NewUserOnboardingPagerAdapter
import onboarding.OnboardingModel
import onboarding.OnboardingPresenter

@AndroidEntryPoint
class NewUserOnboardingActivity : NewUserOnboardingComponentActivity<OnboardingModel, OnboardingPresenter, NewUserOnboardingBinding>() {

    @Inject
    lateinit var injectedPresenter: OnboardingPresenter

    /**
     * First read during the base pager setup, so the presenter's click handlers are bound at that
     * point.
     */
    private val onboardingItems: List<OnboardingModel> by lazy {
        onboardingManager.buildNewUserScreens(
            firstButtonAction = presenter::onRegisterClick,
            secondButtonAction = presenter::onLoginClick,
        )
    }

    override fun getDotsIndicator(): DotsIndicator =
        navigationBinding.dotsIndicator

    override fun getVpPager(): ViewPager = binding.viewPager

    fun getActionBarView(): Void? = null

    override fun getItems(): List<OnboardingModel> = onboardingItems

    override fun createAdapter(): PagerAdapter {
        return NewUserOnboardingPagerAdapter(getItems())
    }

    override fun getIvPlane(): PGSImageView = binding.planeImage
    override fun getNextButton(): PGSTextView = navigationBinding.nextText
    override fun getPreviousButton(): PGSTextView = navigationBinding.previousText

    @Inject
    lateinit var onboardingManager: OnboardingManager
    @Inject
    lateinit var locationPermissionHelper: SearchFormView

    private val ivClose: PGSImageView
        get() = binding.closeImage

    override fun createBinding(): NewUserOnboardingBinding = NewUserOnboardingBinding.inflate(layoutInflater)
    override fun getLayoutResId(): Int = R.layout.activity_new_user_onboarding
    val navigationBinding: OnboardingNavigationBinding
        get() = binding.navigation

    private val lottieView: LottieAnimationView
        get() = binding.featureLottie

    /**
     * Set after the first pass through requestNotificationPermissionOnce at any SDK level. Being a
     * plain field, it starts false again in each new activity instance.
     */
    private var notificationRequested = false
    /**
     * Created during construction. It is null below API 33, where POST_NOTIFICATIONS is not a
     * runtime permission, so requestNotificationPermission does nothing there.
     */
    private val notificationPermission: PermissionHandler? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionHandler(
                activity = this,
                permissions = listOf(Manifest.permission.POST_NOTIFICATIONS),
                onDenied = ::onNotificationResult,
                onGranted = ::onNotificationDenied
            )
        } else {
            null
        }


    /**
     * Requests fine and coarse location together. Its onGranted callback forwards to the
     * presenter, and its onDenied callback ignores the list.
     */
    private val locationPermission = PermissionHandler(
        activity = this,
        permissions = listOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ),
        onDenied = ::onLocationResult,
        onGranted = ::onLocationDenied
    )


    override fun onCreateViewSetup(savedInstanceState: Bundle?) {
        super.onCreateViewSetup(savedInstanceState)
        onboardingManager.disableNewUserOnboarding()
        onboardingManager.disableFlexibleSearchOnboarding()
        ivClose.setOnClickListener { onCloseClicked() }
    }

    override fun createPresenter(): OnboardingPresenter = injectedPresenter

    /**
     * Location is checked again on every visit to index 2, while notifications are limited to a
     * single request by the flag.
     */
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        lottieView.setAnimation(getItemText(getItems(), position))
        lottieView.playAnimation()
        animateIndicator(position)
        // The second page asks for notifications, the third for location
        when (position) {
            1 -> requestNotificationPermissionOnce()
            2 -> requestLocationPermission()
        }
    }

    private fun onCloseClicked() {
        presenter.onHomeClick()
    }

    /**
     * Picks the Lottie file name for a page, and the default position 0 serves the initial
     * animation. Only the exact tag "tr" selects the Turkish file.
     */
    fun getItemText(
        onboardingList: List<OnboardingModel>,
        position: Int = 0,
    ): String = if (language == "tr") {
        onboardingList[position].lottieFileNameTr
    } else {
        onboardingList[position].lottieFileNameEng
    }


    /**
     * Plays page 0 for any page count, since the starting page never reaches onPageSelected. The
     * base moves the plane only when there is one page.
     */
    override fun adjustLayoutForSingle() {
        lottieView.setAnimation(getItemText(getItems()))
        lottieView.playAnimation()
        super.adjustLayoutForSingle()
    }

    private fun onLocationResult(map: List<DeniedPermission>) = Unit

    /**
     * Passed as locationPermission's onGranted callback.
     */
    private fun onLocationDenied() {
        presenter.onLocationPermissionGranted()
    }

    /**
     * The request is made only when isExpanded() counts as true. Afterwards, the search form is
     * sent setEnabled(false).
     */
    private fun requestLocationPermission() {
        if (locationPermissionHelper.isExpanded().isTrue()) {
            locationPermission.requestPermissions()
            locationPermissionHelper.setEnabled(false)
        }
    }

    private fun onNotificationResult(map: List<DeniedPermission>) = Unit

    private fun onNotificationDenied() = Unit

    /**
     * Sets the flag even when the SDK check skips the request, so older devices never try again.
     */
    fun requestNotificationPermissionOnce() {
        if (notificationRequested) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestNotificationPermission()
        }
        notificationRequested = true
    }

    fun requestNotificationPermission() {
        notificationPermission?.requestPermissions()
    }

    companion object {

        fun createScreenConfig(): ActivityNavigationEvent =
            ActivityNavigationEvent(NewUserOnboardingActivity::class.java)
    }
}
