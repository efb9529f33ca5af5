package app.login.di;

import insider.InsiderAnalyticsRepository;

import com.lorberix.mea.pegasus.ui.membership.login.LoginPresenter;

import dagger.internal.Preconditions;

public final class LoginViewModelModule implements na0.d_2 {
  public static LoginPresenter provideLoginViewModel(AutomatedCheckinUIModel autoCheckinUIModel,
      InsiderAnalyticsRepository insiderAnalyticsRepository) {
    // The presenter comes from autoCheckinUIModel, which receives the analytics repository; the
    // result is then passed through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(autoCheckinUIModel.provideLoginPresenter(insiderAnalyticsRepository));
  }
}
