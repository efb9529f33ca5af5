/*
 * Declares the data-binding class for the prefilled signup layout: five views and a presenter
 * field, with setState left abstract. Both inflate methods route through
 * ViewDataBinding.inflateInternal, using either the default binding component or a given one.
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

import com.lorberix.mea.pegasus.ui.common.PGSCheckBox;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import app.signup.prefilled.PreFilledRegisterPresenter;

public abstract class PrefilledSignupBinding extends n_2 {
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final PGSCheckBox agreeCheckBox;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final PGSTextView titleView;

  @NonNull
  public final PGSTextView subtitleView;

  /**
   * Bound variable holding the presenter. setState is the declared way to set it, and its handling
   * is left to subclasses.
   */
  public PreFilledRegisterPresenter state;

  public PrefilledSignupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView composeView, PGSCheckBox agreeCheckBox, LinearLayout container,
      PGSTextView titleView, PGSTextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
    this.agreeCheckBox = agreeCheckBox;
    this.container = container;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setState(@Nullable PreFilledRegisterPresenter state);

  @NonNull
  public static PrefilledSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies the app-wide default component set through DataBindingUtil.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrefilledSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil and returns the binding it
    // creates, cast to this type by inference. The attach flag is passed straight through to the
    // inflation.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_prefilled_signup, parent, attachToParent, component);
  }
}
