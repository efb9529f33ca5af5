/*
 * Coordinates check-in. At start, if the intent carries a PNR together with name and surname
 * extras, a flight search is sent directly; otherwise the search form is shown. Results reach
 * onFlightsFound, which drops flights where every passenger is already checked in, then lists the
 * rest or shows an all-checked-in message. Fragment callbacks then move through flight detail,
 * passenger selection, APIS form and result screens, sharing the ticketInfo field. Date and list
 * picker results are routed back to APIS passenger fragments through fragmentsByIndex, keyed by
 * button id.
 */
package com.renbefen.pegasus.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.renbefen.pegasus.R;
import com.renbefen.pegasus.models.PGSAvailableFlightsForCheckInRequestModel;
import com.renbefen.pegasus.models.PGSCheckInFlightInfo;
import com.renbefen.pegasus.models.PGSCheckInResponseModel;
import com.renbefen.pegasus.models.PGSCheckInSearchPassenger;
import com.renbefen.pegasus.models.PGSContactInformation;
import com.renbefen.pegasus.models.PGSCountry;
import com.renbefen.pegasus.models.PGSTicketInfo;
import com.renbefen.pegasus.models.checkin.PGSCheckInFlight;
import com.renbefen.pegasus.models.checkin.PGSCheckInPassenger;
import com.renbefen.pegasus.ui.models.PGSCheckInSearchPassengerWrapper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import unnamed.ActionCallbacks;
import unnamed.AnalyticsTracker;
import unnamed.ApisPassengerFragment;
import unnamed.BaseActivity2;
import unnamed.BirthDateSetter;
import unnamed.CheckInApisFragment;
import unnamed.CheckInBarcodeFragment;
import unnamed.CheckInErrorListener;
import unnamed.CheckInFlightDetailFragment;
import unnamed.CheckInFlightListFragment;
import unnamed.CheckInListener;
import unnamed.CheckInModelMapper;
import unnamed.CheckInPassengerListFragment;
import unnamed.CheckInResultFragment;
import unnamed.CheckInSearchCallback;
import unnamed.CheckInSearchFragment;
import unnamed.CheckInSearchRequest;
import unnamed.CheckInSearchResponse;
import unnamed.DateUtil;
import unnamed.ErrorDialogFragment;
import unnamed.ExpireDateSetter;
import unnamed.LoadingIndicator;
import unnamed.RetryDialogListener;
import unnamed.SummaryListener;

public class ActCheckIn extends BaseActivity2 implements CheckInApisFragment.Listener, CheckInSearchFragment.Listener, CheckInFlightListFragment.Listener, CheckInFlightDetailFragment.Listener, CheckInBarcodeFragment.Listener, SummaryListener.Callback, ActionCallbacks.SettingsListener, CheckInListener {

	/**
	 * Maps a picker's button id to the APIS passenger fragment it belongs to. The picker callbacks
	 * look the fragment up by that id and ignore ids that have no entry.
	 */
	public HashMap<Integer, ApisPassengerFragment> fragmentsByIndex = new HashMap<Integer, ApisPassengerFragment>();

	private boolean restoredFromState;
	private PGSTicketInfo ticketInfo;
	/* true when the flight search was started from the intent extras on a fresh start */
	private boolean autoCheckInPending = false;

