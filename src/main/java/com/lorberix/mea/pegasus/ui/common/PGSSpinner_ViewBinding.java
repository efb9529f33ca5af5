/*
 * Binds the spinner layout's title, spinner and arrow image to the view's fields. Spinner
 * selections go to onSpinnerItemClick and arrow taps go to onClickArrow. The selection handler is
 * wrapped in Callback enter and exit calls. unbind clears the three fields and both listeners and
 * may run only once.
 */
package com.lorberix.mea.pegasus.ui.common;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dynatrace.android.callback.Callback;
import com.renbefen.pegasus.R;

public final class PGSSpinner_ViewBinding implements Unbinder {
    public PGSSpinner target;

    public View viewSpinner;
    public View viewImageViewArrow;

    public PGSSpinner_ViewBinding(final PGSSpinner target, View source) {
        this.target = target;

        View view;
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.layout_spinner_text_view_title, "field 'textViewTitle'", PGSTextView.class);
        // This single view is cast into the spinner field and also gets the selection listener.
        view = Utils.findRequiredView(source, R.id.layout_spinner_spinner, "field 'spinner' and method 'onSpinnerItemClick'");
        target.spinner = Utils.castView(view, R.id.layout_spinner_spinner, "field 'spinner'", Spinner.class);
        viewSpinner = view;
        ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The enter call is paired with the exit call in the finally block, so the exit
                // call runs even if onSpinnerItemClick throws.
                Callback.onItemSelected_enter(view, position);
                try {
                    // castParam turns the AdapterView parent into a Spinner. If the parent is
                    // another type it throws, naming the listener method and the parameter
                    // position (0) in its message.
                    target.onSpinnerItemClick(Utils.castParam(parent, "onItemSelected", 0, "onSpinnerItemClick", 0, Spinner.class), position);
                } finally {
                    Callback.onItemSelected_exit();
                }
            }

            // A selection being cleared is not forwarded to the view.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_spinner_image_view_arrow, "field 'imageViewArrow' and method 'onClickArrow'");
        target.imageViewArrow = Utils.castView(view, R.id.layout_spinner_image_view_arrow, "field 'imageViewArrow'", PGSImageView.class);
        viewImageViewArrow = view;
        // Arrow taps are debounced like the other buttons, so a fast double tap calls onClickArrow
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickArrow();
            }
        });
    }

  @Override
  public void unbind() {
    PGSSpinner target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first; the listeners are then removed through viewSpinner and
    // viewImageViewArrow, which the constructor kept for this purpose.
    target.textViewTitle = null;
    target.spinner = null;
    target.imageViewArrow = null;

    ((AdapterView<?>) viewSpinner).setOnItemSelectedListener(null);
    viewSpinner = null;
    viewImageViewArrow.setOnClickListener(null);
    viewImageViewArrow = null;
  }
}
