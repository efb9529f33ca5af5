/*
 * Looks up the two column layouts of a GiftCardAmountView in its view tree and stores them in the
 * view's fields. It sets them back to null on unbind so this binding no longer holds the views.
 */
package com.lorberix.mea.pegasus.ui.giftcard.selection.customization;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class GiftCardAmountView_ViewBinding implements Unbinder {
  public GiftCardAmountView target;

  public GiftCardAmountView_ViewBinding(GiftCardAmountView target, View source) {
    this.target = target;

    target.layoutColumnFirst = Utils.findRequiredViewAsType(source, R.id.layout_gift_card_amount_column_first, "field 'layoutColumnFirst'", LinearLayout.class);
    target.layoutColumnSecond = Utils.findRequiredViewAsType(source, R.id.layout_gift_card_amount_column_second, "field 'layoutColumnSecond'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GiftCardAmountView target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutColumnFirst = null;
    target.layoutColumnSecond = null;
  }
}
