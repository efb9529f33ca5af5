package di.membership.gamification;

import androidx.lifecycle.SavedStateHandle;

import app.pnr.usecase.AllItemsUseCase;
import app.pnr.usecase.ReportSubmitUseCase;

import dagger.internal.Factory;
import kotlinx.coroutines.CoroutineDispatcher;

public final class GameConsentViewModelFactory implements Factory<GameInfoViewModel> {
  /**
   * Creates a new GameInfoViewModel per call. Both dispatchers share a type, so swapping main and
   * io still compiles.
   */
  public static GameInfoViewModel create(SavedStateHandle savedStateHandle,
      CoroutineDispatcher mainDispatcher, CoroutineDispatcher ioDispatcher,
      ReportSubmitUseCase reportSubmitUseCase, AllItemsUseCase allItemsUseCase) {
    return new GameInfoViewModel(savedStateHandle, mainDispatcher, ioDispatcher, reportSubmitUseCase, allItemsUseCase);
  }
}
