/*
 * Runs the manage-booking flow. A logged-in user gets a reservation list, and anyone else enters a
 * PNR and surname. The ticketed PNR details are then loaded and lead to option payment, refund, or
 * reissue (flight change) and its payment. Fragments report back through the listener methods, and
 * network results reach onResponse, which branches on the event type and shows the next fragment.
 * State shared between steps is held in fields and written to the saved-instance Bundle. Reissue
 * steps must run in order: onFlightToBeChangedSelected sets flightToBeChanged, and
 * onReissueFlightSelected sets ticketInfo's departure flight, before the calculation, payment or
 * 3D finalize requests read them.
 */
package com.renbefen.pegasus.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renbefen.pegasus.R;
import com.renbefen.pegasus.models.PGPort;
import com.renbefen.pegasus.models.PGSBillingInformation;
import com.renbefen.pegasus.models.PGSContactInformation;
import com.renbefen.pegasus.models.PGSFlight;
import com.renbefen.pegasus.models.PGSFlightType;
import com.renbefen.pegasus.models.PGSLeg;
import com.renbefen.pegasus.models.PGSLegInfo;
import com.renbefen.pegasus.models.PGSNextFlight;
import com.renbefen.pegasus.models.PGSPassengerInfo;
import com.renbefen.pegasus.models.PGSPaymentAmountModel;
import com.renbefen.pegasus.models.PGSPaymentAmountsRequestModel;
import com.renbefen.pegasus.models.PGSPaymentBaseRequestModel;
import com.renbefen.pegasus.models.PGSPaymentFinalResponse;
import com.renbefen.pegasus.models.PGSPaymentInitResponse;
import com.renbefen.pegasus.models.PGSPaymentRequestModel;
import com.renbefen.pegasus.models.PGSPaymentType;
import com.renbefen.pegasus.models.PGSPaymentTypesRequestModel;
import com.renbefen.pegasus.models.PGSPnrInfo;
import com.renbefen.pegasus.models.PGSReservation;
import com.renbefen.pegasus.models.PGSTicketInfo;
import com.renbefen.pegasus.models.PGSTicketedPnrDetailRequestModel;
import com.renbefen.pegasus.models.PGSTicketedPnrDetails;
import com.renbefen.pegasus.models.optionalsell.PGSOptionInfo;
import com.renbefen.pegasus.models.optionalsell.PGSOptionalPaymentResult;
import com.renbefen.pegasus.models.refund.PGSCalculateRefundReissueResponseModel;
import com.renbefen.pegasus.models.reissue.PGSReissue2DPaymentRequestModel;
import com.renbefen.pegasus.models.reissue.PGSReissueCancelType;
import com.renbefen.pegasus.models.reissue.PGSReissueFinalize3DPaymentRequestModel;
import com.renbefen.pegasus.ui.models.PGSFlightToBeCancelled;
import com.renbefen.pegasus.ui.models.PGSFlightToBeChanged;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.CancelRefundRequest;
import unnamed.CalculateReissueEvent;
import unnamed.ReissuePaymentRequest;
import unnamed.ReissueSuccessEvent;
import unnamed.RefundRulesRequest;
import unnamed.RulesEvent;
import unnamed.Reissue2DPaymentRequest;
import unnamed.ReissueCompleteEvent;
import unnamed.Reissue3DFinalizeRequest;
import unnamed.PaymentFailedEvent;
import unnamed.MyBookingsRequest;
import unnamed.ReservationEvent;
import unnamed.ReissueConfirmListener;
import unnamed.BookingListener;
import unnamed.RefundListener;
import unnamed.OnewayConfirmListener;
import unnamed.RefundRequestListener;
import unnamed.BaseActivity2;
import unnamed.PassengerFragmentFactory;
import unnamed.ResultDialogFragment;
import unnamed.ConfirmDialogFragment;
import unnamed.DatePickerFragment;
import unnamed.PortListFragment;
import unnamed.PaymentTypeFragment;
import unnamed.PaymentTypeListFragment;
import unnamed.PaymentWebFragment;
import unnamed.ReservationListFragment;
import unnamed.PaymentAmountFragment;
import unnamed.PnrLookupFragment;
import unnamed.RefundFragment;
import unnamed.RefundSelectionFragment;
import unnamed.FlightChangeFragment;
import unnamed.ReissueFragment;
import unnamed.FlightListFragment;
import unnamed.ReissueSummaryFragment;
import unnamed.Payment3DFragment;
import unnamed.ReissueOptionsFragment;
import unnamed.DateUtil;
import unnamed.LoadingIndicator;
import unnamed.FlightUtils;
import unnamed.CurrencyFormatter;
import unnamed.SessionManager;
import unnamed.ActionBarHelper;
import unnamed.ListUtils;
import unnamed.BaggageListener;
import unnamed.PaymentListener;
import unnamed.PaymentAmountsRequest;
import unnamed.PaymentAmountsEvent;
import unnamed.PaymentTypesRequest;
import unnamed.PaymentTypesEvent;
import unnamed.Payment3DRequest;
import unnamed.PaymentInitEvent;
import unnamed.TicketedPnrRequest;
import unnamed.PnrDetailsEvent;

