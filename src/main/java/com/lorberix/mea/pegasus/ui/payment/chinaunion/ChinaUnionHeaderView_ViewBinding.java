/*
 * Binds the title text view and the arrow image of a ChinaUnionHeaderView from its layout, and
 * drops both references on unbind.
 */
package com.lorberix.mea.pegasus.ui.payment.chinaunion;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class ChinaUnionHeaderView_ViewBinding implements Unbinder {
  public ChinaUnionHeaderView target;

  /**
   * Both views are required: a missing id or a wrong view type throws, with the quoted field name
   * in the message.
   */
  public ChinaUnionHeaderView_ViewBinding(ChinaUnionHeaderView target, View source) {
    this.target = target;

    target.textviewHeaderTitle = Utils.findRequiredViewAsType(source, R.id.layout_china_union_expandable_view_header_textview_title, "field 'textviewHeaderTitle'", PGSTextView.class);
    target.imageViewHeaderArrow = Utils.findRequiredViewAsType(source, R.id.layout_china_union_expandable_view_header_image_view_arrow, "field 'imageViewHeaderArrow'", PGSImageView.class);
  }

  @Override
  public void unbind() {
    ChinaUnionHeaderView target = this.target;
    // unbind may run only once per binding; after that target is null and this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textviewHeaderTitle = null;
    target.imageViewHeaderArrow = null;
  }
}
