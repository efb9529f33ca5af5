/*
 * Reacts to taps in the onboarding dialog. Some handlers relabel the view's next or previous
 * button with text from remote config, while others build an intent for the membership or home
 * screen and hand it to the view. Every handler except onLocationPermissionGranted calls
 * getView(), so it needs an attached view. A granted location permission calls refreshGalvaZa on
 * the injected view model and sends an analytics event.
 */
package onboarding

import analytics2.AnalyticsTracker
import analytics4.AnalyticsConfig
import app.base.dialog.BaseDialogPresenter
import app.analytics.events.EventActionSource
import app.flow2.OnboardingManager
import app.membership2.MembershipActivityConfig
import app.galvaza.GalvaZaViewModel
import app.reservation.SsrFlowManager
import remoteconfig.OnboardingKey
import remoteconfig.RemoteConfigProvider
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.lorberix.mea.pegasus.ui.membership.MembershipActivity

open class OnboardingPresenter(
    private val onboardingManager: OnboardingManager,
    private val galvaZaManager: GalvaZaViewModel
) : BaseDialogPresenter<OnboardingView>() {

    /**
     * Register and login open the same membership screen and differ only in the isRegistered flag:
     * register passes false.
     */
    fun onRegisterClick() {
        navigateToMembership(false)
    }

    fun onLoginClick() {
        navigateToMembership(true)
    }

    /**
     * Only the button label changes here; the presenter itself does not move between pages.
     */
    fun onNextClick() {
        getView().setNextButtonText(RemoteConfigProvider.getString(OnboardingKey.ONBOARDING_101_NEXT_BUTTON_KEY))
    }

    fun onPreviousClick() {
        getView().setPreviousButtonText(RemoteConfigProvider.getString(OnboardingKey.ONBOARDING_101_PREVIOUS_BUTTON_KEY))
    }


    /**
     * Reuses the next button, giving it the understood label from remote config.
     */
    fun onUnderstoodClick() {
        getView().setNextButtonText(RemoteConfigProvider.getString(OnboardingKey.ONBOARDING_101_UNDERSTOOD_BUTTON_KEY))
    }

    /**
     * The reservation flow type and the analytics partner id are set on shared singletons before
     * the intent is built, and they are not reset afterwards. The intent always marks the
     * navigation as coming from ONBOARDING.
     */
    fun navigateToMembership(forLogin: Boolean) {
        SsrFlowManager.reservationInfo.flowType = 16
        AnalyticsConfig.partnerId = "1055"
        getView().onNavigationEvent(
            MembershipActivity.launcher.createIntent(
                isRegistered = forLogin,
                config = MembershipActivityConfig(
                    navigatedScreen = "ONBOARDING",
                    eventActionSource = EventActionSource.ONBOARDING
                )
            )
        )
    }

    /**
     * Disables the flexible-search onboarding through the manager before navigating home.
     */
    fun onHomeClick() {
        onboardingManager.disableFlexibleSearchOnboarding()
        getView().onNavigationEvent(HomePageActivity.createIntent())
    }

    fun onLocationPermissionGranted() {
        galvaZaManager.refreshGalvaZa()
        AnalyticsTracker.instance.sendGaEvent(
            "Location Permission",
            "Granted"
        )
    }
}
