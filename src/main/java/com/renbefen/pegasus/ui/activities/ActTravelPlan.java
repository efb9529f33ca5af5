/*
 * Hosts the travel plan fragment and answers its three callbacks by pushing a web content fragment
 * with a loading screen. The openers differ only in their URL, title and loading message
 * resources. All three share one minimum loading time resource.
 */
package com.renbefen.pegasus.ui.activities;

import android.content.Context;
import android.content.Intent;

import com.renbefen.pegasus.R;

import unnamed.BaseActivity;
import unnamed.TravelPlanFragment;
import unnamed.ContactFragment;

public class ActTravelPlan extends BaseActivity implements TravelPlanFragment.TravelPlanListener {

    /**
     * Creates an intent of the class.
     * @param context {@link Context} from which the {@link Intent} is created.
     * @return {@link Intent} containing the instructions to start the {@link ActTravelPlan}
     */
    static Intent createIntent(Context context) {
        // Intent that starts this activity.
        return new Intent(context, ActTravelPlan.class);
    }

    @Override
    public final void setupContent() {
        // The travel plan list is the root fragment; the content fragments below are pushed over
        // it.
        setFragment(TravelPlanFragment.newInstance(), TravelPlanFragment.TAG, false, false);
    }

    @Override
    public final void openCarRental() {
        // Arguments are the URL, the title, the loading message and the minimum time the loading
        // screen stays up.
        ContactFragment contactFragment = ContactFragment.newInstanceWithLoading(
                getString(R.string.url_side_menu_plan_travel_car),
                getString(R.string.side_menu_plan_travel_car),
                getString(R.string.loading_car_rental),
                getResources().getInteger(R.integer.plan_your_travel_minimum_loading_time));

        // Each opener pushes under the same ContactFragment tag.
        pushFragment(contactFragment, ContactFragment.TAG);
    }

    @Override
    public final void openHotelReservation() {
        // Same as car rental, with the hotel resources.
        ContactFragment contactFragment = ContactFragment.newInstanceWithLoading(
                getString(R.string.url_side_menu_plan_travel_hotel),
                getString(R.string.side_menu_plan_travel_hotel),
                getString(R.string.loading_hotel_reservation),
                getResources().getInteger(R.integer.plan_your_travel_minimum_loading_time));

        pushFragment(contactFragment, ContactFragment.TAG);
    }

    @Override
    public final void openFastTrack() {
        // Same as car rental, with the fast track resources.
        ContactFragment contactFragment = ContactFragment.newInstanceWithLoading(
                getString(R.string.url_side_menu_plan_travel_fast_track),
                getString(R.string.side_menu_plan_fast_track),
                getString(R.string.loading_fast_track),
                getResources().getInteger(R.integer.plan_your_travel_minimum_loading_time));

        pushFragment(contactFragment, ContactFragment.TAG);
    }
}
