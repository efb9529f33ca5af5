package com.renbefen.pegasus.ui.activities;

import android.view.MenuItem;

import unnamed.BaseActivity;
import unnamed.ContactFragment;
import unnamed.ActivityUtil;

/**
 * All screens which have link points must open a WebView by starting this Activity.
 * Two parameters must be passed with the {@link Intent}
 * link as url String
 * title as String
 */
public class ActWebView extends BaseActivity {

    private String link;
    private String title;

    @Override
    public final void setupContent() {
        // getExtras() must be non-null. A missing "link" or "title" key gives null.
        link = getIntent().getExtras().getString("link");
        title = getIntent().getExtras().getString("title");

        ActivityUtil.setupActionBar(ActWebView.this);

        ContactFragment contactFragment = ContactFragment.newInstance(link, title);
        setFragment(contactFragment, ContactFragment.TAG, false, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        // The up or home button closes this screen. Other items fall through to the parent, whose
        // result is returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }
}
