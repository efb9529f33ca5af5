/*
 * Hosts the forgot-password screen and carries its launch options through the intent. The Launcher
 * companion writes an optional phone number and three flags into a Bundle. createFragment reads
 * the number and two of the flags back into a ForgotPasswordUIModel for the fragment. The fourth
 * flag is read lazily, and when it is set both back paths send the user to HomePageActivity
 * instead of the normal back handling.
 */
package com.lorberix.mea.pegasus.ui.membership.forgotpassword

import android.os.Bundle
import app.model3.PhoneNumber
import app.navigation5.ActivityNavigationEvent
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.renbefen.pegasus.R
import mvp2.BackNavigationWarningHost
import forgotpassword.ForgotPasswordDelegateFragment
import forgotpassword.ForgotPasswordUIModel

/**
 * Each key is written in createIntent and read back in createFragment or popUntilHomePage, so a
 * renamed key must change on both sides.
 */
private const val KEY_PHONE_NUMBER = "KEY_PHONE_NUMBER"
private const val KEY_SEMI_FORCED_FLOW = "KEY_SEMI_FORCED_FLOW"
private const val KEY_PASSENGER_INFO_FLOW = "KEY_PASSENGER_INFO_FLOW"
private const val KEY_POP_UNTIL_HOMEPAGE = "KEY_POP_UNTIL_HOMEPAGE"

class ForgotPasswordActivity : Hilt_ForgotPasswordActivity<BackNavigationWarningHost, ForgotPasswordDelegateFragment>(), BackNavigationWarningHost {
    /**
     * Lazy, so the intent is only read once the activity has one; an absent extra gives false.
     */
    private val popUntilHomePage: Boolean by lazy { intent.getBooleanExtra(KEY_POP_UNTIL_HOMEPAGE, false) }

    private fun shouldPopUntilHomePage() = popUntilHomePage

    override fun createPresenter() = ForgotPasswordDelegateFragment()

    override fun createFragment(): ForgotPasswordFragment {
        val uiModel = ForgotPasswordUIModel(
            phoneNumber = intent.getParcelableExtra<PhoneNumber>(KEY_PHONE_NUMBER),
            semiForcedLoginFlow = intent.getBooleanExtra(KEY_SEMI_FORCED_FLOW, false),
            passengerInfoLoginFlow = intent.getBooleanExtra(KEY_PASSENGER_INFO_FLOW, false)
        )
        return ForgotPasswordFragment.newInstance(uiModel)
    }

    override fun shouldInterceptBack(): Boolean {
        // With the flag set, back is consumed here by going home and returning true; otherwise the
        // superclass gets the first chance and the presenter decides last.
        if (shouldPopUntilHomePage()) {
            onNavigationEvent(HomePageActivity.createIntent())
            return true
        }
        return if (super.shouldInterceptBack()) true else presenter.onBackPressed()
    }

    /**
     * System back follows the same home-page redirect as shouldInterceptBack.
     */
    override fun onBackPressed() {
        if (shouldPopUntilHomePage()) {
            onNavigationEvent(HomePageActivity.createIntent())
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbar.setTitle(R.string.pegasusPlus_membership_forgotPassword_title)
    }

    companion object Launcher {
        /**
         * Every parameter has a default, so callers pass only what they need; a null phone number
         * is stored and later read back as null.
         */
        fun createIntent(
            phoneNumber: PhoneNumber? = null,
            isSemiForced: Boolean = false,
            isPassengerInfoFlow: Boolean = false,
            popUntilHomePage: Boolean = false
        ) = ActivityNavigationEvent(
            ForgotPasswordActivity::class.java,
            Bundle().apply {
                putParcelable(KEY_PHONE_NUMBER, phoneNumber)
                putBoolean(KEY_SEMI_FORCED_FLOW, isSemiForced)
                putBoolean(KEY_PASSENGER_INFO_FLOW, isPassengerInfoFlow)
                putBoolean(KEY_POP_UNTIL_HOMEPAGE, popUntilHomePage)
            }
        )
    }
}
