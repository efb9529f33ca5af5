/*
 * Connects the set-password screen. The constructor stores these views on the fragment: the title
 * and info texts, five password-rule texts plus an extra error text for rule four, the password
 * input, the rule container and a validated-rules text. It also routes save-button clicks to
 * onClickSave. The rule views use the same resource ids that the change-password binding uses.
 * unbind may run only once; it clears every field and detaches the save listener.
 */
package com.lorberix.mea.pegasus.ui.membership.setpassword;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSInputView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public final class SetPasswordFragment_ViewBinding implements Unbinder {
    public SetPasswordFragment target;

    public View viewButtonSave;

    public SetPasswordFragment_ViewBinding(final SetPasswordFragment target, View source) {
        this.target = target;

        View view;
        // Every lookup is required: a missing id or a view of another type throws, with the field
        // name in the message, so the layout must contain all of these ids.
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.fragment_set_password_textview_title, "field 'textViewTitle'", PGSTextView.class);
        target.textViewRules = Utils.findRequiredViewAsType(source, R.id.fragment_set_password_textview_info_rules, "field 'textViewRules'", PGSTextView.class);
        target.textViewInfo = Utils.findRequiredViewAsType(source, R.id.fragment_set_password_textview_info_title, "field 'textViewInfo'", PGSTextView.class);
        // These ids come from the layout_password_rule_container names rather than
        // fragment_set_password, and ChangePasswordFragment_ViewBinding binds the same ids.
        target.passwordRuleOne = Utils.findRequiredViewAsType(source, R.id.layout_password_rule_container_textview_rule_one, "field 'passwordRuleOne'", PGSTextView.class);
        target.passwordRuleTwo = Utils.findRequiredViewAsType(source, R.id.layout_password_rule_container_textview_rule_two, "field 'passwordRuleTwo'", PGSTextView.class);
        target.passwordRuleThree = Utils.findRequiredViewAsType(source, R.id.layout_password_rule_container_textview_rule_three, "field 'passwordRuleThree'", PGSTextView.class);
        target.passwordRuleFour = Utils.findRequiredViewAsType(source, R.id.layout_password_rule_container_textview_rule_four, "field 'passwordRuleFour'", PGSTextView.class);
        target.passwordRuleFourError = Utils.findRequiredViewAsType(source, R.id.layout_password_rule_container_textview_rule_four_error, "field 'passwordRuleFourError'", PGSTextView.class);
        target.passwordRuleFive = Utils.findRequiredViewAsType(source, R.id.layout_password_rule_container_textview_rule_five, "field 'passwordRuleFive'", PGSTextView.class);
        target.inputViewPassword = Utils.findRequiredViewAsType(source, R.id.fragment_set_password_input_password, "field 'inputViewPassword'", PGSInputView.class);
        // The save button is both stored on the fragment and given a listener, so the view is
        // fetched once untyped for the listener and then cast for the field.
        view = Utils.findRequiredView(source, R.id.fragment_set_password_button_save, "field 'buttonSave' and method 'onClickSave'");
        target.buttonSave = Utils.castView(view, R.id.fragment_set_password_button_save, "field 'buttonSave'", PGSButton.class);
        viewButtonSave = view;
        // Debounced: a second tap before the main thread re-enables clicks does not call
        // onClickSave again.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClickSave();
                    }
                });
        target.rulesContainerView = Utils.findRequiredViewAsType(source, R.id.layout_password_rule_container, "field 'rulesContainerView'", LinearLayout.class);
        target.rulesValidatedContainerView = Utils.findRequiredViewAsType(source, R.id.layout_password_rule_container_textview_rules_validated, "field 'rulesValidatedContainerView'", PGSTextView.class);
    }

    @Override
    public void unbind() {
        SetPasswordFragment target = this.target;
        // The first unbind nulls target, so this check makes a second call throw rather than run
        // on cleared state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All thirteen fields set by the constructor are cleared, so the fragment keeps no view
        // references after unbind.
        target.textViewTitle = null;
        target.textViewRules = null;
        target.textViewInfo = null;
        target.passwordRuleOne = null;
        target.passwordRuleTwo = null;
        target.passwordRuleThree = null;
        target.passwordRuleFour = null;
        target.passwordRuleFourError = null;
        target.passwordRuleFive = null;
        target.inputViewPassword = null;
        target.buttonSave = null;
        target.rulesContainerView = null;
        target.rulesValidatedContainerView = null;

        // The listener captures target, so it is removed before the stored view reference is
        // dropped.
        this.viewButtonSave.setOnClickListener(null);
        this.viewButtonSave = null;
    }
}
