package com.lorberix.mea.pegasus.ui.membership.settings.changepassword

import android.os.Bundle
import app.navigation5.ActivityNavigationEvent
import app.password.ChangePasswordBaseFragment
import mvp2.BackNavigationWarningHost

class ChangePasswordActivity : Hilt_ChangePasswordActivity<BackNavigationWarningHost, ChangePasswordBaseFragment>(),
    BackNavigationWarningHost {

    override fun createPresenter() = ChangePasswordBaseFragment()

    override fun createFragment() = ChangePasswordFragment()

    companion object {
        // The screen takes no extras, so an empty Bundle is passed; the content comes from
        // createFragment.
        fun buildIntent() = ActivityNavigationEvent(ChangePasswordActivity::class.java, Bundle())
    }
}
