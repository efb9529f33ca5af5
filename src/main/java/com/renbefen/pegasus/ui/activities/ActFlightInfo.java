/*
 * Hosts the flight-status search. initContent creates a ticket in ARRIVAL_DEPARTURE state and
 * shows a FlightStatusFragment. Port lists and a date picker are pushed on top of it. Their
 * callbacks look that fragment up by tag and write the choice into its search model, fields and
 * views. Choosing a departure port clears any arrival port.
 */
package com.renbefen.pegasus.ui.activities;

import com.renbefen.pegasus.models.PGPort;
import com.renbefen.pegasus.models.PGSFlight;
import com.renbefen.pegasus.models.PGSFlightType;
import com.renbefen.pegasus.models.PGSNextFlight;
import com.renbefen.pegasus.models.PGSTicketInfo;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.ActionBarHelper;
import unnamed.AppBarActivity;
import unnamed.BaggageListener;
import unnamed.BaseActivity;
import unnamed.DatePickerFragment;
import unnamed.DateUtil;
import unnamed.FlightStatusFragment;
import unnamed.PortHistory;
import unnamed.PortListFragment;

public final class ActFlightInfo extends BaseActivity implements DatePickerFragment.Listener,
		PortListFragment.Listener, BaggageListener {

	private PGSTicketInfo ticketInfo;

	@Override
	protected final void configureActionBar(ActionBarHelper helper) {
		// Shows the home icon as an up button in the action bar.
		helper.setShowHomeEnabled(true);
		helper.setHomeAsUpEnabled(true);
	}

	@Override
	public final void initContent() {
		ticketInfo = new PGSTicketInfo();
		ticketInfo.setMainMenuState(PGSTicketInfo.MainMenuState.ARRIVAL_DEPARTURE);
		FlightStatusFragment fragment = FlightStatusFragment.newInstance(ticketInfo);
		showFragment(fragment, FlightStatusFragment.TAG, false, false);
	}

	@Override
	public final void showDeparturePorts(List<PGPort> ports) {
		PortListFragment fragment = PortListFragment.newInstance(ports,
				PGSFlightType.DEPARTURE, true);
		showFragment(fragment, PortListFragment.TAG);
	}

	@Override
	public final void showArrivalPorts(List<PGPort> ports) {
		PortListFragment fragment = PortListFragment.newInstance(ports,
				PGSFlightType.RETURN, true);
		showFragment(fragment, PortListFragment.TAG);
	}

	@Override
	public final void showDatePicker(Date selectedDate, boolean isReturn) {
		// Builds the allowed range from one day before now to three days after. Adding to
		// DAY_OF_WEEK moves the date by whole days, so day D gives a minimum of D-1 and a maximum
		// of D+3.
		Date now = new Date();
		Date later = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(now);
		calendar.add(Calendar.DAY_OF_WEEK, -1);
		Date minDate = calendar.getTime();
		calendar.setTime(later);
		calendar.add(Calendar.DAY_OF_WEEK, 3);
		// 2 is the button id; onDateSelected handles only id 2, so the picked date lands in that
		// case.
		showFragment(DatePickerFragment.newInstance(minDate, calendar.getTime(), selectedDate, 2), DatePickerFragment.TAG, true);
	}

	@Override
	public final void refreshSearch() {
		// Rebinds the status fragment to the action bar's custom view so the bar reflects the
		// fragment's current search.
		FlightStatusFragment fragment = (FlightStatusFragment) getSupportFragmentManager().findFragmentByTag(
				FlightStatusFragment.TAG);
		fragment.bindActionBarView(getActionBarHelper().getCustomView());
	}

	@Override
	public final void onDateRangeSelected(Date fromDate, Date toDate) {
	}

	@Override
	public final void onDateSelected(Date selectedDate, int buttonId) {
		FlightStatusFragment fragment = (FlightStatusFragment) getSupportFragmentManager().findFragmentByTag(
				FlightStatusFragment.TAG);

		// Only button id 2, the one passed by showDatePicker, is handled; other ids are ignored.
		switch (buttonId) {
			case 2:
				fragment.searchModel.setDepartureDate(selectedDate);
				fragment.dateButton.setSelected(true);
				fragment.dateButton.setText(DateUtil.format(selectedDate));
				fragment.selectedDate = selectedDate;
				// Rebinds the action bar view so it shows the newly chosen date.
				fragment.bindActionBarView(((AppBarActivity) fragment.getActivity()).getActionBarHelper().getCustomView());
				break;
		}
	}

	@Override
	public final void onPortSelected(PGPort port, PGSFlightType flightType) {
		// Pops the port list pushed by showDeparturePorts or showArrivalPorts before the status
		// fragment is updated.
		getSupportFragmentManager().popBackStack();
		FlightStatusFragment fragment = (FlightStatusFragment) getSupportFragmentManager().findFragmentByTag(
				FlightStatusFragment.TAG);

		// A new departure also clears the arrival in both the fragment and the model, so an
		// arrival chosen for the old departure is not kept. Only departures are added to
		// PortHistory.
		if (flightType == PGSFlightType.DEPARTURE) {
			fragment.departurePort = port;
			fragment.searchModel.setDeparturePort(port);
			fragment.searchModel.setArrivalPort(null);
			fragment.arrivalPort = null;
			PortHistory.getInstance().addPort(port);
		} else {
			fragment.arrivalPort = port;
			fragment.searchModel.setArrivalPort(port);
		}
	}

	@Override
	public final void onSearchCleared() {
	}

	@Override
	public final void onFlightsLoaded(List<PGSFlight> flightList, PGSTicketInfo ticketInfo,
			List<PGSNextFlight> nextFlightList) {
	}
}
