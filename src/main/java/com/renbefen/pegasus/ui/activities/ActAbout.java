/*
 * Hosts the about screens. The about list is shown first, and its listener callbacks push either
 * the detail fragment or a contact fragment loaded with the general-rules URL and the rules title.
 */
package com.renbefen.pegasus.ui.activities;

import android.content.Context;
import android.content.Intent;

import com.renbefen.pegasus.R;

import unnamed.AboutDetailFragment;
import unnamed.AboutFragment;
import unnamed.BaseActivity;
import unnamed.ContactFragment;

public class ActAbout extends BaseActivity implements AboutFragment.Listener {

	/**
	 * Package-private, so only classes in this package can build the launch intent.
	 */
	static Intent createIntent(Context context) {
		return new Intent(context, ActAbout.class);
	}

	@Override
	public final void initContent() {
		showFragment(AboutFragment.newInstance(), AboutFragment.TAG, false, false);

	}

	@Override
	public final void showAboutDetail() {
		showFragment(AboutDetailFragment.newInstance(), AboutDetailFragment.TAG);
	}

	@Override
	public final void showGeneralRules() {
		showFragment(ContactFragment.newInstance(getString(R.string.url_generalrules), getString(R.string.settings_rules)), ContactFragment.TAG);
	}
}
