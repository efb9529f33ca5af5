/*
 * Drives the travel information (manage booking) flow: it looks up a reservation by PNR and
 * surname, stores it in SsrFlowManager and picks a destination screen from the reservation status,
 * the flexible flag, the authentication type and a remote config switch. It also runs past flight
 * deletion. The view's dialog asks for confirmation, deletePnr sends the request, and the reply
 * either shows a lock dialog or starts OTP verification. The OTP result then comes back through
 * onActivityResultReceived. The pnrId and surname set by setPnrDetails or retrieveReservation are
 * read later by the request and screen builders, so they must be set before those run.
 */
package app.ssr.seat

import app.core.DialogListener
import android.content.Intent
import api.dto.DeletePnrRequest
import api.dto.DeletePnrResponse
import api.dto.FilteredPnrSecuredResponse
import api.dto.PhoneNumber
import api.dto.SendOtpByPnrNoResponse
import api.dto.VerificationBlockDetails
import api.dto.VerificationDetails
import analytics3.ScreenName
import app.connect.AnalyticsAttribute
import app.connect.AnalyticsEvent
import app.connect.AppConnectManager
import app.lockeduser.LockedUserRetryUIModel
import app.model3.ContactInfo2
import app.model3.PgsFlight
import app.model3.PgsPnrInfo
import app.model3.PgsReservationDetails
import app.navigation5.ActivityNavigationEvent
import app.navigation5.NavigationEvent2
import app.network3.RetrofitProvider
import app.remoteconfig.RemoteConfig2
import app.reservation.SsrFlowManager
import app.reservationdetails.di.ReservationDetailState
import app.reservationdetails.di.ReservationDetailUIModel
import app.localization.getString
import app.rx.ShareInfoAction
import app.obtemex.ObteMexFlightItemUiModel
import app.obtemex.ObteMexView
import app.session.SessionManager2
import app.skeleton.FlightDetailsUIModel
import app.util4.BooleanUtils
import com.valranix.appconnect.sdk.core.event.Attributes
import com.lorberix.mea.pegasus.api.PnrApi
import com.lorberix.mea.pegasus.api.PnrSearchApi
import com.lorberix.mea.pegasus.api.model.VerificationNextStepEnum
import com.lorberix.mea.pegasus.ui.common.otp.OtpActivity
import com.lorberix.mea.pegasus.ui.flightdetails.FlightDetailsFragment
import com.lorberix.mea.pegasus.ui.reservationdetails.ReservationDetailActivity
import com.lorberix.mea.pegasus.ui.storedbarcodes.StoredBarcodesActivity
import com.lorberix.mea.pegasus.ui.torrenor.main.TorreNorMainActivity
import com.renbefen.pegasus.R
import org.greenrobot.eventbus.Subscribe
import otp.DeletePastFlightParameters
import otp.OtpFlowType
import otp.OtpModel
import otp.OtpResultStatus
import pegasus.parametric.text.ParametricLocalizedTextModel
import pegasus.parametric.text.ParametricTextStylePair
import torrenor.TorreNorMainUIModel as TorreNorMainUiModel

class TravelInformationFragment : SsrFlowBase() {

    /**
     * Written into the shared reservation info in attachView, so SsrFlowManager state carries 11
     * while this flow is active.
     */
    override val flowType: Int
        get() = 11

    override fun getSessionData(): ScreenName? = ScreenName.SEARCH_PNR_MANAGE_BOOKING_SCREEN

    /**
     * Set by setPnrDetails together with pnrId and surname before the delete dialog is shown.
     */
    var pnr: String = ""

    /**
     * Sent in the delete request and copied into the OTP parameters, so it must hold the PNR
     * chosen in setPnrDetails before deletion starts.
     */
    var pnrId: String = ""

    /**
     * Each lazy reads the session member profile once, on first access; later profile changes are
     * not seen, and both values are null when there is no profile.
     */
    val customerLazy = lazy { loadCustomer() }
    val emailLazy = lazy { loadEmail() }
    val email: String? by emailLazy
    val customer: PhoneNumber? by customerLazy

