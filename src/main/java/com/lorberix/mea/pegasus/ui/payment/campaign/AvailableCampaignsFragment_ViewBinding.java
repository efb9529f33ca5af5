/*
 * Connects AvailableCampaignsFragment to its layout: it looks up each required view by id into the
 * fragment's fields and wires three listeners. Checked changes on the two radio buttons are
 * reported to AppConnectInternal and then forwarded to the fragment, and a debounced continue
 * button calls onApplyButtonClick. The views with listeners are also kept in this object's own
 * fields, so unbind can detach their listeners after the fragment's fields are cleared.
 */
package com.lorberix.mea.pegasus.ui.payment.campaign;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.lorberix.mea.pegasus.ui.common.PGSInputView;
import com.lorberix.mea.pegasus.ui.common.PGSRadioButtonV2;
import com.lorberix.mea.pegasus.ui.common.error.PGSErrorView;
import com.renbefen.pegasus.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class AvailableCampaignsFragment_ViewBinding implements Unbinder {

    public AvailableCampaignsFragment target;
    /**
     * Kept separately from the fragment field so unbind can still reach the view after
     * given.radioButtonCodeEntry is set to null.
     */
    public View radioButtonCodeEntryView;
    public View radioButtonSelectAvailableCampaignView;
    public View buttonContinue;

    public AvailableCampaignsFragment_ViewBinding(final AvailableCampaignsFragment target, View view) {
        this.target = target;

        // The view is looked up once as a plain View, then cast to the field type and to
        // CompoundButton for the listener. The description string names both the field and the
        // method for the error raised when the id is missing.
        View viewSource = Utils.findRequiredView(view, R.id.availableCampaignsRadioButtonCodeEntry, "field 'radioButtonCodeEntry' and method 'onCodeEntryCheckChanged'");
        target.radioButtonCodeEntry = Utils.castView(viewSource, R.id.availableCampaignsRadioButtonCodeEntry, "field 'radioButtonCodeEntry'", PGSRadioButtonV2.class);
        radioButtonCodeEntryView = viewSource;
        ((CompoundButton) viewSource).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The event is reported before the fragment handler runs, so reporting happens
                // even if the handler throws.
                AppConnectInternal.collectOnCheckedChangeEvents(buttonView, isChecked);
                target.onCodeEntryCheckChanged(isChecked);
            }
        });
        target.inputViewCampaignCode = Utils.findRequiredViewAsType(view, R.id.availableCampaignsInputViewCampaignCode, "field 'inputViewCampaignCode'", PGSInputView.class);
        target.viewCampaignCodeTouchDelegate = Utils.findRequiredView(view, R.id.availableCampaignsViewCampaignCodeDelegate, "field 'viewCampaignCodeTouchDelegate'");

        viewSource = Utils.findRequiredView(view, R.id.availableCampaignsRadioButtonSelectAvailableCampaign, "field 'radioButtonSelectAvailableCampaign' and method 'onSelectAvailableCampaignCheckChanged'");
        target.radioButtonSelectAvailableCampaign = Utils.castView(viewSource, R.id.availableCampaignsRadioButtonSelectAvailableCampaign, "field 'radioButtonSelectAvailableCampaign'", PGSRadioButtonV2.class);
        radioButtonSelectAvailableCampaignView = viewSource;
        ((CompoundButton) viewSource).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppConnectInternal.collectOnCheckedChangeEvents(buttonView, isChecked);
                target.onSelectAvailableCampaignCheckChanged(isChecked);
            }
        });
        target.radioGroupAvailableCampaigns = Utils.findRequiredViewAsType(view, R.id.availableCampaignsRadioGroupAvailableCampaigns, "field 'radioGroupAvailableCampaigns'", RadioGroup.class);
        target.errorView = Utils.findRequiredViewAsType(view, R.id.availableCampaignsErrorView, "field 'errorView'", PGSErrorView.class);

        viewSource = Utils.findRequiredView(view, R.id.availableCampaignsButtonAction, "field 'buttonContinue' and method 'onApplyButtonClick'");
        target.buttonContinue = Utils.castView(viewSource, R.id.availableCampaignsButtonAction, "field 'buttonContinue'", Button.class);
        buttonContinue = viewSource;
        // DebouncingOnClickListener drops clicks that arrive right after another, so rapid taps
        // call onApplyButtonClick once.
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onApplyButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        final AvailableCampaignsFragment given = target;
        if (given == null) {
            return;
        }
        // Nulling target first turns a repeated unbind into a no-op, which matters because the
        // listener views below would be null the second time.
        target = null;

        given.radioButtonCodeEntry = null;
        given.inputViewCampaignCode = null;
        given.viewCampaignCodeTouchDelegate = null;
        given.radioButtonSelectAvailableCampaign = null;
        given.radioGroupAvailableCampaigns = null;
        given.errorView = null;
        // After the fields are cleared, the listeners on the three kept views are removed, so
        // those views stop holding the anonymous listeners that capture the fragment.
        given.buttonContinue = null;

        ((CompoundButton) radioButtonCodeEntryView).setOnCheckedChangeListener(null);
        radioButtonCodeEntryView = null;
        ((CompoundButton) radioButtonSelectAvailableCampaignView).setOnCheckedChangeListener(null);
        radioButtonSelectAvailableCampaignView = null;
        buttonContinue.setOnClickListener(null);
        buttonContinue = null;
    }
}
