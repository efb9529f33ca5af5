/*
 * Drives the reissue summary screen: a subclass requests a fare quote, and the ReissueResponse
 * delivered to the @Subscribe handler becomes fare rows, basket rows, a currency code and tax text
 * on the ReissueView. State is shared through TicketSession (fare summary, currency, payment card,
 * invoice carrier) and SsrFlowManager's reservation info, which later steps read back instead of
 * taking arguments. handleReissueResult then branches on the result type: CHARGE fetches payment
 * options, whose response opens the payment screen, while REFUND and FREE send the reissue call
 * directly under the tag TAG_REISSUE_CALL. clearSessionData resets the stored fare summary and
 * currency.
 */
package app.reissue

import analytics2.AnalyticsSession
import analytics2.AnalyticsTracker
import android.content.Intent
import api.dto.ADPortLocation
import api.dto.ADReservationFlight
import api.dto.AirlineData
import api.dto.AllPaymentOptionsResponse
import api.dto.ReissueRequest
import api.dto.ReissueResponse
import app.base.dialog.BaseDialogPresenter
import app.localization.getString
import app.model3.FareSummary
import app.model3.PaymentOption
import app.model3.PortLocation
import app.model3.ReissuePassengerItem
import app.model3.isPositiveAmount
import app.network3.RetrofitProvider
import app.payment2.PaymentModel
import app.payment2.PaymentRequestFactory
import app.reservation.SsrFlowManager
import app.ticket.TicketSession
import app.util4.BooleanUtils
import com.lorberix.mea.pegasus.api.PaymentApi
import com.lorberix.mea.pegasus.api.ReissueApi
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.lorberix.mea.pegasus.ui.payment.PaymentActivity
import com.lorberix.mea.pegasus.ui.payment.invoice.InvoiceFragment
import com.renbefen.pegasus.R
import currency.CurrencyUIModel
import currency2.CurrencyHelper
import org.greenrobot.eventbus.Subscribe
import paymentsummary.PaymentItemModel
import ticketinfo.presenter.TicketInfoStore

abstract class ReissueBasePresenter : BaseDialogPresenter<ReissueView>() {

    abstract fun getTitleRes(): Int

    abstract fun supportsBarcode(): Boolean

    /**
     * Called by onCurrencySelected with the code of the currency the user picked.
     */
    abstract fun requestReissueQuote(currencyCode: String)

    /**
     * The parent handler gets the click first and wins if it handles it; here only the main-menu
     * button of the success dialog is handled, by navigating to the home page.
     */
    override fun onDialogButtonClick(dialogTag: String, buttonTag: Int): Boolean {
        if (super.onDialogButtonClick(dialogTag, buttonTag)) {
            return true
        }
        when {
            // -6 is the id of the go-to-main-menu button of the success dialog
            dialogTag == "TAG_REISSUE_SUCCESS" && buttonTag == -6 -> {
                view.onNavigationEvent(HomePageActivity.createIntent())
                return true
            }

            else -> return false
        }
    }

    /**
     * The fare summary is stored in TicketSession before applyCalculatedFare and buildFareItems
     * run, because both read it back from there. The currency shown is the one just stored from
     * the response's total fare, and tax text is shown only when basketInformation is present.
     */
    @Subscribe
    fun onReissueResponse(response: ReissueResponse) {
        loadingScreenDisplayer.dismiss()
        val contact = FareSummary(response.fare)
        TicketSession.setConcludingScope(contact)
        applyCalculatedFare(contact)
        TicketSession.setCurrency(response.fare.totalFare?.currency)
        val uiModel = ReissueUiModel(
            contact,
            view.getBookingCode(),
            response.basketInformation,
            response.basketDetails?.map { ReissuePassengerItem(it) } ?: emptyList()
        )
        view.showFareItems(
            buildFareItems(uiModel), basketDetailPaymentItemModelList = buildBasketItems(uiModel)
        )
        view.showPaymentCode(TicketSession.getCurrency())
        response.basketInformation?.let {
            view.showTaxInfo(taxInfo = it)
        }
    }