    override val loginExtraText: String
        get() = "TRAVEL_INFORMATION"
    /**
     * A cancelled reservation (status CX) goes to the plain detail screen; otherwise a flexible
     * reservation takes the operation screen and every other one takes the default screen.
     */
    override fun createScreen(): NavigationEvent2 {
        val paymentDetails = SsrFlowManager.getReservationInfo()
        return when {
            paymentDetails.paymentDetails?.status == "CX" -> ReservationDetailActivity.buildIntent(
                ReservationDetailUIModel()
            )
            BooleanUtils.orFalse(paymentDetails.flexible) -> buildOperationScreen()
            else -> buildDefaultScreen()
        }

    }

    /**
     * The parent handler gets first claim on every click; only if it declines does button -2 of
     * the delete-past-flight dialog start deletion here.
     */
    override fun onDialogButtonClick(dialogTag: String, buttonTag: Int): Boolean {
        if (super.onDialogButtonClick(dialogTag, buttonTag)) {
            return true
        }
        if ("TAG_DIALOG_DELETE_PAST_FLIGHT" == dialogTag && buttonTag == -2) {

            deletePnr()
            return true
        }
        return false
    }

    /**
     * Example cases: past, partial list, member shows the past empty-list label; future, partial
     * list, non-member shows the future empty-list label; future with a full list shows the
     * non-empty label. Every other combination maps to -1 and returns null, meaning no text.
     */
    override fun getTopInfoText(flightListFull: Boolean, isPastFlight: Boolean): String? {
        val resId = when {
            isPastFlight && !flightListFull && SessionManager2.getInstance().hasMemberProfile() -> R.string.pegasusPlus_membership_travelInformation_pastFlights_emptyFlightList_label
            !isPastFlight && !flightListFull -> if (SessionManager2.getInstance()
                    .hasMemberProfile()
            ) -1 else R.string.pegasusPlus_membership_travelInformation_futureFlights_emptyFlightList_label
            !isPastFlight -> R.string.pegasusPlus_membership_travelInformation_futureFlights_nonEmptyFlightList_label
            else -> -1
        }
        return if (resId == -1) {
            null
        } else getString(resId)
    }

    /**
     * Tags the shared reservation info with this flow's type, then reloads the flights on every
     * reservation stream emission; the subscription is handed to addDisposable.
     */
    override fun attachView(view: ObteMexView, parent: DialogListener?) {
        super.attachView(view, parent)

        SsrFlowManager.getReservationInfo().flowType = flowType

        addDisposable(SsrFlowManager.getReservationStream().subscribe { refreshOnEvent(this, it) })
    }

    /**
     * The reply is a DeletePnrResponse, handled by onDeletePnrResponse; customer and email come
     * from the member profile and may be null.
     */
    fun deletePnr() {
        executeRequest(
            RetrofitProvider.instance.getApi(PnrApi::class).deletePnr(
                DeletePnrRequest(
                    pnrId,
                    customer,
                    email
                )
            ),
            "tagDeletePnr"
        )
    }

    companion object {
        /**
         * The event contents are ignored; any emission triggers a full flight reload.
         */
        private fun refreshOnEvent(travelInformationFragment: TravelInformationFragment, event: ShareInfoAction) {
            travelInformationFragment.loadFlights()
        }

        private fun loadEmail(): String? {
            return SessionManager2.getInstance().memberProfile?.email?.getEmail()
        }

        private fun loadCustomer(): PhoneNumber? {
            return SessionManager2.getInstance().memberProfile?.contactNumber?.phone?.toModel()
        }

        /**
         * Used as the retry action of the lock dialog, so retrying sends the same delete request
         * again with the current pnrId.
         */
        private fun confirmDeletePnr(fragment: TravelInformationFragment) {
            fragment.deletePnr()
        }
    }

