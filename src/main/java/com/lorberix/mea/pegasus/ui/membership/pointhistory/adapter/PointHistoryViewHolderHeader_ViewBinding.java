/*
 * Uses ButterKnife to bind the title text, point text and arrow image of a point history header
 * row onto PointHistoryViewHolderHeader. unbind releases the three views and can be called once.
 */
package com.lorberix.mea.pegasus.ui.membership.pointhistory.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class PointHistoryViewHolderHeader_ViewBinding implements Unbinder {
  public PointHistoryViewHolderHeader target;

  public PointHistoryViewHolderHeader_ViewBinding(PointHistoryViewHolderHeader target,
      View source) {
    this.target = target;

    // Each of the three lookups fails with IllegalStateException and the quoted field name if its
    // view is missing or of the wrong class.
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.list_item_point_history_header_textview_title, "field 'textViewTitle'", PGSTextView.class);
    target.textViewPoint = Utils.findRequiredViewAsType(source, R.id.list_item_point_history_header_textview_point, "field 'textViewPoint'", PGSTextView.class);
    target.imageViewArrow = Utils.findRequiredViewAsType(source, R.id.list_item_point_history_header_imageview_arrow, "field 'imageViewArrow'", PGSImageView.class);
  }

  @Override
  public void unbind() {
    PointHistoryViewHolderHeader target = this.target;
    // target is nulled before the fields, so a repeated call is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
    target.textViewPoint = null;
    target.imageViewArrow = null;
  }
}
