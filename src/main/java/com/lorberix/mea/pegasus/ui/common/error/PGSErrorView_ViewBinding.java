/*
 * Binds the error view's icon, title, message and action button from a root view to fields of the
 * target, and unbind releases them. The four lookups run in the constructor, so the target's
 * fields are usable only after it returns and are null again once unbind completes.
 */
package com.lorberix.mea.pegasus.ui.common.error;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class PGSErrorView_ViewBinding implements Unbinder {
  public PGSErrorView target;

  public PGSErrorView_ViewBinding(PGSErrorView target, View view) {
    this.target = target;

    // If an id is absent or its view is not a PGSImageView, ButterKnife throws
    // IllegalStateException quoting the field text.
    target.imageViewIcon = Utils.findRequiredViewAsType(view, R.id.layout_error_view_image_view_icon, "field 'imageViewIcon'", PGSImageView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(view, R.id.layout_error_view_text_view_title, "field 'textViewTitle'", PGSTextView.class);
    target.textViewMessage = Utils.findRequiredViewAsType(view, R.id.layout_error_view_text_view_message, "field 'textViewMessage'", PGSTextView.class);
    target.buttonAction = Utils.findRequiredViewAsType(view, R.id.layout_error_view_button_action, "field 'buttonAction'", PGSButton.class);
  }

  @Override
  public void unbind() {
    PGSErrorView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewIcon = null;
    target.textViewTitle = null;
    target.textViewMessage = null;
    target.buttonAction = null;
  }
}
