/*
 * A HashMap filled in its constructor that maps the canonical class names of four activities to
 * their card payment screen names, so the name depends on which activity hosts the screen.
 */
package com.renbefen.pegasus.util;

import com.renbefen.pegasus.ui.activities.ActBaggageSelection;
import com.renbefen.pegasus.ui.activities.ActBiletSatinAl;
import com.renbefen.pegasus.ui.activities.ActFoodSelection;
import com.renbefen.pegasus.ui.activities.ActSeatSelection;

import java.util.HashMap;

import unnamed.AnalyticsScreenNames;

public class PGSAnalyticsFragmentNameUtil$5 extends HashMap<String, String>
{

    final AnalyticsScreenNames this$0;

    /**
     * The owner is only stored in this$0, and a lookup for any other activity returns null.
     */
    public PGSAnalyticsFragmentNameUtil$5(AnalyticsScreenNames owner)
    {
        super();
        this$0 = owner;
        put(ActBiletSatinAl.class.getCanonicalName(), "Ticket Purchase Payment Credit Cart");
        put(ActSeatSelection.class.getCanonicalName(), "Buy a Seat Payment Credit Cart");
        put(ActFoodSelection.class.getCanonicalName(), "Choose a Meal Payment Credit Cart");
        put(ActBaggageSelection.class.getCanonicalName(), "Baggage Selection Payment Credit Cart");
    }
}
