/*
 * Connects the terms-and-conditions layout to TermsConditionsActivity through ButterKnife. The
 * constructor finds the conditions text view and both buttons in the given root view. It then
 * sends clicks on the buttons to the activity's onClickReject and onClickApprove. unbind undoes
 * this and works only once after construction.
 */
package com.lorberix.mea.pegasus.ui.termsconditions;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * View binding implementation for {@link TermsConditionsActivity}.
 */
public final class TermsConditionsActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind, which uses null here to detect a repeated call.
     */
    public TermsConditionsActivity target;

    /**
     * Kept only so unbind can detach the listener; approveButton serves the same purpose.
     */
    public View rejectButton;

    public View approveButton;

    public TermsConditionsActivity_ViewBinding(final TermsConditionsActivity activity, View view) {
        this.target = activity;

        // Throws if the id is missing or the view is not a PGSTextView; the quoted string names
        // the field in that error.
        activity.textViewConditions = Utils.findRequiredViewAsType(view, R.id.activity_terms_conditions_textview_conditions, "field 'textViewConditions'", PGSTextView.class);

        rejectButton = Utils.findRequiredView(view, R.id.activity_terms_conditions_button_reject, "method 'onClickReject'");
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so a fast double tap reaches the activity once.
        rejectButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onClickReject();
            }
        });

        approveButton = Utils.findRequiredView(view, R.id.activity_terms_conditions_button_approve, "method 'onClickApprove'");
        approveButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onClickApprove();
            }
        });
    }

    /** Clears the bound field and the button listeners; a second call throws. */
    @Override
    public void unbind() {
        TermsConditionsActivity activity = this.target;
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        activity.textViewConditions = null;
        // Each anonymous listener holds the activity, so detaching it stops the views from keeping
        // the activity reachable.
        rejectButton.setOnClickListener(null);
        rejectButton = null;
        approveButton.setOnClickListener(null);
        approveButton = null;
    }
}
