/*
 * Drives gift card payment: it fetches a card by number and phone, shows its balance and, when the
 * card is used, aligns the app currency with the card, reloading the reservation if the currency
 * changed, then asks the server whether a one-time code is required. Replies arrive on the event
 * bus at the @Subscribe handlers; a tag on the card request lets one response serve both balance
 * check and use. The retrieved card is cached on the view and reused while number and phone match.
 * The flow ends by navigating to the code screen or by reporting reservationLoaded to the view.
 */
package app.giftcard

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import analytics2.AnalyticsTracker
import api.dto.FilteredPnrByNoRequest
import api.dto.FilteredPnrResponse
import api.dto.ReservationDetailsRequest
import api.dto.ReservationDetailsResponse
import api.dto.RetrieveGiftCardByNoResponse
import api.dto.RetrieveGiftCardRequest
import api.dto.SearchGiftCardOtpAvailabilityRequest
import api.dto.SearchGiftCardOtpAvailabilityResponse
import app.base.dialog.BaseDialogPresenter
import app.dialog.ActionButtonDetails
import app.flow2.ResourceUtils
import app.localization.LocalizedStrings
import app.model3.Country
import app.model3.ContactInfo2
import app.model3.GiftCard
import app.model3.PgsReservationDetails
import app.model3.PhoneNumber
import app.model3.isZeroAmount
import animation.enqueueWithTag
import app.network3.RetrofitProvider
import app.network3.TypedTag
import app.reservation.SsrFlowManager
import app.util4.isTrue
import com.lorberix.mea.pegasus.api.GiftCardApi
import com.lorberix.mea.pegasus.api.PnrSearchApi
import com.lorberix.mea.pegasus.api.model.GiftCardActionEnum
import com.lorberix.mea.pegasus.core.dialog.GeneralDialogFragment
import com.lorberix.mea.pegasus.ui.common.otp.OtpActivity
import com.lorberix.mea.pegasus.ui.common.search.SearchActivity
import com.renbefen.pegasus.R
import country.CountryManager
import currency2.CurrencyHelper
import org.greenrobot.eventbus.Subscribe
import otp.GiftCardOtpFlow
import otp.GiftCardParameters
import otp.OtpFlowType
import otp.OtpModel
import pegasus.parametric.text.ParametricLocalizedTextModel
import pegasus.parametric.text.ParametricTextStylePair

class GiftCardPaymentPresenter : BaseDialogPresenter<GiftCardView>() {
    /**
     * Set true only by the two reservation response handlers and reset to false on the
     * same-currency path of checkCurrencyAndProceed; notifyCurrencyChanged passes it to the view.
     */
    var reservationLoaded = false
    /**
     * Read once when the presenter is created; it selects both the OTP availability action and the
     * OTP flow type, so the two agree for one presenter.
     */
    val ticketPnrFlow = SsrFlowManager.isBookingFlowStep()

    fun loadCountries() {
        CountryManager.getCountriesOrFetch()
                .subscribe({ selectDefaultCountry(it) }, ::onCountryLoadError)
                .run { addDisposable(this) }
    }

    private fun onCountryLoadError(error: Throwable) {
        view?.generalDialogBuilder?.showGenericErrorDialog()
    }

    /**
     * Leaves a country the user already picked untouched. Otherwise prefers the entry with code
     * "TR" and falls back to the first list entry; first() throws on an empty list.
     */
    private fun selectDefaultCountry(countries: ArrayList<Country>) {
        if (view.getSelectedCountryCode().isNullOrEmpty()) {
            val defaultCountry = countries.find { it.code == "TR" } ?: countries.first()
            view.setCountry(defaultCountry)
        }
    }