    /**
     * A missing or empty option list shows the generic error dialog and stops. Otherwise the
     * payment screen opens with the options, the reference id and the invoice stored in
     * TicketSession, which is null when no invoice was added.
     */
    @Subscribe
    fun onPaymentOptionsResponse(response: AllPaymentOptionsResponse) {
        loadingScreenDisplayer.dismiss()
        val paymentOptionList = response.paymentOptionList?.map { PaymentOption(it) }.orEmpty()
        if (paymentOptionList.isEmpty()) {
            view.generalDialogBuilder.showGenericErrorDialog()
            return
        }
        view.onNavigationEvent(
            PaymentActivity.newIntentFor(
                PaymentModel(
                    paymentOptionsList = paymentOptionList,
                    referenceId = response.referenceId,
                    invoiceInfo = TicketSession.getCarrier()?.toPgsInvoiceInfo()
                )
            )
        )
    }

    /**
     * Storing the parsed invoice in TicketSession lets onPaymentOptionsResponse pass it on to the
     * payment screen; results with other codes, or with no data, are left to the parent class.
     */
    override fun onActivityResultReceived(requestCode: Int, resultCode: String, data: Intent?) {
        super.onActivityResultReceived(requestCode, resultCode, data)
        when {
            // Result of the invoice screen
            requestCode == 65528 && resultCode == "OKAY" && data != null -> {
                val invoiceInfo = InvoiceFragment.parseInvoiceInfo(data)
                TicketSession.setCarrier(invoiceInfo)
                AnalyticsTracker.logEvent(
                    eventName = "add_payment_info",
                    bundle = AnalyticsSession.getCommonBundle()
                )
                view.onInvoiceAdded(invoiceInfoUIModel = invoiceInfo)
            }
        }
    }

    fun onCurrencySelected(selectedCurrency: CurrencyUIModel) {
        requestReissueQuote(selectedCurrency.code)
    }

    /**
     * Only redirects to login when the view reports no active session; otherwise nothing happens.
     */
    fun refreshIfNeeded() {
        if (!view.hasActiveSession()) {
            view.openLoginScreen()
        }
    }

    /**
     * The loading screen is shown only when getCurrencies returns false. The callback dismisses it
     * only for results not flagged as coming from memory, and a failed result shows no list.
     */
    fun requestCurrencies() {
        if (!CurrencyHelper.getCurrencies { result, isSuccess, isFromMemory ->
                if (!isFromMemory) {
                    loadingScreenDisplayer.dismiss()
                }
                if (isSuccess) {
                    view.showCurrencyList(result)
                }
            }) {
            loadingScreenDisplayer.show()
        }
    }

    /**
     * A positive total fare means money is owed, so the button leads to payment; otherwise it
     * completes the reissue directly.
     */
    fun getCompleteButtonText(uiModel: ReissueUiModel): String {
        return getString(
            if (uiModel.calculateFareResponse.totalFare.isPositiveAmount()) {
                R.string.payment_goToPayment_button
            } else {
                R.string.manageMyBooking_completeReissue_button
            }
        )
    }

    /**
     * Passengers, contact and PNR summary come from the reservation info, the departure leg from
     * buildPaymentBasket, and there is never a return flight. The object is built in every case
     * and then dropped unless the flow type matches. Used by the CHARGE branch of
     * handleReissueResult.
     */
    fun getPaymentRequest(): AirlineData? {
        val reservationInfo = SsrFlowManager.getReservationInfo()
        val adPassengerList = reservationInfo.passengers.map { it.toAdPassenger() }
        // Airline data is only sent for flow type 10
        return AirlineData(
            passengerList = adPassengerList,
            contactPerson = reservationInfo.contact?.toContact(),
            pnrInfo = reservationInfo.paymentDetails?.toPnrSummary(),
            departureFlight = buildPaymentBasket(),
            returnFlight = null
        ).takeIf { reservationInfo.flowType == 10 }
    }

