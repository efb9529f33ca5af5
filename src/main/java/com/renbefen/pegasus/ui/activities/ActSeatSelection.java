/*
 * Runs the seat-selection flow on top of the base flow activity. It supplies the texts and
 * analytics screen name, keeps the shared ticketInfo, and reacts to bus events. When PNR details
 * arrive, their parts are copied into ticketInfo, and legs whose passengers all already hold seats
 * are dropped before the base filter runs. requestSeatMap clears earlier selections and builds the
 * seat map fragment, which is pushed only when a later ResultEvent arrives, so that request must
 * come first. Both payment trackers report the same seat purchase and differ only in the payment
 * method label and the response the amount comes from.
 */
package com.renbefen.pegasus.ui.activities;

import com.renbefen.pegasus.R;
import com.renbefen.pegasus.models.PGSLegInfo;
import com.renbefen.pegasus.models.PGSPassengerInfo;
import com.renbefen.pegasus.models.PGSPaymentFinalResponse;
import com.renbefen.pegasus.models.PGSSeatInfo;
import com.renbefen.pegasus.models.PGSTicketInfo;
import com.renbefen.pegasus.models.PGSTicketedPnrDetails;
import com.renbefen.pegasus.models.optionalsell.PGSOptionalPaymentResult;
import com.renbefen.pegasus.util.PGSAdjustUtil;
import com.renbefen.pegasus.util.PGSAnalyticsUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.SeatSelectionDoneEvent;
import unnamed.BaseFlowActivity;
import unnamed.ErrorDialogListener2;
import unnamed.OptionalServiceFragment;
import unnamed.PaymentTrackingData;
import unnamed.SeatUtil;
import unnamed.ContactListener;
import unnamed.SessionEvent;
import unnamed.ResultEvent;
import unnamed.PosPaymentEvent;
import unnamed.PnrDetailsEvent;

public class ActSeatSelection extends BaseFlowActivity implements ContactListener {

    public static final String TAG = ActSeatSelection.class.getSimpleName();
    /**
     * Built by requestSeatMap and pushed on the next ResultEvent. It is replaced on each request,
     * so only the latest leg's fragment is pushed.
     */
    private OptionalServiceFragment seatMapRequest;

    @Override
    public final String getAllSeatedText() {
        return getString(R.string.seatselection_popup_allseated);
    }

    @Override
    public final String getTitleText() {
        return getString(R.string.seatselection_search_abtitle);
    }

    @Override
    public final String getSuccessInfo() {
        return getString(R.string.seatselection_popup_success_info);
    }

    @Override
    public final PGSAnalyticsUtil.SuccessPopUpScreenNames getSuccessScreenName() {
        return PGSAnalyticsUtil.SuccessPopUpScreenNames.SEAT;
    }

    @Override
    public final void filterTicketInfo(PGSTicketInfo ticketInfo) {
        // If ticketInfo is null, pruning is skipped and null is still handed to the base filter.
        if (ticketInfo != null) {
            List<PGSPassengerInfo> passengerInfos = ticketInfo.getPassengerInfos();
            List<PGSSeatInfo> seatInfo = ticketInfo.getSeatInfo();

            // if all passengers of a segment have seats assigned,
            // remove that segment from the ticket

            Iterator<PGSLegInfo> legListIterator = ticketInfo.getLegList().iterator();

            // With no seats at all, every leg is kept.
            if (seatInfo != null && !seatInfo.isEmpty()) {
                while (legListIterator.hasNext()) {
                    PGSLegInfo pgsLegInfo = legListIterator.next();

                    // Picks the seats whose segment matches this leg, for example segment sequence
                    // 2 yields only the seats booked on segment 2.
                    List<PGSSeatInfo> currentLegSeats = SeatUtil.getSeatsForSegment(
                            seatInfo, pgsLegInfo.getSegmentSequence());

                    // A leg with no seats on its segment still needs selection and is kept.
                    if (currentLegSeats != null && !currentLegSeats.isEmpty()) {
                        boolean allSeated = SeatUtil.areAllPassengersSeated(currentLegSeats, passengerInfos);

                        if (allSeated) {
                            // Removal goes through the iterator so the list can shrink during the
                            // loop without a concurrent-modification error.
                            legListIterator.remove();
                        }
                    }
                }
            }
        }

        // Runs after pruning, so the base filter sees only legs that still need seats.
        super.filterTicketInfo(ticketInfo);
    }

