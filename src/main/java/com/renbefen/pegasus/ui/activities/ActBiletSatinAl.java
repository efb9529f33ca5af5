/*
 * Runs the ticket-buying flow as one activity that swaps fragments. The flow goes from the flight
 * search form to flight selection, then login or guest PNR creation, contacts, summary, campaigns,
 * payment amounts, passenger info, payment and a success or result screen. Fragment callbacks
 * store the latest PGSTicketInfo in the shared ticketInfo field and send network requests. A
 * single onResponse dispatches each reply by its event type and opens the next screen. The flags
 * pnrPending, contactsPending and optionalTicketProcess record which branch started a request, so
 * the reply can be routed correctly when it arrives.
 */
package com.renbefen.pegasus.ui.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.android.volley.VolleyError;
import com.renbefen.pegasus.R;
import com.renbefen.pegasus.core.Pegasus;
import com.renbefen.pegasus.models.PGPort;
import com.renbefen.pegasus.models.PGSBaggageListRequestModel;
import com.renbefen.pegasus.models.PGSCampaign;
import com.renbefen.pegasus.models.PGSContact;
import com.renbefen.pegasus.models.PGSContactInformation;
import com.renbefen.pegasus.models.PGSCreateEasyPnrRequestModel;
import com.renbefen.pegasus.models.PGSFlight;
import com.renbefen.pegasus.models.PGSFlightType;
import com.renbefen.pegasus.models.PGSGetAvailableCampaignRequestModel;
import com.renbefen.pegasus.models.PGSLegInfo;
import com.renbefen.pegasus.models.PGSNextFlight;
import com.renbefen.pegasus.models.PGSPassengerInfo;
import com.renbefen.pegasus.models.PGSPaymentAmountsRequestModel;
import com.renbefen.pegasus.models.PGSPaymentBaseRequestModel;
import com.renbefen.pegasus.models.PGSPaymentFinalResponse;
import com.renbefen.pegasus.models.PGSPaymentInitResponse;
import com.renbefen.pegasus.models.PGSPaymentRequestModel;
import com.renbefen.pegasus.models.PGSPaymentType;
import com.renbefen.pegasus.models.PGSTicketInfo;
import com.renbefen.pegasus.models.optionalsell.PGSOptionInfo;
import com.renbefen.pegasus.models.optionalsell.PGSOptionalPaymentResult;
import com.renbefen.pegasus.models.optionalsell.PGSOptionalTicket2DPaymentRequestModel;
import com.renbefen.pegasus.ui.fragments.FragFoodList;
import com.renbefen.pegasus.util.PGSAdjustUtil;
import com.renbefen.pegasus.util.PGSAnalyticsUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.FlightInfoPopupListener;
import unnamed.ErrorDialogListener;
import unnamed.BaggageResponseListener;
import unnamed.LoginPopupListener;
import unnamed.OptionalPriceListener;
import unnamed.OptionalUnavailableListener;
import unnamed.LoginValidationListener;
import unnamed.ContactsResponseListener;
import unnamed.ErrorRetryListener;
import unnamed.CampaignResponseListener;
import unnamed.BaseActivity2;
import unnamed.ActionPopupDialog;
import unnamed.SuccessPopupFragment;
import unnamed.ConfirmDialogFragment;
import unnamed.BaggageFragment;
import unnamed.SearchFormHost;
import unnamed.SearchFormUpdater;
import unnamed.FlightSearchFragment;
import unnamed.DatePickerFragment;
import unnamed.CampaignListFragment;
import unnamed.TicketSummaryFragment;
import unnamed.SummaryListener;
import unnamed.PassengerInfoFragment;
import unnamed.FlightSelectionFragment;
import unnamed.PortListFragment;
import unnamed.BuyTicketMenuFragment;
import unnamed.MenuListener;
import unnamed.PassengerFormFragment;
import unnamed.PassengerUpdater;
import unnamed.ContactsFragment;
import unnamed.PaymentTypeFragment;
import unnamed.PaymentTypeListFragment;
import unnamed.MessageFragment;
import unnamed.OptionalServiceFragment;
import unnamed.ThreeDSecureFragment;
import unnamed.PassengerCountDialog;
import unnamed.ContinueFragment;
import unnamed.ActionCallbacks;
import unnamed.OptionalListener;
import unnamed.OptionalTicketResultFragment;
import unnamed.ActivityHelper;
import unnamed.DateUtil;
import unnamed.LoadingIndicator;
import unnamed.PaymentTrackingData;
import unnamed.CurrencyFormatter;
import unnamed.SessionManager;
import unnamed.AnalyticsTracker;
import unnamed.UrlLauncher;
import unnamed.ActionBarHelper;
import unnamed.ListUtils;
import unnamed.BaggageListener;
import unnamed.PaymentListener;
import unnamed.CampaignListener;
import unnamed.ContactListener;
import unnamed.BaggageListRequest;
import unnamed.BaggageListResponse;
import unnamed.CampaignRequest;
import unnamed.CampaignAvailabilityResponse;
import unnamed.GetContactsRequest;
import unnamed.GetContactsResponse;
import unnamed.OptionalPaymentRequest;
import unnamed.OptionalPaymentResponse;
import unnamed.PaymentAmountsRequest;
import unnamed.PaymentAmountsEvent;
import unnamed.Payment3DRequest;
import unnamed.PaymentInitEvent;
import unnamed.PaymentRequest;
import unnamed.PaymentResultResponse;
import unnamed.CreateEasyPnrRequest;
import unnamed.CreateEasyPnrResponse;

