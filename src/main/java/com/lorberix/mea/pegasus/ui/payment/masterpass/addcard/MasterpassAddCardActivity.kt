/*
 * Hosts the screen where a user registers a payment card with the Masterpass service. A launcher
 * builds it through create, which packs the phone number, token and link flag into extras that the
 * getters read back. onCreate builds the MasterPassServices once and hands the token to
 * MasterPassHelper. The view holder's form validates input and then calls onSaveNewCardClicked,
 * which registers the card. Registration ends in success, an error dialog, or an OTP screen whose
 * result the presenter turns into onCardAdded or an error. Both exits, onCardAdded and
 * onCancelled, set an activity result and finish.
 */
package com.lorberix.mea.pegasus.ui.payment.masterpass.addcard

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import analytics2.AnalyticsTracker
import app.masterpass.HiltMasterpassPaymentActivity
import app.masterpass.MasterpassPaymentInjector
import pelriren.masterpass.MasterPassServices
import com.lorberix.mea.pegasus.ui.payment.masterpass.otp.MasterpassOtpFragment
import com.renbefen.pegasus.R
import app.ui.binding.ActivityMasterpassAddCardBinding
import insider.InsiderAnalyticsRepository
import javax.inject.Inject
import app.localization.LocalizedStrings
import app.masterpass3.CardErrorMatcher
import app.masterpass3.MasterPassHelper
import app.model3.PhoneNumber
import app.navigation5.ActivityNavigationEvent
import masterpass.MasterpassOtpModel