    @Override
    public final void setTicketInfo(PGSTicketInfo ticketInfo, int ssrType) {
        // ssrType is not used here; only the ticket is stored.
        this.ticketInfo = ticketInfo;
    }

    @Override
    public final void resumeWithTicketInfo(PGSTicketInfo ticketInfo) {
        this.ticketInfo = ticketInfo;
        // The ticket is stored before proceeding so the base flow continues with it.
        super.proceed();
    }

    @Override
    public final void onEventReceived(Object object) {
        // The base class handles every event first, then the seat-specific cases below.
        super.onEventReceived(object);

        if (object instanceof PnrDetailsEvent) {
            PGSTicketedPnrDetails.Response.PnrDetails response = ((PnrDetailsEvent) object).getTicketedPnrDetails().
                    response.pnrDetails;

            // The five parts are copied into the existing ticketInfo instead of replacing the
            // object, so fields not listed here keep their values.
            ticketInfo.setPnrInfo(response.pnrInfo);
            ticketInfo.setCateringInfo(response.cateringList);
            ticketInfo.setLegList(response.legList);
            ticketInfo.setPassengerInfos(response.passengerList);
            ticketInfo.setSeatInfo(response.seatList);

            // Re-filters so the freshly loaded seat list prunes legs that are already fully
            // seated.
            filterTicketInfo(ticketInfo);
        } else if (object instanceof SeatSelectionDoneEvent) {
            handleSelectionDone();
        } else if (object instanceof SessionEvent) {
            handleSession();
        } else if (object instanceof ResultEvent) {
            // Pushes the fragment prepared by the most recent requestSeatMap call.
            pushFragment(seatMapRequest, OptionalServiceFragment.TAG);
        }
    }

    @Override
    public final void requestSeatMap(String legSequence) {
        // Clears seats picked for a previous leg before a new seat map is built.
        if (ticketInfo.getSelectedSeats() != null) {
            ticketInfo.getSelectedSeats().clear();
        }

        showProgress();

        seatMapRequest = OptionalServiceFragment
                .newInstance(ticketInfo, legSequence);
    }

    @Override
    public final boolean showError(String errorMessage) {
        showDialog(getString(R.string.error), errorMessage, new ErrorDialogListener2(this));
        // Always reports the error as handled after showing the dialog.
        return true;
    }

    @Override
    public final void onOptionalPaymentResult(PGSOptionalPaymentResult response) {
        // nothing to do here.
    }

    @Override
    public final void trackPosPayment(PosPaymentEvent event) {
        PaymentTrackingData trackingData = new PaymentTrackingData();

        // Fixed labels; the POS tracker and the 3D tracker below differ only in paymentMethod.
        trackingData.screenName = "SEATSELECTION";
        trackingData.paymentMethod = "PAYMENT_POS";
        trackingData.category = "SSR";

        Map<String, Object> paymentTrackingData = trackingData.toMap();

        // Total and currency come from the POS response's payment amount list.
        trackPurchase("SEATSELECTION", "ECOMMERCE_SEAT_SELECTION",
                ticketInfo, PGSAdjustUtil.AdjustEvents.ANCILLARY_SEAT, paymentTrackingData,
                event.getPosResponse().response.payment_result.payment_amount_list.total,
                event.getPosResponse().response.payment_result.payment_amount_list.currency);
    }

    @Override
    public final void trackPaymentSuccess(PGSPaymentFinalResponse response) {
        PaymentTrackingData trackingData = new PaymentTrackingData();

        trackingData.screenName = "SEATSELECTION";
        trackingData.paymentMethod = "PAYMENT_3D";
        trackingData.category = "SSR";

        Map<String, Object> paymentTrackingData = trackingData.toMap();
        // Same purchase report as the POS case, but the amount and currency come from the final 3D
        // payment response.
        trackPurchase("SEATSELECTION", "ECOMMERCE_SEAT_SELECTION", ticketInfo, PGSAdjustUtil.AdjustEvents.ANCILLARY_SEAT, paymentTrackingData,
                response.response.payment_result.payment_amount_list.total,
                response.response.payment_result.payment_amount_list.currency);
    }
}