    /**
     * Uses the cached card when both card number and phone match it, avoiding a request; otherwise
     * fetches with the balance-check tag so the response handler only shows the fare. The
     * analytics event is sent in both cases.
     */
    fun checkBalance(phoneNumber: PhoneNumber, cardNo: String) {
        val retrievedGiftCard = view.retrievedGiftCard
        if (retrievedGiftCard != null && matchesCardAndPhone(phoneNumber, cardNo, retrievedGiftCard)) {
            view.showFare(retrievedGiftCard.fare)
        } else {
            retrieveGiftCard(phoneNumber, cardNo)
        }
        AnalyticsTracker.trackGiftCard("GiftCard Balance Check")
    }

    /**
     * Same cache rule as checkBalance, but a zero balance ends in the no-balance dialog and a
     * non-zero balance continues to the currency check; a fetch is tagged so the response handler
     * takes this same decision.
     */
    fun useGiftCard(phoneNumber: PhoneNumber, cardNo: String) {
        val retrievedGiftCard = view.retrievedGiftCard
        AnalyticsTracker.trackGiftCard("Use GiftCard")
        if (retrievedGiftCard != null && matchesCardAndPhone(phoneNumber, cardNo, retrievedGiftCard)) {
            if (retrievedGiftCard.fare.isZeroAmount()) {
                showNoBalanceDialog()
            } else {
                checkCurrencyAndProceed(retrievedGiftCard)
            }
        } else retrieveGiftCard(phoneNumber, cardNo, TAG_USE_CARD)
    }

    /**
     * The tag rides along with the call and comes back on the TypedTag response, which is how
     * onRetrieveGiftCardResponse tells the two callers apart; that handler also dismisses the
     * loading indicator.
     */
    fun retrieveGiftCard(phoneNumber: PhoneNumber, cardNo: String, tag: String? = TAG_CHECK_BALANCE) {
        loadingScreenDisplayer.show()
        RetrofitProvider.getApi(GiftCardApi::class).retrieveGiftCardByNo(RetrieveGiftCardRequest(cardNo, phoneNumber.toModel())).enqueueWithTag(eventBus, tag)
    }

    /**
     * A card matches when its number equals cardNo and the phone equals either the receiver's or
     * the buyer's; a missing receiver or buyer info simply fails that side.
     */
    fun matchesCardAndPhone(phoneNumber: PhoneNumber, cardNo: String, retrieveGiftCardResponse: GiftCard) =
            retrieveGiftCardResponse.giftCardNo == cardNo
                    && (retrieveGiftCardResponse.receiverInfo?.phoneNumber == phoneNumber || retrieveGiftCardResponse.buyerInfo?.phoneNumber == phoneNumber)

    /**
     * A currency mismatch goes through the dialog, whose change button reloads the reservation
     * before the OTP search; with matching currency no reload happens, so reservationLoaded is
     * cleared before going straight to the OTP search.
     */
    fun checkCurrencyAndProceed(pgsRetrieveGiftCardResponse: GiftCard) {
        if (CurrencyHelper.selectedCurrency != pgsRetrieveGiftCardResponse.fare.currencyCode) {
            view.generalDialogBuilder.showGeneralInteractiveDialog { buildCurrencyChangeDialog(pgsRetrieveGiftCardResponse, this) }
        } else {
            reservationLoaded = false
            searchOtpAvailability()
        }
    }

    fun searchOtpAvailability() {
        // Returns without a request when no card is cached. A missing PNR number is sent as an
        // empty string, and the first passenger's surname is used, so at least one passenger must
        // exist.
        val retrievedGiftCard = view.retrievedGiftCard ?: return
        val pnrNo = SsrFlowManager.reservationInfo.pnrInfo?.pnrNo ?: ""
        val passengerLastName = SsrFlowManager.reservationInfo.passengers[0].surname.orEmpty()
        val action = if (ticketPnrFlow) GiftCardActionEnum.TICKET_PNR_WITH_GIFT_CARD else GiftCardActionEnum.SELL_SSR_WITH_GIFT_CARD
        RetrofitProvider.getApi(GiftCardApi::class).searchGiftCardOtpAvailability(
                        SearchGiftCardOtpAvailabilityRequest(pnrNo, passengerLastName, retrievedGiftCard.giftCardId, action))
                .let { executeRequest(it) }
    }

