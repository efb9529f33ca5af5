/*
 * Declares a data-binding class for the signup and login fragment, exposing fourteen typed views
 * and a presenter slot on top of the n_2 base. The constructor takes views that have already been
 * located, along with the binding component, the root and a local field count. It passes those
 * last three to the base. Both inflate overloads end in n_2.v with the fragment_signup_login
 * layout, and the result is cast to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;

import com.lorberix.mea.pegasus.ui.booking.signuplogin.SignupLoginPresenter;
import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSCheckBox;
import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSInputView;
import com.lorberix.mea.pegasus.ui.common.PGSPhoneNumberView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import androidx.databinding.DataBindingUtil;
import v3.n_2;

/**
 * Binding for the signup and login fragment. It is abstract, and SignupLoginBinding2 supplies setPresenter.
 */
public abstract class SignupLoginBinding extends n_2 {
  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final PGSCheckBox checkBox;

  @NonNull
  public final PGSTextView titleText;

  @NonNull
  public final PGSImageView titleIcon;

  @NonNull
  public final PGSButton primaryButton;

  @NonNull
  public final PGSButton secondaryButton;

  @NonNull
  public final ComposeView composeHeader;

  @NonNull
  public final PGSTextView subtitleText;

  @NonNull
  public final PGSImageView logoImage;

  @NonNull
  public final PGSImageView backImage;

  @NonNull
  public final PGSInputView inputView;

  @NonNull
  public final PGSPhoneNumberView phoneNumberView;

  @NonNull
  public final PGSTextView errorText;

  @NonNull
  public final PGSTextView infoText;

  /**
   * The presenter stays public and null until setPresenter is called.
   */
  public SignupLoginPresenter presenter;

  public SignupLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentContainer, PGSCheckBox checkBox, PGSTextView titleText,
      PGSImageView titleIcon, PGSButton primaryButton,
      PGSButton secondaryButton, ComposeView composeHeader, PGSTextView subtitleText,
      PGSImageView logoImage, PGSImageView backImage, PGSInputView inputView,
      PGSPhoneNumberView phoneNumberView, PGSTextView errorText, PGSTextView infoText) {
    // Java requires the base constructor to run first. It receives only the component, the root
    // and the field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentContainer = contentContainer;
    this.checkBox = checkBox;
    this.titleText = titleText;
    this.titleIcon = titleIcon;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.composeHeader = composeHeader;
    this.subtitleText = subtitleText;
    this.logoImage = logoImage;
    this.backImage = backImage;
    this.inputView = inputView;
    this.phoneNumberView = phoneNumberView;
    this.errorText = errorText;
    this.infoText = infoText;
  }

  public abstract void setPresenter(@Nullable SignupLoginPresenter presenter);

  @NonNull
  public static SignupLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always uses the component from DataBindingUtil.getDefaultComponent(). Callers that need another component must use
    // the deprecated overload.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated, yet the other overload still routes through it. component may be null, as its
   * annotation allows.
   */
  @NonNull
  @Deprecated
  public static SignupLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The cast throws ClassCastException if the returned object is not a SignupLoginBinding.
    return (SignupLoginBinding) n_2.v(
        inflater, R.layout.fragment_signup_login, parent, attachToParent, component);
  }
}