/**
 * Implements every callback of the purchase screens, so each fragment reports back to this one
 * host instead of to other fragments.
 */
public class ActBiletSatinAl extends BaseActivity2 implements ActionPopupDialog.Listener, SuccessPopupFragment.Listener, BaggageFragment.Listener, DatePickerFragment.Listener, CampaignListFragment.Listener, TicketSummaryFragment.Listener, TicketSummaryFragment.ActionListener, SummaryListener.Callback, PassengerInfoFragment.Listener, PortListFragment.Listener, BuyTicketMenuFragment.Listener, MenuListener.Callback, ContactsFragment.Listener, PaymentTypeFragment.Listener, PaymentTypeListFragment.Listener, ThreeDSecureFragment.Listener, PassengerCountDialog.Listener, ActionCallbacks.SettingsListener, OptionalListener.Callback, BaggageListener, PaymentListener, CampaignListener, ContactListener {

	/**
	 * True only on the guest path: set right after the PNR request in onContinueWithoutLogin. Read
	 * when the PNR reply arrives, so the contacts screen opens without fetching the member's saved
	 * contacts.
	 */
	private boolean pnrPending = false;
	/**
	 * Set on login success, so the next contacts reply first pops one back-stack entry before
	 * showing the contacts screen. It is cleared after that pop, or right away when no fetch is
	 * needed.
	 */
	private boolean contactsPending = false;
	/**
	 * Index into the ticket's baggage leg list for the leg whose baggage request is in flight. The
	 * reply uses it in the fragment tag, and sendBaggageRequest uses it to work out the following
	 * leg.
	 */
	private int baggageLegIndex = 0;
	/**
	 * Holds the latest contact details reported by a fragment. They are copied into ticketInfo
	 * when contacts are completed, so they survive the fragment being replaced.
	 */
	private PGSContactInformation contactInformation;
	/**
	 * Kept only for the regular payment model, because the 3D-secure init reply must pass the same
	 * request on to the 3D-secure screen.
	 */
	private PGSPaymentRequestModel paymentRequest;
	public PGSTicketInfo ticketInfo;
	/**
	 * Passenger form fragments keyed by String.valueOf of their list position. Birth date and
	 * contact picks are routed back to the right form through this map. It is replaced on each new
	 * flight selection and cleared before the contacts screen opens.
	 */
	public Map<String, PassengerFormFragment> passengerFragments = new HashMap<String, PassengerFormFragment>();

	// Set while an optional ticket is being booked
	private boolean optionalTicketProcess = false;

	/**
	 * Static accessors like this let separate listener classes reach the activity's private state
	 * and methods through an explicit activity argument.
	 */
	public static PGSTicketInfo getTicketInfo(ActBiletSatinAl activity) {
		return activity.ticketInfo;
	}

	public static void handleRequestError(ActBiletSatinAl activity, VolleyError error) {
		activity.callSuperOnRequestError(error);
	}

	public static void showRetryError(ActBiletSatinAl activity, String message, int nextLeg) {
		activity.showErrorDialog(activity.getString(R.string.error), message, new ErrorRetryListener(activity, nextLeg));
	}

	public static void fetchContacts(ActBiletSatinAl activity) {
		activity.fetchContacts();
	}

	/**
	 * Clears the optional-ticket flag and always returns false, so a caller can use it as a
	 * boolean result in the same expression.
	 */
	public static boolean resetOptionalTicketProcess(ActBiletSatinAl activity) {
		activity.optionalTicketProcess = false;
		return false;
	}

	/**
	 * Shows the buy-ticket menu with fixed flags false, true, true.
	 */
	public static void showBuyTicketMenu(ActBiletSatinAl activity) {
		activity.showFragment(BuyTicketMenuFragment.newInstance(false, true, true), BuyTicketMenuFragment.TAG);
	}

	public static void requestPaymentAmounts(ActBiletSatinAl activity) {
		activity.showPaymentSummary();
	}

	@Override
	protected final void setupActionBar(ActionBarHelper helper) {
		helper.setHomeButtonEnabled(true);
		helper.setDisplayHomeAsUpEnabled(true);
		helper.setTitle(getString(R.string.buyticket_ab_header));
	}

	/**
	 * Reuses an existing ticketInfo when there is one, so earlier search choices carry over. It
	 * only marks the menu state and opens the search form.
	 */
	@Override
	public void onBuyTicketSelected() {
		if (null == ticketInfo) {
			ticketInfo = new PGSTicketInfo();
		}
		ticketInfo.setMainMenuState(PGSTicketInfo.MainMenuState.BUY_TICKET);

		// The two false arguments differ from the default showFragment call used elsewhere in this
		// class.
		showFragment(FlightSearchFragment.newInstance(ticketInfo), FlightSearchFragment.TAG, false, false);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Only this flag is saved here. ticketInfo and the other flags are not written to the
		// bundle by this class.
		outState.putBoolean("optionalTicketProcess", optionalTicketProcess);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A null bundle means a fresh start, so the flag keeps its false default.
		if (savedInstanceState != null) {
			optionalTicketProcess = savedInstanceState.getBoolean("optionalTicketProcess");
		}
	}