    private fun buildCurrencyChangeDialog(retrievedGiftCard: GiftCard, builder: GeneralDialogFragment.Builder): GeneralDialogFragment.Builder {
        return builder
                .setDialogTag(TAG_DIALOG_CURRENCY_CHANGE)
                .setTitle(LocalizedStrings.getString(R.string.giftCard_currencyChangeForGiftCardScreen_title))
                .setMainImageResId(R.drawable.ic_info_large)
                .setMessage(LocalizedStrings.getString(R.string.giftCard_currencyChangeForGiftCardScreen_message, retrievedGiftCard.fare.currencyCode ?: ""))
                .setPrimaryActionButtonDetails(ActionButtonDetails(DIALOG_ACTION_BUTTON_TAG_CHANGE_CURRENCY, LocalizedStrings.getString(R.string.giftCard_currencyChangeForGiftCardScreen_changeCurrency_button)))
                .setSecondaryActionButtonDetails(ActionButtonDetails(DIALOG_ACTION_BUTTON_TAG_NOT_USE_GIFT_CARD, LocalizedStrings.getString(R.string.giftCard_currencyChangeForGiftCardScreen_notUseGiftCard_button)))
    }

    /**
     * Only the currency dialog is handled here; any button on it other than the change-currency
     * one counts as declining the card and refreshes the view. Returning true marks the click
     * consumed; other dialogs go to the superclass.
     */
    override fun onDialogButtonClick(dialogTag: String, buttonTag: Int): Boolean {
        if (dialogTag == TAG_DIALOG_CURRENCY_CHANGE) {
            if (buttonTag == DIALOG_ACTION_BUTTON_TAG_CHANGE_CURRENCY) {
                AnalyticsTracker.trackGiftCard("GiftCard Payment - Currency Warning", "Update Currency")
                // Switches to the card's currency before the reload so the reloaded reservation
                // uses it; an error during the reload restores the previous currency via
                // resetSession.
                CurrencyHelper.setSelectedCurrency(view.retrievedGiftCard?.fare?.currencyCode ?: "")
                startLoadingReservation()
            } else {
                AnalyticsTracker.trackGiftCard("GiftCard Payment - Currency Warning", "Do not use GiftCard")
                view.refreshContent()
            }
            return true
        }
        return super.onDialogButtonClick(dialogTag, buttonTag)
    }

    /**
     * Each path ends in a different response handler, onReservationDetailsResponse or
     * onReservationFiltredDetailsResponse, and both continue to searchOtpAvailability.
     */
    fun startLoadingReservation() {
        // Steps 3 to 6 reload the reservation through the filtered PNR search
        when (SsrFlowManager.reservationInfo.flowType) {
            3, 4, 5, 6 -> subscribeFilteredPnr()
            else -> subscribeReservationLoad()
        }
    }

    private fun subscribeReservationLoad() {
        SsrFlowManager.getReservationDetailsObservable()
                .p(ra0.a_2.a())
                .subscribe(::loadReservationDetails, ::onReservationLoadError)
                .run { addDisposable(this) }
    }

    fun subscribeFilteredPnr() {
        SsrFlowManager.getFilteredReservationInfo()
                .p(ra0.a_2.a())
                .subscribe(::loadFilteredPnr, ::onFilteredPnrLoadError)
                .run { addDisposable(this) }
    }

    private fun loadReservationDetails(reservationDetailsRequest: ReservationDetailsRequest) {
        RetrofitProvider.getApi(PnrSearchApi::class)
                .getReservationDetails(reservationDetailsRequest)
                .let { executeRequest(it, showLoading = true) }
    }

    private fun loadFilteredPnr(filteredPnrByNoRequest: FilteredPnrByNoRequest) {
        RetrofitProvider.getApi(PnrSearchApi::class)
                .getFilteredPnrByNo(filteredPnrByNoRequest)
                .let { executeRequest(it, showLoading = true) }
    }

