/*
 * Binds the change-password fragment's layout, whose root is a ScrollView, to typed fields: two
 * buttons, a container, an error view, two password inputs, an info text and a nested rules
 * layout. inflate creates the tree and passes it to bind. bind resolves the children by id in
 * declaration order. The rules container is handed to PasswordRulesBinding.bind, so its own
 * children become a separate binding object. A missing view ends binding with a
 * NullPointerException that names the id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSInputView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.lorberix.mea.pegasus.ui.common.error.PGSErrorView;
import com.renbefen.pegasus.R;

public final class FragmentChangePasswordBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final PGSButton logoutOtherDevicesButton;

  @NonNull
  public final PGSButton saveButton;

  @NonNull
  public final LinearLayout containerView;

  @NonNull
  public final PGSErrorView errorView;

  @NonNull
  public final PGSInputView newPasswordInput;

  @NonNull
  public final PGSInputView oldPasswordInput;

  /**
   * Holds a binding object rather than a view; that binding is built from the view found under
   * fragmentChangePasswordPasswordRuleContainer.
   */
  @NonNull
  public final PasswordRulesBinding passwordRules;

  @NonNull
  public final PGSTextView rulesInfoText;

  public FragmentChangePasswordBinding(@NonNull ScrollView rootView,
      @NonNull PGSButton logoutOtherDevicesButton, @NonNull PGSButton saveButton,
      @NonNull LinearLayout containerView, @NonNull PGSErrorView errorView,
      @NonNull PGSInputView newPasswordInput, @NonNull PGSInputView oldPasswordInput,
      @NonNull PasswordRulesBinding passwordRules, @NonNull PGSTextView rulesInfoText) {
    this.rootView = rootView;
    this.logoutOtherDevicesButton = logoutOtherDevicesButton;
    this.saveButton = saveButton;
    this.containerView = containerView;
    this.errorView = errorView;
    this.newPasswordInput = newPasswordInput;
    this.oldPasswordInput = oldPasswordInput;
    this.passwordRules = passwordRules;
    this.rulesInfoText = rulesInfoText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error message.
    int id;
    // The labeled block is left at the first missing child, so id always names the earliest absent
    // view in the order below, and later ids are not checked in that case.
    missingId: {
      id = R.id.fragmentChangePasswordButtonLogoutOtherDevices;
      PGSButton logoutOtherDevicesButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutOtherDevicesButton == null) {
        break missingId;
      }

      id = R.id.fragmentChangePasswordButtonSave;
      PGSButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.fragmentChangePasswordContainerView;
      LinearLayout containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.fragmentChangePasswordErrorView;
      PGSErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.fragmentChangePasswordInputPasswordNew;
      PGSInputView newPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordInput == null) {
        break missingId;
      }

      id = R.id.fragmentChangePasswordInputPasswordOld;
      PGSInputView oldPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordInput == null) {
        break missingId;
      }

      id = R.id.fragmentChangePasswordPasswordRuleContainer;
      // The container is found as a plain View because only the nested binding built from it is
      // kept, not the container itself.
      View passwordRules = ViewBindings.findChildViewById(rootView, id);
      if (passwordRules == null) {
        break missingId;
      }
      // This runs before rulesInfoText is looked up, so a failure inside this call ends bind
      // before the info text is ever checked.
      PasswordRulesBinding binding_passwordRules = PasswordRulesBinding.bind(passwordRules);

      id = R.id.fragmentChangePasswordTextViewRulesInfo;
      PGSTextView rulesInfoText = ViewBindings.findChildViewById(rootView, id);
      if (rulesInfoText == null) {
        break missingId;
      }

      // The root cast requires a ScrollView; any other root type throws ClassCastException here.
      return new FragmentChangePasswordBinding((ScrollView) rootView, logoutOtherDevicesButton,
          saveButton, containerView, errorView, newPasswordInput, oldPasswordInput,
          binding_passwordRules, rulesInfoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no layout parameters from a
    // container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so parent only contributes layout parameters. It is added
    // afterward when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
