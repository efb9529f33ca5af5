/*
 * Drives the insurance section of the other-SSR modal. bindUiModel reads the insurance status and
 * the reservation's fares to decide whether insurance is already on the booking. It records that
 * as the baseline state, then shows either that state or the caller's pending selection.
 * applyInsuranceState updates the shown state, the parent's amount and the parent's save button,
 * which is enabled only while the selection differs from the baseline. Submitting sends an add or
 * delete request, and the EventBus response handlers then change the shared reservation's fare
 * list, set the analytics flag and ask the parent to re-render.
 */
package com.lorberix.mea.pegasus.ui.ssr.other.insurance

import analytics2.AnalyticsTracker
import analytics3.Analytics
import api.dto.AddInsuranceRequest
import api.dto.AddInsuranceResponse
import api.dto.PassengerPassport
import app.ancillary.AncillaryItem
import app.analytics9.SsrAnalyticsEvent
import app.base.dialog.BaseDialogPresenter
import app.events2.EventSink
import app.localization.LocalizedStrings
import app.model3.Fare
import app.model3.FareAmount
import app.model3.toApiModel
import app.network3.RetrofitProvider
import app.reservation.SsrFlowManager
import app.util4.isNotNullOrEmpty
import app.util4.orFalse
import app.util4.orTrue
import app.util4.orZeroDecimal
import com.lorberix.mea.pegasus.api.InsuranceApi
import com.lorberix.mea.pegasus.api.model.InsuranceStatusEnum
import com.lorberix.mea.pegasus.api.model.PaymentOperationType
import com.renbefen.pegasus.R
import org.greenrobot.eventbus.Subscribe
import insurance.InsuranceUIModel
import insurance.InsuranceView
import ir.TaggedValue
import pegasus.parametric.text.ParametricLocalizedTextModel
import pegasus.parametric.text.ParametricTextStylePair
import ssr.other.modal.OtherSsrComponentModalPresenter
import ssr.other.modal.OtherSsrComponentModalUIModel

/**
 * bindUiModel should run before the state builders and requests; until uiModel is set, the
 * builders fall back to empty fare text and both requests send nothing.
 */
class InsuranceSsrPresenter(private val analyticsService: EventSink) : BaseDialogPresenter<InsuranceView>(){

    private var uiModel: InsuranceUIModel? = null
    /**
     * Selection that was on the booking when bindUiModel ran; it stays null when the status is
     * hidden or null.
     */
    private var previousState: InsuranceState? = null
    /**
     * Selection the user currently has; onSubmitClicked acts on it.
     */
    private var selectedState: InsuranceState? = null

    /**
     * currentState carries a selection made earlier, and null means keep what the booking has.
     * Example: a fee fare is present and currentState is null, so orTrue selects Added, which
     * equals previousState and keeps save disabled; a NotAdded currentState instead selects
     * NotAdded and enables save.
     */
    fun bindUiModel(uiModel: InsuranceUIModel, currentState: InsuranceState?) {
        this.uiModel = uiModel
        getParentPresenter().openDestination("ID_INSURANCE")

        when (uiModel.insuranceStatus) {
            InsuranceStatusEnum.AVAILABLE -> {
                val insuranceItem = findInsuranceFeeItem()
                if (insuranceItem != null) {
                    view.setInsuranceState(buildInsuranceAddedState())
                    previousState = buildInsuranceAddedState()
                    applyInsuranceState(currentState?.let { it is InsuranceState.InsuranceAdded }.orTrue())
                } else {
                    view.setInsuranceState(buildInsuranceNotAddedState())
                    previousState = buildInsuranceNotAddedState()
                    applyInsuranceState(currentState?.let { it is InsuranceState.InsuranceAdded }.orFalse())
                }
            }

            InsuranceStatusEnum.UNAVAILABLE, InsuranceStatusEnum.EMPTY_STATE -> {
                view.setInsuranceState(InsuranceState.InsuranceHidden)
            }

            // A null status only opens the destination and leaves the view and both states
            // untouched.
            null -> Unit
        }
    }

    override fun getParentPresenter(): OtherSsrComponentModalPresenter {
        return super.getParentPresenter() as OtherSsrComponentModalPresenter
    }