    /**
     * Restoring the previous currency undoes the switch made in onDialogButtonClick, since the
     * reservation was not reloaded in the new one.
     */
    private fun onReservationLoadError(error: Throwable) {
        resetSession()
        loadingScreenDisplayer.dismiss()
        view.generalDialogBuilder.showGenericErrorDialog()
    }

    private fun onFilteredPnrLoadError(error: Throwable) {
        resetSession()
        loadingScreenDisplayer.dismiss()
        view.generalDialogBuilder.showGenericErrorDialog()
    }

    private fun resetSession() {
        CurrencyHelper.restorePreviousCurrency()
    }

    /**
     * Request code 65533 is the one passed by showPhoneCountryCodeError, so its result carries the
     * picked Country under KEY_BUNDLE_DATA; the class loader is set so the Parcelable can be
     * unmarshalled. Results without data are ignored.
     */
    override fun onActivityResultReceived(requestCode: Int, resultCode: String, data: Intent?) {
        super.onActivityResultReceived(requestCode, resultCode, data)
        data?.let {
            when (requestCode) {
                65533 -> {
                    val bundle = SearchActivity.getSelectedItem(it)?.data ?: Bundle()
                    bundle.classLoader = Country::class.java.classLoader
                    view.setCountry(bundle.getParcelable<Parcelable>("KEY_BUNDLE_DATA") as Country)
                }
                65501 -> {
                    // Only the "OKAY" result reports the outcome to the view; any other result
                    // code leaves the flow where it was.
                    if (resultCode == "OKAY") {
                        notifyCurrencyChanged()
                    }
                }
            }
        }
    }

    private fun notifyCurrencyChanged() {
        view.onCurrencyChanged(reservationLoaded)
    }

    /**
     * Info dialog with one OK button; the secondary button details are set to null.
     */
    fun showNoBalanceDialog() {
        view.generalDialogBuilder.showInfoDialog { buildNoBalanceDialog(this) }
    }

    private fun buildNoBalanceDialog(builder: GeneralDialogFragment.Builder): GeneralDialogFragment.Builder {
        return builder
                .setTitle(LocalizedStrings.getString(R.string.giftCard_noBalanceScreen_title))
                .setMessage(LocalizedStrings.getString(R.string.giftCard_noBalanceScreen_message))
                .setMainImageResId(R.drawable.ic_alert)
                .setPrimaryActionButtonDetails(ActionButtonDetails(DIALOG_ACTION_BUTTON_TAG_OK, LocalizedStrings.getString(R.string.general_ok_button)))
                .setSecondaryActionButtonDetails(null)
    }

    fun showPhoneCountryCodeError() {
        presenter.showCountryCodeList(LocalizedStrings.getString(R.string.passengerInformation_phoneNumberCountryCode_title),
                65533)
    }

    /**
     * Null and empty count as absent. Example: email and phone both set gives SMS with mail, email
     * only gives mail only, neither gives null.
     */
    fun resolveNotificationType(phoneNumber: String?, email: String?): OtpFlowType? {
        return when {
            email.isNullOrEmpty().not() && phoneNumber.isNullOrEmpty().not() -> OtpFlowType.GIFT_CARD_SMS_WITH_MAIL
            email.isNullOrEmpty().not() -> OtpFlowType.GIFT_CARD_MAIL_ONLY
            phoneNumber.isNullOrEmpty().not() -> OtpFlowType.GIFT_CARD_SMS_ONLY
            else -> null
        }
    }

    @Subscribe
    fun onReservationDetailsResponse(response: ReservationDetailsResponse) {
        loadingScreenDisplayer.dismiss()
        SsrFlowManager.setReservationInfo(PgsReservationDetails(response))
        reservationLoaded = true
        searchOtpAvailability()
    }