	public static Intent createIntent(Context context, String pnr) {
		Intent intent = new Intent(context, ActCheckIn.class);
		intent.putExtra("pnr", pnr);
		return intent;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the value is already in place for any setup the base class
		// runs there.
		this.restoredFromState = savedInstanceState != null;
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void initContent() {
		// Reuses an existing ticket if there is one; otherwise starts with a new one.
		if (ticketInfo == null) {
			ticketInfo = new PGSTicketInfo();
		}
		ticketInfo.setMainMenuState(PGSTicketInfo.MainMenuState.BUY_TICKET);
		ticketInfo.setMainMenuState(PGSTicketInfo.MainMenuState.CHECK_IN);
		String pnr = getIntent().getStringExtra("pnr");
		// These extras are keyed by the localized R.string.name and R.string.surname values, not
		// by literal keys. createIntent sets only "pnr", so the direct search needs a caller that
		// also adds these two.
		String name = getIntent().getStringExtra(getString(R.string.name));
		String surname = getIntent().getStringExtra(getString(R.string.surname));

		if (pnr != null) {
			ticketInfo.setPnr(pnr);
		}

		// With PNR, name and surname all present, the form is skipped. Name and surname are stored
		// as the check-in contact and sent in the search request.
		if (pnr != null && name != null && surname != null) {
			PGSAvailableFlightsForCheckInRequestModel pgsAvailableFlightsForCheckInRequestModel = new PGSAvailableFlightsForCheckInRequestModel();
			pgsAvailableFlightsForCheckInRequestModel.pnr = pnr;
			pgsAvailableFlightsForCheckInRequestModel.passenger_name = name;
			pgsAvailableFlightsForCheckInRequestModel.passenger_surname = surname;
			ticketInfo.setPnr(pnr);
			PGSContactInformation pgsContactInformation = new PGSContactInformation();
			pgsContactInformation.setSurname(surname);
			pgsContactInformation.setName(name);
			ticketInfo.setCheckinContactInformation(pgsContactInformation);
			CheckInSearchRequest request = new CheckInSearchRequest(pgsAvailableFlightsForCheckInRequestModel);

			// Only a fresh start marks the search as automatic; after recreation the flag stays
			// false. The flag decides the third showFragment argument in onFlightsFound.
			if (!restoredFromState) {
				autoCheckInPending = true;
			}
			sendRequest(request, new CheckInSearchCallback(this));
		} else {
			showFragment(CheckInSearchFragment.newInstance(ticketInfo), CheckInSearchFragment.TAG, false, false);
		}
	}

	@Override
	public final void onEvent(Object event) {
		// The indicator is hidden for every event, before the type is checked.
		LoadingIndicator.hide();
		if (event instanceof CheckInSearchResponse) {
			// Passes the activity's own ticket along with the returned flight list.
			onFlightsFound(ticketInfo, ((CheckInSearchResponse) event).getPgsCheckInSearch().response.flight_list);
		}
	}

	@Override
	public final void onFlightsFound(PGSTicketInfo ticketInfo, List<PGSCheckInFlightInfo> flightInfos) {

		this.ticketInfo = ticketInfo;

		// filter out fully checked-in flights
		Iterator<PGSCheckInFlightInfo> iterator = flightInfos.iterator();
		// Removes through the iterator, so the caller's list is filtered in place. A flight with
		// an empty passenger list counts as fully checked in and is removed.
		while (iterator.hasNext()) {
			PGSCheckInFlightInfo flight = iterator.next();
			boolean fullyCheckedin = true;
			// The fullyCheckedin condition stops the loop at the first passenger not yet checked
			// in. For example, passengers [checked, unchecked] give false, so the flight is kept.
			for (int i = 0; i < flight.getPassengerList().size() && fullyCheckedin; i++) {
				if (!flight.getPassengerList().get(i).isCheckedIn()) {
					fullyCheckedin = false;
				}
			}
			if (fullyCheckedin) {
				iterator.remove();
			}
		}

		if (flightInfos.size() > 0) {
			LoadingIndicator.hide();
			// The third argument is true after a manual or restored start, and false when the
			// search was sent automatically on a fresh start.
			showFragment(CheckInFlightListFragment.newInstance(ticketInfo, flightInfos), CheckInFlightListFragment.TAG, !autoCheckInPending ? true : false, true);
		} else {
			LoadingIndicator.hide();
			// Reached when the search returned no flights, or when every flight was filtered out.
			showInfoMessage(getString(R.string.check_in_search_all_check_in));
		}
	}

	@Override
	public final void onLoginSelected() {
		startActivity(new Intent(this, ActLogin.class));
		// Closes check-in after launching login, so going back from login does not return here.
		finish();
	}

	@Override
	public final void showCheckInResult(PGSTicketInfo ticketInfo, List<PGSCheckInPassenger> passengers, PGSCheckInFlight PGSCheckInFlight) {
		showFragment(CheckInResultFragment.newInstance(ticketInfo, passengers, PGSCheckInFlight), CheckInResultFragment.TAG);
		AnalyticsTracker.trackCheckIn();
	}

	@Override
	public final void showApisForm(PGSTicketInfo ticketInfo, PGSCheckInFlightInfo selectedFlight, ArrayList<PGSCheckInSearchPassenger> passengerList, String notification, ArrayList<PGSCountry> countries, boolean isPGSPageBack) {
		this.ticketInfo = ticketInfo;

		Fragment fragment = CheckInApisFragment.newInstance(selectedFlight, passengerList, notification, countries, isPGSPageBack);
		showFragment(fragment, CheckInApisFragment.TAG);
	}

	@Override
	public final void showPassengerSelection(PGSTicketInfo ticketInfo, PGSCheckInFlightInfo flightInfo, ArrayList<PGSCheckInSearchPassenger> passengers) {
		this.ticketInfo = ticketInfo;

		ArrayList<PGSCheckInSearchPassengerWrapper> wrappedPassengers = new ArrayList<PGSCheckInSearchPassengerWrapper>();
		for (PGSCheckInSearchPassenger pass : passengers) {
			wrappedPassengers.add(new PGSCheckInSearchPassengerWrapper(pass));
		}
		showFragment(CheckInPassengerListFragment.newInstance(ticketInfo, flightInfo, wrappedPassengers), CheckInPassengerListFragment.TAG);
	}

	@Override
	public final void showFlightDetail(PGSTicketInfo ticketInfo, PGSCheckInFlightInfo flightInfo) {

		showFragment(CheckInFlightDetailFragment.newInstance(ticketInfo, flightInfo), CheckInFlightDetailFragment.TAG);
	}

	@Override
	public final void onCheckInCompleted(PGSCheckInResponseModel pgsCheckInResponse, PGSCheckInFlightInfo flightInfo) {

		// Converts the check-in response and the chosen flight into result models and shows them
		// with the activity's ticket.
		showFragment(CheckInResultFragment.newInstance(ticketInfo, CheckInModelMapper.toPassengers(pgsCheckInResponse), CheckInModelMapper.toFlight(flightInfo)), CheckInResultFragment.TAG);
		AnalyticsTracker.trackCheckIn();
	}

	@Override
	public final void onBarcodeSent(String passengerSequence) {
		// Expects the result fragment to be present under its tag. Only the first passenger whose
		// sequence equals the argument is flagged as having a barcode sent.
		CheckInResultFragment summaryFragment = (CheckInResultFragment) getSupportFragmentManager().findFragmentByTag(CheckInResultFragment.TAG);
		List<PGSCheckInPassenger> passengers = summaryFragment.passengers;

		for (PGSCheckInPassenger passenger : passengers) {
			if (passenger.getPassengerSequence().equals(passengerSequence)) {
				passenger.setBarcodeSend(true);
				break;
			}
		}
	}

	@Override
	public final boolean handleError(String message) {
		// Shows the message in an alert with a check-in error listener; returning true marks the
		// error as handled here.
		showAlert(getString(R.string.error), message, new CheckInErrorListener(this));
		return true;
	}

	/**
	 * Static helper that shows a non-cancelable error dialog whose retry listener is bound to the
	 * given activity.
	 */
	public static void showErrorDialog(ActCheckIn activity) {
		ErrorDialogFragment fragment = ErrorDialogFragment.newInstance(activity.getString(R.string.error), activity.getString(R.string.error_retry_again));

		fragment.setCancelable(false);
		fragment.listener = new RetryDialogListener(activity);

		activity.showFragment(fragment, ErrorDialogFragment.TAG);
	}

	@Override
	public final void onApisDateSelected(Date selectedDate, int buttonId, String datePickerType) {
		if (fragmentsByIndex != null) {
			ApisPassengerFragment passengerFragment = (ApisPassengerFragment) fragmentsByIndex.get(buttonId);
			if (passengerFragment != null) {
				// The "lastValidDate" picker type sets the document expiry date; any other type
				// sets the birth date. The view text is posted to the view's queue, while the form
				// field is updated immediately with the formatted date.
				if (datePickerType.equals("lastValidDate")) {
					passengerFragment.expireDateView.post(new ExpireDateSetter(passengerFragment, selectedDate));
					passengerFragment.passengerForm.apisInfo.setDocumentExpireDate(DateUtil.format(selectedDate));
				} else {
					passengerFragment.birthDateView.post(new BirthDateSetter(passengerFragment, selectedDate));
					passengerFragment.passengerForm.apisInfo.setBirthdate(DateUtil.format(selectedDate));
				}
			}
		}
	}

	@Override
	public final void onListItemSelected(int selectedItem, int buttonId) {
		if (fragmentsByIndex != null) {
			ApisPassengerFragment passengerFragment = (ApisPassengerFragment) fragmentsByIndex.get(buttonId);
			if (passengerFragment != null) {
				// selectedItem indexes visaStatusOptions. The visa status becomes true only when
				// the chosen text equals the localized "yes" string. The field is then marked as
				// set and the form is revalidated.
				String visaOrResidentStatus = passengerFragment.visaStatusOptions.get(selectedItem);
				passengerFragment.visaStatusView.setText(visaOrResidentStatus);
				passengerFragment.visaStatusView.setSelected(true);
				passengerFragment.passengerForm.apisInfo.setVisaStatus(TextUtils.equals(visaOrResidentStatus, passengerFragment.getString(R.string.check_in_apis_visa_or_resident_yes)));
				passengerFragment.passengerForm.visaStatusSet = true;
				passengerFragment.validateForm();
			}
		}
	}

	@Override
	protected final String getPopupTitle() {
		Fragment current = getCurrentFragment();
		// The result screen gets its own popup title; every other fragment uses the base title.
		return current instanceof CheckInResultFragment ? getString(R.string.popup_checkin_result_title) : super.getPopupTitle();
	}
}
