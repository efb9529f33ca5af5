/*
 * A HashMap filled in its constructor that maps the canonical class names of the ticket purchase
 * and baggage selection activities to their baggage-selection screen names.
 */
package com.renbefen.pegasus.util;

import com.renbefen.pegasus.ui.activities.ActBaggageSelection;
import com.renbefen.pegasus.ui.activities.ActBiletSatinAl;

import java.util.HashMap;

import unnamed.AnalyticsScreenNames;

public class PGSAnalyticsFragmentNameUtil$3 extends HashMap<String, String>
{

    final AnalyticsScreenNames this$0;

    /**
     * The owner is only stored in this$0.
     */
    public PGSAnalyticsFragmentNameUtil$3(AnalyticsScreenNames owner)
    {
        super();
        this$0 = owner;
        put(ActBiletSatinAl.class.getCanonicalName(), "Ticket Purchase Baggage Selection");
        put(ActBaggageSelection.class.getCanonicalName(), "Baggage Selection");
    }
}
