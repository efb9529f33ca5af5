/*
 * Finds the label and info text views and the left and right compound images of the labeled text
 * layout by id and assigns them to the view's fields. unbind nulls those four fields once and
 * throws if it is called again.
 */
package com.lorberix.mea.pegasus.ui.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbefen.pegasus.R;

public final class PGSLabeledTextView_ViewBinding implements Unbinder {
    public PGSLabeledTextView target;

    public PGSLabeledTextView_ViewBinding(PGSLabeledTextView target, View source) {
        this.target = target;

        // Every lookup is required; a layout without one of these ids fails when the binding is
        // created, not later when the field is first used.
        target.textViewLabel = Utils.findRequiredViewAsType(source, R.id.layout_labeled_textview_label, "field 'textViewLabel'", PGSTextView.class);
        target.textViewInfo = Utils.findRequiredViewAsType(source, R.id.layout_labeled_textview_info, "field 'textViewInfo'", PGSTextView.class);
        target.imageViewLeftCompound = Utils.findRequiredViewAsType(source, R.id.layout_labeled_textview_imageview_left_compound, "field 'imageViewLeftCompound'", PGSImageView.class);
        target.imageViewRightCompound = Utils.findRequiredViewAsType(source, R.id.layout_labeled_textview_imageview_right_compound, "field 'imageViewRightCompound'", PGSImageView.class);
    }

  @Override
  public void unbind() {
    PGSLabeledTextView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewLabel = null;
    target.textViewInfo = null;
    target.imageViewLeftCompound = null;
    target.imageViewRightCompound = null;
  }
}
