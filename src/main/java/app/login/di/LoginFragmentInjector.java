/*
 * Contract with one method that injects a LoginFragment instance.
 */
package app.login.di;

import com.lorberix.mea.pegasus.ui.membership.login.LoginFragment;

public interface LoginFragmentInjector {
  void inject(LoginFragment fragment);
}
