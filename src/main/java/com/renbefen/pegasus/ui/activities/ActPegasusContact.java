/*
 * Shows ContactFragment with a contact URL and title from string resources; createIntent is
 * package-private, so only classes in this package can build its launch intent.
 */
package com.renbefen.pegasus.ui.activities;

import android.content.Context;
import android.content.Intent;

import com.renbefen.pegasus.R;

import unnamed.BaseActivity;
import unnamed.ContactFragment;

public class ActPegasusContact extends BaseActivity {

    static Intent createIntent(Context context) {
        return new Intent(context, ActPegasusContact.class);
    }

    @Override
    public final void addInitialFragment() {
        showFragment(ContactFragment.newInstance(getString(R.string.url_side_menu_contact), getString(R.string.side_menu_contact)), ContactFragment.TAG, false, false);
    }
}
