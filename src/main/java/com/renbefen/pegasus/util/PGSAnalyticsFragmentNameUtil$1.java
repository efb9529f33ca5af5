/*
 * A HashMap filled in its constructor that maps the canonical class names of the ticket purchase
 * and seat selection activities to their seat-selection screen names.
 */
package com.renbefen.pegasus.util;

import com.renbefen.pegasus.ui.activities.ActBiletSatinAl;
import com.renbefen.pegasus.ui.activities.ActSeatSelection;

import java.util.HashMap;

import unnamed.AnalyticsScreenNames;

public class PGSAnalyticsFragmentNameUtil$1 extends HashMap<String, String>
{

    final AnalyticsScreenNames this$0;

    /**
     * The owner is only stored in this$0.
     */
    public PGSAnalyticsFragmentNameUtil$1(AnalyticsScreenNames owner)
    {
        super();
        this$0 = owner;
        put(ActBiletSatinAl.class.getCanonicalName(), "Ticket Purchase Seat Selection");
        put(ActSeatSelection.class.getCanonicalName(), "Buy a Seat Selection");
    }
}
