/*
 * Binds the passenger count view's title, interval and counter text views and its decrease and
 * increase images by resource id. Each image gets a debounced click handler and a long-click
 * handler on the target. The binding keeps its own references to the two images so that unbind can
 * remove both listeners after clearing the target's fields. unbind works once, and a second call
 * throws IllegalStateException.
 */
package com.lorberix.mea.pegasus.ui.booking.search.passengerselection;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class PassengerCountView_ViewBinding implements Unbinder {
  public PassengerCountView target;

  public View viewDecrease;

  public View viewIncrease;

  public PassengerCountView_ViewBinding(final PassengerCountView target, View source) {
    this.target = target;

    View view;
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.layout_passenger_count_textview_title, "field 'textViewTitle'", PGSTextView.class);
    target.textViewInterval = Utils.findRequiredViewAsType(source, R.id.layout_passenger_count_textview_interval, "field 'textViewInterval'", PGSTextView.class);
    // The same view carries the field and two listeners, so it is found untyped once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.layout_passenger_count_imageview_decrease, "field 'imageViewDecrease', method 'onClickDecrease', and method 'onLongClickDecrease'");
    target.imageViewDecrease = Utils.castView(view, R.id.layout_passenger_count_imageview_decrease, "field 'imageViewDecrease'", PGSImageView.class);
    viewDecrease = view;
    // The debounced click drops repeat taps until the main loop runs again, so one fast double tap
    // changes the count through onClickDecrease only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDecrease();
      }
    });
    // Long clicks are not debounced. The target's return value decides whether the long press is
    // consumed, and if it returns true no ordinary click follows it.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClickDecrease(v);
      }
    });
    target.textViewCounter = Utils.findRequiredViewAsType(source, R.id.layout_passenger_count_textview_counter, "field 'textViewCounter'", PGSTextView.class);
    view = Utils.findRequiredView(source, R.id.layout_passenger_count_imageview_increase, "field 'imageViewIncrease', method 'onClickIncrease', and method 'onLongClickIncrease'");
    target.imageViewIncrease = Utils.castView(view, R.id.layout_passenger_count_imageview_increase, "field 'imageViewIncrease'", PGSImageView.class);
    viewIncrease = view;
    // Mirrors the decrease wiring for the increase image: a debounced click plus a long-click
    // whose result comes from the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickIncrease();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClickIncrease(v);
      }
    });
  }

  @Override
  public void unbind() {
    PassengerCountView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first makes any later unbind stop at the check above.
    this.target = null;

    target.textViewTitle = null;
    target.textViewInterval = null;
    target.imageViewDecrease = null;
    target.textViewCounter = null;
    target.imageViewIncrease = null;

    // Click and long-click listeners must both be removed, because each anonymous listener holds
    // the count view.
    viewDecrease.setOnClickListener(null);
    viewDecrease.setOnLongClickListener(null);
    viewDecrease = null;
    viewIncrease.setOnClickListener(null);
    viewIncrease.setOnLongClickListener(null);
    viewIncrease = null;
  }
}