	/**
	 * Both port handlers open the same list fragment. The PGSFlightType value is what
	 * onPortSelected later gets back to tell the departure port from the arrival port.
	 */
	@Override
	public final void onDeparturePortsRequested(List<PGPort> ports) {
		this.showFragment(PortListFragment.newInstance(ports, PGSFlightType.DEPARTURE, false), PortListFragment.TAG);
	}

	@Override
	public final void onArrivalPortsRequested(List<PGPort> ports) {
		this.showFragment(PortListFragment.newInstance(ports, PGSFlightType.RETURN, false), PortListFragment.TAG);
	}

	/**
	 * A one-way departure uses the constructor with two nulls and trailing 0. A return-trip
	 * departure date uses the short constructor with 0. The return handler below passes 1 instead.
	 */
	@Override
	public final void onDepartureDateClicked(Date selectedDate, boolean isReturn) {
		this.showFragment(!isReturn ? DatePickerFragment.newInstance(null, null, selectedDate, 0) : DatePickerFragment.newInstance(selectedDate, 0), DatePickerFragment.TAG, true);
	}

	/**
	 * When an arrival date already exists it is passed first, along with the selection. Otherwise
	 * only the selected date is sent, with trailing 1.
	 */
	@Override
	public final void onReturnDateClicked(Date selectedDate, Date arrivalDate) {
		this.showFragment(null != arrivalDate ? DatePickerFragment.newInstance(arrivalDate, null, selectedDate, 1) : DatePickerFragment.newInstance(selectedDate, 1), DatePickerFragment.TAG, true);
	}

	/**
	 * Seeds the dialog with the current counts. This assumes ticketInfo was already set by
	 * onBuyTicketSelected or a later step.
	 */
	@Override
	public final void onPassengerCountClicked() {
		PassengerCountDialog.newInstance(ticketInfo.getAdultCount(), ticketInfo.getChildCount(), ticketInfo.getInfantCount()).show(getSupportFragmentManager(), PassengerCountDialog.TAG);
	}

	/**
	 * Adopts the ticketInfo returned by the search, so later steps work on the object that holds
	 * the search criteria.
	 */
	@Override
	public final void onFlightsFound(List<PGSFlight> flightList, PGSTicketInfo ticketInfo, List<PGSNextFlight> nextFlights) {
		this.ticketInfo = ticketInfo;
		showFragment(FlightSelectionFragment.newInstance(flightList, this.ticketInfo, nextFlights), FlightSelectionFragment.TAG);
	}

	/**
	 * Resets the passenger form map for the new selection. Logged-in members go straight to
	 * fetching saved contacts, and guests first see the login prompt.
	 */
	@Override
	public final void onFlightsSelected(PGSTicketInfo ticketInfo) {
		this.ticketInfo = ticketInfo;
		passengerFragments = new HashMap<String, PassengerFormFragment>();
		if (SessionManager.isLoggedIn()) {
			fetchContacts();
		} else {
			showLoginPopup();
		}
	}

	@Override
	public final void onFlightSummaryRequested(PGSTicketInfo ticketInfo, boolean isRoundflight) {
		String warning;
		if (isRoundflight) {
			// Round trip: four port names in the order outbound origin, outbound destination,
			// return origin, return destination, filled into the format string.
			warning = String.format(
					getString(R.string.flightselection_roundtrip_info),

					ticketInfo.getDepartureFlight().legs.get(0).departure_port.getName(),
					ticketInfo.getDepartureFlight().legs.get(ticketInfo.getDepartureFlight().legs.size() - 1).arrival_port.getName(),
					ticketInfo.getReturnFlight().legs.get(0).departure_port.getName(),
					ticketInfo.getReturnFlight().legs.get(ticketInfo.getReturnFlight().legs.size() - 1).arrival_port.getName());

		} else {
			warning = String.format(
					getString(R.string.flightselection_oneway_info),
					ticketInfo.getDepartureFlight().legs.get(0).departure_port.getName(),
					ticketInfo.getDepartureFlight().legs.get(ticketInfo.getDepartureFlight().legs.size() - 1).arrival_port.getName());
		}
		ConfirmDialogFragment.newInstance(
				getString(R.string.popup_proceed),
				warning,
				getString(R.string.popup_continue),
				getString(R.string.popup_close),
				new FlightInfoPopupListener(this)).show(getSupportFragmentManager(), ConfirmDialogFragment.TAG);
	}

	@Override
	public final void onOptionalTicketOptions(ArrayList<PGSOptionInfo> optionInfoList, String message) {
		double totalFare = Integer.MAX_VALUE;
		String currency = "TRY";
		for (PGSOptionInfo optionInfo : optionInfoList) {
			if (optionInfo.getFare() < totalFare) {
				totalFare = optionInfo.getFare();
				currency = optionInfo.getCurrency();
			}
		}
		// The full option list and message go to the listener, so the popup's buttons can act on
		// all options, not just the cheapest one shown.
		ActionPopupDialog.newInstance(
				new OptionalPriceListener(ActBiletSatinAl.this, optionInfoList, message),
				getString(R.string.optional_ticket_pop_up_freeze_price),
				getString(R.string.optional_ticket_pop_up_buy_ticket),
				getString(R.string.optional_ticket_pop_up_price_info, CurrencyFormatter.format(new BigDecimal(totalFare)), currency),
				getString(R.string.optional_ticket_button_text)).show(getSupportFragmentManager(), ActionPopupDialog.TAG);
	}

