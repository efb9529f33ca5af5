/*
 * Starts a gamification game. launchGame packs its arguments into a GameLaunchModel, then either
 * opens the game web view directly or first sends the user to the consent screen through the
 * hosting NavigationEventListener. The choice depends on the member's loyalty-email consent flag.
 */
package gamification

import android.content.Context
import app.cards2.DeviceInfo2
import app.flow2.BuildEnvironment
import app.localization.LocalizationHelper
import app.model.InitModel
import app.model.ToolbarModel
import app.navigation5.NavigationEventListener
import app.session.SessionManager2
import app.util4.BooleanUtils
import com.lorberix.mea.pegasus.ui.membership.gamification.consent.GameConsentFragment
import com.renbefen.pegasus.R
import gameconsent.GameConsentModel
import gamelaunch.GameLaunchModel
import launcher.GameLauncher

class GamificationNavigator(private val context: Context) {

    /**
     * Uses the production URL only when BuildEnvironment reports prod, and the test URL otherwise.
     * The session token, language tag and device id are sent with it.
     */
    fun openGameWebView(model: GameLaunchModel) {
        GameLauncher().launch(
            context = context,
            InitModel(
                url = if (BuildEnvironment.isProd()) {
                    model.prodUrl
                } else {
                    model.testUrl
                },
                token = SessionManager2.instance.token,
                language = LocalizationHelper.getCurrentLanguageTag(),
                gameID = model.gameId,
                deviceId = DeviceInfo2.instance.getDeviceId(context),
                deviceType = "android",
                toolbarModel = ToolbarModel(R.color.base, com.renbefen.pegasus.R.drawable.abc_ic_ab_back_material)
            )
        )
    }

    /**
     * Does nothing if the context is not a NavigationEventListener. The source page label becomes
     * the consent request id.
     */
    fun showConsentFragment(model: GameLaunchModel) {
        (context as? NavigationEventListener)?.onPgsNavigationEvent(
            GameConsentFragment.createNavigationEvent(GameConsentModel(requestId = model.sourcePageFunctionLabel))
        )
    }
    fun launchGame(
        gameId: String,
        testUrl: String,
        prodUrl: String,
        sourcePageFunctionLabel: String
    ) {
        GameLaunchModel(
            gameId,
            testUrl,
            prodUrl,
            sourcePageFunctionLabel
        ).apply {
            // A missing profile or consent object anywhere in the chain makes this null.
            val loyaltyCampaignsEmail =
                SessionManager2.instance.memberProfile?.memberConsent?.loyaltyCampaignsEmail

            // The game opens directly only when BooleanUtils.isTrue accepts the flag; otherwise
            // the consent fragment is shown.
            if (BooleanUtils.isTrue(loyaltyCampaignsEmail)) {
                openGameWebView(this)
            } else {
                showConsentFragment(this)
            }
        }
    }
}
