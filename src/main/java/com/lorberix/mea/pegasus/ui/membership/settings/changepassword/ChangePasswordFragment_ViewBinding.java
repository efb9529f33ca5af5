/*
 * Connects the change-password screen. The fragment receives old and new password inputs, the same
 * password-rule texts as the set-password screen, a rule container and validated-rules text, a
 * content container and an error view. A save button and a log-out-other-devices button forward
 * clicks to onClickSave and onClickLogoutOtherDevices. Both buttons are also kept here, so unbind
 * can detach their listeners after clearing the fragment's fourteen view fields. Construction
 * happens once per bound view tree, and unbind once after it.
 */
package com.lorberix.mea.pegasus.ui.membership.settings.changepassword;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSInputView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.lorberix.mea.pegasus.ui.common.error.PGSErrorView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public final class ChangePasswordFragment_ViewBinding implements Unbinder {
    public ChangePasswordFragment target;

    /**
     * Held only so unbind can remove the save listener.
     */
    public View viewButtonSave;

    /**
     * Serves the same purpose for the log-out-other-devices button.
     */
    public View viewButtonLogoutOtherDevices;

    public ChangePasswordFragment_ViewBinding(final ChangePasswordFragment target, View source) {
        this.target = target;

        View view;
        // A missing id or wrong view type throws here, naming the field, so the layout must
        // provide both inputs.
        target.inputViewPasswordOld = Utils.findRequiredViewAsType(source, R.id.fragment_change_password_input_password_old, "field 'inputViewPasswordOld'", PGSInputView.class);
        target.inputViewPasswordNew = Utils.findRequiredViewAsType(source, R.id.fragment_change_password_input_password_new, "field 'inputViewPasswordNew'", PGSInputView.class);
        // Fetched untyped so the click listener can be attached, then cast to PGSButton for the
        // fragment's field.
        view = Utils.findRequiredView(source, R.id.fragment_change_password_button_save, "field 'buttonSave' and method 'onClickSave'");
        target.buttonSave = Utils.castView(view, R.id.fragment_change_password_button_save, "field 'buttonSave'", PGSButton.class);
        viewButtonSave = view;
        // The debouncing listener ignores a tap that arrives before the main thread re-enables
        // clicks, so a double tap saves once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClickSave();
                    }
                });
        // These are the same rule-container ids as in SetPasswordFragment_ViewBinding, so this
        // layout must contain them too or construction throws.
        target.passwordRuleOne = Utils.findRequiredViewAsType(source, R.id.layout_password_rule_container_textview_rule_one, "field 'passwordRuleOne'", PGSTextView.class);
        target.passwordRuleTwo = Utils.findRequiredViewAsType(source, R.id.layout_password_rule_container_textview_rule_two, "field 'passwordRuleTwo'", PGSTextView.class);
        target.passwordRuleThree = Utils.findRequiredViewAsType(source, R.id.layout_password_rule_container_textview_rule_three, "field 'passwordRuleThree'", PGSTextView.class);
        target.passwordRuleFour = Utils.findRequiredViewAsType(source, R.id.layout_password_rule_container_textview_rule_four, "field 'passwordRuleFour'", PGSTextView.class);
        target.passwordRuleFourError = Utils.findRequiredViewAsType(source, R.id.layout_password_rule_container_textview_rule_four_error, "field 'passwordRuleFourError'", PGSTextView.class);
        target.passwordRuleFive = Utils.findRequiredViewAsType(source, R.id.layout_password_rule_container_textview_rule_five, "field 'passwordRuleFive'", PGSTextView.class);
        // In ButterKnife the debounce flag is shared by every DebouncingOnClickListener, so a tap
        // on this button right after a save tap can be ignored.
        view = Utils.findRequiredView(source, R.id.fragment_change_password_button_logout_other_devices, "field 'buttonLogoutOtherDevices' and method 'onClickLogoutOtherDevices'");
        target.buttonLogoutOtherDevices = Utils.castView(view, R.id.fragment_change_password_button_logout_other_devices, "field 'buttonLogoutOtherDevices'", PGSButton.class);
        viewButtonLogoutOtherDevices = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClickLogoutOtherDevices();
                    }
                });
        target.layoutContainerView = Utils.findRequiredViewAsType(source, R.id.fragment_change_password_container_view, "field 'layoutContainerView'", LinearLayout.class);
        // The error view and the content container are plain required lookups with no listeners,
        // so unbind only nulls them.
        target.errorView = Utils.findRequiredViewAsType(source, R.id.fragment_change_password_error_view, "field 'errorView'", PGSErrorView.class);
        target.rulesContainerView = Utils.findRequiredViewAsType(source, R.id.layout_password_rule_container, "field 'rulesContainerView'", LinearLayout.class);
        target.rulesValidatedContainerView = Utils.findRequiredViewAsType(source, R.id.layout_password_rule_container_textview_rules_validated, "field 'rulesValidatedContainerView'", PGSTextView.class);
    }

    @Override
    public void unbind() {
        ChangePasswordFragment target = this.target;
        // This is the same single-use guard: the first unbind nulls target, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's fields are cleared before the listeners are removed; neither step depends
        // on the other.
        target.inputViewPasswordOld = null;
        target.inputViewPasswordNew = null;
        target.buttonSave = null;
        target.passwordRuleOne = null;
        target.passwordRuleTwo = null;
        target.passwordRuleThree = null;
        target.passwordRuleFour = null;
        target.passwordRuleFourError = null;
        target.passwordRuleFive = null;
        target.buttonLogoutOtherDevices = null;
        target.layoutContainerView = null;
        target.errorView = null;
        target.rulesContainerView = null;
        target.rulesValidatedContainerView = null;

        // Each anonymous listener captures target, so both are removed to keep the button views
        // from holding the fragment after unbind.
        this.viewButtonSave.setOnClickListener(null);
        this.viewButtonSave = null;
        this.viewButtonLogoutOtherDevices.setOnClickListener(null);
        this.viewButtonLogoutOtherDevices = null;
    }
}
