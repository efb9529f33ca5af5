/*
 * Wires the add-point screen's views to its fragment. The constructor looks up two radio buttons,
 * two input views and a continue button in the given root view and stores them in the fragment's
 * fields. It also attaches listeners that forward check changes and clicks to the fragment's
 * handlers. The three views that carry listeners are also kept here so unbind can detach those
 * listeners. The constructor runs once over an inflated view tree, and unbind runs once
 * afterwards; a second unbind throws.
 */
package com.lorberix.mea.pegasus.ui.membership.pointadd.add;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSInputView;
import com.lorberix.mea.pegasus.ui.common.PGSRadioButton;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public final class AddPointFragment_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and a repeated unbind is detected by finding it null.
     */
    public AddPointFragment target;

    public View viewRadioPnr;

    public View viewRadioTicket;

    public View viewButtonContinue;

    public AddPointFragment_ViewBinding(final AddPointFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent from source; the description string names the field and the
        // method in that error message.
        view = Utils.findRequiredView(source, R.id.fragment_add_point_radio_pnr, "field 'radioButtonPnr' and method 'onCheckedChangePnr'");
        target.radioButtonPnr = Utils.castView(view, R.id.fragment_add_point_radio_pnr, "field 'radioButtonPnr'", PGSRadioButton.class);
        // Kept so unbind can clear this listener; the cast to CompoundButton below assumes the
        // radio view is one.
        viewRadioPnr = view;
        ((CompoundButton) view).setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                        // Runs before the fragment's handler on every change, both checking and
                        // unchecking, with the same button and isChecked value the fragment then
                        // receives.
                        AppConnectInternal.collectOnCheckedChangeEvents(button, isChecked);
                        target.onCheckedChangePnr(isChecked);
                    }
                });
        view = Utils.findRequiredView(source, R.id.fragment_add_point_radio_ticket, "field 'radioButtonTicket' and method 'onCheckedChangeTicket'");
        target.radioButtonTicket = Utils.castView(view, R.id.fragment_add_point_radio_ticket, "field 'radioButtonTicket'", PGSRadioButton.class);
        // The ticket radio is kept for unbind and gets the same listener pattern as the PNR radio,
        // with the state routed to onCheckedChangeTicket instead.
        viewRadioTicket = view;
        ((CompoundButton) view).setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                        AppConnectInternal.collectOnCheckedChangeEvents(button, isChecked);
                        target.onCheckedChangeTicket(isChecked);
                    }
                });
        // Both input views get no listener, so they are fetched and cast in one step and need
        // nothing from unbind beyond nulling.
        target.inputViewPnr = Utils.findRequiredViewAsType(source, R.id.fragment_add_point_input_pnr, "field 'inputViewPnr'", PGSInputView.class);
        target.inputViewTicket = Utils.findRequiredViewAsType(source, R.id.fragment_add_point_input_ticket, "field 'inputViewTicket'", PGSInputView.class);
        view = Utils.findRequiredView(source, R.id.fragment_add_point_button_continue, "field 'buttonContinue' and method 'onClickContinue'");
        target.buttonContinue = Utils.castView(view, R.id.fragment_add_point_button_continue, "field 'buttonContinue'", PGSButton.class);
        viewButtonContinue = view;
        // The debouncing listener ignores a click that arrives before the main thread re-enables
        // clicks after a previous one, so a quick double tap calls onClickContinue once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClickContinue();
                    }
                });
    }

    @Override
    public void unbind() {
        AddPointFragment target = this.target;
        // Clearing target first makes any later unbind fail here instead of nulling the fields a
        // second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's view fields are nulled so it holds no views once unbound.
        target.radioButtonPnr = null;
        target.radioButtonTicket = null;
        target.inputViewPnr = null;
        target.inputViewTicket = null;
        target.buttonContinue = null;

        ((CompoundButton) this.viewRadioPnr).setOnCheckedChangeListener(null);
        this.viewRadioPnr = null;
        ((CompoundButton) this.viewRadioTicket).setOnCheckedChangeListener(null);
        this.viewRadioTicket = null;
        // Each anonymous listener captures target, so every listener is removed before its view
        // field is cleared; otherwise the views would keep the fragment reachable.
        this.viewButtonContinue.setOnClickListener(null);
        this.viewButtonContinue = null;
    }
}