	@Override
	public final void onOptionalTicketUnavailable() {
		ActionPopupDialog.newInstance(
				new OptionalUnavailableListener(ActBiletSatinAl.this),
				getString(R.string.optional_ticket_pop_up_buy_ticket),
				getString(R.string.optional_ticket_pop_up_book_a_flight),
				getString(R.string.optional_ticket_pop_up_ticket_not_available),
				getString(R.string.info)).show(getSupportFragmentManager(), ActionPopupDialog.TAG);
	}

	/**
	 * Login-or-skip prompt; its listener leads to onLoginSuccess or onContinueWithoutLogin.
	 */
	public final void showLoginPopup() {
		ActionPopupDialog.newInstance(
				new LoginValidationListener(ActBiletSatinAl.this),
				getString(R.string.membership_login_validationpopup_loginandcontinue),
				getString(R.string.membership_login_validationpopup_skip),
				getString(R.string.popup_login),
				getString(R.string.membership_login_validationpopup_header)).show(getSupportFragmentManager(), ActionPopupDialog.TAG);
	}

	@Override
	public final void onContinueRequested() {
		showFragment(new ContinueFragment(), ContinueFragment.TAG);
	}

	/**
	 * Creates the PNR with the current login key attached. The reply is handled in onResponse,
	 * which either shows contacts directly or fetches them first, depending on pnrPending.
	 */
	private void createEasyPnr() {
		PGSCreateEasyPnrRequestModel pnrModel = new PGSCreateEasyPnrRequestModel(ticketInfo);
		pnrModel.login_key = SessionManager.getLoginKey();
		sendRequest(new CreateEasyPnrRequest(pnrModel), ActBiletSatinAl.this);
	}

	/**
	 * In the optional-ticket flow no PNR is created. Contacts are shown at once if ticketInfo
	 * already has them, otherwise they are fetched. The normal flow creates the PNR first, and
	 * contacts are fetched after its reply.
	 */
	@Override
	public final void onLoginSuccess(String message) {
		showCrouton(message, getResources().getInteger(R.integer.pegasus_crouton_duration));
		contactsPending = true;

		if (optionalTicketProcess) {
			LoadingIndicator.hide();
			// Contacts already loaded, so the pending-pop flag is dropped immediately and no
			// back-stack entry is popped later.
			if (ListUtils.isEmpty(ticketInfo.getContacts())) {
				fetchContacts();
			} else {
				contactsPending = false;
				showFragment(ContactsFragment.newInstance(ticketInfo, true), ContactsFragment.TAG);
			}
		} else {
			createEasyPnr();
		}
	}

	@Override
	public final void onContinueWithoutLogin() {
		createEasyPnr();
		pnrPending = true;
	}

	@Override
	public final void onMessageRequested(String message, String pnr, String subMessage) {
		showFragment(MessageFragment.newInstance(message, pnr, subMessage), MessageFragment.TAG);
	}

	/**
	 * Uses a separate listener instead of this activity; the reply still arrives here as a
	 * GetContactsResponse in onResponse.
	 */
	private void fetchContacts() {
		sendRequest(new GetContactsRequest(SessionManager.getLoginKey()), new ContactsResponseListener(this));
	}

	@Override
	public final void onContactsCompleted(PGSTicketInfo ticketInfo, boolean continueWithoutContact) {
		this.ticketInfo = ticketInfo;

		if (null != contactInformation) {
			this.ticketInfo.setPgsContactInformationHolder(contactInformation);
		}
		showFragment(TicketSummaryFragment.newInstance(this.ticketInfo, continueWithoutContact), TicketSummaryFragment.TAG);
		hideKeyboard();
	}

	/**
	 * The int is passed straight to the search form, which must still be in the fragment manager
	 * under its tag.
	 */
	@Override
	public final void onDateSelected(Date date, int isArrival) {
		((FlightSearchFragment) getSupportFragmentManager().findFragmentByTag(FlightSearchFragment.TAG)).setDate(date, isArrival);
	}

	@Override
	public final void onLocationRequested() {
		((FlightSearchFragment) getSupportFragmentManager().findFragmentByTag(FlightSearchFragment.TAG)).setLocation(getLocationTracker().getLastLocation());
	}

	@Override
	public final void onPortSelected(PGPort port, PGSFlightType pgsFlightType) {
		getSupportFragmentManager().popBackStackImmediate();
		((FlightSearchFragment) getSupportFragmentManager().findFragmentByTag(FlightSearchFragment.TAG)).setPort(port, pgsFlightType);
	}

	@Override
	public final void onPassengerCountSelected(int adultCount, int childCount, int infantCount) {
		SearchFormHost sourceFragment = (FlightSearchFragment) getSupportFragmentManager().findFragmentByTag(FlightSearchFragment.TAG);

		if (adultCount + childCount + infantCount == 0) {
			return;
		}

		sourceFragment.ticketInfo.setAdultCount(adultCount);
		sourceFragment.ticketInfo.setChildCount(childCount);
		sourceFragment.ticketInfo.setInfantCount(infantCount);

		sourceFragment.rootView.post(new SearchFormUpdater(sourceFragment, adultCount, childCount, infantCount));
	}

