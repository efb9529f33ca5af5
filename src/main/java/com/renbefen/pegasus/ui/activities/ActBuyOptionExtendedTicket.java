/*
 * Opens the optional-service screen for a given ticket. createIntent stores the ticket under
 * "ticketInfo", and initContent reads it back under the same key and shows an
 * OptionalServiceFragment for it with index 0.
 */
package com.renbefen.pegasus.ui.activities;

import android.content.Context;
import android.content.Intent;

import com.renbefen.pegasus.models.PGSTicketInfo;

import unnamed.OptionalServiceFragment;

public class ActBuyOptionExtendedTicket extends ActBiletSatinAl {

	static Intent createIntent(Context context, PGSTicketInfo pgsTicketInfo) {
		Intent intent = new Intent(context, ActBuyOptionExtendedTicket.class);
		intent.putExtra("ticketInfo", pgsTicketInfo);
		return intent;
	}

	@Override
	public final void initContent() {
		PGSTicketInfo pgsTicketInfo = getIntent().getParcelableExtra("ticketInfo");
		OptionalServiceFragment fragment = OptionalServiceFragment.newInstance(pgsTicketInfo, 0);
		showFragment(fragment, OptionalServiceFragment.TAG);
	}
}
