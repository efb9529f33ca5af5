/*
 * Binds the month and year number pickers of the month-year picker dialog and routes debounced
 * clicks on the selection button to onDateSelected. Unbind clears both picker fields and the
 * button's listener, and it throws if called again.
 */
package com.lorberix.mea.pegasus.core.dialog;

import android.view.View;
import android.widget.NumberPicker;

import butterknife.Unbinder;

import com.renbefen.pegasus.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class MonthYearPickerDialog_ViewBinding implements Unbinder {
  public MonthYearPickerDialog target;

  public View dateSelectionButton;

  public MonthYearPickerDialog_ViewBinding(final MonthYearPickerDialog target, View source) {
    this.target = target;

    View view;
    target.monthNumberPicker = Utils.findRequiredViewAsType(source, R.id.monthNumberPicker, "field 'monthNumberPicker'", NumberPicker.class);
    target.yearNumberPicker = Utils.findRequiredViewAsType(source, R.id.yearNumberPicker, "field 'yearNumberPicker'", NumberPicker.class);
    // The button has no field on the dialog and is kept only in dateSelectionButton, so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.button_date_selection, "method 'onDateSelected'");
    dateSelectionButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDateSelected();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    MonthYearPickerDialog target = this.target;
    this.target = null;

    target.monthNumberPicker = null;
    target.yearNumberPicker = null;

    // Removing the listener stops late clicks from calling onDateSelected on a dialog whose picker
    // fields are now null.
    dateSelectionButton.setOnClickListener(null);
    dateSelectionButton = null;

  }
}
