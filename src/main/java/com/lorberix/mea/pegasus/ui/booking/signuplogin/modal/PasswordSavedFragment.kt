/*
 * Shows the password-saved screen inside the signup/login modal flow, binding its layout to a
 * RegisterFormPresenter that receives the view's callbacks and the toolbar's close action. Once
 * the view exists it reports registration success to the presenter. When hosted by
 * SignupLoginFlowModalActivity it supplies a screen name, chosen by RouteLabelHelper.enabled, as
 * presenter data.
 */
package com.lorberix.mea.pegasus.ui.booking.signuplogin.modal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics3.ScreenName
import app.signup.RegisterFormPresenter
import app.ui.binding.PasswordSavedBinding
import com.renbefen.pegasus.R
import mvp2.BackNavigationWarningHost
import booking.signup.RouteLabelHelper

class PasswordSavedFragment : Hilt_PasswordSavedFragment<BackNavigationWarningHost, RegisterFormPresenter, PasswordSavedBinding>() {

    companion object {

        private val TAG: String = PasswordSavedFragment::class.java.simpleName

        fun getTag(): String {
            return TAG
        }

        /**
         * The arguments are an empty Bundle because this screen needs no input.
         */
        fun newInstance(): PasswordSavedFragment {
            return PasswordSavedFragment().apply {
                arguments = Bundle()
            }
        }
    }

    override fun onViewBound() {
        // Uses the view's lifecycle, so bound LiveData stops updating this view once the view is
        // destroyed.
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.setCallback(presenter)
        toolbarHost.setImageAction(R.drawable.ic_cancel_dark, presenter::closeModal)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_password_saved
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PasswordSavedBinding {
        return PasswordSavedBinding.inflate(inflater, container, false)
    }

    override fun createPresenter(): RegisterFormPresenter {
        return RegisterFormPresenter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called on every view creation, so a recreated view reports success to the presenter
        // again.
        presenter.onRegisterSuccess()
    }

    override fun getPresenterData(): Any? {
        val activity = activity
        // Outside the modal activity the base class decides. Inside it, enabled selects the
        // FROM_FILLED name and disabled selects the FROM_NOT_FILLED name.
        return if (activity !is SignupLoginFlowModalActivity) {
            super.getPresenterData()
        } else {
            if (RouteLabelHelper.enabled) {
                ScreenName.SIGNUP_LOGIN_PASSWORD_SAVED_FROM_FILLED
            } else {
                ScreenName.SIGNUP_LOGIN_PASSWORD_SAVED_FROM_NOT_FILLED
            }
        }
    }

}
