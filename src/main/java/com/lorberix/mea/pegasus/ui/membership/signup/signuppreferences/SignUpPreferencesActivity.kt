/*
 * Shows the sign-up choice screen as an activity with no fragment. The base class gets its layout,
 * presenter and host from the overrides below. Both buttons are bound by click annotations and
 * only forward to the presenter, which decides where each one navigates.
 */
package com.lorberix.mea.pegasus.ui.membership.signup.signuppreferences

import android.os.Bundle

import butterknife.OnClick

import com.renbefen.pegasus.R

import app.mvp3.BaseActivity
import signupprefs.SignUpPreferencesHost
import signupprefs.SignUpPreferencesPresenter
import signupprefs.SignUpPreferencesView

class SignUpPreferencesActivity : BaseActivity<SignUpPreferencesView, SignUpPreferencesPresenter>(), SignUpPreferencesView {
    companion object {

    }

    override fun getLayoutResId() = R.layout.activity_sign_up_preferences

    /**
     * The safe cast gives null instead of throwing when the base host is not a
     * SignUpPreferencesHost.
     */
    override val host: SignUpPreferencesHost?
        get() = super.host as? SignUpPreferencesHost

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        toolbar.setTitle(R.string.pegasusPlus_membership_signupForm_title)
    }

    override fun createPresenter() = SignUpPreferencesPresenter()

    override fun createHost() = SignUpPreferencesHost()

    /**
     * Returning null attaches no fragment, so the screen is the activity layout alone.
     */
    override fun createFragment() = null

    @OnClick(R.id.activity_sign_up_preferences_sign_up_with_phone)
    fun onSignUpWithPhoneClick() {
        presenter.navigateToSignUpWithPhone()
    }

    @OnClick(R.id.activity_sign_up_preferences_login)
    fun onLoginClick() {
        presenter.navigateToLogin()
    }
}
