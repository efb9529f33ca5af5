/*
 * Routes the user away from the gift card landing screen. The gift card action checks the session
 * on each call. A member with a profile goes straight to gift card selection. Anyone else is sent
 * to the membership login and sign-up flow, with gift-card texts and banner. A second action
 * returns to the home page. Both actions hand their target to the view's onNavigationEvent.
 */
package app.di.giftcard

import com.lorberix.mea.pegasus.ui.giftcard.selection.GiftCardActivity
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.lorberix.mea.pegasus.ui.membership.MembershipActivity
import com.renbefen.pegasus.R
import app.analytics.events.EventActionSource
import app.login.di.LoginBannerType
import app.login.di.LoginModel
import app.membership2.MembershipActivityConfig
import app.base.dialog.BaseDialogPresenter
import app.session.SessionManager
import app.localization.LocalizationHelper

class GiftCardLandingPresenter : BaseDialogPresenter<GiftCardLandingView>() {

    fun openGiftCardOrLogin() {
        view.apply {
            // The session is read when the button is pressed, so a login made after the screen
            // opened counts.
            val event = if (SessionManager.hasMemberProfile()) {
                GiftCardActivity.createScreenInfo()
            } else {
                // The login model swaps in gift-card copy and banner, and the action source tags
                // this landing screen as the origin.
                MembershipActivity.createIntent(
                    true,
                    MembershipActivityConfig(
                        loginModel = LoginModel(
                            infoTextResId = R.string.giftCard_loginAndSignUp_information_text,
                            infoTextBoldResId = null,
                            phoneNumberLabelResId = R.string.giftCard_loginAndSignUp_phoneNumber_label,
                            signUpButtonTextResId = R.string.giftCard_loginAndSignUp_signUp_label,
                            title = LocalizationHelper.getString(R.string.giftCard_loginAndSignUp_screen_title),
                            bannerType = LoginBannerType.GIFT_CARD
                        ),
                        eventActionSource = EventActionSource.GIFT_CARD_LANDING
                    )
                )
            }
            onNavigationEvent(event)
        }
    }

    fun openHomePage() {
        view.apply {
            onNavigationEvent(HomePageActivity.createIntent())
        }
    }
}
