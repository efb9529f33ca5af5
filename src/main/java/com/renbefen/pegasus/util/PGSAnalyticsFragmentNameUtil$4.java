/*
 * A HashMap filled in its constructor that maps the canonical class names of four activities to
 * their fare summary screen names, so the name depends on which activity hosts the screen.
 */
package com.renbefen.pegasus.util;

import com.renbefen.pegasus.ui.activities.ActBaggageSelection;
import com.renbefen.pegasus.ui.activities.ActBiletSatinAl;
import com.renbefen.pegasus.ui.activities.ActFoodSelection;
import com.renbefen.pegasus.ui.activities.ActSeatSelection;

import java.util.HashMap;

import unnamed.AnalyticsScreenNames;

public class PGSAnalyticsFragmentNameUtil$4 extends HashMap<String, String>
{

    final AnalyticsScreenNames this$0;

    /**
     * The owner is only stored in this$0, and a lookup for any other activity returns null.
     */
    public PGSAnalyticsFragmentNameUtil$4(AnalyticsScreenNames owner)
    {
        super();
        this$0 = owner;
        put(ActBiletSatinAl.class.getCanonicalName(), "Ticket Purchase Fare Summary");
        put(ActSeatSelection.class.getCanonicalName(), "Buy a Seat Fare Summary");
        put(ActFoodSelection.class.getCanonicalName(), "Choose a Meal Fare Summary");
        put(ActBaggageSelection.class.getCanonicalName(), "Baggage Selection Fare Summary");
    }
}
