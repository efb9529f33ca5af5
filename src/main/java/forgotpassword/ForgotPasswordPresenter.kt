/*
 * Drives the forgot password dialog: it pre-fills a phone number, keeps the submit button in step
 * with form validity, sends a reset code request by email or phone, and opens the OTP screen when
 * the response arrives. The channel and contact come from the view's ForgotPasswordModel, and the
 * flow flags from its ForgotPasswordUIModel. sendResetCode has to run before onResetCodeResponse,
 * which stores the response so that buildOtpParameters can read its timer, flyer id and
 * verification flag. Timeouts on the tagged reset request are handled here, and any other error
 * goes to the base presenter.
 */
package forgotpassword

import api.dto.ContactInfo
import api.dto.SendResetCodeRequest
import api.dto.SendResetCodeResponse
import app.base.dialog.BaseDialogPresenter
import app.flow2.RememberMePrefs
import app.model3.ContactInfo2
import app.model3.Country
import app.model3.PhoneNumber
import app.navigation5.MvpFragmentNavigationEvent
import app.network3.RetrofitProvider
import app.network3.ServiceError2
import app.util4.orFalse
import app.util4.orZero
import com.lorberix.mea.pegasus.api.MembershipRegistrationApi
import com.lorberix.mea.pegasus.ui.common.otp.OtpFragment
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import country.CountryManager
import callback.ThrowableInfo
import org.greenrobot.eventbus.Subscribe
import java.net.SocketTimeoutException
import oa0.h_2
import otp.OtpFlowType
import otp.OtpModel

class ForgotPasswordPresenter : BaseDialogPresenter<ForgotPasswordView>() {

    /**
     * Set only in onResetCodeResponse; while null, the OTP parameters fall back to a zero timer,
     * no member id and not verified.
     */
    var sendResetCodeResponse: SendResetCodeResponse? = null

    /**
     * Sources are tried in order: the argument, then the remembered number, then a fetched country
     * list. A found number with an invalid country shows nothing and skips the fetch.
     */
    fun initPhoneNumber(phoneNumber: PhoneNumber?) {
        var pn = phoneNumber
        if (pn == null) {
            pn = RememberMePrefs.savedPhoneNumber
        }
        if (pn != null) {
            if (pn.isValidCountry) {
                getView().showPhoneNumber(pn)
            }
            return
        }
        // Reached only when neither number exists; a failed fetch shows the generic error dialog
        // instead.
        val getCountriesSingle = CountryManager.getCountriesOrFetch()
        addDisposable(
            getCountriesSingle.s(
                { countries -> getTRPhoneNumberAndShow(countries) },
                { getView()?.generalDialogBuilder?.showGenericErrorDialog() }
            )
        )
    }

    /**
     * Expects a non-empty list, since first() throws NoSuchElementException when no country is
     * present.
     */
    private fun getTRPhoneNumberAndShow(countries: ArrayList<Country>) {
        // Falls back to the first country when TR is not in the list
        val country = countries.firstOrNull { it.code == "TR" } ?: countries.first()
        val phoneNumber = PhoneNumber(country)

        if (phoneNumber.isValidCountry) {
            getView().showPhoneNumber(phoneNumber)
        }

    }

    /**
     * In the Facebook disconnect flow, back opens the home page and is consumed; otherwise the
     * base presenter decides.
     */
    override fun onBackPressed(): Boolean {
        if (getView().uiModel.disconnectFacebookFlow) {
            getView().onNavigationEvent(HomePageActivity.createIntent())
            return true
        }
        return super.onBackPressed()
    }

    /**
     * The emitted value is ignored: each change re-runs validateForm(false), which checks without
     * showing errors, and enables submit from that result.
     */
    fun observeValidation(validationChangeObservable: h_2<Boolean>) {
        addDisposable(validationChangeObservable.A(this::onValidationChanged))
    }

    private fun onValidationChanged(it: Boolean) {
        getView().setSubmitEnabled(getView().validateForm(false))
    }

    /**
     * The response is stored before goToOtp because buildOtpParameters reads it.
     */
    @Subscribe
    fun onResetCodeResponse(response: SendResetCodeResponse) {
        loadingScreenDisplayer.dismiss()
        sendResetCodeResponse = response
        goToOtp()
    }

    private fun goToOtp() {
        getView().onNavigationEvent(MvpFragmentNavigationEvent(OtpFragment.newInstance(buildOtpParameters())))
    }

    /**
     * The request carries exactly one contact, either email or phone, and the tag lets
     * onDialogErrorReceived recognise this call's failures.
     */
    fun sendResetCode() {
        val request = RetrofitProvider.create(MembershipRegistrationApi::class)
            .sendCodeToResetPinCode(SendResetCodeRequest(buildResetRequest(), null))
        executeRequest(request, TAG_SEND_RESET_CODE)
    }

    /**
     * Only timeouts of the reset code request are handled here. A different tag, a missing error
     * or a non-timeout failure falls through to the base handler.
     */
    override fun onDialogErrorReceived(serviceError: ServiceError2): Boolean {
        var handled = false

        if (serviceError.responseTag == TAG_SEND_RESET_CODE) {
            serviceError.retrofitError?.let { throwable ->
                if (throwable.throwable is SocketTimeoutException || throwable.type == ThrowableInfo.ErrorType.TIME_OUT) {
                    loadingScreenDisplayer.dismiss()
                    getView().generalDialogBuilder.showErrorDialog(serviceError)
                    handled = true
                }
            }
        }

        return handled || super.onDialogErrorReceived(serviceError)
    }

    /**
     * emailSelected picks the channel, and the other ContactInfo field stays null.
     */
    private fun buildResetRequest(): ContactInfo {
        return if (getView().getModel().emailSelected) {
            ContactInfo(getView().getModel().email, null)
        } else {
            ContactInfo(null, getView().getModel().phoneNumber.toModel())
        }
    }

    /**
     * Uses the same emailSelected flag as buildResetRequest, so the OTP flow type matches the
     * channel the code was sent to.
     */
    private fun buildOtpParameters(): OtpModel {

        val otpFlowType = if (getView().getModel().emailSelected) {
            OtpFlowType.FORGOT_PASSWORD_MAIL
        } else {
            OtpFlowType.FORGOT_PASSWORD_SMS
        }

        val uiModel = getView().uiModel
        // The three login flags are written onto the chosen flow type object before it is passed
        // along.
        otpFlowType.semiForcedLoginFlow = uiModel.semiForcedLoginFlow
        otpFlowType.passengerInfoLoginFlow = uiModel.passengerInfoLoginFlow
        otpFlowType.restrictedPnrFlow = uiModel.isRestrictedPnrFlow

        return OtpModel(
            contactInfo = ContactInfo2(
                buildResetRequest()
            ),
            type = otpFlowType,
            timeInMinutes = sendResetCodeResponse?.timer.orZero(),
            memberId = sendResetCodeResponse?.flyerId,
            memberVerified = sendResetCodeResponse?.memberVerified.orFalse()
        )
    }

    companion object {
        const val TAG_SEND_RESET_CODE = "TAG_SEND_RESET_CODE"
    }
}
