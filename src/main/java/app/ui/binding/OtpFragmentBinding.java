/*
 * Declares the data-binding view references for the fragment_otp layout: a confirm button, an
 * input view, a progress bar, a content root and five text views, plus a presenter field. The
 * class is abstract. inflate goes through ViewDataBinding.inflateInternal with
 * R.layout.fragment_otp, and the concrete instance it returns supplies setPresenter.
 */
package app.ui.binding;

import v3.n_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorberix.mea.android.ui.views.MTSProgressBar;
import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSInputView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import otp.SmsOtpPresenter;

public abstract class OtpFragmentBinding extends n_2 {
  @NonNull
  public final PGSButton confirmButton;

  @NonNull
  public final PGSInputView otpInput;

  @NonNull
  public final MTSProgressBar progressBar;

  @NonNull
  public final View rootContent;

  @NonNull
  public final PGSTextView errorText;

  @NonNull
  public final PGSTextView phoneText;

  @NonNull
  public final PGSTextView resendText;

  @NonNull
  public final PGSTextView subtitleText;

  @NonNull
  public final PGSTextView titleText;

  /**
   * Not assigned anywhere here; the abstract setPresenter is the declared way to supply it.
   */
  public SmsOtpPresenter mPresenter;

  /**
   * rootContent comes last in the parameter list even though it is declared fourth among the
   * fields, so arguments follow this order, not field order. The first three values go to the
   * superclass unchanged.
   */
  public OtpFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PGSButton confirmButton, PGSInputView otpInput, MTSProgressBar progressBar,
      PGSTextView errorText, PGSTextView phoneText, PGSTextView resendText,
      PGSTextView subtitleText, PGSTextView titleText, View rootContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.otpInput = otpInput;
    this.progressBar = progressBar;
    this.errorText = errorText;
    this.phoneText = phoneText;
    this.resendText = resendText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.rootContent = rootContent;
  }

  public abstract void setPresenter(@Nullable SmsOtpPresenter presenter);

  @NonNull
  public static OtpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one has been set with
    // setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OtpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OtpFragmentBinding>inflateInternal(inflater, R.layout.fragment_otp, root, attachToRoot, component);
  }
}
