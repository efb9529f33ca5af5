/*
 * Drives baggage purchase inside a flow activity. Picking a leg clears earlier baggage picks,
 * records the leg's segment and starts the selection. A SessionEvent then triggers a baggage list
 * request for that segment covering all passengers, and the BaggageListResponse opens a
 * BaggageFragment for the matching leg index. Updated tickets come back through onBaggageSelected,
 * and the POS and 3D payment callbacks report the purchase with tracking data. segmentSequence and
 * selectedLegIndex are shared between onLegSelected, loadBaggages and the response branch, so they
 * must be set in that order before the fragment is built.
 */
package com.renbefen.pegasus.ui.activities;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.renbefen.pegasus.R;
import com.renbefen.pegasus.models.PGSBaggageListRequestModel;
import com.renbefen.pegasus.models.PGSLegInfo;
import com.renbefen.pegasus.models.PGSPassengerInfo;
import com.renbefen.pegasus.models.PGSPaymentFinalResponse;
import com.renbefen.pegasus.models.PGSTicketInfo;
import com.renbefen.pegasus.models.optionalsell.PGSOptionalPaymentResult;
import com.renbefen.pegasus.util.PGSAdjustUtil;
import com.renbefen.pegasus.util.PGSAnalyticsUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ActionCallbacks;
import unnamed.BaggageFragment;
import unnamed.BaggageListRequest;
import unnamed.BaggageListResponse;
import unnamed.BaseFlowActivity;
import unnamed.PaymentTrackingData;
import unnamed.PosPaymentEvent;
import unnamed.ResultEvent;
import unnamed.SeatSelectionDoneEvent;
import unnamed.SessionEvent;

public class ActBaggageSelection extends BaseFlowActivity implements BaggageFragment.Listener, ActionCallbacks.SettingsListener {

	public static final String TAG = ActBaggageSelection.class.getSimpleName();
	/**
	 * Segment chosen in onLegSelected. loadBaggages sends it as the request segment and uses it to
	 * look up selectedLegIndex.
	 */
	private String segmentSequence;
	/**
	 * Position in the baggage leg list whose segment matches segmentSequence. If no leg matches,
	 * it keeps its previous value (0 on first use).
	 */
	private int selectedLegIndex;

	@Override
	public final String getAllPurchasedMessage() {
		return "";
	}

	@Override
	public final String getSearchHeader() {
		return getString(R.string.baggageselection_baggage_title);
	}

	@Override
	public final String getSuccessPopupInfo() {
		return getString(R.string.baggageselection_popup_success_info);
	}

	@Override
	public final PGSAnalyticsUtil.SuccessPopUpScreenNames getSuccessPopupScreenName() {
		return PGSAnalyticsUtil.SuccessPopUpScreenNames.BAGGAGE;
	}

	@Override
	public final void onLegSelected(String segmentSequence) {
		// Empties the previous baggage picks so the new leg starts with none. A null list is left
		// as it is.
		if (ticketInfo.getSelectedBaggages() != null) {
			ticketInfo.getSelectedBaggages().clear();
		}

		// Stored before startSelection so that a later loadBaggages uses this leg's segment.
		this.segmentSequence = segmentSequence;
		startSelection();
	}

	@Override
	public final void onEvent(Object event) {
		// Base events are handled first; each branch below then reacts to one event type of this
		// flow.
		super.onEvent(event);

		if (event instanceof BaggageListResponse) {
			BaggageListResponse baggageListResponse = (BaggageListResponse) event;
			ArrayList baggageInfos = baggageListResponse.getBaggageList().response.baggageList;
			Fragment fragment = BaggageFragment.newInstance(ticketInfo, baggageInfos, selectedLegIndex, true);
			// The tag appends the leg index, for example TAG + "1" for the second leg, so each
			// leg's fragment gets a distinct tag.
			showFragment(fragment, BaggageFragment.TAG + selectedLegIndex, true, true);
		} else if (event instanceof SeatSelectionDoneEvent) {
			handleFlowStep();
		} else if (event instanceof ResultEvent) {
			handleFlowResult();
		} else if (event instanceof SessionEvent) {
			// A session event is what triggers the baggage list request.
			loadBaggages();
		}
	}

