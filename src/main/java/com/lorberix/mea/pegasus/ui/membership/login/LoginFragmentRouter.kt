/*
 * Shows and hides the login fragment or the signup-login fragment inside one shared container,
 * whose id and view both screens use. Each show method first looks the fragment up by tag and only
 * creates, adds and back-stacks a new one when none is found, then makes the container visible.
 * Each hide method removes the tagged fragment through the helper and then hides the container.
 * The passenger-flow flag and event source are used only when building the signup-login model.
 */
package com.lorberix.mea.pegasus.ui.membership.login

import android.view.ViewGroup
import app.analytics.events.EventActionSource
import androidx.fragment.app.FragmentManager
import com.lorberix.mea.pegasus.ui.booking.signuplogin.SignupLoginFragment
import animation.setVisible
import fragments.FragmentManagerHelper
import app.login.di.LoginModel
import booking.signup.SignupLoginUIModel
import booking.signup.createBolbolLoginInfo
import app.extensions.setVisibility

class LoginFragmentRouter(
    val layoutLogin: ViewGroup,
    val layoutLoginResId: Int,
    val fragmentManagerHelper: FragmentManagerHelper,
    val fragmentManager: FragmentManager,
    val isPassengerInfoFlow: Boolean = false,
    val eventActionSource: EventActionSource? = null,
) {

    fun showLogin(loginModel: LoginModel) {
        // Looking up by tag keeps repeated calls from adding a second copy; when a fragment
        // already exists, the passed loginModel is not used.
        var loginFragment = fragmentManagerHelper.findFragment(fragmentManager, LoginFragment.tag)

        if (loginFragment == null) {
            loginFragment = LoginFragment.newInstance(loginModel)
            fragmentManager
                .beginTransaction()
                .add(layoutLoginResId, loginFragment, LoginFragment.tag)
                .addToBackStack(LoginFragment.tag)
                .commit()
        }
        // Runs whether the fragment was found or newly added, so a hidden container is shown again
        // for an existing fragment.
        layoutLogin.setVisibility(true)
    }

    fun showSignupLogin(flightPoint: Double?) {
        var fragment = fragmentManagerHelper.findFragment(fragmentManager, SignupLoginFragment.TAG)
        if (fragment == null) {
            // flightPoint is turned into text with Double.toString, for example 1500.0 becomes
            // "1500.0", and a null point stays null.
            fragment = SignupLoginFragment.newInstance(
                SignupLoginUIModel(
                    false,
                    createBolbolLoginInfo(),
                    passengerInfoPrice = flightPoint?.toString(),
                    isPassengerInfoFlow = isPassengerInfoFlow,
                    passengerEventActionSource = eventActionSource
                )
            )
            fragmentManager
                .beginTransaction()
                .add(layoutLoginResId, fragment, SignupLoginFragment.TAG)
                .addToBackStack(SignupLoginFragment.TAG)
                .commit()
        }
        layoutLogin.setVisible(true)
    }

    fun refreshSignupLogin() {
        // Does nothing if no fragment has the tag or if the one found is not a
        // SignupLoginFragment.
        fragmentManagerHelper.findFragment(fragmentManager, SignupLoginFragment.TAG)?.let { fragment ->
            (fragment as? SignupLoginFragment)?.let {
                it.resetLoginState()
            }

        }
    }

    fun hideSignupLogin() {
        // The container is hidden even when no fragment was found to remove.
        fragmentManagerHelper.findFragment(fragmentManager, SignupLoginFragment.TAG)?.let { fragment ->
            fragmentManagerHelper.removeFragment(fragmentManager, fragment)
        }
        layoutLogin.setVisible(false)
    }

    fun hideLogin() {
        fragmentManagerHelper.findFragment(fragmentManager, LoginFragment.tag)?.let { fragment ->
            fragmentManagerHelper.removeFragment(fragmentManager, fragment)
        }
        layoutLogin.setVisibility(false)
    }

}
