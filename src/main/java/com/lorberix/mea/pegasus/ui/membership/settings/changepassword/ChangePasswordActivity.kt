/*
 * Hosts the change-password screen in an activity that also acts as its own
 * BackNavigationWarningHost and supplies a new ChangePasswordFragment as the screen content.
 */
package com.lorberix.mea.pegasus.ui.membership.settings.changepassword

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import app.navigation5.ActivityNavigationEvent
import app.password.ChangePasswordBaseFragment
import mvp2.BackNavigationWarningHost

@AndroidEntryPoint
class ChangePasswordActivity : Hilt_ChangePasswordActivity<BackNavigationWarningHost, ChangePasswordBaseFragment>(),
    BackNavigationWarningHost {

    override fun createPresenter() = ChangePasswordBaseFragment()

    override fun createFragment() = ChangePasswordFragment()

    companion object {
        // Opening the screen needs no arguments, so the navigation event carries only the target
        // activity class and an empty Bundle.
        fun buildIntent() = ActivityNavigationEvent(ChangePasswordActivity::class.java, Bundle())
    }
}