	@Override
	public final void onOptionalServiceRequested(PGSTicketInfo ticketInfo, int selectedLeg) {
		this.ticketInfo = ticketInfo;
		showFragment(OptionalServiceFragment.newInstance(this.ticketInfo, selectedLeg), OptionalServiceFragment.TAG + selectedLeg);
	}

	@Override
	public final void onFoodSelectionRequested(PGSTicketInfo ticketInfo) {
		this.ticketInfo = ticketInfo;
		FragFoodList foodList = FragFoodList.newInstance(this.ticketInfo, ticketInfo.getLegList().get(0).getSegmentSequence(), 0, false);
		this.ticketInfo.setSelectedLegForFoodSelection(false);
		showFragment(foodList, FragFoodList.TAG + "0");
	}

	@Override
	public final void onPaymentScreenRequested(PGSTicketInfo ticketInfo, boolean isImgApplied) {
		this.ticketInfo = ticketInfo;
		showFragment(PaymentTypeFragment.newInstance(this.ticketInfo, isImgApplied), PaymentTypeFragment.TAG);
	}

	@Override
	public final void onPaymentTypesRequested(PGSTicketInfo ticketInfo) {
		this.ticketInfo = ticketInfo;
		this.showFragment(PaymentTypeListFragment.newInstance(this.ticketInfo.getPaymentTypes()), PaymentTypeListFragment.TAG);
	}

	@Override
	public final void onPaymentRequested(PGSTicketInfo ticketInfo, PGSPaymentBaseRequestModel requestModel) {
		this.ticketInfo = ticketInfo;
		if (requestModel instanceof PGSPaymentRequestModel) {
			paymentRequest = (PGSPaymentRequestModel) requestModel;

			if (this.ticketInfo.getSelectedPaymentType().is3dEnabled) {
				sendRequest(new Payment3DRequest(paymentRequest), this);
			} else {
				sendRequest(new PaymentRequest((PGSPaymentRequestModel) requestModel), this);
			}
		} else if (requestModel instanceof PGSOptionalTicket2DPaymentRequestModel) {
			sendRequest(new OptionalPaymentRequest((PGSOptionalTicket2DPaymentRequestModel) requestModel), this);
		}
	}

	@Override
	public final void onPaymentTypeSelected(PGSPaymentType selectedPaymentType) {
		getSupportFragmentManager().popBackStack();

		((PaymentTypeFragment) getSupportFragmentManager().findFragmentByTag(PaymentTypeFragment.TAG)).setPaymentType(selectedPaymentType);
	}

	@Override
	public final void onSuccessPopupClosed() {
		SharedPreferences pref = getSharedPreferences("app_rater", 0);
		int launch_count = pref.getInt("counter", 0);
		boolean isPromptEnabled = pref.getBoolean("prompt", true);

		if (launch_count % 5 == 0 && isPromptEnabled) {
			showFragment(ActionPopupDialog.newInstance(this, getString(R.string.rater_yes), getString(R.string.rater_later), getString(R.string.rater_title), getString(R.string.rater_header)), ActionPopupDialog.TAG);
		} else {
			finish();
		}
	}

	@Override
	public final void onCheckInClicked() {
		Intent intent = new Intent(this, ActCheckIn.class);
		intent.putExtra("pnr", ticketInfo.getPnr());

		try {
			intent.putExtra(getString(R.string.name), ticketInfo.getPassengerInfos().get(0).name);
			intent.putExtra(getString(R.string.surname), ticketInfo.getPassengerInfos().get(0).surname);
		} catch (NullPointerException e) {
			intent.putExtra(getString(R.string.name), "");
			intent.putExtra(getString(R.string.surname), "");
		}

		startActivity(intent);
		finish();
	}

	@Override
	public final void onCarRentalClicked() {
		UrlLauncher.open(this, getString(R.string.dialog_success_pop_up_car_rental_url));
	}

	@Override
	public final void onUrlClicked(String url) {
		UrlLauncher.open(this, url);
	}

	@Override
	public final void onBaggageSelectionRequested(PGSTicketInfo ticketInfo) {
		this.ticketInfo = ticketInfo;
		baggageLegIndex = 0;
		// Call Baggage List Web Service
		PGSBaggageListRequestModel bagList = new PGSBaggageListRequestModel();
		// The request names every passenger by sequence, for the current leg's segment, in the
		// ticket's currency.
		bagList.passengerSequence = new ArrayList<>();
		bagList.segmentSequence = this.ticketInfo.getBaggageLegList().get(0).getSegmentSequence();
		bagList.pnrSequence = this.ticketInfo.getPnrInfo().getPnrSequence();
		for (PGSPassengerInfo passenger : this.ticketInfo.getPassengerInfos()) {
			bagList.passengerSequence.add(passenger.passenger_sequence);
		}

		bagList.currency = this.ticketInfo.getCurrency();
		sendBaggageRequest(new BaggageListRequest(bagList));
	}

