/*
 * Binds four fields of PaymentSummarySurchargesViewHolder to views under source and nulls them in
 * unbind. The four fields are an arrow image, a LinearLayout container and two text views.
 */
package com.lorberix.mea.pegasus.ui.paymentsummary.flight;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class PaymentSummarySurchargesViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound.
   */
  public PaymentSummarySurchargesViewHolder target;

  public PaymentSummarySurchargesViewHolder_ViewBinding(
      final PaymentSummarySurchargesViewHolder target, View source) {
    this.target = target;

    // These are required lookups: any missing id or wrong view class throws while the holder is
    // being bound.
    target.imageViewExpandArrow = Utils.findRequiredViewAsType(source, R.id.layout_total_amount_single_surcharge_imageview_expand_arrow, "field 'imageViewExpandArrow'", PGSImageView.class);
    target.layoutSubDetailContainer = Utils.findRequiredViewAsType(source, R.id.layout_total_amount_single_surcharge_layout_container, "field 'layoutSubDetailContainer'", LinearLayout.class);
    target.textViewHeaderLabel = Utils.findRequiredViewAsType(source, R.id.layout_total_amount_single_surcharge_textview_header_label, "field 'textViewHeaderLabel'", PGSTextView.class);
    target.textViewHeaderPrice = Utils.findRequiredViewAsType(source, R.id.layout_total_amount_single_surcharge_textview_header_price, "field 'textViewHeaderPrice'", PGSTextView.class);
  }

  @Override
  public void unbind() {
    PaymentSummarySurchargesViewHolder target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewExpandArrow = null;
    target.layoutSubDetailContainer = null;
    target.textViewHeaderLabel = null;
    target.textViewHeaderPrice = null;
  }
}
