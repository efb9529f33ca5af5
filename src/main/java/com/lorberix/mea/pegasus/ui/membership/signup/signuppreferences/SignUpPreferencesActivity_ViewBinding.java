/*
 * Wires two views on the sign-up preferences screen to the activity's click handlers. Each view is
 * found by ID under source, kept in a field, and given a debouncing listener that passes taps to
 * the activity. unbind may run only once; a second call throws IllegalStateException.
 */
package com.lorberix.mea.pegasus.ui.membership.signup.signuppreferences;

import android.view.View;

import butterknife.Unbinder;

import com.renbefen.pegasus.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SignUpPreferencesActivity_ViewBinding implements Unbinder {
    public SignUpPreferencesActivity target;

    public View viewSignUpWithPhone;

    public View viewLogin;

    public SignUpPreferencesActivity_ViewBinding(final SignUpPreferencesActivity target, View source) {
        this.target = target;

        View view;
        // This throws IllegalStateException, naming this handler, if the ID is absent from source,
        // so a missing view fails at bind time.
        view = Utils.findRequiredView(source, R.id.activity_sign_up_preferences_sign_up_with_phone, "method 'onSignUpWithPhoneClick'");
        viewSignUpWithPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSignUpWithPhoneClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_sign_up_preferences_login, "method 'onLoginClick'");
        viewLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLoginClick();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // The listeners hold the constructor's target directly, so nulling the field alone would
        // not stop taps from reaching the activity.
        viewSignUpWithPhone.setOnClickListener(null);
        viewSignUpWithPhone = null;
        viewLogin.setOnClickListener(null);
        viewLogin = null;
    }
}
