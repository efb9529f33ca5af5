/*
 * Sends taps on the frequent flier header's no and yes buttons to onNoButtonClick and
 * onYesButtonClick. No fields of the view are set; only the two button views are kept, so that
 * unbind can remove their debounced click listeners.
 */
package com.lorberix.mea.pegasus.ui.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbefen.pegasus.R;

public final class PGSFrequentFlierView_ViewBinding implements Unbinder {
    public PGSFrequentFlierView target;

    public View viewButtonNo;
    public View viewButtonYes;

    public PGSFrequentFlierView_ViewBinding(final PGSFrequentFlierView target, View source) {
        this.target = target;

        View view;
        // The description names only the method because this view is not stored in any field of
        // the target.
        view = Utils.findRequiredView(source, R.id.layout_frequent_flier_header_button_no, "method 'onNoButtonClick'");
        viewButtonNo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onNoButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_frequent_flier_header_button_yes, "method 'onYesButtonClick'");
        viewButtonYes = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onYesButtonClick();
            }
        });
    }

  @Override
  public void unbind() {
    PGSFrequentFlierView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;



    // Nothing on the target needs clearing, so unbind only removes the listeners.
    viewButtonNo.setOnClickListener(null);
    viewButtonNo = null;
    viewButtonYes.setOnClickListener(null);
    viewButtonYes = null;
  }
}
