/*
 * Decides where the app goes after the splash and runs startup work before that. Root detection
 * gates the user-data reset and navigation, and shows an error dialog on rooted devices. A pending
 * forced update stops navigation until the version dialog is answered. Dialog buttons come back
 * through onDialogButtonClick, which leaves, opens the store, refreshes or continues to
 * navigateToHome. navigateToHome picks onboarding, the semi-forced login modal or the home page,
 * then records the app version.
 */
package app.startup2

import android.content.Context
import android.content.DialogInterface
import analytics2.AnalyticsTracker
import app.base.dialog.BaseDialogPresenter
import app.campaign.CampaignRepository
import app.catering2.isPreorderFlowEnabled
import app.cards2.DeviceInfo2
import app.connect.AppConnectManager
import app.flow2.AppDataResetter
import app.flow2.OnboardingManager
import app.flow2.VersionCheckPrefs
import app.flow2.VersionPrefs
import app.gate.FlowGate
import app.localization.LocalizedStrings
import app.membership2.MembershipActivityConfig
import app.analytics.events.EventActionSource
import app.galvaza.GalvaZaViewModel
import app.prefs2.AppPreferences
import app.root.RootDetector
import app.startup.StringLoader
import app.util4.BooleanUtils
import com.lorberix.mea.pegasus.core.dialog.GeneralDialogFragment
import com.lorberix.mea.pegasus.core.exception.JailbrokenRootedDeviceException
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.lorberix.mea.pegasus.ui.membership.MembershipActivity
import com.renbefen.pegasus.R
import directpayment.DirectToPaymentConfig
import app.homepage2.HomePageUiModel
import outcome.bundleOf
import loyalty.LoyaltyManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineDispatcher

