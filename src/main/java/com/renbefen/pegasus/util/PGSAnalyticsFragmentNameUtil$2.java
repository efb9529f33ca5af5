/*
 * A HashMap filled in its constructor that maps the canonical class names of the ticket purchase
 * and food selection activities to their meal-selection screen names.
 */
package com.renbefen.pegasus.util;

import com.renbefen.pegasus.ui.activities.ActBiletSatinAl;
import com.renbefen.pegasus.ui.activities.ActFoodSelection;

import java.util.HashMap;

import unnamed.AnalyticsScreenNames;

public class PGSAnalyticsFragmentNameUtil$2 extends HashMap<String, String>
{

    final AnalyticsScreenNames this$0;

    /**
     * The owner is only stored in this$0.
     */
    public PGSAnalyticsFragmentNameUtil$2(AnalyticsScreenNames owner)
    {
        super();
        this$0 = owner;
        put(ActBiletSatinAl.class.getCanonicalName(), "Ticket Purchase Meal Selection");
        put(ActFoodSelection.class.getCanonicalName(), "Choose a Meal Selection");
    }
}
