/*
 * Wires the exit-seat regulation screen's continue button to the activity's onContinueClick and
 * removes that wiring on unbind. The button is kept only in this binding, not on the activity, so
 * unbind can detach its listener.
 */
package com.lorberix.mea.pegasus.ui.ssr.seat.regulation;

import android.view.View;

import butterknife.Unbinder;

import com.renbefen.pegasus.R;

import binding.DebouncedClickListener;
import binding.ViewBindings;

public final class ExitSeatRegulationActivity_ViewBinding implements Unbinder {
  public ExitSeatRegulationActivity target;

  /**
   * This binding holds the button because the activity has no field for it, and unbind needs the
   * view to remove the listener.
   */
  public View continueButton;

  public ExitSeatRegulationActivity_ViewBinding(final ExitSeatRegulationActivity target, View source) {
    this.target = target;

    View view;
    view = ViewBindings.findRequiredView(source, R.id.activity_exit_seat_regulation_button_continue, "method 'onContinueClick'");
    continueButton = view;
    // Clicks go through a DebouncedClickListener, whose doClick forwards to the activity; the
    // anonymous class captures the final target parameter.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinueClick();
      }
    });
  }

  @Override
  public void unbind() {
    ExitSeatRegulationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The listener is detached before the reference is dropped because the anonymous listener
    // still refers to the activity, and the button would otherwise keep it reachable.
    continueButton.setOnClickListener(null);
    continueButton = null;
  }
}
