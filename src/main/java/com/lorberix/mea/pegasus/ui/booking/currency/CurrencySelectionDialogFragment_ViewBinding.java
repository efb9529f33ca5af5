/*
 * Connects a CurrencySelectionDialogFragment to its inflated layout. The constructor finds the
 * currency RecyclerView and the OK and Cancel views inside the source view, stores the list in the
 * fragment, and sends taps on the two views to onOkClick and onCancelClick. unbind undoes this
 * exactly once by clearing the fragment field and both listeners.
 */
package com.lorberix.mea.pegasus.ui.booking.currency;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.renbefen.pegasus.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class CurrencySelectionDialogFragment_ViewBinding implements Unbinder {
    public CurrencySelectionDialogFragment target;
    /**
     * Kept only so unbind can remove this view's click listener.
     */
    public View okView;
    public View cancelView;

    public CurrencySelectionDialogFragment_ViewBinding(final CurrencySelectionDialogFragment target, View source) {
        this.target = target;
        target.recyclerViewCurrencies = Utils.findRequiredViewAsType(source, R.id.fragment_dialog_currency_selection_recycler_view_currencies, "field 'recyclerViewCurrencies'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.fragment_dialog_currency_selection_text_view_ok, "method 'onOkClick'");
        this.okView = view;
        // The debouncing listener drops a repeat tap that arrives before the previous click has
        // finished dispatching, so onOkClick is not run twice by a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOkClick();
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.fragment_dialog_currency_selection_text_view_cancel, "method 'onCancelClick'");
        this.cancelView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelClick();
            }
        });
    }

    @Override
    public void unbind() {
        CurrencySelectionDialogFragment target = this.target;
        // A second unbind call fails here, because the first call set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.recyclerViewCurrencies = null;
        this.okView.setOnClickListener(null);
        this.okView = null;
        this.cancelView.setOnClickListener(null);
        this.cancelView = null;
    }
}
