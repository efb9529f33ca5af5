/*
 * Binds the two message text views and the continue and cancel buttons of a flexible-search
 * warning activity, and routes button clicks to the activity's onClickContinue and onClickClose.
 * The binding keeps both button views in its own fields, so unbind can detach their listeners
 * after clearing the activity's fields.
 */
package com.lorberix.mea.pegasus.ui.flexiblesearch.warning;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class FlexibleSearchWarningActivity_ViewBinding implements Unbinder {
    public FlexibleSearchWarningActivity target;

    /**
     * Held only so that unbind can remove the listener set in the constructor.
     */
    public View continueButtonView;
    public View cancelButtonView;

    public FlexibleSearchWarningActivity_ViewBinding(final FlexibleSearchWarningActivity target, View source) {
        this.target = target;

        target.textViewPrimaryMessage = Utils.findRequiredViewAsType(source, R.id.activity_flexible_search_warning_text_view_primary_message, "field 'textViewPrimaryMessage'", PGSTextView.class);
        target.textViewSecondaryMessage = Utils.findRequiredViewAsType(source, R.id.activity_flexible_search_warning_text_view_secondary_message, "field 'textViewSecondaryMessage'", PGSTextView.class);
        // The view is found untyped first and cast separately, so the same object can take the
        // click listener; the error text names both the field and the handler method.
        View buttonContinueView = Utils.findRequiredView(source, R.id.activity_flexible_search_warning_button_continue, "field 'buttonContinue' and method 'onClickContinue'");
        target.buttonContinue = Utils.castView(buttonContinueView, R.id.activity_flexible_search_warning_button_continue, "field 'buttonContinue'", PGSButton.class);
        continueButtonView = buttonContinueView;
        // DebouncingOnClickListener ignores clicks that follow too soon after one it accepted, so
        // a quick double tap runs the handler only once.
        buttonContinueView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickContinue();
            }
        });
        View buttonCancelView = Utils.findRequiredView(source, R.id.activity_flexible_search_warning_button_cancel, "field 'buttonCancel' and method 'onClickClose'");
        target.buttonCancel = Utils.castView(buttonCancelView, R.id.activity_flexible_search_warning_button_cancel, "field 'buttonCancel'", PGSButton.class);
        cancelButtonView = buttonCancelView;
        buttonCancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickClose();
            }
        });
    }

    @Override
    public void unbind() {
        FlexibleSearchWarningActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewPrimaryMessage = null;
        target.textViewSecondaryMessage = null;
        target.buttonContinue = null;
        target.buttonCancel = null;

        // Removing the listeners drops the anonymous classes' references to the activity, so the
        // buttons no longer call into it after unbind.
        continueButtonView.setOnClickListener(null);
        continueButtonView = null;
        cancelButtonView.setOnClickListener(null);
        cancelButtonView = null;
    }
}