    /**
     * Handles only request code 65501 with result "OKAY", and within that only the past flight
     * deletion OTP flow; the parent's handler is also called only inside this branch.
     */
    override fun onActivityResultReceived(requestCode: Int, resultCode: String, data: Intent?) {
        if (requestCode == 65501 && resultCode == "OKAY") {
            data?.let { intent ->
                val (flowType, otpResult) = OtpActivity.parseResult(intent)
                if (flowType == OtpFlowType.DELETE_PAST_FLIGHT) {
                    when (otpResult) {
                        is OtpResultStatus.SuccessResult -> {
                            // The OTP step confirmed the deletion, so the view is told to reflect
                            // the removed flight.
                            getView().onPastFlightDeleted()
                        }
                        is OtpResultStatus.ErrorResult -> {
                            // The OTP error's block details are mapped to the API model so the
                            // same lock dialog as the delete reply can be reused.
                            showBlockDialog(otpResult.blockDetails?.toApiModel())
                        }
                        null -> Unit
                    }
                }
            }
            super.onActivityResultReceived(requestCode, resultCode, data)
        }
    }

    /**
     * The response is a FilteredPnrSecuredResponse, handled by onSecuredPnrDetailsResponse.
     */
    fun searchSecuredPnr(pnr: String, surname: String) {
        executeRequest(
            RetrofitProvider.instance.getApi(PnrSearchApi::class)
                .getFilteredPnrSecured(createPnrRequest(pnr, surname)),
            "tagSecuredPnrDetails"
        )
    }

    @Subscribe
    fun onSecuredPnrDetailsResponse(response: FilteredPnrSecuredResponse) {
        finishLoading()
        // The response is wrapped and stored as the shared reservation before showScreen, so the
        // screen builders read this reservation.
        SsrFlowManager.setReservationDetails(PgsReservationDetails( response))
        showScreen()
    }

    /**
     * The surname is kept because the screen builders later copy it into the PNR info; lookupType
     * is set before the search starts.
     */
    override fun retrieveReservation(pnr: String, surname: String) {
        this.surname = surname
        lookupType = 1
        searchSecuredPnr(pnr, surname)
    }

    /**
     * The loading dialog is dismissed first on every reply. Only BLOCK and VERIFICATION lead to
     * further UI; the other steps and a null step end the flow here without action.
     */
    @Subscribe
    fun onDeletePnrResponse(response: DeletePnrResponse) {
        loadingDialog.dismiss()
        val nextStep = response.nextStep
        when {
            nextStep == VerificationNextStepEnum.BLOCK -> showBlockDialog(response.blockDetails)
            nextStep == VerificationNextStepEnum.VERIFICATION -> startOtpVerification(response.verificationDetails)
            nextStep == VerificationNextStepEnum.VALIDATED -> Unit
            nextStep == VerificationNextStepEnum.OTP_REQUIRED -> Unit
            nextStep == VerificationNextStepEnum.ACTIVATION -> Unit
            nextStep == null -> Unit
        }
    }

    /**
     * Does nothing when the details are null. Otherwise it rebuilds the details as the app model,
     * in the order reason, remaining time, lock count, and shows the retry dialog, whose retry
     * repeats the delete request.
     */
    fun showBlockDialog(blockDetails: VerificationBlockDetails?) {
        blockDetails?.let {
            val lockCount = it.lockCount
            val remainingTime = it.remainingTime
            val reason = it.reason
            val model = app.model3.VerificationBlockDetails(reason, remainingTime, lockCount)
            getView().generalDialogBuilder.showLockedUserRetryDialog(
                LockedUserRetryUIModel( model
                    ,
                    { confirmDeletePnr(this) },
                    R.drawable.v2_ic_detailed_x_large_warning
                )
            )
        }
    }

    /**
     * Does nothing when the details are null; otherwise the OTP screen gets the server timer and
     * member phone and email, paired with this fragment's pnrId.
     */
    fun startOtpVerification(verificationDetails: VerificationDetails?) {
        verificationDetails?.let {
            val sendOtpByPnrNoResponse = SendOtpByPnrNoResponse(
                it.timer,
                pnrId,
                it.ffMemberPhone,
                it.ffMemberEmail
            )
            getView().onNavigationEvent(
                buildOtpScreen(sendOtpByPnrNoResponse)
            )
        }
    }