class SplashPresenter(
    private val onboardingManager: OnboardingManager,
    private val appInitManager: AppDataResetter,
    private val applicationContext: Context,
    private val pushTokenGenerator: StringLoader,
    private val galvaZaManager: GalvaZaViewModel,
    private val skipToPaymentHelper: DirectToPaymentConfig,
    private val ioDispatcher: CoroutineDispatcher,
) : BaseDialogPresenter<SplashView>() {

    fun registerPushToken(context: Context) {
        (getLifecycleScope() ?: return).launch(ioDispatcher){
            val pushToken = pushTokenGenerator.loadString(context)
            if (!pushToken.isNullOrEmpty()) {
                AppConnectManager.connect?.setPushToken(pushToken)
            }
        }
    }

    fun trackPreorderAbTest() {
        val variantName = if (isPreorderFlowEnabled()) "variant_1" else "variant_0"
        AnalyticsTracker.logEvent(
            "preorder_in_other_ab_test",
            bundleOf("gtm_ab_test_variation" to variantName)
        )
    }

    fun trackDirectToPaymentAbTest() {
        AnalyticsTracker.logEvent(
            "direct_to_payment_ab_test",
            bundleOf("gtm_ab_test_variation" to skipToPaymentHelper.getVariantName())
        )
    }

    /**
     * Logs direct-to-payment first, then preorder. Each event carries only its variant under
     * gtm_ab_test_variation.
     */
    fun trackAbTests() {
        trackDirectToPaymentAbTest()
        trackPreorderAbTest()
    }

    /**
     * Goes through isDeviceRooted, so it also updates isFlag and may send a report.
     */
    fun isNotRooted() = BooleanUtils.isTrue(!isDeviceRooted())

    fun isDeviceRooted(): Boolean {
        // isFlag marks a root already reported, and a report is sent only while it is false. For
        // example, starting from false, the sequence rooted, rooted, clean, rooted reports twice,
        // because a clean result clears the flag.
        return if (RootDetector.isDeviceRooted(applicationContext.packageManager)) {
            if (!AppPreferences.instance.isFlag) {
                AppPreferences.instance.isFlag = true
                JailbrokenRootedDeviceException().report()
            }
            true
        } else {
            AppPreferences.instance.isFlag = false
            false
        }
    }

    override fun onDialogButtonClick(dialogTag: String, buttonTag: Int): Boolean {
        // Any button on the rooted-device dialog leaves the splash.
        if (dialogTag == TAG_ROOTED_DEVICE_ERROR) {
            getView().navigateBack()
            return true
        }

        if (dialogTag == "TAG_DIALOG_VERSION_CHECK") {
            // Negative opens the store, positive rejects lastCheckedOptionalVersion and continues,
            // -5 refreshes the content, and any other tag is consumed with no action.
            when(buttonTag) {
                DialogInterface.BUTTON_NEGATIVE -> {
                    getView().openUrl(VersionCheckPrefs.storeUrl)
                }
                DialogInterface.BUTTON_POSITIVE -> {
                    VersionCheckPrefs.updateRejectedVersions { add(VersionCheckPrefs.lastCheckedOptionalVersion) }
                    navigateToHome()
                }
                -5 -> getView().refreshContent()
            }
            return true
        }

        return super.onDialogButtonClick(dialogTag, buttonTag)
    }

    /**
     * Called by the splash once its animation and display time are over. The startup requests go
     * out first (a version-check answer to any of them sets VersionCheckPrefs.forceUpdate through
     * the error dispatcher and shows its dialog), then the push token is registered, and
     * checkStartupFlow picks the next screen.
     */
    fun onSplashCompleted() {
        finishStartup()
        registerPushToken(applicationContext)
        checkStartupFlow()
    }

    fun checkStartupFlow() {
        // With a forced update pending, the version dialog owns the next step, so no root check,
        // tracking or navigation happens here.
        if (VersionCheckPrefs.forceUpdate) {
            return
        }

        // Root status is checked again here after finishStartup checked it through isNotRooted.
        if (isDeviceRooted()) {
            showRootedDeviceError()
        } else {
            trackAbTests()
            navigateToHome()
        }
    }

    fun navigateToHome() {
        // Onboarding wins over the semi-forced login modal, which wins over the home page. Only
        // the home page receives getStartupError.
        if (onboardingManager.shouldShowOnboarding()) {
            getView()?.openNavigation(onboardingManager.getOnboardingIntent())
        } else if (FlowGate.showOptionalLogin()) {
            getView()?.openNavigation(
                MembershipActivity.launcher.createIntent(isRegistered = false, config = MembershipActivityConfig(actAsModal = true, eventActionSource = EventActionSource.SEMI_FORCED_LOGIN_MODAL, semiForcedLogin = true))
            )
        } else {
            getView()?.openNavigation(HomePageActivity.createIntent(HomePageUiModel(uncaughtException = getView().getStartupError())))
        }
        // Runs after whichever screen opened, and also from the version dialog's positive button,
        // so the stored version is updated and forceUpdate is cleared in both cases.
        VersionPrefs.version = DeviceInfo2.getAppVersion(applicationContext)
        VersionCheckPrefs.forceUpdate = false
    }

    fun finishStartup() {
        // Campaign data is reset on every device, but user data only when the device is not
        // rooted.
        CampaignRepository.resetAll()

        if (isNotRooted()) {
            appInitManager.resetUserData(getEventBus())
        }
        AnalyticsTracker.setUserId()
        LoyaltyManager.loadLoyaltyParameters()
        galvaZaManager.refreshGalvaZa()
    }

    fun showRootedDeviceError() {
        getView().generalDialogBuilder.showErrorDialog {
            buildRootedDeviceDialog(this)
        }
    }

    private fun buildRootedDeviceDialog(showErrorDialog: GeneralDialogFragment.Builder): GeneralDialogFragment.Builder {
        // The tag lets onDialogButtonClick recognize this dialog's buttons.
        showErrorDialog.setDialogTag(TAG_ROOTED_DEVICE_ERROR)
        return showErrorDialog.setMessage(LocalizedStrings.getString(R.string.general_jailbreak_errorMessage))
    }

    companion object {

        private const val TAG_ROOTED_DEVICE_ERROR = "TAG_ROOTED_DEVICE_ERROR"
    }
}
