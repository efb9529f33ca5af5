/*
 * Looks up the gift card activity's indicator, view pager and total-amount layout in the source
 * view, casting each to its expected type, and nulls all three on unbind. Because every lookup is
 * required, the activity can use these fields without null checks between binding and unbinding.
 */
package com.lorberix.mea.pegasus.ui.giftcard.selection;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.NonSwipeableViewPager;
import com.lorberix.mea.pegasus.ui.giftcard.selection.indicator.GiftCardIndicatorView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class GiftCardActivity_ViewBinding implements Unbinder {
  public GiftCardActivity target;

  public GiftCardActivity_ViewBinding(GiftCardActivity target, View source) {
    this.target = target;

    target.indicatorView = Utils.findRequiredViewAsType(source, R.id.activity_giftcard_indicator_view, "field 'indicatorView'", GiftCardIndicatorView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_giftcard_view_pager, "field 'viewPager'", NonSwipeableViewPager.class);
    // The cast is checked, so an id that names a view other than a LinearLayout fails here, not
    // later.
    target.layoutTotalAmount = Utils.findRequiredViewAsType(source, R.id.activity_giftcard_layout_total_amount, "field 'layoutTotalAmount'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GiftCardActivity target = this.target;
    // Unbinding twice reaches this check with a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicatorView = null;
    target.viewPager = null;
    target.layoutTotalAmount = null;
  }
}
