/*
 * Connects the input dialog's title, message, input area and update button to its fields.
 * Debounced clicks on the update button go to onUpdateButtonClick, and clicks on the cancel image
 * go to onCancelClick. Unbind nulls every field set in the constructor, detaches both listeners,
 * and may run only once.
 */
package com.lorberix.mea.pegasus.core.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class InputDialog_ViewBinding implements Unbinder {
  public InputDialog target;

  /**
   * This is held apart from target.buttonUpdate so that its listener can still be removed after
   * that field is cleared.
   */
  public View updateButtonView;

  public View cancelImageView;

  public InputDialog_ViewBinding(final InputDialog target, View source) {
    this.target = target;

    View view;
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.layout_input_dialog_textview_title, "field 'textViewTitle'", PGSTextView.class);
    target.textViewMessage = Utils.findRequiredViewAsType(source, R.id.layout_input_dialog_textview_message, "field 'textViewMessage'", PGSTextView.class);
    target.linearLayoutInputArea = Utils.findRequiredViewAsType(source, R.id.layout_input_dialog_linear_layout_input_area, "field 'linearLayoutInputArea'", LinearLayout.class);
    // The description names both the field and the method, so a missing view reports both bindings
    // that depend on it.
    view = Utils.findRequiredView(source, R.id.layout_input_dialog_button_update, "field 'buttonUpdate' and method 'onUpdateButtonClick'");
    target.buttonUpdate = Utils.castView(view, R.id.layout_input_dialog_button_update, "field 'buttonUpdate'", PGSButton.class);
    updateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUpdateButtonClick();
      }
    });
    // The cancel view only gets a click handler and has no field on the dialog, so cancelImageView
    // is its only reference.
    view = Utils.findRequiredView(source, R.id.layout_input_dialog_image_view_cancel, "method 'onCancelClick'");
    cancelImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    InputDialog target = this.target;
    // Nulling this.target first makes any later unbind call throw instead of clearing twice.
    this.target = null;

    target.textViewTitle = null;
    target.textViewMessage = null;
    target.linearLayoutInputArea = null;
    target.buttonUpdate = null;

    updateButtonView.setOnClickListener(null);
    updateButtonView = null;

    cancelImageView.setOnClickListener(null);
    cancelImageView = null;

  }
}