    /**
     * The total fare of the summary stored in TicketSession takes precedence over the argument's;
     * the chosen total becomes both the reservation price and the payment card amount.
     */
    fun applyCalculatedFare(response: FareSummary) {
        val contactTotalFare = TicketSession.getConcludingScope()?.totalFare ?: response.totalFare
        SsrFlowManager.getReservationInfo().priceInfo = contactTotalFare
        TicketSession.setPaymentCard(contactTotalFare)
    }

    /**
     * Toggles the invoice: with none stored it launches the invoice screen, and with one stored
     * the click removes it from both the session and the view.
     */
    fun onInvoiceClicked() {
        if (TicketSession.getCarrier() == null) {
            view.onNavigationEvent(
                InvoiceFragment.buildLaunchRequest()
            )
        } else {
            TicketSession.setCarrier(null)
            view.clearInvoice()
        }
    }

    /**
     * REFUND and FREE results call this with paymentRequired = false.
     */
    abstract fun createPaymentRequest(paymentRequired: Boolean): ReissueRequest?

    fun buildPaymentBasket(): ADReservationFlight? {
        // Returns null when the stored ticket has no departure flight; otherwise the departure leg
        // is copied with route countries and reservation classes filled in.
        val ticketInfoStore = TicketInfoStore
        // Only the first departure route is used; when the list is empty, mergeBasketPrice sets
        // the country fields of every location to null.
        val orderRouteInfo = ticketInfoStore.departureRouteList.firstOrNull()
        val ticketInfo = ticketInfoStore.load()
        return ticketInfo.departureFlight?.toDmFlight()?.let { departureFlight ->
            departureFlight.copy(
                departureLocation = mergeBasketPrice(
                    departureFlight.departureLocation, orderRouteInfo?.departure
                ),
                arrivalLocation = (if (BooleanUtils.isTrue(departureFlight.hasConnectedFlight)) {
                    // With a connected flight, the first leg's arrival is kept as is and the
                    // route's arrival country goes onto the connected flight's arrival below.
                    departureFlight.arrivalLocation
                } else {
                    mergeBasketPrice(
                        departureFlight.arrivalLocation, orderRouteInfo?.arrival
                    )
                }),
                reservationClass = ticketInfo.departureFlight?.fare?.reservationClass,
                connectedFlight = departureFlight.connectedFlight?.copy(
                    arrivalLocation = mergeBasketPrice(
                        departureFlight.connectedFlight?.arrivalLocation, orderRouteInfo?.arrival
                    ),
                    reservationClass = ticketInfo.departureFlight?.connectedFlight?.fare?.reservationClass
                )
            )
        }
    }

    /**
     * Copies only the country code and name from the port location. A null location gives null,
     * and a null port location sets both fields to null.
     */
    fun mergeBasketPrice(location: ADPortLocation?, portLocation: PortLocation?): ADPortLocation? {
        return location?.copy(
            countryCode = portLocation?.countryCode,
            countryName = portLocation?.countryName
        )
    }

    /**
     * Rows come from the fare summary stored in TicketSession when present, else from the UI
     * model; each fare detail gives its localized name, amount label and an optional hint looked
     * up by its code.
     */
    fun buildFareItems(uiModel: ReissueUiModel): List<PaymentItemModel> {
        return (TicketSession.getConcludingScope() ?: uiModel.calculateFareResponse).totalFareDetailList
            .orEmpty()
            .map {
                PaymentItemModel(
                    label = getString(it.name),
                    value = it.amount.label,
                    infoText = getBasketItemLabel(it.code)
                )
            }
    }

    /**
     * A missing label gives empty label text and the key "", which matches no hint; a missing
     * amount gives an empty value.
     */
    fun buildBasketItems(uiModel: ReissueUiModel): List<PaymentItemModel> {
        return uiModel.basketDetailsList.map {
            PaymentItemModel(
                label = it.label?.let { label -> getString(label) }.orEmpty(),
                value = it.amount?.label ?: "",
                infoText = getBasketItemLabel(it.label?.key ?: "")
            )
        }
    }