    fun applyInsuranceState(isSelected: Boolean) {
        if (isSelected) {
            view.setInsuranceState(buildInsuranceAddedState())
            selectedState = buildInsuranceAddedState()
            setTotalAmount(uiModel?.totalFareText.orEmpty())
            trackInsuranceFee()
        } else {
            view.setInsuranceState(buildInsuranceNotAddedState())
            selectedState= buildInsuranceNotAddedState()
            // Without insurance, the total shown is a default FareAmount formatted with no
            // fraction digits.
            setTotalAmount(FareAmount().formatAmount(fractionDigitCount = 0))
        }
        // The states are data classes that compare by all fields, including flights and fare text,
        // so a rebuilt identical state counts as unchanged.
        setSubmitEnabled(previousState != selectedState)
    }

    /**
     * Does nothing while no selection exists, for example after a hidden or null status.
     */
    fun onSubmitClicked() {
        when (selectedState) {
            is InsuranceState.InsuranceAdded -> requestAddInsurance()
            is InsuranceState.InsuranceNotAdded -> requestDeleteInsurance()
            else -> Unit
        }
    }

    /**
     * The first fare with code INSURANCE_FEE marks insurance as already on the booking; the result
     * is null when fares is null or holds no such fare.
     */
    fun findInsuranceFeeItem(): Fare? {
        return SsrFlowManager.getReservationInfo().fares?.firstOrNull { it.code == "INSURANCE_FEE" }
    }

    fun buildInsuranceAddedState(): InsuranceState.InsuranceAdded {
        val reservationInfo = SsrFlowManager.getReservationInfo()
        return InsuranceState.InsuranceAdded(
            departureFlight = reservationInfo.departureFlight?.toLegDto(),
            returnFlight = reservationInfo.returnFlight?.toLegDto(),
            totalInsuranceFare = uiModel?.totalFareText.orEmpty()
        )
    }

    fun buildInsuranceNotAddedState(): InsuranceState.InsuranceNotAdded {
        val reservationInfo = SsrFlowManager.getReservationInfo()
        return InsuranceState.InsuranceNotAdded(
            departureFlight = reservationInfo.departureFlight?.toLegDto(),
            returnFlight = reservationInfo.returnFlight?.toLegDto(),
            farePerPerson = uiModel?.farePerPassengerText.orEmpty()
        )
    }

    fun setSubmitEnabled(isEnabled: Boolean) {
        getParentPresenter().updateSaveButtonState(isEnabled)
    }

    fun setTotalAmount(amount: String) {
        getParentPresenter().updateInsuranceAmount(amount)
    }

    /**
     * Picks between two image resource keys by the arrival-country check below.
     */
    fun getPassportImageKey(): String {
        return when {
            hasNonTurkishNationality() -> "ssr_insurance_insurancePassportArea_foreign_image"
            else -> "ssr_insurance_insurancePassportArea_tc_image"
        }
    }

    // True when any arrival country of the departure or return legs (including connections) is set and not "TR".
    fun hasNonTurkishNationality(): Boolean {
        val reservationInfo = SsrFlowManager.getReservationInfo()
        return setOf(
            reservationInfo.departureFlight?.arrivalLocation?.countryCode,
            reservationInfo.departureFlight?.connectedFlight?.arrivalLocation?.countryCode,
            reservationInfo.returnFlight?.arrivalLocation?.countryCode,
            reservationInfo.returnFlight?.connectedFlight?.arrivalLocation?.countryCode
        ).any { it.isNotNullOrEmpty() && it != "TR" }
    }

    /**
     * Also true when there are no passengers, because all over an empty list is true.
     */
    fun hasNoPassportNumbers(): Boolean {
        return SsrFlowManager.getReservationInfo().passengers.all {
            it.apisData?.documentNumber.isNullOrEmpty()
        }
    }

    fun buildPaymentAndRefundInfo(): ParametricLocalizedTextModel {
        val paymentTextPairs = arrayListOf<ParametricTextStylePair>().apply {
            add(
                ParametricTextStylePair(
                    textId = R.string.ssr_insurance_insuranceDetailsModal_onlyCreditCardPayment_text,
                    textStyle = R.style.PGSTextAppearance_RobotoBold_13_GreyBase,
                )
            )
            add(
                ParametricTextStylePair(
                    textId = R.string.ssr_insurance_insuranceDetailsModal_notAddedPnrFare_text,
                    textStyle = R.style.PGSTextAppearance_RobotoBold_13_GreyBase,
                )
            )
        }
        return ParametricLocalizedTextModel(
            mainTextId = R.string.ssr_insurance_insuranceDetailsModal_paymentAndRefund_text,
            parametricPairList = paymentTextPairs
        )
    }