	/**
	 * Asks for payment amounts for the PNR. Campaign code and PIN are added only when a campaign
	 * is set. The reply leads to showPaymentAmounts through onResponse.
	 */
	private void showPaymentSummary() {
		PGSPaymentAmountsRequestModel paymentAmountsModel = new PGSPaymentAmountsRequestModel();
		paymentAmountsModel.currency = ticketInfo.getCurrency();
		paymentAmountsModel.pnr_sequence = ticketInfo.getPnrInfo().getPnrSequence();
		if (ticketInfo.getCampaign() != null) {
			paymentAmountsModel.campaign_code = ticketInfo.getCampaign().campaign_code;
			paymentAmountsModel.campaign_pin_number = ticketInfo.getCampaignPin();
		}
		sendRequest(new PaymentAmountsRequest(paymentAmountsModel), this);
	}

	@Override
	public final void onResponse(Object event) {
		if (event instanceof PaymentAmountsEvent) {
			LoadingIndicator.hide();
			PaymentAmountsEvent pAmountResponse = (PaymentAmountsEvent) event;
			ticketInfo.setPaymentAmount(pAmountResponse.getPaymentAmounts().response.payment_amount_list);
			showPaymentAmounts();
		} else if (event instanceof GetContactsResponse) {
			GetContactsResponse contactsResponse = (GetContactsResponse) event;
			ticketInfo.setContacts(contactsResponse.getPgsGetContacts().response.contact_list);

			LoadingIndicator.hide();
			if (contactsPending) {
				getSupportFragmentManager().popBackStack();
				contactsPending = false;
			}
			passengerFragments.clear();
			showFragment(ContactsFragment.newInstance(ticketInfo, optionalTicketProcess), ContactsFragment.TAG);
		} else if (event instanceof PaymentResultResponse) {
			LoadingIndicator.hide();

			ActivityHelper.incrementRaterCounter(this);
			Pegasus.getAnalytics().trackSuccessPopUp(PGSAnalyticsUtil.SuccessPopUpScreenNames.TICKET);
			showFragment(SuccessPopupFragment.newInstance(getString(R.string.buyticket_success_title), ticketInfo, null, hasCheckinOpenLeg(), true), SuccessPopupFragment.TAG);

			PaymentTrackingData trackingData = new PaymentTrackingData();
			trackingData.paymentMethod = "PAYMENT_POS";
			trackingData.product = "TICKET";
			trackingData.pnr = ticketInfo.getPnr();
			AnalyticsTracker.trackPayment(trackingData.build(), "TICKET");
			AnalyticsTracker.trackTicket(ticketInfo);

			PGSAdjustUtil.trackRevenueEvent(PGSAdjustUtil.AdjustEvents.TICKET, ((PaymentResultResponse) event).getPosResponse().response.payment_result.payment_amount_list.total, ((PaymentResultResponse) event).getPosResponse().response.payment_result.payment_amount_list.currency);
		} else if (event instanceof PaymentInitEvent) {
			LoadingIndicator.hide();
			PGSPaymentInitResponse paymentInitResponse = ((PaymentInitEvent) event).getPaymentResponse();
			String acsURL = paymentInitResponse.response.redirect_info.acsUrl;
			String paRequest = paymentInitResponse.response.redirect_info.paReq;
			String ruleSequence = optionalTicketProcess ? String.valueOf(ticketInfo.getOptionInfo().getRuleSequence()) : null;
			showFragment(ThreeDSecureFragment.newInstance(paymentRequest, acsURL, paRequest, false, optionalTicketProcess, ruleSequence), ThreeDSecureFragment.TAG);
		} else if (event instanceof CampaignAvailabilityResponse) {
			CampaignAvailabilityResponse response = (CampaignAvailabilityResponse) event;
			List<PGSCampaign> campaignList = response.getPgsCampainAvailabilityResponseModel().response.campaign_list;
			if (null == campaignList || campaignList.isEmpty()) {
				showPaymentSummary();
				return;
			}
			LoadingIndicator.hide();
			PGSCampaign autoApplyCampaign = null;
			for (PGSCampaign pgsCampaign : campaignList) {
				if (pgsCampaign.is_auto_apply_campaign) {
					autoApplyCampaign = pgsCampaign;
					break;
				}
			}
			if (null != autoApplyCampaign) {
				ticketInfo.setCampaign(autoApplyCampaign);
				showPaymentSummary();
			} else {
				showFragment(CampaignListFragment.newInstance(campaignList, ticketInfo), CampaignListFragment.TAG);
			}

		} else if (event instanceof CreateEasyPnrResponse) {
			ticketInfo.setPnrSequence(((CreateEasyPnrResponse) event).getPgsEasyPNR().response.getEasyPnrDetails().getPnrSequence());
			ticketInfo.setInternational(((CreateEasyPnrResponse) event).getPgsEasyPNR().response.getEasyPnrDetails().isInternational());

			if (pnrPending) {
				pnrPending = false;
				LoadingIndicator.hide();
				passengerFragments.clear();
				showFragment(ContactsFragment.newInstance(ticketInfo, false), ContactsFragment.TAG);
			} else {
				fetchContacts();
			}

		} else if (event instanceof BaggageListResponse) {
			ArrayList baggageList = ((BaggageListResponse) event).getBaggageList().response.baggageList;
			showFragment(BaggageFragment.newInstance(ticketInfo, baggageList, baggageLegIndex, false), BaggageFragment.TAG + baggageLegIndex);
		} else if (event instanceof OptionalPaymentResponse) {
			LoadingIndicator.hide();

			PGSOptionalPaymentResult optionalResult = ((OptionalPaymentResponse) event).getOptionalTicketPaymentResponseModel().response.getPaymentResult();
			showFragment(OptionalTicketResultFragment.newInstance(ticketInfo, optionalResult), OptionalTicketResultFragment.TAG);

			Pegasus.getAnalytics().trackSuccessPopUp(PGSAnalyticsUtil.SuccessPopUpScreenNames.OPTION);

			PaymentTrackingData trackingData = new PaymentTrackingData();
			trackingData.paymentMethod = "PAYMENT_POS";
			trackingData.product = "OPTION";
			trackingData.pnr = ticketInfo.getPnr();
			AnalyticsTracker.trackPayment(trackingData.build(), "OPTION");

			PGSAdjustUtil.trackRevenueEvent(PGSAdjustUtil.AdjustEvents.OPTION, optionalResult.getPaymentAmountList().getPaymentAmount(), optionalResult.getPaymentAmountList().getCurrency());
		}
	}

