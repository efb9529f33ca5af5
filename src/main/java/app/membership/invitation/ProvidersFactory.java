/*
 * Static create builds a new BolBolInvitationViewModel on each call, passing the presenter source
 * and the main dispatcher through in that order.
 */
package app.membership.invitation;

import app.pnr.usecase.PresenterSource;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ProvidersFactory implements na0.d_2 {
  public static BolBolInvitationViewModel create(PresenterSource presenterSource,
      CoroutineDispatcher mainDispatcher) {
    return new BolBolInvitationViewModel(presenterSource, mainDispatcher);
  }
}
