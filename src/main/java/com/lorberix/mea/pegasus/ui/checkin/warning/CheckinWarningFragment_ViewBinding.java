/*
 * Binds the check-in warning fragment's success layout, error and recommendation texts, seat
 * layouts and back and continue buttons to the fragment's fields. Button taps go to onClickBack
 * and onClickContinue. Every lookup is required, so a layout that lacks one of these ids fails
 * when the binding is created. unbind clears each field and listener it set, and it may run only
 * once.
 */
package com.lorberix.mea.pegasus.ui.checkin.warning;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class CheckinWarningFragment_ViewBinding implements Unbinder {
    public CheckinWarningFragment target;

    public View viewButtonBack;
    public View viewButtonContinue;

    public CheckinWarningFragment_ViewBinding(final CheckinWarningFragment target, View source) {
        this.target = target;

        // Each lookup throws with the quoted description in its message if the id is absent or the
        // view is not the stated class.
        target.layoutSuccess = Utils.findRequiredViewAsType(source, R.id.fragment_checkin_warning_layout_success, "field 'layoutSuccess'", LinearLayout.class);
        target.textViewError = Utils.findRequiredViewAsType(source, R.id.fragment_checkin_warning_textview_error, "field 'textViewError'", PGSTextView.class);
        target.textViewRecommendation = Utils.findRequiredViewAsType(source, R.id.fragment_checkin_warning_textview_recommendation, "field 'textViewRecommendation'", PGSTextView.class);
        target.layoutSeats = Utils.findRequiredViewAsType(source, R.id.fragment_checkin_warning_layout_free_seats, "field 'layoutSeats'", LinearLayout.class);
        target.layoutSeatContainer = Utils.findRequiredViewAsType(source, R.id.fragment_checkin_warning_layout_seat_container, "field 'layoutSeatContainer'", LinearLayout.class);
        View view;
        // The view found here is both cast into buttonBack and given the click listener, so both
        // uses share a single lookup.
        view = Utils.findRequiredView(source, R.id.fragment_checkin_warning_button_back, "field 'buttonBack' and method 'onClickBack'");
        target.buttonBack = Utils.castView(view, R.id.fragment_checkin_warning_button_back, "field 'buttonBack'", PGSButton.class);
        viewButtonBack = view;
        // Debounced, so clicks that arrive before the main thread has handled an earlier one are
        // dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_checkin_warning_button_continue, "field 'buttonContinue' and method 'onClickContinue'");
        target.buttonContinue = Utils.castView(view, R.id.fragment_checkin_warning_button_continue, "field 'buttonContinue'", PGSButton.class);
        viewButtonContinue = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickContinue();
            }
        });
    }

    @Override
    public void unbind() {
        CheckinWarningFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field the constructor assigned, so the fragment keeps no reference to the
        // old view hierarchy after unbind.
        target.layoutSuccess = null;
        target.textViewError = null;
        target.textViewRecommendation = null;
        target.layoutSeats = null;
        target.layoutSeatContainer = null;
        target.buttonBack = null;
        target.buttonContinue = null;

        // The listeners are removed through the kept view references because the target fields
        // were just cleared.
        viewButtonBack.setOnClickListener(null);
        viewButtonBack = null;
        viewButtonContinue.setOnClickListener(null);
        viewButtonContinue = null;
    }
}
