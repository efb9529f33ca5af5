package com.renbefen.pegasus.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.renbefen.pegasus.core.Pegasus;
import com.renbefen.pegasus.util.PGSAdjustUtil;
import com.renbefen.pegasus.util.PGSAnalyticsUtil;

import unnamed.BaseActivity;
import unnamed.ContinueFragment;
import unnamed.SessionManager;
import unnamed.AnalyticsTracker;

public class ActSignUp extends BaseActivity implements ContinueFragment.SignUpListener {

    /**
     * Creates an intent of the class.
     *
     * @param context {@link Context} from which the {@link Intent} is created.
     * @return {@link Intent} containing the instructions to start the {@link ActSignUp}
     */
    static Intent createIntent(final Context context) {
        return new Intent(context, ActSignUp.class);
    }

    @Override
    public final void setupContent() {
        // A user who is already logged in never sees the form. The caller gets RESULT_CANCELED.
        if (SessionManager.getLoggedInUser() == null) {
            // Missing phone extras arrive as null, since getStringExtra returns null for an absent
            // key.
            final ContinueFragment fragSignUp = ContinueFragment.newInstance(getIntent().getStringExtra("keyCountryCode"),
                    getIntent().getStringExtra("keyAreaCode"),
                    getIntent().getStringExtra("keyPhoneNumber"));
            setFragment(fragSignUp, ContinueFragment.TAG, false, false);
        } else {
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public final void onSignUpSuccess() {
        // tracks the membership event
        AnalyticsTracker.trackSignUp();
        PGSAdjustUtil.trackEvent(PGSAdjustUtil.AdjustEvents.MEMBERSHIP);
        Pegasus.getAnalytics().trackSuccessPopUp(
                PGSAnalyticsUtil.SuccessPopUpScreenNames.SIGN_UP);

        // RESULT_OK tells the starting activity that sign-up completed. Tracking is sent before
        // finishing.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
