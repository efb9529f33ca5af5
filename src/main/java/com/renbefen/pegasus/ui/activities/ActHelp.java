/*
 * Shows the help screen: initContent places a new HelpFragment under its tag as the content, with
 * both showFragment flags false.
 */
package com.renbefen.pegasus.ui.activities;

import android.content.Context;
import android.content.Intent;

import unnamed.BaseActivity;
import unnamed.HelpFragment;

public class ActHelp extends BaseActivity {

	static Intent createIntent(Context context) {
		return new Intent(context, ActHelp.class);
	}

	@Override
	public final void initContent() {
		showFragment(new HelpFragment(), HelpFragment.TAG, false, false);
	}
}
