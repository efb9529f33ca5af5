/*
 * Wires two views of the return-flight offer activity to its click handlers. The "proceed with
 * current" text view calls onProceedWithCurrentClick and the "select flight" button calls
 * onSelectFlightClick, both through debouncing listeners. Neither view is stored on the activity.
 * The binding keeps both references only so that unbind can detach their listeners, and a second
 * unbind throws.
 */
package com.lorberix.mea.pegasus.ui.booking.returnflightoffer;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbefen.pegasus.R;

public final class ReturnFlightOfferActivity_ViewBinding implements Unbinder {
  public ReturnFlightOfferActivity target;

  public View viewProceedWithCurrent;

  public View viewSelectFlight;

  public ReturnFlightOfferActivity_ViewBinding(final ReturnFlightOfferActivity target,
      View source) {
    this.target = target;

    View view;
    // The view is found without a type because it is used only to attach a listener.
    // findRequiredView still throws if the id is absent.
    view = Utils.findRequiredView(source, R.id.activity_return_flight_offer_text_view_proceed_with_current, "method 'onProceedWithCurrentClick'");
    viewProceedWithCurrent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProceedWithCurrentClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_return_flight_offer_button_select_flight, "method 'onSelectFlightClick'");
    viewSelectFlight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectFlightClick();
      }
    });
  }

  @Override
  public void unbind() {
    ReturnFlightOfferActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The listeners are cleared and the references dropped so that the views no longer hold the
    // activity through the anonymous listeners.
    viewProceedWithCurrent.setOnClickListener(null);
    viewProceedWithCurrent = null;
    viewSelectFlight.setOnClickListener(null);
    viewSelectFlight = null;
  }
}
