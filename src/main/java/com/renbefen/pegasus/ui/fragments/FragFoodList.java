/*
 * Shows the catering choices for one flight leg of a booking, keeps the passengers' picks, and
 * then moves on to the next leg or finishes. onStart asks for the booking details, and onResponse
 * chains the replies: booking details, then payment amounts, then the catering list, which fills
 * the grid and the price box. Picks live in tktInfo's selected-catering map, keyed by segment
 * sequence. That map is the state each next-leg instance receives through newInstance.
 * setSelectedCaterings picks which action bar button (check or pass) shows. submitCaterings,
 * continueToNextFlight and continueToPayment send the update request and advance the flow.
 */
package com.renbefen.pegasus.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.renbefen.pegasus.R;
import com.renbefen.pegasus.models.PGSCatering;
import com.renbefen.pegasus.models.PGSCateringInfo;
import com.renbefen.pegasus.models.PGSCateringsListRequestModel;
import com.renbefen.pegasus.models.PGSGetPnrDetailsRequestModel;
import com.renbefen.pegasus.models.PGSLegInfo;
import com.renbefen.pegasus.models.PGSPassengerInfo;
import com.renbefen.pegasus.models.PGSPaymentAmountsRequestModel;
import com.renbefen.pegasus.models.PGSPnrDetails;
import com.renbefen.pegasus.models.PGSTicketInfo;
import com.renbefen.pegasus.models.PGSTicketedPnrDetailRequestModel;
import com.renbefen.pegasus.models.PGSTicketedPnrDetails;
import com.renbefen.pegasus.models.PGSUpdateCateringsRequestModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

import unnamed.AllPurchasedListener;
import unnamed.CateringAdapter;
import unnamed.CateringDialog;
import unnamed.CateringUtils;
import unnamed.ConfirmDialogFragment;
import unnamed.ErrorHandler;
import unnamed.PassDialog;
import unnamed.PriceDialog;
import unnamed.ResultTags;
import unnamed.CateringsListHandler;
import unnamed.UpdateHandler;
import unnamed.BaseFragment;
import unnamed.LoadingIndicator;
import unnamed.FlightUtils;
import unnamed.CurrencyFormatter;
import unnamed.SeatUtil;
import unnamed.RouteFormatter;
import unnamed.ActionBarHelper;
import unnamed.CampaignListener;
import unnamed.BaseRequest;
import unnamed.PnrErrorHandler;
import unnamed.RetryHandler;
import unnamed.CateringsListRequest;
import unnamed.CateringsListEvent;
import unnamed.UpdateCateringsRequest;
import unnamed.CheckCateringsEvent;
import unnamed.PaymentAmountsRequest;
import unnamed.PaymentAmountsEvent;
import unnamed.TicketedPaymentAmountsRequest;
import unnamed.TicketedPaymentAmountsEvent;
import unnamed.PnrDetailsRequest;
import unnamed.PnrEvent;
import unnamed.TicketedPnrRequest;
import unnamed.PnrDetailsEvent;

public final class FragFoodList extends BaseFragment implements CateringDialog.Listener, PassDialog.Listener, ConfirmDialogFragment.Listener, View.OnClickListener {

