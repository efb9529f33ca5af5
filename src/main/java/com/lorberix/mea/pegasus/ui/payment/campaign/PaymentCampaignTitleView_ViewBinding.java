/*
 * Binds the title text and arrow image of a PaymentCampaignTitleView from its view, and clears
 * both references on unbind.
 */
package com.lorberix.mea.pegasus.ui.payment.campaign;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class PaymentCampaignTitleView_ViewBinding implements Unbinder {
    public PaymentCampaignTitleView target;

    public PaymentCampaignTitleView_ViewBinding(PaymentCampaignTitleView target, View view) {
        this.target = target;

        target.textViewTitle = Utils.findRequiredViewAsType(view, R.id.layout_payment_campaign_text_view_title, "field 'textViewTitle'", PGSTextView.class);
        target.imageViewArrow = Utils.findRequiredViewAsType(view, R.id.layout_payment_campaign_image_view_arrow, "field 'imageViewArrow'", PGSImageView.class);
    }

    @Override
    public void unbind() {
        PaymentCampaignTitleView target = this.target;
        if (target == null) {
            return;
        }
        // Nulling this.target before clearing the fields means only the first unbind call clears
        // anything. Later calls return at the null check.
        this.target = null;

        target.textViewTitle = null;
        target.imageViewArrow = null;
    }
}
