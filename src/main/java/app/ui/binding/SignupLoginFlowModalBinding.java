/*
 * Abstract data-binding base for a signup or login modal whose root holds a FrameLayout container
 * and a ScrollView. Its static inflate methods create the activity_signup_login_flow_modal layout
 * without a parent and return it typed as this class.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import com.renbefen.pegasus.R;

public abstract class SignupLoginFlowModalBinding extends v3.n_2 {

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ScrollView scrollView;

  public SignupLoginFlowModalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.scrollView = scrollView;
  }

  @NonNull
  public static SignupLoginFlowModalBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the library's default binding component, set through DataBindingUtil.
    return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SignupLoginFlowModalBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      Object component) {
    // Inflated with a null parent and no attach, so the caller must add the root to a hierarchy
    // itself.
    return (SignupLoginFlowModalBinding) v3.n_2.v(inflater, R.layout.activity_signup_login_flow_modal, null, false, component);
  }
}