	public static final String TAG = FragFoodList.class.getSimpleName();
	private GridView cateringGridView;
	/**
	 * Booking state shared across the flow: it is filled from server replies, carries picks for
	 * every segment, and is handed on to the next leg's instance and to callbacks.
	 */
	private PGSTicketInfo tktInfo;
	/**
	 * Key into the selected-catering map and the segment sent in the catering list and update
	 * requests.
	 */
	private String selectedSegmentSequence;
	/**
	 * Set true in onCreate only when isSelectedLegForFoodSelection() is false. It switches on the
	 * per-flight flow: flightIndex-based titles, the welcome crouton, the pass-button logic,
	 * PASS/CHECK menu choice and the UpdateHandler on updates.
	 */
	private boolean isSelectedFlightForFoodSelection;
	private TextView tvPriceHolder;
	private List<PGSCatering> caterings;
	/**
	 * Caterings already on the booking for this segment; stays null until a catering list reply
	 * arrives with catering info present.
	 */
	private List<PGSCateringInfo> ticketedFoid;
	private CateringAdapter cateringAdapter;
	private CampaignListener callbacks;
	/**
	 * Starts HIDDEN so neither check nor pass shows until setSelectedCaterings first runs.
	 */
	private menuState menu = menuState.HIDDEN;
	private int flightIndex;
	private static final String MAINSCREEN = "fromMainScreen";
	private static final String KEY_TICKET_INFO = "ticket_info";
	private static final String KEY_SEGMENT_SEQ = "segment_sequence";
	private static final String KEY_FLIGHT_INDEX = "flight_index";
	private static final String KEY_FROMBACK = "from_back_stack";
	private boolean fromMainScreen;
	/**
	 * True once the view is torn down while the fragment lives on, false after onDestroy; saved in
	 * instance state and read through isFromBackStack.
	 */
	private boolean fromBackStack;
	/**
	 * Becomes true when an update request is sent; the ticketed payment amounts branch of
	 * onResponse only finishes early while it is still false.
	 */
	private boolean updateDone = false;
	/**
	 * Remembers whether the last submit came from the check button or confirm, since a
	 * CheckCateringsEvent is acted on only in that case.
	 */
	private boolean checkClicked;

	/**
	 * Factory method to create a new instance.
	 * 
	 * @param ticketInfo
	 *            Ticket Info object including the leg list.
	 * @param segmentSequence
	 *            The segment sequence number of the selected flight leg.
	 * @param flightIndex
	 *            The index number of the flight in the leg list
	 * @param fromMainScreen
	 *            It will be needed for Price Dialog
	 * @return A new instance of fragment FragFoodList.
	 */
	public static FragFoodList newInstance(PGSTicketInfo ticketInfo, String segmentSequence, int flightIndex, boolean fromMainScreen) {
		// Used by continueToNextFlight to open the fragment for the following leg with the same
		// ticket info and main screen flag.
		FragFoodList fragFoodList = new FragFoodList();
		Bundle args = new Bundle();
		args.putParcelable(KEY_TICKET_INFO, ticketInfo);
		args.putString(KEY_SEGMENT_SEQ, segmentSequence);
		args.putInt(KEY_FLIGHT_INDEX, flightIndex);
		args.putBoolean(MAINSCREEN, fromMainScreen);
		fragFoodList.setArguments(args);
		return fragFoodList;
	}

	/**
	 * Factory method to create a new instance opened from the main screen.
	 * 
	 * @return A new instance of fragment FragFoodList
	 */
	public static FragFoodList newInstance(PGSTicketInfo tktInfo, String selectedSegmentSequence) {
		// No flight index is stored here, so onCreate reads it as 0, the Bundle.getInt default.
		FragFoodList fragFoodList = new FragFoodList();
		Bundle args = new Bundle();
		args.putParcelable(KEY_TICKET_INFO, tktInfo);
		args.putString(KEY_SEGMENT_SEQ, selectedSegmentSequence);
		args.putBoolean(MAINSCREEN, true);
		fragFoodList.setArguments(args);
		return fragFoodList;
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws ClassCastException if the host activity does not implement CampaignListener.
		callbacks = (CampaignListener) activity;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle args = getArgs(savedInstanceState);
		if (args != null) {
			tktInfo = args.getParcelable(KEY_TICKET_INFO);
			selectedSegmentSequence = args.getString(KEY_SEGMENT_SEQ);
			flightIndex = args.getInt(KEY_FLIGHT_INDEX);
			fromBackStack = args.getBoolean(KEY_FROMBACK);
			fromMainScreen = args.getBoolean(MAINSCREEN);

			// A ticketless leg enters the per-flight flow; a ticketed leg keeps that flag false
			// and starts with no update sent.
			if (!(tktInfo.isSelectedLegForFoodSelection())) {
				isSelectedFlightForFoodSelection = true;
			} else {
				updateDone = false;
			}
		}
	}