class MasterpassAddCardActivity :
    HiltMasterpassPaymentActivity<MasterpassAddCardView, MasterpassAddCardPresenter, ActivityMasterpassAddCardBinding>(),
    MasterpassAddCardView {

    override fun createPresenter() = MasterpassAddCardPresenter()

    /**
     * The injected flag makes repeated calls inject only once. The object returned by m9() must
     * implement MasterpassPaymentInjector, or the cast throws ClassCastException.
     */
    override fun inject() {
        if (!injected) {
            injected = true
            (m9() as MasterpassPaymentInjector).injectMasterpassAddCardActivity(this)
        }
    }

    @Inject
    lateinit var masterPassHelper: MasterPassHelper

    @Inject
    lateinit var insiderAnalyticsRepository: InsiderAnalyticsRepository

    /**
     * Stays null until onCreate, and while it is null a save click does nothing.
     */
    private var masterPassServices: MasterPassServices? = null

    val addCardViewHolder: MasterpassAddCardViewHolder
        get() = binding.addCardViewHolder

    /**
     * Phone number from the launch extras, or an empty string when the extra is absent.
     */
    private val msisdn: String
        get() = intent.getStringExtra(KEY_MSISDN) ?: ""

    private val masterPassToken: String
        get() = intent.getStringExtra(KEY_MASTER_PASS_TOKEN) ?: ""

    /**
     * Defaults to true when the launcher did not set the extra.
     */
    val isLinkCardToClientRequired: Boolean
        get() = intent.getBooleanExtra(KEY_LINK_CARD_TO_CLIENT_REQUIRED, true)

    override fun onBindingCreated() {
        super.onBindingCreated()
        // Wires the save callback, sends form validation errors to the error dialog, and makes the
        // terms link open the general rules URL.
        addCardViewHolder.setupForm(
            ::onSaveNewCardClicked,
            { errorMessage -> showMasterPassErrorDialog(errorMessage) },
            { openUrl(LocalizedStrings.getString(R.string.masterpass_generalRules_url)) }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbar.setTitle(R.string.masterpass_addCard_title)

        // Creates the services and pushes the token only on the first onCreate of this instance.
        // masterPassHelper must already be injected at this point.
        if (masterPassServices == null) {
            masterPassServices = MasterPassServices(this, msisdn)
            masterPassHelper.updateToken(masterPassToken)
        }
    }

    private fun onSaveNewCardClicked() {
        // Shows the loading screen and starts registration with the current form values. Each of
        // the four callbacks dismisses the loading screen before routing the outcome.
        masterPassServices?.let {
            presenter.loadingScreenDisplayer.show()
            masterPassHelper.registerCard(
                masterPassServices = it,
                cardNumberEditText = addCardViewHolder.cardNumberEditText,
                expireMonth = addCardViewHolder.expireDateMonthYearSelectableView.selectedMonth,
                expireYear = addCardViewHolder.expireDateMonthYearSelectableView.selectedYear,
                cardName = addCardViewHolder.cardNameEditText.editableText.toString(),
                termsAndConditions = addCardViewHolder.termsAndConditionCheckBox,
                onSuccess = {
                    presenter.loadingScreenDisplayer.dismiss()
                    onCardAdded()
                },
                onServiceError = { errorMessage ->
                    presenter.loadingScreenDisplayer.dismiss()
                    showMasterPassErrorDialog(errorMessage)
                },
                onInternalError = { errorCode ->
                    presenter.loadingScreenDisplayer.dismiss()
                    showMasterPassErrorDialog(getErrorMessage(errorCode))
                },
                onOtpRequired = {
                    presenter.loadingScreenDisplayer.dismiss()
                    openOtpScreen()
                }
            )
        }
    }

    /**
     * Maps an internal error code to a localized message. Checks run in order, so a code matching
     * several matchers gets the first message, and any unmatched code gets the technical error
     * text.
     */
    fun getErrorMessage(errorCode: String): String {
        val message = when {
            CardErrorMatcher.isPinLengthError(errorCode) -> R.string.masterpass_pinLenght_errorMessage
            CardErrorMatcher.isMissingCharError(errorCode) -> R.string.masterpass_addCard_cardNameValidation_missingChar_errorMessage
            CardErrorMatcher.isCardNumberFormatError(errorCode) -> R.string.masterpass_cardNumberFormat_errorMessage
            CardErrorMatcher.isDateFormatError(errorCode) -> R.string.masterpass_dateFormat_errorMessage
            else -> R.string.masterpass_technical_errorMessage
        }
        return LocalizedStrings.getString(message)
    }

    /**
     * Opens the OTP step with the same phone number, token and link flag this screen received. Its
     * result comes back under REQUEST_CODE_OTP and is handled by
     * MasterpassAddCardPresenter.onActivityResultReceived.
     */
    fun openOtpScreen() {
        onPgsNavigationEvent(
            MasterpassOtpFragment.navigationEvent(
                uiModel = MasterpassOtpModel(
                    msisdn = msisdn,
                    token = masterPassToken,
                    linkCardToClientRequired = isLinkCardToClientRequired
                ),
                requestCode = REQUEST_CODE_OTP
            )
        )
    }

    /**
     * The presenter's onBackPressed calls onCancelled, which sets RESULT_CANCELED and finishes
     * before the base class decides whether to intercept.
     */
    override fun shouldInterceptBack(): Boolean {
        presenter.onBackPressed()
        return super.shouldInterceptBack()
    }

    /**
     * No fragment is used, because the whole form comes from the binding.
     */
    override fun createFragment(): Fragment? = null

    override fun createBinding() = ActivityMasterpassAddCardBinding.inflate(layoutInflater)

    /**
     * Reached both from direct registration success and from a successful OTP result. It reports
     * to both analytics trackers and then returns RESULT_OK to the caller.
     */
    override fun onCardAdded() {
        AnalyticsTracker.sendGaEvent(ANALYTICS_EVENT_CATEGORY, ANALYTICS_EVENT_ACTION_CARD_ADDED)
        insiderAnalyticsRepository.trackCardAdded()
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onCancelled() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * Callers that omit tag get the interface default, which is non-null, so setDialogTag still
     * runs. Only an explicit null leaves the dialog untagged.
     */
    override fun showMasterPassErrorDialog(errorMessage: String, tag: String?) {
        generalDialogBuilder.showErrorDialog {
            setMessage(errorMessage)
            if (tag != null) {
                setDialogTag(tag)
            }
            // The builder block must return the builder itself.
            this
        }
    }

    companion object {
        /**
         * These extra keys are shared by create and the getters above, so renaming one side breaks
         * the other.
         */
        private const val KEY_MSISDN = "KEY_MSISDN"
        private const val KEY_MASTER_PASS_TOKEN = "KEY_MASTER_PASS_TOKEN"
        private const val KEY_LINK_CARD_TO_CLIENT_REQUIRED = "KEY_LINK_CARD_TO_CLIENT_REQUIRED"

        private const val ANALYTICS_EVENT_CATEGORY = "Membership Actions"
        private const val ANALYTICS_EVENT_ACTION_CARD_ADDED = "Masterpass Card Added"

        private const val REQUEST_CODE_ADD_CARD = 65512
        /**
         * Public because the presenter matches OTP results against it.
         */
        const val REQUEST_CODE_OTP = 65514

        /**
         * Builds the launch event, whose result comes back under REQUEST_CODE_ADD_CARD. The extras
         * stored here are the ones msisdn, masterPassToken and isLinkCardToClientRequired read.
         */
        fun create(
            phoneNumber: PhoneNumber,
            masterPassToken: String,
            linkCardToClientRequired: Boolean
        ) = ActivityNavigationEvent(
            clazz = MasterpassAddCardActivity::class.java,
            bundle = Bundle().apply {
                putString(KEY_MSISDN, phoneNumber.fullNumber)
                putString(KEY_MASTER_PASS_TOKEN, masterPassToken)
                putBoolean(KEY_LINK_CARD_TO_CLIENT_REQUIRED, linkCardToClientRequired)
            },
            requestCode = REQUEST_CODE_ADD_CARD
        )
    }
}
