/*
 * Sends Adjust events whose tokens come from the nested enum, either plain or with a revenue
 * amount and currency. Both helpers build a new AdjustEvent from the constant's eventToken and
 * pass it to Adjust.trackEvent. The revenue helper first parses and checks the amount and
 * currency.
 */
package com.renbefen.pegasus.util;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.AdjustFactory;

/**
 * Static helpers that send an AdjustEvent built from an AdjustEvents token. The class cannot be
 * instantiated.
 */
public final class PGSAdjustUtil
{
    private PGSAdjustUtil()
    {
    }

    public static void trackEvent(AdjustEvents adjustEvent) {

        AdjustEvent event = new AdjustEvent(adjustEvent.eventToken);
        Adjust.trackEvent(event);

    }

    /**
     * Checks the amount and currency before sending. A negative amount, or a null or empty
     * currency, is logged, and the event is still tracked without revenue. For example, "-5" with
     * "TRY" logs "Invalid amount" and sends a plain event, while "12.5" with "TRY" sends revenue
     * 12.5 in TRY.
     */
    public static void trackRevenueEvent(AdjustEvents adjustEvent, String amount, String currency)
    {

        AdjustEvent event = new AdjustEvent(adjustEvent.eventToken);

        try
        {
            // A null or non-numeric amount throws here, so control jumps to the catch and no event
            // is sent at all.
            Double revenue = Double.parseDouble(amount);
            boolean valid = true;

            if (revenue != null) {
                if (revenue < 0) {
                    AdjustFactory.getLogger().error("Invalid amount %.5f", revenue);
                    valid = false;
                }

                else if (currency == null) {
                    AdjustFactory.getLogger().error("Currency must be set with revenue");
                    valid = false;
                }
                else if (currency.equals("")) {
                    AdjustFactory.getLogger().error("Currency is empty");
                    valid = false;
                }
            }
            else if (currency != null) {
                AdjustFactory.getLogger().error("Revenue must be set with currency");
                valid = false;
            }

            // If both amount and currency are set with valid values
            // add revenue to current event.
            if (valid) {
                event.revenue = revenue;
                event.currency = currency;
            }

            // Track event.
            Adjust.trackEvent(event);
        }
        catch (Exception e)
        {
            PGSAdjustUtil.class.getSimpleName();
        }
    }

    /**
     * Each constant carries the token passed to AdjustEvent.
     */
    public enum AdjustEvents
    {
        TICKET("rs6zvz"),
        ANCILLARY_BAGGAGE("fkkbge"),
        ANCILLARY_SEAT("4lzks4"),
        ANCILLARY_FOOD("j06qqu"),
        MEMBERSHIP("4nnr5k"),
        CHECK_IN("p66gbv"),
        TRAVEL_PLAN("bqtfa1"),
        OPTION("ewt56w");

        String eventToken;

        AdjustEvents(String eventToken)
        {
            this.eventToken = eventToken;
        }
    }
}
