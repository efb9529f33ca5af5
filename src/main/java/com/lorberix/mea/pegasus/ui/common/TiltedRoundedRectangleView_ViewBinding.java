/*
 * Finds the left image, centre text and right image of the tilted rounded rectangle layout by id
 * and assigns them to the view's fields. unbind nulls those three fields and throws if the binding
 * was already released.
 */
package com.lorberix.mea.pegasus.ui.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbefen.pegasus.R;

public final class TiltedRoundedRectangleView_ViewBinding implements Unbinder {
    public TiltedRoundedRectangleView target;

    public TiltedRoundedRectangleView_ViewBinding(TiltedRoundedRectangleView target, View source) {
        this.target = target;

        // Each view must exist and match its class, or construction fails with the quoted field
        // name in the message.
        target.imageViewLeft = Utils.findRequiredViewAsType(source, R.id.layout_tilted_rounded_rect_left, "field 'imageViewLeft'", PGSImageView.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.layout_tilted_rounded_rect_text, "field 'textView'", PGSTextView.class);
        target.imageViewRight = Utils.findRequiredViewAsType(source, R.id.layout_tilted_rounded_rect_right, "field 'imageViewRight'", PGSImageView.class);
    }

  @Override
  public void unbind() {
    TiltedRoundedRectangleView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewLeft = null;
    target.textView = null;
    target.imageViewRight = null;
  }
}