	private void loadBaggages() {
		PGSBaggageListRequestModel baggageListRequestModel = new PGSBaggageListRequestModel();
		baggageListRequestModel.passengerSequence = new ArrayList<>();
		baggageListRequestModel.segmentSequence = segmentSequence;

		baggageListRequestModel.pnrSequence = ticketInfo.getPnrInfo().getPnrSequence();
		// Adds each passenger's sequence in list order, so the request covers every passenger on
		// the ticket.
		for (PGSPassengerInfo passengerInfo : ticketInfo.getPassengerInfos()) {
			baggageListRequestModel.passengerSequence.add(passengerInfo.passenger_sequence);
		}
		// Linear search that stops at the first leg whose segment equals segmentSequence.
		// TextUtils.equals also treats two nulls as equal.
		for (int i = 0; i < ticketInfo.getBaggageLegList().size(); i++) {
			if (TextUtils.equals(ticketInfo.getBaggageLegList().get(i).getSegmentSequence(), segmentSequence)) {
				selectedLegIndex = i;
				break;
			}
		}

		baggageListRequestModel.currency = ticketInfo.getCurrency();
		BaggageListRequest baggageListRequest = new BaggageListRequest(baggageListRequestModel);
		// This activity is passed as the receiver; the BaggageListResponse branch of onEvent then
		// builds the fragment from the returned list.
		sendRequest(baggageListRequest, this);
	}

	@Override
	public final void onBaggageSelected(PGSTicketInfo pgsTicketInfo) {
		// Replaces the ticket with the fragment's updated one before the base class is told the
		// selection changed.
		this.ticketInfo = pgsTicketInfo;
		super.onSelectionUpdated();
	}

	/**
	 * No-op: baggage selection does not react to list picks.
	 */
	@Override
	public final void onListItemSelected(int selectedItem, int buttonId) {
	}

	/**
	 * No-op: baggage selection does not react to deselection.
	 */
	@Override
	public final void onItemDeselected(int position) {
	}

	@Override
	protected final List<PGSLegInfo> getLegs() {
		// Legs offered for selection are the baggage leg list, the same list loadBaggages searches
		// for the index.
		return ticketInfo.getBaggageLegList();
	}

	@Override
	public final void onPosPaymentSucceeded(PosPaymentEvent event) {
		// Marks a POS payment for an SSR product on the baggage screen. The amount and currency
		// are read from the POS response's payment amount list.
		PaymentTrackingData data = new PaymentTrackingData();
		data.screenName = "BAGGAGESELECTION";
		data.paymentType = "PAYMENT_POS";
		data.productType = "SSR";
		Map<String, Object> docsRequiredDataMap = data.toMap();

		trackPurchase("BAGGAGESELECTION", "ECOMMERCE_BAGGAGE_SELECTION", ticketInfo, PGSAdjustUtil.AdjustEvents.ANCILLARY_BAGGAGE, docsRequiredDataMap, event.getPosResponse().response.payment_result.payment_amount_list.total,
				event.getPosResponse().response.payment_result.payment_amount_list.currency);
	}

	@Override
	public final void onOptionalPaymentSucceeded(PGSOptionalPaymentResult result) {

	}

	@Override
	public final void on3DPaymentSucceeded(PGSPaymentFinalResponse event) {
		// Same tracking as the POS case, but with a 3D payment type and the amount read from the
		// final 3D response.
		PaymentTrackingData data = new PaymentTrackingData();
		data.screenName = "BAGGAGESELECTION";
		data.paymentType = "PAYMENT_3D";
		data.productType = "SSR";
		Map<String, Object> docsRequiredDataMap = data.toMap();

		trackPurchase("BAGGAGESELECTION", "ECOMMERCE_BAGGAGE_SELECTION", ticketInfo, PGSAdjustUtil.AdjustEvents.ANCILLARY_BAGGAGE, docsRequiredDataMap, event.response.payment_result.payment_amount_list.total,
				event.response.payment_result.payment_amount_list.currency);

	}
}
