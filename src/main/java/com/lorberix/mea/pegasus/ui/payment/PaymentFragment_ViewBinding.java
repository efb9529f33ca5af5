/*
 * Looks up eleven views in the payment fragment's layout by ID, checks each against its expected
 * widget type and stores it in the fragment's fields; unbind later nulls the same eleven fields.
 * No click handlers are set here, so unbinding only drops references. The constructor needs source
 * to already contain the inflated views, and unbind may run only once.
 */
package com.lorberix.mea.pegasus.ui.payment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.lorberix.mea.pegasus.ui.payment.campaign.PaymentCampaignLayout;
import com.lorberix.mea.pegasus.ui.payment.currency.CurrencySelectionView;
import com.lorberix.mea.pegasus.ui.payment.giftcard.GiftCardPaymentView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class PaymentFragment_ViewBinding implements Unbinder {
    public PaymentFragment target;

    public PaymentFragment_ViewBinding(PaymentFragment target, View source) {
        this.target = target;

        // Each findRequiredViewAsType call throws IllegalStateException, quoting the field text,
        // if the ID is absent or the view is not of the given class, so a layout change breaks
        // binding at once.
        target.cardViewInsuranceInfo = Utils.findRequiredViewAsType(source, R.id.fragment_payment_cardView_insurance_info, "field 'cardViewInsuranceInfo'", CardView.class);
        target.textViewPaymentOptions = Utils.findRequiredViewAsType(source, R.id.fragment_payment_text_view_payment_option_title, "field 'textViewPaymentOptions'", PGSTextView.class);
        target.layoutPaymentOptions = Utils.findRequiredViewAsType(source, R.id.fragment_payment_linear_layout_payment_types_layout, "field 'layoutPaymentOptions'", LinearLayout.class);
        target.frameLayoutCreditCardArea = Utils.findRequiredViewAsType(source, R.id.fragment_payment_frame_layout_credit_card, "field 'frameLayoutCreditCardArea'", FrameLayout.class);
        target.layoutCampaign = Utils.findRequiredViewAsType(source, R.id.fragment_payment_layout_campaign, "field 'layoutCampaign'", PaymentCampaignLayout.class);
        // layoutPoint comes from findRequiredView, so its type is not checked. The three views
        // after it have IDs with a different layout prefix, but they are still searched only under
        // source, so they must be part of that hierarchy.
        target.layoutPoint = Utils.findRequiredView(source, R.id.fragment_payment_layout_point_status, "field 'layoutPoint'");
        target.imageViewPointLogo = Utils.findRequiredViewAsType(source, R.id.layout_payment_point_status_image_view_logo, "field 'imageViewPointLogo'", PGSImageView.class);
        target.textViewPointTitle = Utils.findRequiredViewAsType(source, R.id.layout_payment_point_status_text_view_title, "field 'textViewPointTitle'", PGSTextView.class);
        target.textViewPointInfo = Utils.findRequiredViewAsType(source, R.id.layout_payment_point_status_text_view_info, "field 'textViewPointInfo'", PGSTextView.class);
        target.giftCardPaymentView = Utils.findRequiredViewAsType(source, R.id.fragment_payment_giftcard_payment_view, "field 'giftCardPaymentView'", GiftCardPaymentView.class);
        target.currencySelectionView = Utils.findRequiredViewAsType(source, R.id.fragment_payment_currency_selection, "field 'currencySelectionView'", CurrencySelectionView.class);
    }

    @Override
    public void unbind() {
        PaymentFragment target = this.target;
        // A second unbind finds target already null and throws; the local copy lets the fields
        // below be cleared after this.target is reset.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cardViewInsuranceInfo = null;
        target.textViewPaymentOptions = null;
        target.layoutPaymentOptions = null;
        target.frameLayoutCreditCardArea = null;
        target.layoutCampaign = null;
        target.layoutPoint = null;
        target.imageViewPointLogo = null;
        target.textViewPointTitle = null;
        target.textViewPointInfo = null;
        target.giftCardPaymentView = null;
        target.currencySelectionView = null;
    }
}
