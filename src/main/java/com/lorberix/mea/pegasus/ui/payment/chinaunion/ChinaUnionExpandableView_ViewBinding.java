/*
 * Looks up the three child views of a ChinaUnionExpandableView in its inflated layout and stores
 * them in the view's fields. unbind() later sets those fields back to null.
 */
package com.lorberix.mea.pegasus.ui.payment.chinaunion;

import android.view.View;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class ChinaUnionExpandableView_ViewBinding implements Unbinder {
  public ChinaUnionExpandableView target;

  /**
   * Each lookup throws, naming the field, if source lacks the id or the view found there has
   * another type. The layout must therefore contain all three ids.
   */
  public ChinaUnionExpandableView_ViewBinding(ChinaUnionExpandableView target, View source) {
    this.target = target;

    target.textViewInfoMessage = Utils.findRequiredViewAsType(source, R.id.layout_china_union_expanded_area_textview_info_message, "field 'textViewInfoMessage'", PGSTextView.class);
    target.textViewCommissionFee = Utils.findRequiredViewAsType(source, R.id.layout_china_union_expander_area_textview_commission_fee_info, "field 'textViewCommissionFee'", PGSTextView.class);
    target.lottieAnimationViewLoading = Utils.findRequiredViewAsType(source, R.id.layout_china_union_expanded_area_animation_view_loading, "field 'lottieAnimationViewLoading'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    ChinaUnionExpandableView target = this.target;
    // The first unbind sets target to null, so a second call fails here instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewInfoMessage = null;
    target.textViewCommissionFee = null;
    target.lottieAnimationViewLoading = null;
  }
}
