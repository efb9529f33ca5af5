/*
 * Finds the label, text input layout, two compound images and the click-consumer frame of the
 * input field layout by id and assigns them to the view's fields. No listeners are attached, so
 * unbind only clears these fields; it may run only once.
 */
package com.lorberix.mea.pegasus.ui.common;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbefen.pegasus.R;

public class PGSInputView_ViewBinding implements Unbinder {
    public PGSInputView target;

    public PGSInputView_ViewBinding(PGSInputView target, View source) {
        this.target = target;

        // Each lookup casts to the stated class and throws with the quoted description if the id
        // is missing or the type does not match.
        target.textViewLabel = Utils.findRequiredViewAsType(source, R.id.layout_input_field_textview_label, "field 'textViewLabel'", PGSTextView.class);
        target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.layout_input_field_text_input_layout, "field 'textInputLayout'", PGSTextInputLayout.class);
        target.imageViewCompound = Utils.findRequiredViewAsType(source, R.id.layout_input_field_imageview_compound, "field 'imageViewCompound'", PGSImageView.class);
        target.imageViewClear = Utils.findRequiredViewAsType(source, R.id.layout_input_field_imageview_clear, "field 'imageViewClear'", PGSImageView.class);
        target.frameLayoutClickConsumer = Utils.findRequiredViewAsType(source, R.id.layout_input_field_framelayout_click_consumer, "field 'frameLayoutClickConsumer'", FrameLayout.class);
    }

  @Override
  public void unbind() {
    PGSInputView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before the fields, so a repeated call fails at the check above.
    this.target = null;

    target.textViewLabel = null;
    target.textInputLayout = null;
    target.imageViewCompound = null;
    target.imageViewClear = null;
    target.frameLayoutClickConsumer = null;
  }
}
