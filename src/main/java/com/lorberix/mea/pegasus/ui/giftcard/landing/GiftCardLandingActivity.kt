/*
 * A gift card landing screen that inflates a fixed layout, sets the toolbar title and passes its
 * two buttons to the presenter. One button leads to buying a gift card or logging in, and the
 * other goes to the home page. createViewStateHolder returns null, so the activity keeps no view
 * state holder.
 */
package com.lorberix.mea.pegasus.ui.giftcard.landing

import android.os.Bundle
import com.renbefen.pegasus.R
import app.di.giftcard.GiftCardLandingBaseActivity
import app.di.giftcard.GiftCardLandingPresenter
import app.di.giftcard.GiftCardLandingView
import app.navigation5.ActivityNavigationEvent
import app.flow2.setClickListener as setActivityClickListener
import app.core.ViewStateHolder

internal class GiftCardLandingActivity :
    GiftCardLandingBaseActivity<GiftCardLandingView, GiftCardLandingPresenter>(),
    GiftCardLandingView {

    override fun createPresenter(): GiftCardLandingPresenter = GiftCardLandingPresenter()

    override fun createViewStateHolder(): ViewStateHolder<GiftCardLandingView>? = null

    override fun getLayoutResId(): Int = R.layout.activity_gift_card_landing

    companion object Navigation {
        /**
         * When flags is left null, the event carries no extra intent flags from this call.
         */
        fun createInfo(flags: Int? = null) = ActivityNavigationEvent(
            clazz = GiftCardLandingActivity::class.java,
            flags = flags
        )
    }

    override fun onCreateViewSetup(savedInstanceState: Bundle?) {
        // The base setup runs first; the title and the click listeners are applied after it.
        super.onCreateViewSetup(savedInstanceState)

        toolbar.setTitle(R.string.giftCard_giftCardLandingScreen_title)

        setActivityClickListener(R.id.activity_giftcard_landing_button_buy_giftcard) {
            presenter.openGiftCardOrLogin()
        }

        setActivityClickListener(R.id.activity_giftcard_landing_button_goTo_main_menu) {
            presenter.openHomePage()
        }
    }
}
