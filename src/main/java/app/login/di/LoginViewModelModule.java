package app.login.di;

import insider.InsiderAnalyticsRepository;

import com.lorberix.mea.pegasus.ui.membership.login.LoginPresenter;

import na0.c_2;

public final class LoginViewModelModule implements na0.d_2 {
  public static LoginPresenter provideLoginViewModel(AutomatedCheckinUIModel autoCheckinUIModel,
      InsiderAnalyticsRepository insiderAnalyticsRepository) {
    // The presenter comes from autoCheckinUIModel, which receives the analytics repository; the
    // result is then passed through c_2.d.
    return c_2.d(autoCheckinUIModel.provideLoginPresenter(insiderAnalyticsRepository));
  }
}
