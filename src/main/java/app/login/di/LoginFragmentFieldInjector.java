/*
 * Assigns the given LoginPresenter straight to the fragment's presenter field, replacing any
 * earlier value; a null argument is stored as is.
 */
package app.login.di;

import com.lorberix.mea.pegasus.ui.membership.login.LoginFragment;
import com.lorberix.mea.pegasus.ui.membership.login.LoginPresenter;

public final class LoginFragmentFieldInjector {
  public static void injectLoginState(LoginFragment targetInstance, LoginPresenter viewModel) {
    targetInstance.presenter = viewModel;
  }
}
