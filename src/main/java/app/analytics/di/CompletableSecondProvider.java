/*
 * Returns provideSink's result from the module, and checkNotNullFromProvides throws if it is null.
 */
package app.analytics.di;

import app.checkin.passport.PassportFormPresenter;

public final class CompletableSecondProvider implements na0.d_2 {
  public static PassportFormPresenter adaptSecondCompletable(SinkModule module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSink());
  }
}
