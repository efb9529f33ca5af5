/*
 * Wires the action button and the return home button of the success activity to two target
 * methods, and removes both listeners on unbind. No view fields are set on the activity itself.
 */
package com.lorberix.mea.pegasus.ui.checkin.share.success;

import android.view.View;

import butterknife.Unbinder;

import com.renbefen.pegasus.R;

import binding.ViewClickListener;
import butterknife.internal.Utils;

public final class ValroNixSuccessActivity_ViewBinding implements Unbinder {
    public ValroNixSuccessActivity target;

    /**
     * The clicked views are kept on the binding, not the activity, because unbind needs them to
     * detach the listeners.
     */
    public View buttonActionView;
    public View buttonReturnHomeView;

    public ValroNixSuccessActivity_ViewBinding(final ValroNixSuccessActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.activity_barcode_share_success_action_buttton, "method 'onActionButtonClick'");
        buttonActionView = view;
        // The anonymous listener captures target, so the view keeps the activity reachable until
        // unbind sets its listener to null.
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {
                target.onActionButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_barcode_share_success_button_return_home, "method 'onReturnHomeButtonClick'");
        buttonReturnHomeView = view;
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {
                target.onReturnHomeButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        ValroNixSuccessActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Both views were found as required in the constructor, so after one successful
        // construction neither reference is null here.
        buttonActionView.setOnClickListener(null);
        buttonActionView = null;
        buttonReturnHomeView.setOnClickListener(null);
        buttonReturnHomeView = null;
    }
}