    /**
     * A null timer defaults to 2 minutes. The code must be exactly 6 characters, and the contact
     * info is left empty since phone and email travel in the flow parameters.
     */
    fun buildOtpScreen(response: SendOtpByPnrNoResponse): ActivityNavigationEvent {
        val timerVal = response.timer ?: 2
        return OtpActivity.buildIntent(
            OtpModel(
                timeInMinutes = timerVal,
                type = OtpFlowType.DELETE_PAST_FLIGHT,
                contactInfo = ContactInfo2(),
                timerInfoTextModel = buildOtpMessage(timerVal),
                inputFieldHint = R.string.pegasusPlus_deletePnr_otpVerificationModal_otpInputField_placeholder,
                inputFieldMinLength = 6,
                inputFieldMaxLength = 6,
                flowSpecificParameters = DeletePastFlightParameters(
                    response.pnrId,
                    response.email,
                    response.phoneNumber
                ),
                resendButtonDisableLimit = 60
            )
        )
    }

    /**
     * The timer is substituted into the expiration text in bold, followed by the bold time-unit
     * label; for example, a null timer renders "2" plus that label.
     */
    fun buildOtpMessage(timerVal: Int?): ParametricLocalizedTextModel {
        return ParametricLocalizedTextModel(
            R.string.pegasusPlus_deletePnr_otpVerificationModal_expiration_informationText,
            R.style.PGSTextAppearance_BodyText_RobotoRegular_GreyBase,
            listOf(
                ParametricTextStylePair(
                    derivedText = (timerVal ?: 2).toString(),
                    textStyle = R.style.PGSTextAppearance_BodyText_RobotoBold_GreyBase
                ),
                ParametricTextStylePair(
                    textId = R.string.pegasusPlus_deletePnr_otpVerificationModal_expirationTimeUnit_label,
                    textStyle = R.style.PGSTextAppearance_BodyText_RobotoBold_GreyBase
                )
            )
        )
    }

    /**
     * CX goes to the plain detail screen and OP to the optional-state detail screen. Any other
     * status builds a flight list: authentication type 1 uses the stored reservation's segments
     * and PNR info, stamped with the current surname. Otherwise the member reservation whose PNR
     * number matches is used, minus flights flagged volCancelledFlight. With no match the list
     * stays empty and the PNR info null.
     */
    fun buildDefaultScreen(): NavigationEvent2 {
        var flightList: List<PgsFlight> = arrayListOf()
        var pgsPnrInfo: PgsPnrInfo? = null

        val paymentDetails = SsrFlowManager.getReservationInfo()
        val status = paymentDetails.paymentDetails?.status
        if (status == "CX") {
           return ReservationDetailActivity.buildIntent(ReservationDetailUIModel())
        }else if (status == "OP") {
            return ReservationDetailActivity.buildIntent(
                ReservationDetailUIModel(
                    ReservationDetailState.OPTIONAL,
                    canShowPastFlights()
                )
            )
        }else {
            if (getAuthenticationType() == 1) {

                flightList = paymentDetails.allSegments
                pgsPnrInfo = paymentDetails.paymentDetails
                // This writes the surname into the PNR info object held by the shared reservation,
                // not into a copy.
                pgsPnrInfo?.surname = surname
            } else {

                memberReservation?.memberPnrList?.firstOrNull {
                    it.pnrInfo?.pnrNo == paymentDetails.paymentDetails?.pnrNo
                }?.run {
                    flightList = memberFlights?.map { PgsFlight(it) }?.filterNot { it.volCancelledFlight }
                            ?: arrayListOf()
                    pnrInfo?.let { pgsPnrInfo = PgsPnrInfo(it) }
                }
            }

            val selectedIndex = findSelectedFlightIndex(flightList)
            if (RemoteConfig2.isDisplayTaOldVersionAndroid) {
                return TorreNorMainActivity.createLaunchParams(
                    TorreNorMainUiModel(
                        1,
                        ArrayList(flightList),
                        pgsPnrInfo,
                        canShowPastFlights(),
                        selectedIndex
                    )
                )
            } else {
                // A source flow type of 23 selects navigation flow 10; null or any other value
                // selects 1.
                val flowType = getView().sourceFlowType
                val navigationFlow =
                    if (flowType == null || flowType != 23) 1 else 10
                return FlightDetailsFragment.createScreen(
                    FlightDetailsUIModel(
                        navigationFlow,
                        flightList,
                        pgsPnrInfo,
                        activeFlightIndex = selectedIndex,
                        addFlightVisible = canShowPastFlights()
                    )
                )
            }
        }
    }