    @Subscribe
    fun onReservationFiltredDetailsResponse(response: FilteredPnrResponse) {
        loadingScreenDisplayer.dismiss()
        val reservationInfo = PgsReservationDetails(response)
        SsrFlowManager.setReservationInfo(reservationInfo)
        reservationLoaded = true
        searchOtpAvailability()
    }

    @Subscribe
    fun onRetrieveGiftCardResponse(response: TypedTag<RetrieveGiftCardByNoResponse>) {
        loadingScreenDisplayer.dismiss()

        val retrievedGiftCard = GiftCard(response.type)
        view.retrievedGiftCard = retrievedGiftCard

        when (response.tag) {
            TAG_CHECK_BALANCE -> view.showFare(retrievedGiftCard.fare)
            TAG_USE_CARD -> {
                if (retrievedGiftCard.fare.isZeroAmount()) {
                    showNoBalanceDialog()
                } else {
                    checkCurrencyAndProceed(retrievedGiftCard)
                }
            }
        }
    }

    @Subscribe
    fun onOtpAvailabilityResponse(response: SearchGiftCardOtpAvailabilityResponse) {
        loadingScreenDisplayer.dismiss()
        // When no code is needed the currency-change outcome goes straight to the view; when one
        // is needed, the view navigates to the OTP screen instead.
        val otpRequired = response.otpRequired.isTrue()
        if (otpRequired) {
            // Without any contact channel the handler stops here, with the loading indicator
            // already dismissed and no navigation.
            val notificationType = resolveNotificationType(response.phoneNumber, response.email) ?: return
            // A missing timer defaults to 2 in both the countdown and the displayed text, so a
            // null timer shows "2" in bold followed by the unit text. The OTP flow type follows
            // ticketPnrFlow, matching the action sent in searchOtpAvailability.
            view.onNavigationEvent(OtpActivity.buildIntent(OtpModel(
                    timeInMinutes = response.timer ?: 2,
                    type = notificationType,
                    contactInfo = ContactInfo2(response.email, PhoneNumber(phoneNumber = response.phoneNumber
                            ?: "")),
                    inputFieldMaxLength = ResourceUtils.getIntValue(R.integer.gift_card_otp_code_max_length),
                    flowSpecificParameters = GiftCardParameters(view.retrievedGiftCard?.giftCardId
                            ?: "", giftCardOtpFlow = if (ticketPnrFlow) GiftCardOtpFlow.TICKET_PNR_WITH_GIFT_CARD
                    else GiftCardOtpFlow.SELL_SSR_WITH_GIFT_CARD, pnrId = response.pnrId ?: ""),
                    timerInfoTextModel = ParametricLocalizedTextModel(
                            R.string.giftCard_authCodeExpirationInformation_text,
                            R.style.PGSTextAppearance_BodyText_RobotoRegular_GreyBase,
                            listOf(
                                    ParametricTextStylePair("${response.timer ?: 2}", textStyle = R.style.PGSTextAppearance_BodyText_RobotoBold_GreyBase),
                                    ParametricTextStylePair(textId = R.string.giftCard_authCodeExpirationInformation_unit_text, textStyle = R.style.PGSTextAppearance_BodyText_RobotoBold_GreyBase))),
                    inputFieldHint = R.string.giftCard_otpCodeField_placeholder
            )))
        } else {
            notifyCurrencyChanged()
        }
    }

    companion object {
        /**
         * Button tags must be distinct so onDialogButtonClick can tell which button was pressed.
         */
        private const val DIALOG_ACTION_BUTTON_TAG_CHANGE_CURRENCY = -2
        private const val DIALOG_ACTION_BUTTON_TAG_NOT_USE_GIFT_CARD = -1
        private const val DIALOG_ACTION_BUTTON_TAG_OK = -4
        const val TAG_DIALOG_CURRENCY_CHANGE = "TAG_DIALOG_CURRENCY_CHANGE"
        const val TAG_CHECK_BALANCE = "TAG_CHECK_BALANCE"
        private const val TAG_USE_CARD = "TAG_USE_CARD"
    }
}
