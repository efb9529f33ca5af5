/*
 * Returns provideReporter's result, and checkNotNullFromProvides throws if the module gives null.
 */
package app.analytics.di;

import passport2.PassportAddFragment;

public final class MaybeFirstProvider implements na0.d_2 {
  public static PassportAddFragment adaptFirstMaybe(ReporterModule module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideReporter());
  }
}