/**
 * Implements the callback interfaces of every fragment it shows, so each screen hands its result
 * to this activity, which decides the next step.
 */
public class ActMyBookings extends BaseActivity2 implements ResultDialogFragment.Listener, DatePickerFragment.Listener,
        PortListFragment.Listener, PaymentTypeFragment.Listener, PaymentTypeListFragment.Listener, ReservationListFragment.Listener,
        PaymentAmountFragment.Listener, PnrLookupFragment.Listener, RefundFragment.Listener, ReissueFragment.Listener, ReissueSummaryFragment.Listener,
        Payment3DFragment.Listener, ReissueOptionsFragment.Listener, BaggageListener, PaymentListener {

    /**
     * pnr and surname are set only in onPnrEntered and are kept across recreation through
     * onSaveInstanceState.
     */
    private String pnr;
    private String surname;
    /**
     * Taken from the PNR details response; its allow flags gate onReissueClicked and
     * onRefundClicked, which both read it and so depend on details having been loaded.
     */
    private PGSPnrInfo pnrInfo;
    /**
     * Whole details response, kept so ReissueFragment receives it unchanged.
     */
    private PGSTicketedPnrDetails pnrDetails;
    /**
     * Legs of the PNR from the details response; passed to the refund, reissue, option-amount and
     * reissue-options screens.
     */
    private ArrayList<PGSLegInfo> legList;
    private ArrayList<PGSPassengerInfo> passengerList;
    /**
     * PNR currency from the details response; used for the option payment amounts request and the
     * formatted total.
     */
    private String currency;
    /**
     * Sent as pnr_sequence when the option payment amounts are requested.
     */
    private String pnrSequence;
    /**
     * Preformatted from the option date, time and timezone city name, then shown by
     * PaymentAmountFragment.
     */
    private String optionDateAndTime;

    /**
     * Set in onFlightToBeChangedSelected; its reference, cancel type and cancel reason go into
     * every reissue calculation, payment and finalize request, and its legsToChange go to the
     * flight change and summary screens.
     */
    private PGSFlightToBeChanged flightToBeChanged;
    /**
     * Created up front so onPnrEntered can store the PNR before any details arrive;
     * onReissueFlightSelected and startPayment replace it with the instance the fragment passes
     * in.
     */
    private PGSTicketInfo ticketInfo = new PGSTicketInfo();
    /**
     * Stored by startPayment and reused both for the 3D fragment and for the 3D finalize request
     * in onPaResReceived.
     */
    private PGSPaymentRequestModel paymentRequestModel;

    /**
     * Static accessor exposing the private ticketInfo of the given activity to code outside the
     * class.
     */
    public static PGSTicketInfo getTicketInfo(final ActMyBookings activity) {
        return activity.ticketInfo;
    }

    /**
     * Static entry into the private showReissueSummary for callers that hold only the activity and
     * a calculation result.
     */
    public static void showReissueSummaryFor(final ActMyBookings activity, final PGSCalculateRefundReissueResponseModel model) {
        activity.showReissueSummary(model);
    }

    /**
     * Opens flight change with no fare source codes, the same path onFlightToBeChangedSelected
     * takes when no fare rules are needed.
     */
    public static void openFlightChangeWithoutFareCodes(final ActMyBookings activity) {
        activity.openFlightChange(null);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only on recreation; every key here matches one written in onSaveInstanceState, so a key
        // changed on one side alone silently restores null.
        if (savedInstanceState != null) {
            flightToBeChanged = savedInstanceState.getParcelable("keyFlightToBeChanged");
            ticketInfo = savedInstanceState.getParcelable("keyTicketInfo");
            paymentRequestModel = savedInstanceState.getParcelable("keyPaymentRequestModel");
            passengerList = savedInstanceState.getParcelableArrayList("keyPassengerList");
            pnrInfo = savedInstanceState.getParcelable("keyPnrInfo");
            pnrDetails = savedInstanceState.getParcelable("keyPnrDetails");
            legList = savedInstanceState.getParcelableArrayList("keyListOfAllLegs");
            currency = savedInstanceState.getString("keyCurrency");
            pnrSequence = savedInstanceState.getString("keyPnrSequence");
            optionDateAndTime = savedInstanceState.getString("keyOptionDateAndTime");
            pnr = savedInstanceState.getString("keyPnr");
            surname = savedInstanceState.getString("keySurname");
        }

        final ActionBarHelper actionBar = getActionBarDelegate().getActionBar();

        // Inflated without a parent; it reaches the screen only through setCustomView below.
        final View titleView = LayoutInflater.from(this).inflate(R.layout.action_bar_title, null);
        ((TextView) titleView.findViewById(R.id.actionbartitle)).setText(getString(R.string.side_menu_boet_buy_option_extention_button));

        // The action bar may be absent, so the custom title is applied only when one exists.
        if (actionBar != null) {
            actionBar.setCustomView(titleView);
            actionBar.hideTitle();
            actionBar.setHomeAsUpEnabled(true);
            actionBar.setCustomViewEnabled(true);
            actionBar.show();
        }
    }

    /**
     * Carries no extras, so a logged-out user starts on a PnrLookupFragment with no PNR or surname
     * filled in.
     */
    public static Intent createIntent(final Context context) {
        return new Intent(context, ActMyBookings.class);
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        // All twelve fields are saved, each under the key onCreate reads back; a new field must be
        // added in both places to survive recreation.
        outState.putParcelable("keyFlightToBeChanged", flightToBeChanged);
        outState.putParcelable("keyTicketInfo", ticketInfo);
        outState.putParcelable("keyPaymentRequestModel", paymentRequestModel);
        outState.putParcelableArrayList("keyPassengerList", passengerList);
        outState.putParcelable("keyPnrInfo", pnrInfo);
        outState.putParcelable("keyPnrDetails", pnrDetails);
        outState.putParcelableArrayList("keyListOfAllLegs", legList);
        outState.putString("keyCurrency", currency);
        outState.putString("keyPnrSequence", pnrSequence);
        outState.putString("keyOptionDateAndTime", optionDateAndTime);
        outState.putString("keyPnr", pnr);
        outState.putString("keySurname", surname);
    }


    @Override
    public final void addInitialFragment() {
        // For a logged-in user, the bookings are requested with the user id, today's date
        // formatted by DateUtil, and true, and a BookingListener built around this activity
        // receives the result.
        if (SessionManager.isLoggedIn()) {
            sendRequest(new MyBookingsRequest(SessionManager.getUserId(), DateUtil.format(new Date()), true), new BookingListener(this));
        } else {
            // Otherwise the lookup form is prefilled from the keyPnrNo and keySurname extras,
            // which onManageMyBookingClicked sets when it restarts this activity.
            showFragment(PnrLookupFragment.newInstance(getIntent().getStringExtra("keyPnrNo"), getIntent().getStringExtra("keySurname"), true, false), PnrLookupFragment.TAG, false, false);
        }
    }

    @Override
    public final void onLoginClicked() {
        // The activity finishes after launching login, so back does not return to this flow.
        startActivity(ActLogin.createIntent(this));
        finish();
    }

    @Override
    public final void onSignUpClicked() {
        startActivity(ActSignUp.createIntent(this));
        finish();
    }

    @Override
    public final void onPnrEntered(final String pnr, final String surnama) {
        // Kept for later screens and for the manage-booking restart; the PNR also goes into
        // ticketInfo so the success dialog can show it.
        this.pnr = pnr;
        this.surname = surnama;

        ticketInfo.setPnr(pnr);

        // Requests the ticketed details for this PNR and surname with toBuySSR false; this
        // activity is passed as the listener.
        final PGSTicketedPnrDetailRequestModel requestModel = new PGSTicketedPnrDetailRequestModel();
        requestModel.passenger_surname = surname;
        requestModel.pnr = pnr;
        requestModel.toBuySSR = false;

        sendRequest(new TicketedPnrRequest(requestModel, false), this);
    }

    @Override
    public final void onBuyOptionClicked() {
        // Passes ticketInfo as filled by the PnrDetailsEvent branch, then closes this flow.
        startActivity(ActBuyOptionExtendedTicket.createIntent(this, ticketInfo));
        finish();
    }

    @Override
    public final void onReissueClicked() {
        // Reissue opens only when the loaded PNR allows it; otherwise an error message is shown
        // and nothing is pushed.
        if (pnrInfo.isAllowReissue()) {
            showFragment(ReissueFragment.newInstance(legList, pnrInfo, pnr, pnrDetails), ReissueFragment.TAG);
        } else {
            showErrorMessage(getString(R.string.my_bookings_reissue_errorMessage));
        }
    }

    @Override
    public final void onRefundClicked() {
        // Refund opens when either a single flight or the whole PNR may be cancelled.
        if (pnrInfo.isAllowCancelOneFlight() || pnrInfo.isAllowCancelPnr()) {
            showFragment(RefundFragment.newInstance(legList, pnrInfo, currency, pnr), RefundFragment.TAG);
        } else {
            showErrorMessage(getString(R.string.my_bookings_refund_errorMessage));
        }
    }

    @Override
    public final void onRefundCalculated(final ArrayList<PGSLegInfo> list, final PGSCalculateRefundReissueResponseModel calculateRefundReissueResponseModel, final PGSFlightToBeCancelled flightToBeCancelled) {
        // Adds the passenger list from the PNR details to the legs, calculation result and
        // cancellation choice the refund screen produced.
        showFragment(RefundSelectionFragment.newInstance(list, passengerList, calculateRefundReissueResponseModel, flightToBeCancelled), RefundSelectionFragment.TAG);
    }

    @Override
    public final void onManageMyBookingClicked() {
        // Restarts this activity with the current PNR and surname as extras and finishes the
        // current one. A logged-out user lands on a prefilled lookup, while a logged-in user gets
        // the booking list, because addInitialFragment checks login first.
        final String pnr = this.pnr;
        final String surname = this.surname;
        final Intent intent = new Intent(this, ActMyBookings.class);
        intent.putExtra("keyPnrNo", pnr);
        intent.putExtra("keySurname", surname);

        startActivity(intent);
        finish();
    }

    @Override
    public final void onBackToHomeClicked() {
        // Only closes this activity.
        finish();
    }


    @Override
    public final void onResponse(Object response) {
        // Each branch dismisses the loading indicator, except the PnrDetailsEvent branch when it
        // goes on to request payment amounts. There the indicator stays up until the
        // PaymentAmountsEvent branch dismisses it.
        if (response instanceof ReservationEvent) {
            LoadingIndicator.dismiss();
            final ArrayList<PGSReservation> reservationList = ((ReservationEvent) response).getReservation().response.reservation_list;
            // An empty reservation list falls back to the lookup form with nothing prefilled.
            if (!ListUtils.isEmpty(reservationList)) {
                showFragment(ReservationListFragment.newInstance(reservationList), ReservationListFragment.TAG, false, false);
            } else {
                showFragment(PnrLookupFragment.newInstance(null, null, false, true), PnrLookupFragment.TAG, false, false);
            }
        } else if (response instanceof PnrDetailsEvent) {
            // All derived fields are overwritten from the response before validation, so they hold
            // the new values even when the error path below returns.
            pnrDetails = ((PnrDetailsEvent) response).getTicketedPnrDetails();
            pnrInfo = pnrDetails.response.pnrDetails.pnrInfo;
            pnrSequence = pnrDetails.response.pnrDetails.pnrInfo.getPnrSequence();
            optionDateAndTime = String.format(getString(R.string.option_date_and_time_format), pnrDetails.response.pnrDetails.pnrInfo.getOptionDate(), pnrDetails.response.pnrDetails.pnrInfo.getOptionTime(), pnrDetails.response.pnrDetails.pnrInfo.getOptionTimezoneCityName());
            legList = pnrDetails.response.pnrDetails.legList;
            passengerList = pnrDetails.response.pnrDetails.passengerList;
            currency = pnrDetails.response.pnrDetails.currency;

            // Stops with an error dialog if the legs, unified legs or passengers are empty; this
            // protects the get(0) calls on the unified leg and passenger lists below.
            if (ListUtils.isEmpty(legList) || ListUtils.isEmpty(pnrDetails.response.pnrDetails.unifiedLegList) || ListUtils.isEmpty(passengerList)) {
                LoadingIndicator.dismiss();
                showErrorDialog(getString(R.string.error), getString(R.string.error_retry_again_later));
                return;
            }

            final List unifiedLegList = pnrDetails.response.pnrDetails.unifiedLegList;

            if (!ListUtils.isEmpty(unifiedLegList)) {
                // The first unified leg gives the departure date and arrival port. Tekyon is true
                // exactly when there is one unified leg, so with two legs it is false and a return
                // date is set.
                ticketInfo.setDepartureDate(DateUtil.toDate(((PGSLegInfo) unifiedLegList.get(0)).getDepartureDate(), ((PGSLegInfo) unifiedLegList.get(0)).getDepartureTime()));
                ticketInfo.setBaggageLegList(unifiedLegList);
                ticketInfo.setTekyon(unifiedLegList.size() == 1);
                ticketInfo.setArrivalPort(((PGSLegInfo) unifiedLegList.get(0)).getArrivalPort());

                if (!ticketInfo.isTekyon() && unifiedLegList.size() > 1) {
                    // The return date uses the second leg's arrival date and time, not its
                    // departure.
                    ticketInfo.setReturnDate(DateUtil.toDate(((PGSLegInfo) unifiedLegList.get(1)).getArrivalDate(), ((PGSLegInfo) unifiedLegList.get(1)).getArrivalTime()));
                }
            }

            // Fills ticketInfo with what the buy-option screen and later reissue steps read: the
            // optional-ticket flag, currency, PNR info, legs and passengers.
            ticketInfo.setBuyOptionalTicket(true);
            ticketInfo.setCurrency(currency);
            ticketInfo.setPnrInfo(pnrDetails.response.pnrDetails.pnrInfo);
            ticketInfo.setLegList(legList);
            ticketInfo.setPassengerInfos(pnrDetails.response.pnrDetails.passengerList);
            ticketInfo.setPassengerListFromPassengerInfo(ticketInfo.getPassengerInfos());
            // The check-in contact is built from the first passenger's name and surname only.
            final PGSContactInformation checkinContactInformation = new PGSContactInformation();
            checkinContactInformation.setName(pnrDetails.response.pnrDetails.passengerList.get(0).name);
            checkinContactInformation.setSurname(pnrDetails.response.pnrDetails.passengerList.get(0).surname);
            ticketInfo.setCheckinContactInformation(checkinContactInformation);

            // An option PNR first needs its total amount, so another request is sent while the
            // loading indicator stays up. Any other PNR goes straight to the reissue options when
            // at least one of the three allow flags is set.
            if (pnrDetails.response.pnrDetails.pnrInfo.isOption()) {
                final PGSPaymentAmountsRequestModel paymentAmountsRequestModel = new PGSPaymentAmountsRequestModel();
                paymentAmountsRequestModel.pnr_sequence = pnrSequence;
                paymentAmountsRequestModel.currency = currency;
                sendRequest(new PaymentAmountsRequest(paymentAmountsRequestModel), this);
            } else {
                LoadingIndicator.dismiss();
                final PGSPnrInfo pnrInfo = pnrDetails.response.pnrDetails.pnrInfo;
                final boolean flightIsRefundableOrReissueable =
                        pnrInfo.isAllowCancelOneFlight() || pnrInfo.isAllowCancelPnr() || pnrInfo.isAllowReissue();
                if (flightIsRefundableOrReissueable) {
                    showFragment(ReissueOptionsFragment.newInstance(pnr, legList, passengerList), ReissueOptionsFragment.TAG);
                } else {
                    showErrorMessage(getString(R.string.my_booking_refund_reissue_not_allowed_error_message));
                }
            }
        } else if (response instanceof PaymentAmountsEvent) {
            LoadingIndicator.dismiss();
            final double totalPayment = ((PaymentAmountsEvent) response).getPaymentAmounts().response.payment_amount_list.total;
            // new BigDecimal(double) keeps the exact binary value of the double, so 0.1 becomes
            // 0.1000000000000000055…; the display string comes from CurrencyFormatter.format.
            final BigDecimal totalPaymentBigDecimal = new BigDecimal(totalPayment);
            final String bigDecimalSeperatedWithCommas = CurrencyFormatter.format(totalPaymentBigDecimal);
            // The formatted amount and the PNR currency are combined through the payment amount
            // format string.
            final String optionTotalAmountFormatted = String.format(getString(R.string.payment_amount_format), bigDecimalSeperatedWithCommas, currency);
            showFragment(PaymentAmountFragment.newInstance(pnr, legList, optionTotalAmountFormatted, optionDateAndTime), PaymentAmountFragment.TAG, true, false);
        } else if (response instanceof RulesEvent) {
            LoadingIndicator.dismiss();

            // The returned rules are used as the fare source code list for the flight change
            // screen.
            openFlightChange(((RulesEvent) response).getResponseModel().response.getRules());
        } else if (response instanceof CalculateReissueEvent) {
            LoadingIndicator.dismiss();
            final PGSCalculateRefundReissueResponseModel calculateReissueResponseModel = ((CalculateReissueEvent) response).getCalculateReissueResponseModel();
            // The calculated amount and its currency overwrite ticketInfo's. The sign of total
            // later picks the path: above 0 with an involuntary cancel asks for confirmation, and
            // below 0 adds the refund label to the success dialog.
            ticketInfo.setPaymentAmount(new PGSPaymentAmountModel(Double.valueOf(calculateReissueResponseModel.response.getResultAmount()), calculateReissueResponseModel.response.getResultCurrency()));
            ticketInfo.setCurrency(calculateReissueResponseModel.response.getResultCurrency());

            final ReissueSummaryFragment summaryFragment = (ReissueSummaryFragment) getSupportFragmentManager().findFragmentByTag(ReissueSummaryFragment.TAG);
            // If the summary is already on screen, it is updated in place rather than pushing a
            // second one.
            if (summaryFragment != null) {
                summaryFragment.updateCalculation(calculateReissueResponseModel);
                summaryFragment.updateCurrency(ticketInfo.getCurrency());
            } else {
                // Example: an involuntary cancel type with a total of 25 shows the confirm dialog,
                // whose listener carries the calculation, while a total of 0 or less goes straight
                // to the summary.
                final boolean flightIsInvoluntaryAndShouldPayMoreMoney =
                        flightToBeChanged.cancelType.equals(PGSReissueCancelType.INVOLUNTARY.getValue()) && ticketInfo.getPaymentAmount().total > 0;
                if (flightIsInvoluntaryAndShouldPayMoreMoney) {
                    showFragment(ConfirmDialogFragment.newInstance(getString(R.string.my_bookings_inv_reissue_title),
                            getString(R.string.my_bookings_inv_reissue_info),
                            getString(R.string.popup_continue),
                            getString(R.string.popup_cancel),
                            new ReissueConfirmListener(this, calculateReissueResponseModel)
                    ), ConfirmDialogFragment.TAG);
                } else {
                    showReissueSummary(calculateReissueResponseModel);
                }
            }
        } else if (response instanceof PaymentTypesEvent) {
            LoadingIndicator.dismiss();

            // Stored in ticketInfo so showPaymentTypes can list them when the payment type screen
            // asks.
            ticketInfo.setPaymentTypes(((PaymentTypesEvent) response).getResponse().response.payment_type_list);

            showFragment(PaymentTypeFragment.newInstance(ticketInfo, false, true), PaymentTypeFragment.TAG);
        } else if (response instanceof ReissueCompleteEvent) {
            LoadingIndicator.dismiss();

            // Shares the same success dialog as the ReissueSuccessEvent branch below.
            showReissueSuccess();
        } else if (response instanceof ReissueSuccessEvent) {
            LoadingIndicator.dismiss();

            showReissueSuccess();
        } else if (response instanceof PaymentInitEvent) {
            LoadingIndicator.dismiss();

            final PGSPaymentInitResponse.Response r = ((PaymentInitEvent) response).getPaymentResponse().response;
            // The 3D redirect URL and paReq are paired with the paymentRequestModel that
            // startPayment stored before sending the 3D request.
            showFragment(Payment3DFragment.newInstance(paymentRequestModel, r.redirect_info.acsUrl, r.redirect_info.paReq), Payment3DFragment.TAG);
        } else if (response instanceof PaymentFailedEvent) {
            LoadingIndicator.dismiss();
            // Closes the 3D web view if that fragment is still present, then shows a generic
            // retry-later error.
            final PaymentWebFragment paymentWebFragment = (PaymentWebFragment) getSupportFragmentManager().findFragmentByTag(Payment3DFragment.TAG);
            if (paymentWebFragment != null) {
                paymentWebFragment.closeWebView();
            }
            showErrorDialog(getString(R.string.error), getString(R.string.error_retry_again_later));
        }
    }

    @Override
    public final void showDeparturePorts(final List<PGPort> ports) {
        // Both port lists use the same fragment and tag; the flight type passed here comes back in
        // onPortSelected to say which port is being set.
        showFragment(PortListFragment.newInstance(ports, PGSFlightType.DEPARTURE, false), PortListFragment.TAG);
    }

    @Override
    public final void showReturnPorts(final List<PGPort> ports) {
        showFragment(PortListFragment.newInstance(ports, PGSFlightType.RETURN, false), PortListFragment.TAG);
    }

    @Override
    public final void showDatePicker(final Date dateFrom, final boolean fromFlightChange) {
        showFragment(DatePickerFragment.newInstance(dateFrom, 0), DatePickerFragment.TAG, true);
    }

    @Override
    public final void onDateRangeSelected(Date dateFrom, Date dateTo) {
        // no use
    }

    @Override
    public final void showPassengers() {
        // Shows the passengers taken from the PNR details, not from ticketInfo.
        showFragment(PassengerFragmentFactory.newInstance(passengerList), PassengerFragmentFactory.TAG);
    }

    @Override
    public final void showFlightList(final List<PGSFlight> departureFlights, final PGSTicketInfo ticketInfo, final List<PGSNextFlight> nextFlightList) {
        // The ticketInfo given by the caller goes to the list, not this activity's field.
        showFragment(FlightListFragment.newInstance(departureFlights, ticketInfo, nextFlightList), FlightListFragment.TAG);
    }

    /**
     * The flight change fragment must still be present under its tag, since the date is forwarded
     * to it directly.
     */
    @Override
    public final void onDateSelected(final Date date, final int selectedTab) {
        ((FlightChangeFragment) getSupportFragmentManager().findFragmentByTag(FlightChangeFragment.TAG)).setDate(date, selectedTab);
    }

    @Override
    public final void restoreFlightChangeActionBar() {
        ((FlightChangeFragment) getSupportFragmentManager().findFragmentByTag(FlightChangeFragment.TAG)).setupActionBar(getActionBarDelegate().getActionBar());
    }

    @Override
    public final void onPortSelected(final PGPort airport, final PGSFlightType flightType) {
        // The port list is popped synchronously so the flight change fragment is current again
        // before the port is set on it.
        getSupportFragmentManager().popBackStackImmediate();
        ((FlightChangeFragment) getSupportFragmentManager().findFragmentByTag(FlightChangeFragment.TAG)).setPort(airport, flightType);
    }

    @Override
    public final void onReissueFlightSelected(final PGSTicketInfo ticketInfo) {
        // Replaced first because calculateReissue reads the selected departure flight and currency
        // from this field.
        this.ticketInfo = ticketInfo;
        calculateReissue(ticketInfo.getCurrency(), false);
    }

    /**
     * The request always carries ticketInfo's currency. The currency argument reaches only the
     * RefundListener used when paying separately. For example, onCurrencySelected stores its
     * second argument in ticketInfo and passes the currency code here.
     */
    private void calculateReissue(final String currency, final boolean paySeparately) {
        final CancelRefundRequest cancelRequestModel = new CancelRefundRequest(
                flightToBeChanged.reference, ticketInfo.getCurrency(), flightToBeChanged.cancelType, flightToBeChanged.cancelReasonCode,
                flightToBeChanged.cancelReasonDescription, FlightUtils.convertLegs(ticketInfo.getDepartureFlight().legs)
        );
        if (paySeparately) {
            sendRequest(cancelRequestModel, new RefundListener(this, currency));
        } else {
            sendRequest(cancelRequestModel, this);
        }
    }

    @Override
    public final void confirmOnewayFlight(final PGSTicketInfo ticketInfo, final boolean paySeparately) {
        // The message names the first leg's departure port and the last leg's arrival port, so
        // legs A→B and B→C read as A to C.
        final List<PGSLeg> legs = ticketInfo.getDepartureFlight().legs;

        showFragment(ConfirmDialogFragment.newInstance(getString(R.string.popup_proceed),
                String.format(getString(R.string.flightselection_oneway_info), legs.get(0).departure_port.getName(), legs.get(legs.size() - 1).arrival_port.getName()),
                getString(R.string.popup_continue),
                getString(R.string.popup_close),
                new OnewayConfirmListener(this, ticketInfo))
                , ConfirmDialogFragment.TAG);
    }

    @Override
    public final void onOptionsSelected(final ArrayList<PGSOptionInfo> selectedOptions, final String totalAmount) {
    }

    @Override
    public final void onOptionalSellCancelled() {
    }

    @Override
    public final void onFlightToBeChangedSelected(final PGSFlightToBeChanged flightToBeChanged) {
        // Stored before anything else because the flight change screen and every later reissue
        // request read it.
        this.flightToBeChanged = flightToBeChanged;

        // When the legs need fare rules, those are fetched first and the flight change screen
        // opens from the RulesEvent branch; otherwise it opens now with no codes.
        if (FlightUtils.requiresFareRules(flightToBeChanged.legsToChange)) {
            sendRequest(new RefundRulesRequest(), new RefundRequestListener(this));
        } else {
            openFlightChange((ArrayList<String>) null);
        }
    }

    private void openFlightChange(final ArrayList<String> fareSourceCodeList) {
        // Combines the PNR, currency and PNR info from the details with the legs chosen for change
        // and the passenger list.
        showFragment(FlightChangeFragment.newInstance(pnr, currency, pnrInfo, flightToBeChanged.legsToChange, passengerList, fareSourceCodeList), FlightChangeFragment.TAG);
    }

    private void showReissueSummary(PGSCalculateRefundReissueResponseModel calculateReissueResponseModel) {
        // Each selected new leg becomes a PGSLegInfo carrying only ports, flight number and
        // departure date and time; the list is presized to the leg count.
        final ArrayList<PGSLegInfo> newFlights = new ArrayList<>(ticketInfo.getDepartureFlight().legs.size());
        for (final PGSLeg leg : ticketInfo.getDepartureFlight().legs) {
            final PGSLegInfo newL = new PGSLegInfo();
            newL.setDeparturePort(leg.departure_port);
            newL.setArrivalPort(leg.arrival_port);
            newL.setFlightNo(leg.flight_no);
            newL.setDepartureDate(leg.departure_date);
            newL.setDepartureTime(leg.departure_time);
            newFlights.add(newL);
        }

        // Shows the legs being changed, the new legs, the passengers and the calculation side by
        // side.
        showFragment(ReissueSummaryFragment.newInstance(flightToBeChanged.legsToChange, newFlights, passengerList, calculateReissueResponseModel), ReissueSummaryFragment.TAG);
    }

    @Override
    public final void showPaymentTypes(final PGSTicketInfo ticketInfo) {
        // Lists the payment types stored by the PaymentTypesEvent branch.
        showFragment(PaymentTypeListFragment.newInstance(ticketInfo.getPaymentTypes()), PaymentTypeListFragment.TAG);
    }

    @Override
    public final void onPaymentTypeSelected(final PGSPaymentType paymentType) {
        // Unlike onPortSelected, this pop is queued rather than immediate before the chosen type
        // is set on the payment type fragment.
        getSupportFragmentManager().popBackStack();
        ((PaymentTypeFragment) getSupportFragmentManager().findFragmentByTag(PaymentTypeFragment.TAG)).setPaymentType(paymentType);
    }

    @Override
    public final void startPayment(final PGSTicketInfo ticketInfo, final PGSPaymentBaseRequestModel paymentBaseRequestModel) {
        this.ticketInfo = ticketInfo;
        // The base model is cast to PGSPaymentRequestModel, so callers must pass that subtype; it
        // is kept for the 3D fragment and the finalize step.
        this.paymentRequestModel = (PGSPaymentRequestModel) paymentBaseRequestModel;

        // A 3D-enabled type goes through Payment3DRequest, then the 3D fragment, then
        // onPaResReceived. Otherwise one 2D reissue payment request carries the cancel data, the
        // converted legs and the payment model together.
        if (ticketInfo.getSelectedPaymentType().is3dEnabled) {
            sendRequest(new Payment3DRequest(paymentBaseRequestModel), this);
        } else {
            sendRequest(new Reissue2DPaymentRequest(
                    new PGSReissue2DPaymentRequestModel(
                            flightToBeChanged.cancelType, flightToBeChanged.cancelReasonCode, flightToBeChanged.cancelReasonDescription, FlightUtils.convertLegs(ticketInfo.getDepartureFlight().legs), paymentBaseRequestModel)), this);
        }
    }

    @Override
    public final void onCurrencySelected(String currencyCode, String currency) {
        // Stores the currency before recalculating, so the request built in calculateReissue uses
        // it while the code goes to the separate-payment listener.
        ticketInfo.setCurrency(currency);
        calculateReissue(currencyCode, true);
    }

    private void showReissueSuccess() {
        // The refund label appears only when the calculated total is negative, and the first
        // button's text includes the PNR.
        showFragment(ResultDialogFragment.newInstance(getString(R.string.my_bookings_reissue_success_title),
                ticketInfo.getPaymentAmount().total < 0 ? getString(R.string.my_bookings_reissue_refund_success_label) : null,
                String.format(getString(R.string.my_bookings_manage_my_booking_button_title), ticketInfo.getPnr()),
                getString(R.string.my_bookings_back_to_home_button_title),
                true), ResultDialogFragment.TAG);
    }

    /**
     * BillingInformation input screen.
     *
     * @param billingInformation BillingInformation
     */
    @Override
    public final void onBillingInformationEntered(final PGSBillingInformation billingInformation) {
        ticketInfo.setBillingInformation(billingInformation);
        // Payment types are requested with the change reference and the current ticket currency,
        // so flightToBeChanged must already be set.
        sendRequest(new PaymentTypesRequest(new PGSPaymentTypesRequestModel(flightToBeChanged.reference, ticketInfo.getCurrency())), this);
    }

    @Override
    public final void onBillingInformationForReissue(final PGSBillingInformation billingInformation) {
        ticketInfo.setBillingInformation(billingInformation);
        // Unlike onBillingInformationEntered, this sends the reissue payment request directly with
        // the billing data and skips payment type selection.
        sendRequest(new ReissuePaymentRequest(flightToBeChanged.reference, ticketInfo.getCurrency(), flightToBeChanged.cancelType, flightToBeChanged.cancelReasonCode,
                flightToBeChanged.cancelReasonDescription, FlightUtils.convertLegs(ticketInfo.getDepartureFlight().legs), billingInformation), this);
    }

    @Override
    public final void onPaResReceived(final String paRes) {
        // Finalizes the 3D payment with the returned paRes, the same cancel data and converted
        // legs as the calculation, and the model startPayment stored.
        sendRequest(new Reissue3DFinalizeRequest(
                        new PGSReissueFinalize3DPaymentRequestModel(paRes, flightToBeChanged.cancelType, flightToBeChanged.cancelReasonCode, flightToBeChanged.cancelReasonDescription, FlightUtils.convertLegs(ticketInfo.getDepartureFlight().legs), paymentRequestModel)
                ), this
        );
    }

    @Override
    public final void onPaymentFinished(final PGSPaymentFinalResponse paymentFinalResponse) {
    }

    @Override
    public final void onOptionalPaymentResult(PGSOptionalPaymentResult optionalPaymentResult) {
    }
}