	@Override
	public final void onStart() {
		super.onStart();

		BaseRequest request;
		// The request type follows the ticketed flag and decides which details event onResponse
		// later gets. Both kinds look up the booking by PNR and the first passenger's surname.
		if (tktInfo.isSelectedLegForFoodSelection()) {
			// Ticketed pnr's
			PGSTicketedPnrDetailRequestModel pnrModel = new PGSTicketedPnrDetailRequestModel();
			pnrModel.pnr = tktInfo.getPnr();
			pnrModel.passenger_surname = ((PGSPassengerInfo) tktInfo.getPassengerInfos().get(0)).surname;
			request = new TicketedPnrRequest(pnrModel);
		} else {
			// Ticketless pnr's
			PGSGetPnrDetailsRequestModel pnrModel = new PGSGetPnrDetailsRequestModel(tktInfo.getPnr(), tktInfo.getPgsPassengerList().get(0).getSurname());
			request = new PnrDetailsRequest(pnrModel);
		}
		sendRequest(request, false);

		// Closes any result, confirm, pass or price dialog still showing under these tags each
		// time the fragment starts.
		dismissDialog(ResultTags.TAG);
		dismissDialog(ConfirmDialogFragment.TAG);
		dismissDialog(PassDialog.TAG);
		dismissDialog(PriceDialog.TAG);
	}

	@Override
	public final boolean onBackPressed() {
		// Sends this segment's picks without a warning before leaving; with no picks
		// submitCaterings sends nothing.
		submitCaterings(false, false);

		return super.onBackPressed();
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable(KEY_TICKET_INFO, tktInfo);
		outState.putString(KEY_SEGMENT_SEQ, selectedSegmentSequence);
		outState.putInt(KEY_FLIGHT_INDEX, flightIndex);
		outState.putBoolean(KEY_FROMBACK, fromBackStack);
	}

	@Override
	public final int getLayoutId() {
		return R.layout.frag_food_list;
	}

	@Override
	public final void initViews(View view) {
		cateringGridView = (GridView) view.findViewById(R.id.catering_list_grid_view);

		LinearLayout layoutPriceBox = (LinearLayout) view.findViewById(R.id.layout_price_box);
		layoutPriceBox.setOnClickListener(this);
		tvPriceHolder = (TextView) view.findViewById(R.id.tv_ticketdetails_pnr);

		// Makes sure the map and this segment's list exist before any reply, so later lookups by
		// selectedSegmentSequence find a list.
		if (tktInfo.getSelectedCatering() == null) {
			tktInfo.setSelectedCatering(new HashMap<String, List<PGSCateringInfo>>());
		}

		if (tktInfo.getSelectedCatering().get(selectedSegmentSequence) == null) {
			tktInfo.getSelectedCatering().put(selectedSegmentSequence, new ArrayList<PGSCateringInfo>());
		}

		// Exposed through getCateringListener so outside code can reach this fragment as a
		// ConfirmDialogFragment.Listener.
		cateringListener = this;

	}

	@Override
	public final void initData() {
		// no-op
	}

	/**
	 * Sums the base amount without seat and catering fees, all selected catering prices and all
	 * selected seat prices, e.g. 100 + 25 + 10 = 135. It formats the sum in the first catering's
	 * currency, so it needs the payment amount set and a non-empty catering list loaded.
	 */
	private void updatePriceText() {
		BigDecimal totalAmount = new BigDecimal((tktInfo.getPaymentAmount()).total_without_seat_and_catering_fee + CateringUtils.getTotalPrice(tktInfo.getSelectedCatering())
				+ SeatUtil.getTotalPrice(tktInfo.getSelectedSeats()));

		String completePrice = CurrencyFormatter.format(totalAmount, caterings.get(0).currency);

		tvPriceHolder.setText(completePrice);
	}

