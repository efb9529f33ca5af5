/*
 * Binds PaymentCampaignLayout to its views. It fills the layout's fields for the applied-campaign
 * container, name, remove control and removal info, and for the select-campaign container. It
 * wires debounced clicks on the remove text to onClickRemoveSelection and on the select container
 * to onClickCampaignSelection. unbind reverses this by clearing the fields and detaching both
 * listeners.
 */
package com.lorberix.mea.pegasus.ui.payment.campaign;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renbefen.pegasus.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PaymentCampaignLayout_ViewBinding implements Unbinder {
    public PaymentCampaignLayout target;

    /**
     * The two clickable views are kept here so unbind can remove their listeners after the
     * layout's fields are cleared.
     */
    public View removeTextView;
    public View selectCampaignView;

    public PaymentCampaignLayout_ViewBinding(final PaymentCampaignLayout target, View view) {
        this.target = target;

        target.layoutAppliedCampaignContainer = Utils.findRequiredViewAsType(view, R.id.layout_payment_campaign_container_applied_campaign, "field 'layoutAppliedCampaignContainer'", ViewGroup.class);
        target.textViewAppliedCampaignName = Utils.findRequiredViewAsType(view, R.id.layout_payment_campaign_textview_applied_campaign_text, "field 'textViewAppliedCampaignName'", TextView.class);

        // One lookup serves both the typed field and the listener, and the same viewSource
        // variable is reused for the select container later.
        View viewSource = Utils.findRequiredView(view, R.id.layout_payment_campaign_textview_applied_campaign_remove, "field 'textViewAppliedCampaignRemove' and method 'onClickRemoveSelection'");
        target.textViewAppliedCampaignRemove = Utils.castView(viewSource, R.id.layout_payment_campaign_textview_applied_campaign_remove, "field 'textViewAppliedCampaignRemove'", TextView.class);

        removeTextView = viewSource;
        // Debouncing drops a click that follows right after another, so a quick double tap calls
        // onClickRemoveSelection once.
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickRemoveSelection();
            }
        });

        target.textViewAppliedCampaignRemovalInfo = Utils.findRequiredViewAsType(view, R.id.layout_payment_campaign_textview_applied_campaign_removal_info, "field 'textViewAppliedCampaignRemovalInfo'", TextView.class);

        viewSource = Utils.findRequiredView(view, R.id.layout_payment_campaign_container_select_campaign, "field 'layoutSelectCampaign' and method 'onClickCampaignSelection'");
        target.layoutSelectCampaign = Utils.castView(viewSource, R.id.layout_payment_campaign_container_select_campaign, "field 'layoutSelectCampaign'", ViewGroup.class);
        selectCampaignView = viewSource;
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickCampaignSelection();
            }
        });
    }

    @Override
    public void unbind() {
        final PaymentCampaignLayout given = target;
        if (given == null) {
            return;
        }
        // Clearing target first means a repeated unbind returns early before it reaches the
        // listener views, which are already null by then.
        target = null;

        given.layoutAppliedCampaignContainer = null;
        given.textViewAppliedCampaignName = null;
        given.textViewAppliedCampaignRemove = null;
        given.textViewAppliedCampaignRemovalInfo = null;
        given.layoutSelectCampaign = null;

        removeTextView.setOnClickListener(null);
        removeTextView = null;
        selectCampaignView.setOnClickListener(null);
        selectCampaignView = null;
    }
}
