/*
 * Presenter for the membership screen that turns MembershipActivityView calls into
 * MembershipScreen calls on its view, mostly one to one. Back and up presses are intercepted
 * first. Back may send the user home for one reservation flow type. Up falls back to a
 * SolraNiaPresenter when the base class does not handle it.
 */
package app.membership2

import solrania.SolraNiaPresenter
import app.base.dialog.BaseDialogPresenter
import app.core.DialogListener
import app.model3.PhoneNumber
import app.navigation5.MvpFragmentNavigationEvent
import app.reservation.SsrFlowManager
import app.util4.BooleanUtils
import com.lorberix.mea.pegasus.ui.common.otp.OtpFragment
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import otp.OtpModel

class MembershipActivityPresenter : BaseDialogPresenter<MembershipScreen>(), MembershipActivityView,
    DialogListener {

    override fun showPhoneNumber(phoneNumber: PhoneNumber) {
        view.showPhoneNumberScreen(phoneNumber)
    }

    override fun finishFlow() {
        view.finishScreen()
    }

    override fun isFinishing(): Boolean {
        return view.isScreenFinishing()
    }

    override fun dismiss() {
        view.dismiss()
    }

    override fun onBackPressed(): Boolean {
        // Back is consumed when the home redirect happened; otherwise the base dialog handling
        // decides.
        return if (redirectToHomeForCountry()) {
            true
        } else {
            return super.onBackPressed()
        }
    }

    override fun onUpPressed(): Boolean {
        var handled = false
        if (super.onUpPressed()) {
            handled = true
        } else {
            val presenter =
                this.createViewModel(SolraNiaPresenter::class.java)
            // The presenter may be null, so the call is null-safe and its nullable result goes
            // through isTrue.
            handled = BooleanUtils.isTrue(presenter?.onUpPressed())
        }
        return handled
    }

    override fun openSignUp() {
        view.openSignUpScreen()
    }

    override fun openLogin() {
        view.openLoginScreen()
    }

    override fun openOtpScreen(model: OtpModel) {
        // OTP is shown by pushing a fragment navigation event rather than calling a screen method.
        view.onNavigationEvent(MvpFragmentNavigationEvent(OtpFragment.newInstance(model)))
    }

    fun showPhoneEntry() {
        view.showOtpScreen()
    }

    fun redirectToHomeForCountry(): Boolean {
        // Only flow type 16 triggers the redirect; any other type returns false and leaves
        // navigation untouched.
        if (SsrFlowManager.getReservationInfo().flowType == 16) {
            view.onNavigationEvent(HomePageActivity.createIntent())
            return true
        }
        return false
    }
}
