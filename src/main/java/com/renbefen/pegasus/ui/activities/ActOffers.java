/*
 * Shows OffersFragment as the first screen. When it reports a ticket purchase click, it starts
 * ActBiletSatinAl and finishes itself, so back does not return to the offers.
 */
package com.renbefen.pegasus.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import unnamed.BaseActivity2;
import unnamed.OffersFragment;

public class ActOffers extends BaseActivity2 implements OffersFragment.Listener {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void addInitialFragment() {
        showFragment(OffersFragment.newInstance(), OffersFragment.TAG, false, false);
    }

    @Override
    public final void onBuyTicketClicked() {
        startActivity(new Intent(this, ActBiletSatinAl.class));
        finish();
    }
}
