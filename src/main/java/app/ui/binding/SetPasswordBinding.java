/*
 * Binds the set-password screen, whose root is a LinearLayout, to a save button, a password input,
 * a nested PasswordRulesBinding and three text views. inflate and inflateInto build the view from
 * fragment_set_password and pass it to bind. bind finds six children in order, binds the rule
 * container as soon as it is found, and throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSInputView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SetPasswordBinding implements ViewBinding {
    public final PGSInputView passwordInput;
    public final PGSTextView infoTitleView;
    public final LinearLayout rootLayout;
    public final PGSButton saveButton;
    /**
     * This is a nested binding over the rule container child, not a view, so the rule views are
     * reached through it.
     */
    public final PasswordRulesBinding rulesBinding;
    public final PGSTextView rulesText;
    public final PGSTextView titleView;

    public SetPasswordBinding(LinearLayout rootLayout, PGSButton saveButton, PGSInputView passwordInput, PasswordRulesBinding rulesBinding, PGSTextView rulesText, PGSTextView infoTitleView, PGSTextView titleView) {
        this.rootLayout = rootLayout;
        this.saveButton = saveButton;
        this.passwordInput = passwordInput;
        this.rulesBinding = rulesBinding;
        this.rulesText = rulesText;
        this.infoTitleView = infoTitleView;
        this.titleView = titleView;
    }

    /**
     * Order of checks: save button, password input, rule container, info rules text, info title,
     * then title. The first null ends the chain with id set to that lookup.
     */
    public static SetPasswordBinding bind(View view) {
        int id = R.id.fragmentSetPasswordButtonSave;
        PGSButton saveButton = (PGSButton) ViewBindings.findChildViewById(view, R.id.fragmentSetPasswordButtonSave);
        if (saveButton != null) {
            id = R.id.fragmentSetPasswordInputPassword;
            PGSInputView passwordInput = (PGSInputView) ViewBindings.findChildViewById(view, R.id.fragmentSetPasswordInputPassword);
            if (passwordInput != null) {
                id = R.id.fragmentSetPasswordRuleContainer;
                // Taken as a plain View because it is only handed to PasswordRulesBinding.bind,
                // not used directly.
                View ruleContainer = ViewBindings.findChildViewById(view, R.id.fragmentSetPasswordRuleContainer);
                if (ruleContainer != null) {
                    // Bound before the three text lookups, so this nested binding is built even
                    // when a later lookup then fails and bind throws.
                    PasswordRulesBinding rulesBinding = PasswordRulesBinding.bind(ruleContainer);
                    // id moves on only after the nested bind, so until this line it still names
                    // the rule container.
                    id = R.id.fragmentSetPasswordTextviewInfoRules;
                    PGSTextView rulesText = (PGSTextView) ViewBindings.findChildViewById(view, R.id.fragmentSetPasswordTextviewInfoRules);
                    if (rulesText != null) {
                        id = R.id.fragmentSetPasswordTextviewInfoTitle;
                        PGSTextView infoTitleView = (PGSTextView) ViewBindings.findChildViewById(view, R.id.fragmentSetPasswordTextviewInfoTitle);
                        if (infoTitleView != null) {
                            id = R.id.fragmentSetPasswordTextviewTitle;
                            PGSTextView titleView = (PGSTextView) ViewBindings.findChildViewById(view, R.id.fragmentSetPasswordTextviewTitle);
                            if (titleView != null) {
                                // The root is cast to LinearLayout once every lookup has
                                // succeeded.
                                return new SetPasswordBinding((LinearLayout) view, saveButton, passwordInput, rulesBinding, rulesText, infoTitleView, titleView);
                            }
                        }
                    }
                }
            }
        }
        // The message carries the resource name of whichever of the six lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates without a parent and without attaching, by delegating to inflateInto.
     */
    public static SetPasswordBinding inflate(LayoutInflater layoutInflater) {
        return inflateInto(layoutInflater, (ViewGroup) null, false);
    }

    /**
     * The parent supplies layout params, and attaching happens only through the addView below,
     * which needs a non-null viewGroup.
     */
    public static SetPasswordBinding inflateInto(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.fragment_set_password, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
