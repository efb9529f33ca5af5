/*
 * Runs the meal purchase flow. When the ticket loads, it switches to food mode and removes from
 * the leg list each leg whose catering already covers all passengers, so only legs still open to
 * purchase are offered. Picking a leg clears earlier catering picks, starts the selection and
 * builds a FragFoodList for that segment, which onEvent shows on a ResultEvent. Updated tickets
 * come back through onFoodSelected, and the POS and 3D payment callbacks report the purchase.
 * onLegSelected must create foodListFragment before a ResultEvent arrives.
 */
package com.renbefen.pegasus.ui.activities;

import com.renbefen.pegasus.R;
import com.renbefen.pegasus.models.PGSCateringInfo;
import com.renbefen.pegasus.models.PGSLegInfo;
import com.renbefen.pegasus.models.PGSPassengerInfo;
import com.renbefen.pegasus.models.PGSPaymentFinalResponse;
import com.renbefen.pegasus.models.PGSTicketInfo;
import com.renbefen.pegasus.models.optionalsell.PGSOptionalPaymentResult;
import com.renbefen.pegasus.ui.fragments.FragFoodList;
import com.renbefen.pegasus.util.PGSAdjustUtil;
import com.renbefen.pegasus.util.PGSAnalyticsUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.BaseFlowActivity;
import unnamed.CampaignListener;
import unnamed.CateringUtil;
import unnamed.FoodSelectionErrorListener;
import unnamed.PaymentTrackingData;
import unnamed.PosPaymentEvent;
import unnamed.ResultEvent;
import unnamed.SeatSelectionDoneEvent;
import unnamed.SessionEvent;

public final class ActFoodSelection extends BaseFlowActivity implements CampaignListener {

    /**
     * Created in onLegSelected and shown on a ResultEvent; null until a leg has been picked.
     */
    private FragFoodList foodListFragment;

    @Override
    public final String getAllPurchasedMessage() {
        return getString(R.string.foodselection_popup_allpurchased);
    }

    @Override
    public final String getSearchHeader() {
        return getString(R.string.foodselection_searchheader);
    }

    @Override
    public final String getSuccessPopupInfo() {
        return getString(R.string.foodselection_successpopup_info);
    }

    @Override
    public final PGSAnalyticsUtil.SuccessPopUpScreenNames getSuccessPopupScreenName() {
        return PGSAnalyticsUtil.SuccessPopUpScreenNames.FOOD;
    }

    @Override
    public final void onTicketInfoLoaded(PGSTicketInfo ticketInfo) {
        // Base loading runs first, then the food-specific state and leg filtering are applied.
        super.onTicketInfoLoaded(ticketInfo);

        if (ticketInfo != null) {
            ticketInfo.setMainMenuState(PGSTicketInfo.MainMenuState.BUY_FOOD);
            ticketInfo.setSelectedLegForFoodSelection(true);

            // remove leg if it has been selected already
            if (ticketInfo != null && ticketInfo.getPassengerInfos() != null && ticketInfo.getCateringInfo() != null && ticketInfo.getLegList() != null) {
                List<PGSPassengerInfo> passInfos = ticketInfo.getPassengerInfos();
                List<PGSCateringInfo> catInfos = ticketInfo.getCateringInfo();
                Iterator<PGSLegInfo> legIterator = ticketInfo.getLegList().iterator();
                while (catInfos != null && legIterator.hasNext()) {
                    PGSLegInfo leg = legIterator.next();

                    // Collects the catering entries for this leg's segment. A leg with no entries
                    // is kept, and a leg is removed only when isPurchasedForAll reports that every
                    // passenger is covered.
                    List<PGSCateringInfo> catsOnLeg = CateringUtil.filterBySegment(catInfos, leg.getSegmentSequence());
                    if (catsOnLeg != null && !catsOnLeg.isEmpty() && CateringUtil.isPurchasedForAll(catsOnLeg, passInfos)) {
                        // Removes through the iterator, so the ticket's own leg list is edited in
                        // place.
                        legIterator.remove();
                    }
                }
            }
        }
    }

    @Override
    public final void onEvent(Object event) {
        super.onEvent(event);

        // Event roles differ from the baggage flow: a seat-selection-done event ends the flow, a
        // session event advances it, and a result event shows the food list.
        if (event instanceof SeatSelectionDoneEvent) {
            handleFlowResult();
        } else if (event instanceof SessionEvent) {
            handleFlowStep();
        } else if (event instanceof ResultEvent) {
            // Shows the fragment built by the most recent onLegSelected.
            showFragment(foodListFragment, FragFoodList.TAG);
        }
    }

    @Override
    public final void onLegSelected(String segmentSequence) {
        ticketInfo.setSelectedLegForFoodSelection(true);

        // Clears earlier catering picks so the new leg starts empty. A null list is left as it is.
        if (ticketInfo.getSelectedCatering() != null) {
            ticketInfo.getSelectedCatering().clear();
        }

        startSelection();
        // Built after startSelection returns, from the ticket whose catering picks were just
        // cleared.
        foodListFragment = FragFoodList.newInstance(ticketInfo, segmentSequence);
    }

    @Override
    public final void onFoodSelected(PGSTicketInfo pgsTicketInfo) {
        // Replaces the ticket with the fragment's updated one before the base class is told the
        // selection changed.
        this.ticketInfo = pgsTicketInfo;
        super.onSelectionUpdated();
    }

    @Override
    public final boolean handleError(String message) {
        // Shows the error in an alert with a food-selection listener; returning true marks it as
        // handled.
        showAlert(getString(R.string.error), message, new FoodSelectionErrorListener(this));
        return true;
    }

    @Override
    public final void onPosPaymentSucceeded(PosPaymentEvent event) {
        // Marks a POS payment for an SSR product on the food screen. The amount and currency come
        // from the POS response's payment amount list.
        PaymentTrackingData data = new PaymentTrackingData();
        data.screenName = "FOODSELECTION";
        data.paymentType = "PAYMENT_POS";
        data.productType = "SSR";
        Map<String, Object> docsRequiredDataMap = data.toMap();

        trackPurchase("FOODSELECTION", "ECOMMERCE_FOOD_SELECTION", ticketInfo, PGSAdjustUtil.AdjustEvents.ANCILLARY_FOOD, docsRequiredDataMap, event.getPosResponse().response.payment_result.payment_amount_list.total,
                event.getPosResponse().response.payment_result.payment_amount_list.currency);
    }

    @Override
    public final void on3DPaymentSucceeded(PGSPaymentFinalResponse event) {
        // Same tracking as the POS case, but with a 3D payment type and the amount read from the
        // final 3D response.
        PaymentTrackingData data = new PaymentTrackingData();
        data.screenName = "FOODSELECTION";
        data.paymentType = "PAYMENT_3D";
        data.productType = "SSR";
        Map<String, Object> docsRequiredDataMap = data.toMap();

        trackPurchase("FOODSELECTION", "ECOMMERCE_FOOD_SELECTION", ticketInfo, PGSAdjustUtil.AdjustEvents.ANCILLARY_FOOD, docsRequiredDataMap, event.response.payment_result.payment_amount_list.total,
                event.response.payment_result.payment_amount_list.currency);
    }

    @Override
    public final void onOptionalPaymentSucceeded(PGSOptionalPaymentResult result) {

    }
}