	@Override
	public final void setupActionBar(ActionBarHelper actionBar) {
		actionBar.reset();
		actionBar.setShowCustom(true);
		actionBar.setShowHomeAsUp(true);
		actionBar.show();

		LayoutInflater inflater = LayoutInflater.from(getActivity());
		View actionBarLayout = inflater.inflate(R.layout.ab_flightinfo, null);
		TextView actionBarFlightDetail_tv = (TextView) actionBarLayout.findViewById(R.id.actionbar_flight_text);
		TextView actionBarFlightDetail_tv2 = (TextView) actionBarLayout.findViewById(R.id.subtitle);
		// In the per-flight flow the leg is looked up by flightIndex; otherwise it is found by
		// segment sequence.
		if (isSelectedFlightForFoodSelection) {
			actionBarFlightDetail_tv.setText(RouteFormatter.format((Context) getActivity(), tktInfo.getLegList().get(flightIndex).getDeparturePort().getName(), tktInfo.getLegList().get(flightIndex)
					.getArrivalPort().getName()));
			// The subtitle numbers flights from 1, so flightIndex 0 shows as flight 1 followed by
			// the departure date.
			actionBarFlightDetail_tv2.setText(getString(R.string.foodselection_flight) + " " + (flightIndex + 1) + " - " + tktInfo.getLegList().get(flightIndex).getDepartureDate());
		} else {
			PGSLegInfo legInfo = FlightUtils.findLeg(tktInfo.getLegList(), selectedSegmentSequence);
			actionBarFlightDetail_tv.setText(RouteFormatter.format((Context) getActivity(), legInfo.getDeparturePort().getName(), legInfo.getArrivalPort().getName()));
			actionBarFlightDetail_tv2.setText(legInfo.getDepartureDate());
		}
		actionBar.setCustomView(actionBarLayout);

		// Lets onCreateOptionsMenu run, so the check and pass buttons follow the menu state.
		setHasOptionsMenu(true);
		customActionBarSet = true;

		actionBarFlightDetail_tv.requestFocus();
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_price_box:
			// Show price dialog
			BigDecimal currencyCode = new BigDecimal("0.0");

			PriceDialog priceListDialog = PriceDialog.newInstance(tktInfo.getPaymentAmount(), SeatUtil.getTotalPrice(tktInfo.getSelectedSeats()), CateringUtils.getTotalPrice(tktInfo.getSelectedCatering()), currencyCode);
			// The detail button is always hidden; the proceed button is also hidden when the
			// screen was opened from the main screen.
			priceListDialog.showDetailButton = false;

			if (fromMainScreen) {
				priceListDialog.showProceedButton = false;
			}

			show(priceListDialog, PriceDialog.TAG);
			break;

		default:
			break;
		}
	}

	@Override
	public final void onResponse(Object msg) {
		List<PGSCateringInfo> foid = null;
		// Only a submit from check or confirm reaches this branch. Ticketed bookings finish food
		// selection, first trimming tktInfo's legs to this segment when the per-flight flag is
		// off. Ticketless bookings go on to the next flight.
		if (msg instanceof CheckCateringsEvent && checkClicked) {
			LoadingIndicator.hide();
			if (tktInfo.isSelectedLegForFoodSelection()) {
				if (!isSelectedFlightForFoodSelection) {
					tktInfo.removeUnrevantLegs(selectedSegmentSequence);
				}
				callbacks.onFoodSelectionFinished(tktInfo);
			}

			else {
				continueToNextFlight();
			}

		} else if (msg instanceof PnrEvent) {
			PGSPnrDetails.PnrDetails response = ((PnrEvent) msg).getPgsPnrDetails().response.pnr_details;
			tktInfo.setPnrInfo(response.pnr_info);
			tktInfo.setSeatInfo(response.seat_list);
			tktInfo.setLegList(response.leg_list);
			tktInfo.setPassengerInfos(response.passenger_list);
			tktInfo.setCateringInfo(response.catering_list);
			requestPaymentAmounts();
		} else if (msg instanceof PnrDetailsEvent) {
			PGSTicketedPnrDetails.Response.PnrDetails pnrDetails = ((PnrDetailsEvent) msg).getTicketedPnrDetails().response.pnrDetails;

			tktInfo.setPnrInfo(pnrDetails.pnrInfo);
			tktInfo.setSeatInfo(pnrDetails.seatList);
			tktInfo.setLegList(pnrDetails.legList);
			tktInfo.setPassengerInfos(pnrDetails.passengerList);
			tktInfo.setCateringInfo(pnrDetails.cateringList);
			requestPaymentAmounts();
		}

		else if (msg instanceof PaymentAmountsEvent) {

			// Ticketless payment amounts always lead to loading the catering list.
			tktInfo.setPaymentAmount(((PaymentAmountsEvent) msg).getPaymentAmounts().response.payment_amount_list);
			requestCaterings();
		} else if (msg instanceof TicketedPaymentAmountsEvent) {

			tktInfo.setPaymentAmount(((TicketedPaymentAmountsEvent) msg).getPaymentAmounts().response.payment_amount_list);
			// A positive total with no update sent yet ends food selection at once and skips the
			// catering list. For example, total 50 with updateDone false finishes; total 0, or any
			// total after an update, loads the caterings.
			if (((TicketedPaymentAmountsEvent) msg).getPaymentAmounts().response.payment_amount_list.total > 0 && !updateDone) {
				if (!isSelectedFlightForFoodSelection) {

					tktInfo.removeUnrevantLegs(selectedSegmentSequence);
				}
				callbacks.onFoodSelectionFinished(tktInfo);
			} else {
				requestCaterings();
			}
		}

		// Checked on its own rather than as another else-if, though none of the event types above
		// matches it.
		if (msg instanceof CateringsListEvent) {
			LoadingIndicator.hide();

			caterings = ((CateringsListEvent) msg).getPgsCateringsListResponseModel().response.current_catering_list;

			// Addition of ticketed catering_list
			if (tktInfo.getCateringInfo() != null) {

				// Picks out the booking's existing caterings for this segment only.
				ticketedFoid = CateringUtils.getBySegment(tktInfo.getCateringInfo(), selectedSegmentSequence);

				if (ticketedFoid != null) {
					// all passengers already have their caterings
					if (CateringUtils.isAllPurchased(ticketedFoid, tktInfo.getPassengerInfos())) {
						showAlert(getString(R.string.popup_success), getString(R.string.foodselection_popup_allpurchased), new AllPurchasedListener(this));
					}
					List<PGSCateringInfo> foidCopy = ticketedFoid;

					if (foidCopy != null) {
						foid = new ArrayList<PGSCateringInfo>();

						PGSCateringInfo tmp;
						// Each entry becomes a new object with copied fields, so merging never
						// changes ticketedFoid's objects. Null entries stay null, which keeps
						// positions aligned with the source list.
						for (PGSCateringInfo cateringInfo : foidCopy) {
							if (cateringInfo != null) {
								tmp = new PGSCateringInfo();
								tmp.catering_sequence_list = cateringInfo.catering_sequence_list;
								tmp.passenger_sequence = cateringInfo.passenger_sequence;
								tmp.segment_sequence = cateringInfo.segment_sequence;
								tmp.code = cateringInfo.code;
								tmp.is_ticketed = cateringInfo.is_ticketed;
								tmp.setPrice(cateringInfo.getPrice());
							} else {
								tmp = null;
							}
							foid.add(tmp);
						}
					}
					// Picks the user already made for this segment, for example after coming back
					// to it, are merged with the copies. With no picks, the copies become the
					// selection.
					if (foid != null && !foid.isEmpty()) {
						if (tktInfo.getSelectedCatering().get(selectedSegmentSequence) != null && !tktInfo.getSelectedCatering().get(selectedSegmentSequence).isEmpty()) {
							CateringUtils.merge(tktInfo.getSelectedCatering().get(selectedSegmentSequence), foid);

						} else {
							tktInfo.getSelectedCatering().put(selectedSegmentSequence, foid);
						}
					}
					// Aligns this segment's picks with the catering list just received.
					CateringUtils.syncWithCaterings(tktInfo.getSelectedCatering().get(selectedSegmentSequence), caterings);
				}
			}
			// A fresh adapter is built for every catering list reply.
			cateringAdapter = new CateringAdapter(this, caterings, tktInfo, selectedSegmentSequence, getTag());
			cateringGridView.setAdapter(cateringAdapter);
			// Stores the picks, refreshes the grid and price, and chooses the check or pass
			// button.
			setSelectedCaterings(tktInfo.getSelectedCatering().get(selectedSegmentSequence));
			updatePriceText();

			// The welcome crouton appears only on the first flight of the per-flight flow.
			if (isSelectedFlightForFoodSelection && flightIndex == 0) {
				showCrouton(getString(R.string.crouton_welcome_foodselection), getResources().getInteger(R.integer.pegasus_crouton_duration));
			}
		}
	}

	/**
	 * Asks for the caterings of this segment in the booking's currency; the reply comes back as a
	 * CateringsListEvent. Outside code can also call it through requestCateringsFrom.
	 */
	private void requestCaterings() {
		PGSCateringsListRequestModel model = new PGSCateringsListRequestModel();
		model.pnr_sequence = tktInfo.getPnrInfo().getPnrSequence();
		model.segment_sequence = selectedSegmentSequence;
		model.currency = tktInfo.getCurrency();
		sendRequest(new CateringsListRequest(model), new CateringsListHandler(this), true, false);
	}

	/**
	 * Chooses the ticketed or ticketless request with the same flag as onStart; it needs the PNR
	 * info stored by a details reply.
	 */
	private void requestPaymentAmounts() {
		PGSPaymentAmountsRequestModel requestModel = new PGSPaymentAmountsRequestModel();
		requestModel.pnr_sequence = tktInfo.getPnrInfo().getPnrSequence();
		requestModel.currency = tktInfo.getCurrency();
		BaseRequest request;
		if (tktInfo.isSelectedLegForFoodSelection()) {
			request = new TicketedPaymentAmountsRequest(requestModel);
		} else {
			request = new PaymentAmountsRequest(requestModel);
		}
		sendRequest(request, false);
	}

	/**
	 * CHECK shows only the check button, PASS only the pass button, HIDDEN neither.
	 */
	enum menuState {
		CHECK, PASS, HIDDEN
	}

	/** Check and Pass buttons are located here */
	@Override
	public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.actionbar_check_pass, menu);
		MenuItem checkButton = menu.findItem(R.id.check_button);
		MenuItem passButton = menu.findItem(R.id.pass_button);

		// this.menu is the state field; the parameter named menu shadows it.
		switch (this.menu) {
		case HIDDEN:
			checkButton.setVisible(false);
			passButton.setVisible(false);
			break;
		case CHECK:
			checkButton.setVisible(true);
			passButton.setVisible(false);
			break;
		case PASS:
			checkButton.setVisible(false);
			passButton.setVisible(true);
			break;

		default:
			break;
		}
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.check_button:
			// The check button submits with a warning on empty picks and records checkClicked.
			submitCaterings(true, true);
			break;
		case R.id.pass_button:

			// On the first flight of the per-flight flow, several legs with no picks from here on
			// ask through PassDialog. A single leg with no picks goes straight to payment, and any
			// picks mean the next flight. For example, 2 legs with nothing picked shows the
			// dialog.
			if (isSelectedFlightForFoodSelection && flightIndex == 0) {
				if (tktInfo.getLegList().size() > 1 && !(hasSelectedCaterings(tktInfo))) {
					PassDialog passDialog = PassDialog.newInstance(this);
					show(passDialog, PassDialog.TAG);
				} else {
					if (!hasSelectedCaterings(tktInfo)) {
						continueToPayment();
					} else {
						continueToNextFlight();
					}

				}
			} else {
				continueToNextFlight();
			}
			break;

		default:
			break;
		}
		// Every item, known or not, is reported as handled.
		return true;
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		fromBackStack = true;
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		fromBackStack = false;
	}

	private ConfirmDialogFragment.Listener cateringListener;

	/**
	 * An empty selection sends nothing. It shows a warning only when showConfirmDialog is set.
	 */
	private void submitCaterings(boolean showConfirmDialog, boolean moveToSeat) {

		checkClicked = showConfirmDialog;

		List<PGSCateringInfo> selectedFoids = getSelectedCateringInfos();

		if (!selectedFoids.isEmpty()) {
			updateCaterings(selectedFoids, moveToSeat);
		} else {
			if (showConfirmDialog) {
				showPopup(getString(R.string.popup_warning), getString(R.string.error_food_nonselected));
			}
		}
	}

	/**
	 * Returns a new list, never null: this segment's non-ticketed picks plus whatever
	 * CateringUtils.getUnselected takes from ticketedFoid. Every entry in the segment list must be
	 * non-null, since is_ticketed is read from each.
	 */
	private List<PGSCateringInfo> getSelectedCateringInfos() {
		List<PGSCateringInfo> getSelectedCatering = tktInfo.getSelectedCatering().get(selectedSegmentSequence);
		List<PGSCateringInfo> selectedFoids = new ArrayList<PGSCateringInfo>();

		if (getSelectedCatering != null) {
			for (PGSCateringInfo gsci : getSelectedCatering) {
				if (!gsci.is_ticketed)
					selectedFoids.add(gsci);
			}
		}

		if (ticketedFoid != null) {
			selectedFoids.addAll(CateringUtils.getUnselected(selectedFoids, ticketedFoid));
		}
		return selectedFoids;
	}

	/**
	 * Scans legs from flightIndex to the end and stops at the first segment with a non-empty pick
	 * list. For example, legs A and B from index 0, with A empty and B holding one pick, returns
	 * true. The parameter shadows the field of the same name.
	 */
	private boolean hasSelectedCaterings(PGSTicketInfo tktInfo) {
		boolean selectedCaterings = false;
		int legListSize = tktInfo.getLegList().size();
		for (int i = flightIndex; i < legListSize; i++) {
			if (tktInfo.getSelectedCatering() != null && tktInfo.getSelectedCatering().get(getSegmentSequenceAt(i)) != null) {
				if (!tktInfo.getSelectedCatering().get(getSegmentSequenceAt(i)).isEmpty()) {
					selectedCaterings = true;
					break;
				}
			} else {
				selectedCaterings = false;
			}
		}
		return selectedCaterings;
	}

	private String getSegmentSequenceAt(int index) {
		return tktInfo.getLegList().get(index).getSegmentSequence();
	}

	/**
	 * updateDone is set before the request goes out, so a later ticketed payment amounts reply
	 * loads caterings instead of finishing. Only the per-flight flow attaches an UpdateHandler.
	 */
	private void updateCaterings(List<PGSCateringInfo> selectedFoidsInfo, boolean moveToSeat) {

		PGSUpdateCateringsRequestModel requestModel = new PGSUpdateCateringsRequestModel();
		requestModel.pnr = tktInfo.getPnr();
		requestModel.segment_sequence = selectedSegmentSequence;
		requestModel.catering_list = selectedFoidsInfo;

		updateDone = true;

		UpdateCateringsRequest request = new UpdateCateringsRequest(requestModel);
		if (isSelectedFlightForFoodSelection) {
			sendRequest(request, new UpdateHandler(this), moveToSeat);
		} else {
			sendRequest(request, null, moveToSeat);
		}

	}

	@Override
	public final void onCateringsSelected(List<PGSCateringInfo> foid) {
		setSelectedCaterings(foid);
	}

	/**
	 * Stores the given list itself as this segment's picks, and needs cateringAdapter, so it only
	 * works after the catering list has loaded. In the per-flight flow, PASS shows when the submit
	 * list or the segment's picks are empty, and CHECK otherwise. Outside that flow it is always
	 * CHECK. invalidateOptionsMenu makes onCreateOptionsMenu apply the new state.
	 */
	private void setSelectedCaterings(List<PGSCateringInfo> confirmedFoid) {
		tktInfo.getSelectedCatering().put(selectedSegmentSequence, confirmedFoid);
		cateringAdapter.notifyDataSetChanged();
		updatePriceText();

		if (isSelectedFlightForFoodSelection) {
			List<PGSCateringInfo> nonTicketedFoids = getSelectedCateringInfos();

			boolean hasNonSelectedFoid = tktInfo.getSelectedCatering().get(selectedSegmentSequence) == null || tktInfo.getSelectedCatering().get(selectedSegmentSequence).isEmpty();

			if (nonTicketedFoids.isEmpty() || hasNonSelectedFoid) {
				menu = menuState.PASS;
			} else {
				menu = menuState.CHECK;
			}
		} else {
			menu = menuState.CHECK;
		}
		getActivity().invalidateOptionsMenu();
	}

	@Override
	public final void continueToNextFlight() {
		boolean moveToSeat = true;
		submitCaterings(false, moveToSeat);
		if ((flightIndex == tktInfo.getLegList().size() - 1)) {
			continueToPayment();
		} else {
			String tag = TAG + (flightIndex + 1);
			show(newInstance(tktInfo, tktInfo.getLegList().get(flightIndex + 1).getSegmentSequence(), (flightIndex + 1), fromMainScreen), tag);
		}
	}

	@Override
	public final void continueToPayment() {
		List<PGSCateringInfo> selectedFoids = getSelectedCateringInfos();
		if (!selectedFoids.isEmpty()) {
			boolean moveToSeat = true;
			updateCaterings(selectedFoids, moveToSeat);
		}
		callbacks.onFoodSelectionFinished(tktInfo);
	}

	@Override
	public final void onConfirm() {
		boolean isSubmit = true;
		boolean moveToSeat = true;
		submitCaterings(isSubmit, moveToSeat);
	}

	@Override
	public final void onSkip() {
		continueToNextFlight();
	}

	@Override
	public final boolean onError(String errorMessage) {
		showAlert(getString(R.string.error), errorMessage, new ErrorHandler(this));
		return true;
	}

	/**
	 * Handles a failed request: ticketed legs use the common error handling,
	 * otherwise the server's error message or a retry dialog is shown.
	 */
	public static void handleFoodError(FragFoodList fragFoodList, VolleyError error) {
		if (fragFoodList.tktInfo.isSelectedLegForFoodSelection()) {
			fragFoodList.handleError(error, null);
		} else {
			try {
				if (error.networkResponse.statusCode == 400) {
					JSONObject json = (JSONObject) new JSONTokener(new String(error.networkResponse.data)).nextValue();
					JSONObject meta = json.getJSONObject("meta");
					String errorMsg = meta.getString("error_message");
					fragFoodList.showAlert(fragFoodList.getString(R.string.popup_warning), errorMsg, new PnrErrorHandler(fragFoodList));
				} else {
					fragFoodList.show(ConfirmDialogFragment
							.newInstance(fragFoodList.getString(R.string.popup_warning), fragFoodList.getString(R.string.error_retry_again), fragFoodList.getString(R.string.error_retry), fragFoodList
									.getString(R.string.popup_skiptopayment), new RetryHandler(fragFoodList)), ConfirmDialogFragment.TAG);

				}
			} catch (Exception e) {
				fragFoodList.showMessage(fragFoodList.getString(R.string.popup_retrylater));
			}
		}
	}

	/**
	 * Static accessors that expose this instance's private state and requestCaterings to code
	 * outside the instance.
	 */
	public static boolean isFromBackStack(FragFoodList fragment) {
		return fragment.fromBackStack;
	}

	public static void requestCateringsFrom(FragFoodList fragFoodList) {
		fragFoodList.requestCaterings();
	}

	public static PGSTicketInfo getTicketInfo(FragFoodList fragFoodList) {
		return fragFoodList.tktInfo;
	}

	public static CampaignListener getCallbacks(FragFoodList fragFoodList) {
		return fragFoodList.callbacks;
	}

	public static int getFlightIndex(FragFoodList fragFoodList) {
		return fragFoodList.flightIndex;
	}

	public static ConfirmDialogFragment.Listener getCateringListener(FragFoodList fragment) {
		return fragment.cateringListener;
	}
}
