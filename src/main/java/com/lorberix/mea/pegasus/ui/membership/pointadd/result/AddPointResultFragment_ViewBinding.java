/*
 * Binds the add-point result screen. A title text view and a container layout are stored on the
 * fragment, and clicks on a continue button are forwarded to the fragment's onClickContinue. The
 * button is held only here, not on the fragment, so unbind can remove its listener.
 */
package com.lorberix.mea.pegasus.ui.membership.pointadd.result;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public final class AddPointResultFragment_ViewBinding implements Unbinder {
    public AddPointResultFragment target;

    public View viewButtonContinue;

    public AddPointResultFragment_ViewBinding(final AddPointResultFragment target, View source) {
        this.target = target;

        View view;
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.fragment_add_point_result_title, "field 'textViewTitle'", PGSTextView.class);
        target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.fragment_add_point_result_container, "field 'layoutContainer'", LinearLayout.class);
        // Only a method is bound for this id, so the view is looked up without a cast and is
        // reachable solely through viewButtonContinue.
        view = Utils.findRequiredView(source, R.id.fragment_add_point_result_button_continue, "method 'onClickContinue'");
        viewButtonContinue = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClickContinue();
                    }
                });
    }

    @Override
    public void unbind() {
        AddPointResultFragment target = this.target;
        // unbind may run only once; the null target marks it as done, and a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewTitle = null;
        target.layoutContainer = null;

        this.viewButtonContinue.setOnClickListener(null);
        this.viewButtonContinue = null;
    }
}