	/**
	 * The optional-ticket flow passes the option info to the passenger screen as well; the regular
	 * flow passes only the ticket.
	 */
	private void showPaymentAmounts() {
		if (optionalTicketProcess) {
			showFragment(PassengerInfoFragment.newInstance(ticketInfo, false, ticketInfo.getOptionInfo(), true), PassengerInfoFragment.TAG);
		} else {
			showFragment(PassengerInfoFragment.newInstance(ticketInfo, false), PassengerInfoFragment.TAG);
		}
	}

	/**
	 * Returns true as soon as any leg has check-in open. A null ticketInfo or leg list gives
	 * false.
	 */
	private boolean hasCheckinOpenLeg() {
		if (null != ticketInfo && null != ticketInfo.getLegList()) {
			for (PGSLegInfo li : ticketInfo.getLegList()) {
				if (li.isCheckinOpen()) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public final void onThreeDSecurePaymentCompleted(PGSPaymentFinalResponse threeDSecurePaymentFinalResponse) {
		ActivityHelper.incrementRaterCounter(this);
		Pegasus.getAnalytics().trackSuccessPopUp(PGSAnalyticsUtil.SuccessPopUpScreenNames.TICKET);
		showFragment(SuccessPopupFragment.newInstance(getString(R.string.buyticket_success_title), ticketInfo, null, hasCheckinOpenLeg(), true), SuccessPopupFragment.TAG);

		PaymentTrackingData trackingData = new PaymentTrackingData();
		trackingData.paymentMethod = "PAYMENT_3D";
		trackingData.product = "TICKET";
		trackingData.pnr = ticketInfo.getPnr();
		AnalyticsTracker.trackPayment(trackingData.build(), "TICKET");
		AnalyticsTracker.trackTicket(ticketInfo);

		PGSAdjustUtil.trackRevenueEvent(PGSAdjustUtil.AdjustEvents.TICKET, threeDSecurePaymentFinalResponse.response.payment_result.payment_amount_list.total, threeDSecurePaymentFinalResponse.response.payment_result.payment_amount_list.currency);
	}

	@Override
	public final void onOptionalPaymentCompleted(PGSOptionalPaymentResult optionalResult) {
		showFragment(OptionalTicketResultFragment.newInstance(ticketInfo, optionalResult), OptionalTicketResultFragment.TAG);

		Pegasus.getAnalytics().trackSuccessPopUp(PGSAnalyticsUtil.SuccessPopUpScreenNames.OPTION);

		PaymentTrackingData trackingData = new PaymentTrackingData();
		trackingData.paymentMethod = "PAYMENT_3D";
		trackingData.product = "OPTION";
		trackingData.pnr = ticketInfo.getPnr();
		AnalyticsTracker.trackPayment(trackingData.build(), "OPTION");

		PGSAdjustUtil.trackRevenueEvent(PGSAdjustUtil.AdjustEvents.OPTION, optionalResult.getPaymentAmountList().getPaymentAmount(), optionalResult.getPaymentAmountList().getCurrency());
	}

	@Override
	public final void onBirthDateSelected(final Date selectedDate, final int position, String key) {
		if (passengerFragments != null) {
			final Fragment fragment = passengerFragments.get(String.valueOf(position));
			if (fragment != null) {
				((PassengerFormFragment) fragment).setBirthDate(selectedDate);
			}
		}
	}

	@Override
	public final void onContactSelected(final PGSContact contact, final int position) {
		if (passengerFragments != null) {
			final Fragment fragment = passengerFragments.get(String.valueOf(position));
			if (fragment != null) {
				PassengerFormFragment temp = (PassengerFormFragment) fragment;
				temp.getActivity().getSupportFragmentManager().popBackStack();
				temp.rootView.post(new PassengerUpdater(temp, contact));
				temp.passengerInfo.setDateBirth(DateUtil.parse(contact.birthday, "00:00"));
			}
		}
	}

	@Override
	public final void onMembershipChanged() {
	}

	@Override
	public final void onConfirmationStatusReceived(int mailConfirmationStatus, int smsConfirmationStatus) {
	}

	@Override
	public final boolean onRequestFailed(String errorMessage) {
		showErrorDialog(getString(R.string.error), errorMessage, new ErrorDialogListener(this));
		return true;
	}

	@Override
	public final void onRateNow() {
		// Opens the app's store page in a new task, then finishes this activity.
		final Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=" + Pegasus.getInstance().getPackageName()));
		goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(goToMarket);
		finish();
	}

	@Override
	public final void onRateLater() {
		finish();
	}

	@Override
	public final void onRateNever() {
		// commit writes synchronously, so later rater checks read the disabled prompt.
		getSharedPreferences("app_rater", 0).edit().putBoolean("prompt", false).commit();
		finish();
	}

	// listen to the campaigns from CampaignListFragment
	@Override
	public final void onCampaignSelected(PGSTicketInfo ticketInfo, PGSCampaign campaign, String pinCode) {
		// Stores the chosen campaign and PIN before payment amounts are requested, because
		// showPaymentSummary reads both from ticketInfo.
		ticketInfo.setCampaign(campaign);
		ticketInfo.setCampaignPin(pinCode);
		this.ticketInfo = ticketInfo;
		showPaymentSummary();
	}

	// listen to the campaigns from CampaignListFragment
	@Override
	public final void onCampaignSkipped(PGSTicketInfo ticketInfo) {
		// Clears any earlier campaign and PIN, so the payment amounts are requested without a
		// discount.
		ticketInfo.setCampaign(null);
		ticketInfo.setCampaignPin(null);
		this.ticketInfo = ticketInfo;
		showPaymentSummary();
	}

	@Override
	public final void onContactInformationChanged(PGSContactInformation sentCI) {
		this.contactInformation = sentCI;
	}

	/**
	 * Only flags the contacts screen for refresh; it must be in the fragment manager under its
	 * tag.
	 */
	@Override
	public final void onContactsChanged() {
		ContactsFragment fragment = (ContactsFragment) getSupportFragmentManager().findFragmentByTag(ContactsFragment.TAG);
		fragment.needsRefresh = true;
	}

	@Override
	public final void onBaggageLegRequested(int legIndex) {
		// Call Baggage List Web Service
		baggageLegIndex = legIndex;
		PGSBaggageListRequestModel bagList = new PGSBaggageListRequestModel();
		bagList.passengerSequence = new ArrayList<>();
		// Same request as the first baggage leg, but for the given index. The index is stored
		// before sending so the follow-up leg and reply tag are computed from it.
		bagList.segmentSequence = ticketInfo.getBaggageLegList().get(legIndex).getSegmentSequence();
		bagList.pnrSequence = ticketInfo.getPnrInfo().getPnrSequence();
		for (PGSPassengerInfo passenger : ticketInfo.getPassengerInfos()) {
			bagList.passengerSequence.add(passenger.passenger_sequence);
		}
		bagList.currency = ticketInfo.getCurrency();
		sendBaggageRequest(new BaggageListRequest(bagList));
	}

	@Override
	public final void onCampaignsRequested(PGSTicketInfo ticketInfo) {
		// Call Campaign List Web Service
		PGSGetAvailableCampaignRequestModel getAvailableCampaignRequestModel = new PGSGetAvailableCampaignRequestModel();
		// Reads the PNR sequence from the activity's own ticketInfo, not the argument.
		getAvailableCampaignRequestModel.pnr_sequence = this.ticketInfo.getPnrSequence();
		sendRequest(new CampaignRequest(getAvailableCampaignRequestModel), new CampaignResponseListener(this));
	}

	private void sendBaggageRequest(BaggageListRequest baggageRequest) {
		// Works out the leg after the current one, or -1 when this is the last leg. With three
		// baggage legs, index 0 gives 1 and index 2 gives -1. The listener receives this value
		// with the reply.
		int nextLeg = (this.ticketInfo.getBaggageLegList().size() > (baggageLegIndex + 1)) ? baggageLegIndex + 1 : -1;
		sendRequest(baggageRequest, new BaggageResponseListener(this, nextLeg));
	}

	@Override
	public final void onOptionalTicketRequested(PGSTicketInfo ticketInfo) {
		this.optionalTicketProcess = true;
		if (!SessionManager.isLoggedIn()) {
			ActionPopupDialog.newInstance(
					new LoginPopupListener(ActBiletSatinAl.this, ticketInfo),
					getString(R.string.membership_login_validationpopup_loginandcontinue),
					getString(R.string.membership_login_validationpopup_skip),
					getString(R.string.popup_login),
					getString(R.string.membership_login_validationpopup_header)).show(getSupportFragmentManager(), ActionPopupDialog.TAG);
		} else {

			if (ListUtils.isEmpty(ticketInfo.getContacts())) {
				fetchContacts();
			} else {
				showFragment(ContactsFragment.newInstance(ticketInfo, true), ContactsFragment.TAG);
			}
		}
	}

	@Override
	public final void onOptionalTicketContinue(PGSTicketInfo ticketInfo) {
		this.ticketInfo = ticketInfo;
		showPaymentAmounts();
	}

	/**
	 * Lets the static handleRequestError reach the base class's error handling from outside.
	 */
	private void callSuperOnRequestError(VolleyError error) {
		super.onRequestError(error);
	}
}
