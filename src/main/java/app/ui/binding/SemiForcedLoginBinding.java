/*
 * Binds a login screen layout with a ScrollView root and twelve child references: buttons, a
 * checkbox, a Compose host view, images, a password input, text views, a phone number view, and
 * one nested binding for an included card. inflate produces the root, and bind resolves each id in
 * order. The included card is found like the other views but then wrapped by its own binding class
 * before the next lookup runs. bind either returns a fully populated binding or throws, naming the
 * first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSCheckBoxViewV2;
import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSInputView;
import com.lorberix.mea.pegasus.ui.common.PGSPhoneNumberViewV2;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class SemiForcedLoginBinding implements ViewBinding {
  /**
   * Root of the screen layout; getRoot returns it, and bind fills it by casting the view it was
   * given.
   */
  @NonNull
  public final ScrollView rootView;

  /**
   * Holds the nested binding, not the raw view; the card's own children are reached through it.
   */
  @NonNull
  public final ListItemMoreOptionsCardViewBinding bolBolInfo;

  @NonNull
  public final PGSButton guestContinueButton;

  @NonNull
  public final PGSButton loginButton;

  @NonNull
  public final PGSButton signupButton;

  @NonNull
  public final PGSCheckBoxViewV2 rememberCheckbox;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final PGSImageView imageView;

  @NonNull
  public final PGSImageView fingerprintImageView;

  @NonNull
  public final PGSInputView passwordInput;

  @NonNull
  public final PGSTextView forgotTextView;

  @NonNull
  public final PGSTextView informationTextView;

  @NonNull
  public final PGSPhoneNumberViewV2 phoneNumberView;

  /**
   * Stores every reference as given with no checks; bind is the path that guarantees none is null.
   */
  public SemiForcedLoginBinding(@NonNull ScrollView rootView,
      @NonNull ListItemMoreOptionsCardViewBinding bolBolInfo,
      @NonNull PGSButton guestContinueButton, @NonNull PGSButton loginButton,
      @NonNull PGSButton signupButton, @NonNull PGSCheckBoxViewV2 rememberCheckbox,
      @NonNull ComposeView composeView, @NonNull PGSImageView imageView,
      @NonNull PGSImageView fingerprintImageView, @NonNull PGSInputView passwordInput,
      @NonNull PGSTextView forgotTextView, @NonNull PGSTextView informationTextView,
      @NonNull PGSPhoneNumberViewV2 phoneNumberView) {
    this.rootView = rootView;
    this.bolBolInfo = bolBolInfo;
    this.guestContinueButton = guestContinueButton;
    this.loginButton = loginButton;
    this.signupButton = signupButton;
    this.rememberCheckbox = rememberCheckbox;
    this.composeView = composeView;
    this.imageView = imageView;
    this.fingerprintImageView = fingerprintImageView;
    this.passwordInput = passwordInput;
    this.forgotTextView = forgotTextView;
    this.informationTextView = informationTextView;
    this.phoneNumberView = phoneNumberView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Convenience overload that passes no parent, so the root gets no layout params from a parent
   * and is left detached.
   */
  @NonNull
  public static SemiForcedLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SemiForcedLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the new root, not parent.
    View root = inflater.inflate(R.layout.fragment_semi_forced_login, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SemiForcedLoginBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by resource name.
    int id;
    // Each failed lookup breaks out with id naming that view. The order of the lookups decides
    // which missing view gets reported, and views after it are never searched.
    missingId: {
      id = R.id.fragmentSemiForcedLoginBolBolInfoView;
      View bolBolInfo = ViewBindings.findChildViewById(rootView, id);
      if (bolBolInfo == null) {
        break missingId;
      }
      // Runs right after the card view is found, so the card is bound before any later lookup.
      // Nothing here catches exceptions, so any exception this call throws leaves the method
      // before the remaining views are checked.
      ListItemMoreOptionsCardViewBinding binding_bolBolInfo = ListItemMoreOptionsCardViewBinding.bind(bolBolInfo);

      id = R.id.fragmentSemiForcedLoginButtonGuestContinue;
      PGSButton guestContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (guestContinueButton == null) {
        break missingId;
      }

      id = R.id.fragmentSemiForcedLoginButtonLogin;
      PGSButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.fragmentSemiForcedLoginButtonSignup;
      PGSButton signupButton = ViewBindings.findChildViewById(rootView, id);
      if (signupButton == null) {
        break missingId;
      }

      id = R.id.fragmentSemiForcedLoginCheckboxRemember;
      PGSCheckBoxViewV2 rememberCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (rememberCheckbox == null) {
        break missingId;
      }

      id = R.id.fragmentSemiForcedLoginComposeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.fragmentSemiForcedLoginImageView;
      PGSImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.fragmentSemiForcedLoginImageviewFingerprint;
      PGSImageView fingerprintImageView = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintImageView == null) {
        break missingId;
      }

      id = R.id.fragmentSemiForcedLoginInputPassword;
      PGSInputView passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.fragmentSemiForcedLoginTextviewForgot;
      PGSTextView forgotTextView = ViewBindings.findChildViewById(rootView, id);
      if (forgotTextView == null) {
        break missingId;
      }

      id = R.id.fragmentSemiForcedLoginTextviewInformation;
      PGSTextView informationTextView = ViewBindings.findChildViewById(rootView, id);
      if (informationTextView == null) {
        break missingId;
      }

      // Ids are matched by their int value, so this name's different prefix does not affect the
      // lookup.
      id = R.id.fragmentSemiForcedPhoneNumber;
      PGSPhoneNumberViewV2 phoneNumberView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberView == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a ScrollView.
      return new SemiForcedLoginBinding((ScrollView) rootView, binding_bolBolInfo, guestContinueButton, loginButton, signupButton, rememberCheckbox, composeView, imageView, fingerprintImageView, passwordInput, forgotTextView, informationTextView, phoneNumberView);
    }
    // Example: if only the fingerprint image is missing, the card, the three buttons, the
    // checkbox, the Compose view and the first image all pass, and id stays at
    // fragmentSemiForcedLoginImageviewFingerprint. The password input and every view after it are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
