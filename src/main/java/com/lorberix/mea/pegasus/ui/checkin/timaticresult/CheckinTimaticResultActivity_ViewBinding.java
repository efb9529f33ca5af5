/*
 * Binds the check-in result screen's text views, divider, layout and two buttons to fields of the
 * activity. Taps on the back and continue buttons go to its onClickBack and onClickContinue
 * methods. The constructor finds each view by id inside the source view and fails at once if a
 * required view is missing or has the wrong type. It keeps the two clickable views so that unbind
 * can remove their listeners. A binding can be released only once.
 */
package com.lorberix.mea.pegasus.ui.checkin.timaticresult;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class CheckinTimaticResultActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, where it also marks that the binding has already been released.
     */
    public CheckinTimaticResultActivity target;

    /**
     * Kept only so unbind can still reach the button views after the target is released and remove
     * their click listeners.
     */
    public View viewButtonBack;
    public View viewButtonContinue;

    public CheckinTimaticResultActivity_ViewBinding(final CheckinTimaticResultActivity target, View source) {
        this.target = target;

        target.textViewNotAllowed = Utils.findRequiredViewAsType(source, R.id.activity_checkin_timatic_result_textview_not_allowed, "field 'textViewNotAllowed'", PGSTextView.class);
        target.viewDivider = Utils.findRequiredView(source, R.id.activity_checkin_timatic_result_layout_allowed_divider, "field 'viewDivider'");
        target.layoutAllowed = Utils.findRequiredViewAsType(source, R.id.activity_checkin_timatic_result_layout_allowed, "field 'layoutAllowed'", LinearLayout.class);
        target.textViewAllowed = Utils.findRequiredViewAsType(source, R.id.activity_checkin_timatic_result_textview_allowed, "field 'textViewAllowed'", PGSTextView.class);
        View view;
        // One lookup serves both the field and the listener: the view is found untyped here and
        // then cast. The description names both uses so that a failure message says what needed
        // the view.
        view = Utils.findRequiredView(source, R.id.activity_checkin_timatic_result_button_back, "field 'buttonCheckBack' and method 'onClickBack'");
        target.buttonCheckBack = Utils.castView(view, R.id.activity_checkin_timatic_result_button_back, "field 'buttonCheckBack'", PGSButton.class);
        viewButtonBack = view;
        // Butter Knife's DebouncingOnClickListener ignores further clicks until the main thread
        // has handled the first one, so a quick double tap calls onClickBack only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_checkin_timatic_result_button_continue, "field 'buttonContinue' and method 'onClickContinue'");
        target.buttonContinue = Utils.castView(view, R.id.activity_checkin_timatic_result_button_continue, "field 'buttonContinue'", PGSButton.class);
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
        CheckinTimaticResultActivity target = this.target;
        // Calling unbind a second time fails here with a clear message instead of throwing on the
        // listener fields that were already cleared below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        viewButtonBack.setOnClickListener(null);
        viewButtonBack = null;
        viewButtonContinue.setOnClickListener(null);
        viewButtonContinue = null;
    }
}
