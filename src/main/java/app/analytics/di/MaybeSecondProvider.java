/*
 * Returns provideFallbackReporter's result, and checkNotNullFromProvides throws if the module
 * gives null.
 */
package app.analytics.di;

import passport2.PassportAddFragment;

public final class MaybeSecondProvider implements na0.d_2 {
  public static PassportAddFragment adaptSecondMaybe(ReporterModule module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideFallbackReporter());
  }
}
