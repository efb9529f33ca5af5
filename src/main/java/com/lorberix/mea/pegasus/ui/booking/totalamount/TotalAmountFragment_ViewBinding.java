/*
 * Connects the currency row of a TotalAmountFragment view to the fragment's onCurrencyClick
 * handler, and undoes that connection in unbind.
 */
package com.lorberix.mea.pegasus.ui.booking.totalamount;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbefen.pegasus.R;

public final class TotalAmountFragment_ViewBinding implements Unbinder {
  public TotalAmountFragment target;

  public View currencyLayout;

  public TotalAmountFragment_ViewBinding(final TotalAmountFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id, and the message names the bound method.
    view = Utils.findRequiredView(source, R.id.fragment_total_amount_linear_layout_currency, "method 'onCurrencyClick'");
    currencyLayout = view;
    // A debouncing listener suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCurrencyClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Dropping the listener releases its captured reference to the fragment.
    currencyLayout.setOnClickListener(null);
    currencyLayout = null;
  }
}
