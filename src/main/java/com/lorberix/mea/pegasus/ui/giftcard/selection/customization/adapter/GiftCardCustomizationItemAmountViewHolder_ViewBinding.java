/*
 * Binds the amount view holder's currency spinner and its GiftCardAmountView from the item's view
 * tree, and releases both on unbind.
 */
package com.lorberix.mea.pegasus.ui.giftcard.selection.customization.adapter;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSSpinner;
import com.lorberix.mea.pegasus.ui.giftcard.selection.customization.GiftCardAmountView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class GiftCardCustomizationItemAmountViewHolder_ViewBinding implements Unbinder {
  public GiftCardCustomizationItemAmountViewHolder target;

  public GiftCardCustomizationItemAmountViewHolder_ViewBinding(
      GiftCardCustomizationItemAmountViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is missing, with the quoted field
    // description in the message. It also throws when the found view is not of the given class.
    target.spinnerCurrency = Utils.findRequiredViewAsType(source, R.id.list_item_giftcard_amount_spinner_currency, "field 'spinnerCurrency'", PGSSpinner.class);
    target.amountView = Utils.findRequiredViewAsType(source, R.id.list_item_giftcard_amount_amount_view, "field 'amountView'", GiftCardAmountView.class);
  }

  @Override
  public void unbind() {
    GiftCardCustomizationItemAmountViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerCurrency = null;
    target.amountView = null;
  }
}
