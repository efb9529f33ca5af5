/*
 * Binds the passenger selection dialog's title, error and group message text views, the okay
 * button and four PassengerCountView instances for adult, child, infant and soldier. The okay
 * button's clicks go to onOkayClick and the dismiss image's clicks go to onDismissClick, both
 * through debounced listeners. The dismiss image is not stored on the fragment, and only the
 * binding's viewDismiss refers to it. unbind clears the fragment's fields and both listeners and
 * works only once.
 */
package com.lorberix.mea.pegasus.ui.booking.search.passengerselection;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class PassengerSelectionDialogFragment_ViewBinding implements Unbinder {
  public PassengerSelectionDialogFragment target;

  public View viewOkay;

  public View viewDismiss;

  public PassengerSelectionDialogFragment_ViewBinding(final PassengerSelectionDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.dialog_passenger_info_text_view_title, "field 'textViewTitle'", PGSTextView.class);
    // Each count row must be declared in the layout as a PassengerCountView under its id,
    // otherwise findRequiredViewAsType throws when the dialog is bound.
    target.countViewAdult = Utils.findRequiredViewAsType(source, R.id.dialog_passenger_info_countview_adult, "field 'countViewAdult'", PassengerCountView.class);
    target.countViewChild = Utils.findRequiredViewAsType(source, R.id.dialog_passenger_info_countview_child, "field 'countViewChild'", PassengerCountView.class);
    target.countViewInfant = Utils.findRequiredViewAsType(source, R.id.dialog_passenger_info_countview_infant, "field 'countViewInfant'", PassengerCountView.class);
    target.countViewSoldier = Utils.findRequiredViewAsType(source, R.id.dialog_passenger_info_countview_soldier, "field 'countViewSoldier'", PassengerCountView.class);
    target.textViewError = Utils.findRequiredViewAsType(source, R.id.dialog_passenger_info_text_view_error, "field 'textViewError'", PGSTextView.class);
    // The okay button is needed both as a field and as a click source, so it is found untyped and
    // then cast to PGSButton.
    view = Utils.findRequiredView(source, R.id.dialog_passenger_info_button_okay, "field 'buttonOkay' and method 'onOkayClick'");
    target.buttonOkay = Utils.castView(view, R.id.dialog_passenger_info_button_okay, "field 'buttonOkay'", PGSButton.class);
    viewOkay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOkayClick();
      }
    });
    target.groupPnrMessage = Utils.findRequiredViewAsType(source, R.id.dialog_passenger_info_textview_group_pnr_message, "field 'groupPnrMessage'", PGSTextView.class);
    // This view is found only to attach a listener, so it is held by viewDismiss alone.
    view = Utils.findRequiredView(source, R.id.dialog_passenger_info_image_view_dismiss, "method 'onDismissClick'");
    viewDismiss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDismissClick();
      }
    });
  }

  @Override
  public void unbind() {
    PassengerSelectionDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target cleared here, a second unbind throws instead of clearing fields of an already
    // unbound dialog.
    this.target = null;

    target.textViewTitle = null;
    target.countViewAdult = null;
    target.countViewChild = null;
    target.countViewInfant = null;
    target.countViewSoldier = null;
    target.textViewError = null;
    target.buttonOkay = null;
    target.groupPnrMessage = null;

    // Listeners are removed through the binding's own references because the dismiss view was
    // never a field on the fragment.
    viewOkay.setOnClickListener(null);
    viewOkay = null;
    viewDismiss.setOnClickListener(null);
    viewDismiss = null;
  }
}