    /**
     * Maps a fare or basket code to a localized hint. For example, code "CHARGE_AMOUNT" under flow
     * type 12 gives the charge-amount text, the same code under flow type 10 gives null, and
     * unknown codes give null.
     */
    fun getBasketItemLabel(code: String): String? {
        // Basket item hints are only shown for flow type 12
        return when (SsrFlowManager.getReservationInfo().flowType) {
            12 -> {
                when (code) {
                    "OPEN_SERVICE_FEE_INFO" -> getString(
                        R.string.flightdetails_openFlightInfoText_OPEN_SF_INFO
                    )

                    "CHARGE_AMOUNT" -> getString(
                        R.string.flightdetails_openFlightInfoText_CHARGE_AMOUNT
                    )

                    "flightDetails.basketItemLabel.FREE" -> getString(
                        R.string.flightdetails_openFlightInfoText_basketItemFree
                    )

                    "CARRIAGE_NEW_FARE" -> getString(
                        R.string.flightdetails_openFlightInfoText_CARRIAGE_NEW_FARE
                    )

                    "flightDetails.basketItemLabel.CHARGE" -> getString(
                        R.string.flightdetails_openFlightInfoText_basketItemCharge
                    )

                    "flightDetails.basketItemLabel.REFUND" -> getString(
                        R.string.flightdetails_openFlightInfoText_basketItemRefund
                    )

                    else -> null
                }
            }

            else -> null
        }
    }

    /**
     * For REFUND and FREE results, returns the localized redemption message from the payment
     * details when one exists; every other result type gives null.
     */
    fun resolveInvoiceAmount(resultType: String): String? {
        return when {
            resultType == "REFUND" ||
                    resultType == "FREE" -> {
                SsrFlowManager.getReservationInfo().paymentDetails?.ffRedemptionMessage?.let {
                    getString(it)
                }
            }

            else -> null
        }
    }

    /**
     * The currency code falls back to CurrencyHelper.selectedCurrency when the total fare or its
     * code is null, and tax info is passed through even when null.
     */
    fun showUiModel(uiModel: ReissueUiModel) {
        view.showFareItems(
            farePaymentItemModelList = buildFareItems(uiModel),
            basketDetailPaymentItemModelList = buildBasketItems(uiModel)
        )
        view.showPaymentCode(
            uiModel.calculateFareResponse.totalFare?.currencyCode
                ?: CurrencyHelper.selectedCurrency
        )
        view.showTaxInfo(taxInfo = uiModel.basketInformation)
    }

    /**
     * Unlisted result types do nothing. CHARGE requests payment options with the session currency
     * and airline data, answered in onPaymentOptionsResponse; REFUND and FREE send the reissue
     * itself with a tag that ReissuePresenter matches in onEmptySuccessResponse.
     */
    fun handleReissueResult(resultType: String) {
        when (resultType) {
            "CHARGE" -> executeRequest(
                call = RetrofitProvider.getApi(PaymentApi::class).getPaymentOptionList(
                    PaymentRequestFactory.createPaymentRequest(
                        currency = TicketSession.getCurrency(),
                        airlineData = getPaymentRequest()
                    )
                )
            )

            "REFUND",
            "FREE" -> executeRequest(
                call = RetrofitProvider.getApi(ReissueApi::class)
                    .reissue(createPaymentRequest(paymentRequired = false)!!),
                tag = "TAG_REISSUE_CALL"
            )
        }
    }

    fun openReissueRefundRules() {
        view.openUrl(getString(R.string.general_reissueRefundRules_url))
    }

    /**
     * The invoice carrier and the payment card stay in TicketSession.
     */
    fun clearSessionData() {
        TicketSession.setConcludingScope(null)
        TicketSession.setCurrency(null)
    }
}
