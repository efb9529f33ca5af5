/*
 * Reacts to acceptance in the contract dialog by ticking the form checkbox that matches the
 * callback's type: 0 ticks the terms box and 1 the commercial-communication box, while any other
 * type ticks nothing.
 */
package app.quanelix.ui;

import app.util2.DialogUtils;

public class ContractCheckListener implements DialogUtils.ContractCallback {

    private final ContractCallback callback;

    public ContractCheckListener(ContractCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAccept() {
        if (callback.type == 0) {
            RegisterForm.getTermsCheckBox(callback.form).setChecked(true);
        } else if (callback.type == 1) {
            RegisterForm.getCommercialCheckBox(callback.form).setChecked(true);
        }
    }
}