    fun openInsuranceUrl() {
        view.openUrl(LocalizedStrings.getString(R.string.ssr_insurance_insuranceDetailsModal_click_url))
    }

    /**
     * Always takes the first passenger's id, which is empty when there are no passengers. It
     * returns null rather than a request when the number is null or empty, so the add request then
     * carries no passport.
     */
    fun createPassportRequest(passportNumber: String?): PassengerPassport? {
        val passengerId = SsrFlowManager.getReservationInfo().passengers.firstOrNull()?.passengerId.orEmpty()
        val passportRequest = PassengerPassport(passportNo = passportNumber.orEmpty(), passengerId = passengerId)
        return if (passportNumber.isNotNullOrEmpty()) passportRequest else null
    }

    /**
     * Sends nothing when uiModel or its totalFare is null. The passport number comes from the
     * view's getInsuranceTitle value.
     */
    fun requestAddInsurance() {
        uiModel?.let { model ->
            model.totalFare?.let { totalFare ->
                executeRequest(
                    RetrofitProvider.getApi(InsuranceApi::class).addInsurance(
                        AddInsuranceRequest(
                            pnrId = model.pnrId,
                            fare = totalFare.toApiModel(),
                            passengerPassport = createPassportRequest(view.getInsuranceTitle())
                        )
                    )
                )
            }
        }
    }

    fun requestDeleteInsurance() {
        uiModel?.let { model ->
            executeRequest(
                RetrofitProvider.getApi(InsuranceApi::class).deleteInsurance(pnrId = model.pnrId)
            )
        }
    }

    /**
     * Builds one Insurance item per segment, each with the per-passenger amount (zero when
     * missing) and the passenger count. Example: two segments and three passengers give two items,
     * each with count 3.
     */
    fun trackInsuranceAction(insuranceModel: InsuranceUIModel?) {
        val reservation = SsrFlowManager.getReservationInfo()
        analyticsService.onStateEvent(
            SsrAnalyticsEvent.ViewSsrItemEvent(
                reservation.departureFlight,
                reservation.returnFlight,
                reservation.priceInfo,
                reservation.paymentDetails,
                PaymentOperationType.SELLPNR,
                reservation.allSegments.map {
                    AncillaryItem.Insurance(
                        it.segmentId,
                        insuranceModel?.farePerPassenger?.amount.orZeroDecimal().toString(),
                        reservation.passengers.size
                    )
                }
            )
        )
    }

    /**
     * Reports nothing when no INSURANCE_FEE fare exists yet, so selecting insurance before any add
     * response has arrived is not tracked here.
     */
    fun trackInsuranceFee() {
       val insuranceFee = SsrFlowManager.getReservationInfo().fares?.firstOrNull {
            it.code == "INSURANCE_FEE"
        } ?: return
        AnalyticsTracker.trackOtherSsr(
            "Add Insurance",
            "Departure & Returning Flight",
            insuranceFee.amount.amount.toLong()
        )
    }

    @Subscribe
    fun onAddInsuranceResponse(response: AddInsuranceResponse) {
        loadingScreenDisplayer.dismiss()
        // A response without a fare still dismisses loading, refreshes and tracks the action, but
        // it adds no fare and leaves the analytics flag unchanged.
        response.fare?.let {
            SsrFlowManager.getReservationInfo().fares?.add(
                Fare(it)
            )
            Analytics.setInsuranceAdded(true)
        }
        refreshView()
        trackInsuranceAction(insuranceModel = uiModel)
    }

    @Subscribe
    fun onDeleteInsuranceResponse(response: TaggedValue) {
        loadingScreenDisplayer.dismiss()
        // Removing the fee fare makes findInsuranceFeeItem report no insurance on the next bind.
        val insuranceFeeItem= findInsuranceFeeItem()
        SsrFlowManager.getReservationInfo().fares?.remove(insuranceFeeItem)
        Analytics.setInsuranceAdded(false)
        refreshView()
    }

    fun refreshView() {
        getParentPresenter().renderUiModel(
            OtherSsrComponentModalUIModel(
                insuranceUIModel = this.uiModel,
                selectionUpdated = true
            )
        )
    }
}