    /**
     * Mirrors buildDefaultScreen with navigation flow 9 on both screen variants and no source flow
     * type check. The OP status stamps the surname onto the shared PNR info before opening the
     * optional detail screen, with its third flag set to true; status CX is not checked here.
     */
    fun buildOperationScreen(): NavigationEvent2 {
        var flightList: List<PgsFlight> = arrayListOf()
        var pgsPnrInfo: PgsPnrInfo? = null

        val paymentDetails = SsrFlowManager.getReservationInfo()
        if (paymentDetails.paymentDetails?.status == "OP") {
            val pa =SsrFlowManager.getReservationInfo().paymentDetails
            pa?.surname = surname
            return ReservationDetailActivity.buildIntent(ReservationDetailUIModel(ReservationDetailState.OPTIONAL, canShowPastFlights(),true))
        } else {
            if (getAuthenticationType() == 1) {

                flightList = paymentDetails.allSegments
                pgsPnrInfo = paymentDetails.paymentDetails
                pgsPnrInfo?.surname = surname
            } else {

                memberReservation?.memberPnrList?.firstOrNull {
                    it.pnrInfo?.pnrNo == paymentDetails.paymentDetails?.pnrNo
                }?.run {
                    flightList = memberFlights?.map { PgsFlight(it) }?.filterNot { it.volCancelledFlight }
                            ?: arrayListOf()
                    pnrInfo?.let { pgsPnrInfo = PgsPnrInfo(it) }
                }
            }

            val selectedIndex = findSelectedFlightIndex(flightList)
            if (RemoteConfig2.isDisplayTaOldVersionAndroid) {
                return TorreNorMainActivity.createLaunchParams(
                    TorreNorMainUiModel(
                        9,
                        ArrayList(flightList),
                        pgsPnrInfo,
                        canShowPastFlights(),
                        selectedIndex
                    )
                )
            } else {
                return FlightDetailsFragment.createScreen(
                    FlightDetailsUIModel(
                        9,
                        flightList,
                        pgsPnrInfo,
                        activeFlightIndex = selectedIndex,
                        addFlightVisible = canShowPastFlights()
                    )
                )
            }
        }
    }

    /**
     * True only for a member profile, and then only if the view's list holds no flight item for
     * the current PNR. For example, a member whose list already shows that PNR gets false; when
     * the view has no UI model, the result is just whether a member profile exists.
     */
    fun canShowPastFlights(): Boolean {
        val uiModel = getView().uiModel8
        val currentPnr = SsrFlowManager.getReservationInfo().paymentDetails?.pnrNo
        return uiModel?.run {
            listUIModels.any {
                it is ObteMexFlightItemUiModel && it.pnrInfo?.pnr == currentPnr
            }.not() && SessionManager2.getInstance().hasMemberProfile()
        } ?: SessionManager2.getInstance().hasMemberProfile()
    }

    fun openStoredBarcodes() {
        getView().onNavigationEvent(StoredBarcodesActivity.createNavigation())
    }

    /**
     * Sends the page end scroll event with page source "MyFlights"; the result of put is cast back
     * to Attributes to be passed as the event's attributes.
     */
    fun trackPageScroll() {
        AppConnectManager.trackEvent(
            AnalyticsEvent.PAGE_END_SCROLL.value,
            Attributes().put(
                AnalyticsAttribute.PageSource.value,
                "MyFlights"
            ) as Attributes
        )
    }

    /**
     * The fields must be stored before the dialog appears, since its confirm button calls
     * deletePnr, which reads pnrId.
     */
    fun setPnrDetails(pnr: String, surname: String, pnrId: String) {
        this.pnr = pnr
        this.surname = surname
        this.pnrId = pnrId
        getView().generalDialogBuilder.showDeletePastFlightDialog()
    }
}
