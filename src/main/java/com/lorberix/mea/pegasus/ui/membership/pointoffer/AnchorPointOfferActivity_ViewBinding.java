/*
 * Uses ButterKnife to bind five required views of the anchor offer screen onto
 * AnchorPointOfferActivity: the message text, the amount title and amount, and two buttons. No
 * click listeners are attached here. unbind only nulls the fields, once.
 */
package com.lorberix.mea.pegasus.ui.membership.pointoffer;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class AnchorPointOfferActivity_ViewBinding implements Unbinder {
  public AnchorPointOfferActivity target;

  public AnchorPointOfferActivity_ViewBinding(AnchorPointOfferActivity target, View source) {
    this.target = target;

    // A view that is absent from source or not of the given class makes the lookup throw
    // IllegalStateException, with the quoted field name in its message.
    target.textViewAnchorMessage = Utils.findRequiredViewAsType(source, R.id.activity_anchor_offer_textview_message, "field 'textViewAnchorMessage'", PGSTextView.class);
    target.textViewAmountTitle = Utils.findRequiredViewAsType(source, R.id.activity_anchor_offer_textview_amount_title, "field 'textViewAmountTitle'", PGSTextView.class);
    target.textViewAmount = Utils.findRequiredViewAsType(source, R.id.activity_anchor_offer_textview_amount, "field 'textViewAmount'", PGSTextView.class);
    target.buttonSearchNewFlight = Utils.findRequiredViewAsType(source, R.id.activity_anchor_offer_button_search_new_flight, "field 'buttonSearchNewFlight'", PGSButton.class);
    target.buttonContinuePayment = Utils.findRequiredViewAsType(source, R.id.activity_anchor_offer_button_continue_payment, "field 'buttonContinuePayment'", PGSButton.class);
  }

  @Override
  public void unbind() {
    AnchorPointOfferActivity target = this.target;
    // Clearing target first means a second unbind throws rather than silently nulling the
    // activity's fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewAnchorMessage = null;
    target.textViewAmountTitle = null;
    target.textViewAmount = null;
    target.buttonSearchNewFlight = null;
    target.buttonContinuePayment = null;
  }
}
