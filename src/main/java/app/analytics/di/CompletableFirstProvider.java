/*
 * Returns provideDefaultSink's result from the module, and checkNotNullFromProvides throws if it
 * is null.
 */
package app.analytics.di;

import app.checkin.passport.PassportFormPresenter;

public final class CompletableFirstProvider implements na0.d_2 {
  public static PassportFormPresenter adaptFirstCompletable(SinkModule module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideDefaultSink());
  }
}
