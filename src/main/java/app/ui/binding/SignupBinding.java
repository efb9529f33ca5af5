/*
 * Abstract data-binding class for the fragment_signup layout. It exposes nineteen views: text
 * labels, a submit button, three PGSCheckBoxViewV2 boxes, three PGSInputViews, a phone-number
 * view, a ComposeView, a logo image and two LinearLayouts. It also has one mutable SignUpPresenter
 * field. Both inflate overloads go through ViewDataBinding.inflateInternal, which returns the
 * layout's binding typed as this class. The constructor forwards the first three arguments to its
 * superclass and stores every view in a final field. setPresenter is abstract, so how the
 * presenter is stored and used is left to the concrete binding.
 */
package app.ui.binding;

import v3.n_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSCheckBoxViewV2;
import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSInputView;
import com.lorberix.mea.pegasus.ui.common.PGSPhoneNumberView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.lorberix.mea.pegasus.ui.membership.signup.SignUpPresenter;

public abstract class SignupBinding extends n_2 {
  /**
   * The only non-final field. Nothing in this class writes it, so it stays null until a concrete
   * setPresenter implementation assigns it.
   */
  public SignUpPresenter mPresenter;

  @NonNull
  public final PGSTextView bindingHeaderText;

  @NonNull
  public final PGSButton bindingSubmitButton;

  /**
   * One of three PGSCheckBoxViewV2 fields; their IDs in the layout, not their types, decide which
   * box each field holds.
   */
  @NonNull
  public final PGSCheckBoxViewV2 bindingTermsCheckBox;

  @NonNull
  public final PGSCheckBoxViewV2 bindingmarketingCheckBox;

  @NonNull
  public final LinearLayout bindingOptionalLayout;

  @NonNull
  public final PGSTextView subtitleText;

  @NonNull
  public final PGSCheckBoxViewV2 thirdCheckBox;

  /**
   * A ComposeView embedded in the layout, exposed so the caller can set its Compose content.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final PGSImageView fragmentSignupLogoImage;

  @NonNull
  public final PGSInputView fragmentSignupPGSInputViewFirst;

  @NonNull
  public final PGSInputView fragmentSignupPGSInputViewSecond;

  @NonNull
  public final PGSInputView fragmentSignupPGSInputViewThird;

  @NonNull
  public final LinearLayout fragmentSignupViewGroupContainer;

  @NonNull
  public final PGSPhoneNumberView fragmentSignupViewGroupPhone;

  @NonNull
  public final PGSTextView fragmentSignupViewGroupPhoneFirstLabel;

  @NonNull
  public final PGSTextView fragmentSignupViewGroupPhoneSecondLabel;

  @NonNull
  public final PGSTextView fragmentSignupViewGroupPhoneThirdLabel;

  @NonNull
  public final PGSTextView fragmentSingupFourthLabel;

  /**
   * The field keeps this exact spelling; a rename here must also be made in every caller.
   */
  @NonNull
  public final PGSTextView fragmentSingupFrifthLabel;

  /**
   * Of the nineteen view arguments, many share a type (eight PGSTextViews, three PGSInputViews,
   * three PGSCheckBoxViewV2s, two LinearLayouts). A reordered call still compiles but binds fields
   * to the wrong views.
   */
  public SignupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PGSTextView bindingHeaderText, PGSButton bindingSubmitButton,
      PGSCheckBoxViewV2 bindingTermsCheckBox, PGSCheckBoxViewV2 bindingmarketingCheckBox,
      LinearLayout bindingOptionalLayout, PGSTextView subtitleText,
      PGSCheckBoxViewV2 thirdCheckBox,
      ComposeView composeView, PGSImageView fragmentSignupLogoImage,
      PGSInputView fragmentSignupPGSInputViewFirst, PGSInputView fragmentSignupPGSInputViewSecond,
      PGSInputView fragmentSignupPGSInputViewThird, LinearLayout fragmentSignupViewGroupContainer,
      PGSPhoneNumberView fragmentSignupViewGroupPhone,
      PGSTextView fragmentSignupViewGroupPhoneFirstLabel,
      PGSTextView fragmentSignupViewGroupPhoneSecondLabel,
      PGSTextView fragmentSignupViewGroupPhoneThirdLabel,
      PGSTextView fragmentSingupFourthLabel, PGSTextView fragmentSingupFrifthLabel) {
    // The binding component, root and local field count are passed to the superclass unchanged and
    // are not kept in this class.
    super(_bindingComponent, _root, _localFieldCount);
    this.bindingHeaderText = bindingHeaderText;
    this.bindingSubmitButton = bindingSubmitButton;
    this.bindingTermsCheckBox = bindingTermsCheckBox;
    this.bindingmarketingCheckBox = bindingmarketingCheckBox;
    this.bindingOptionalLayout = bindingOptionalLayout;
    this.subtitleText = subtitleText;
    this.thirdCheckBox = thirdCheckBox;
    this.composeView = composeView;
    this.fragmentSignupLogoImage = fragmentSignupLogoImage;
    this.fragmentSignupPGSInputViewFirst = fragmentSignupPGSInputViewFirst;
    this.fragmentSignupPGSInputViewSecond = fragmentSignupPGSInputViewSecond;
    this.fragmentSignupPGSInputViewThird = fragmentSignupPGSInputViewThird;
    this.fragmentSignupViewGroupContainer = fragmentSignupViewGroupContainer;
    this.fragmentSignupViewGroupPhone = fragmentSignupViewGroupPhone;
    this.fragmentSignupViewGroupPhoneFirstLabel = fragmentSignupViewGroupPhoneFirstLabel;
    this.fragmentSignupViewGroupPhoneSecondLabel = fragmentSignupViewGroupPhoneSecondLabel;
    this.fragmentSignupViewGroupPhoneThirdLabel = fragmentSignupViewGroupPhoneThirdLabel;
    this.fragmentSingupFourthLabel = fragmentSingupFourthLabel;
    this.fragmentSingupFrifthLabel = fragmentSingupFrifthLabel;
  }

  /**
   * Uses DataBindingUtil.getDefaultComponent(), which is null unless a default component was
   * registered.
   */
  @NonNull
  public static SignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload for callers that pass an explicit component; the other inflate delegates
   * here.
   */
  @NonNull
  @Deprecated
  public static SignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated view is added to root; the layout
    // is referenced through the fully qualified R.
    return ViewDataBinding.<SignupBinding>inflateInternal(inflater, com.renbefen.pegasus.R.layout.fragment_signup, root, attachToRoot, component);
  }

  public abstract void setPresenter(@Nullable SignUpPresenter presenter);
}
