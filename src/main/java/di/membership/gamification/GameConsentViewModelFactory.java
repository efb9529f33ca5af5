/*
 * Builds a GameInfoViewModel from a saved-state handle, two coroutine dispatchers and two use
 * cases. The constructor keeps five providers. get() draws one value from each, in declaration
 * order, and passes them to the static create(), which does the construction and can also be
 * called directly with values already in hand. The two dispatchers have the same type, so only
 * their position tells them apart.
 */
package di.membership.gamification;

import androidx.lifecycle.SavedStateHandle;

import app.pnr.usecase.AllItemsUseCase;
import app.pnr.usecase.ReportSubmitUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class GameConsentViewModelFactory implements Factory<GameInfoViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Has the same type as the main dispatcher; only its place as the second constructor argument
   * marks it as the IO one.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Third argument; swapping it with the IO provider would still compile but would hand each
   * dispatcher to the wrong role.
   */
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<ReportSubmitUseCase> reportSubmitUseCaseProvider;

  private final Provider<AllItemsUseCase> allItemsUseCaseProvider;

  public GameConsentViewModelFactory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<ReportSubmitUseCase> reportSubmitUseCaseProvider,
      Provider<AllItemsUseCase> allItemsUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.reportSubmitUseCaseProvider = reportSubmitUseCaseProvider;
    this.allItemsUseCaseProvider = allItemsUseCaseProvider;
  }

  /** A new view model from the providers' current values on each call. */
  @Override
  public GameInfoViewModel get() {
    return create(savedStateHandleProvider.get(), ioDispatcherProvider.get(), mainDispatcherProvider.get(),
        reportSubmitUseCaseProvider.get(), allItemsUseCaseProvider.get());
  }

  /**
   * Creates a new GameInfoViewModel per call, passing the arguments in the view model's order (the
   * IO dispatcher before the main one).
   */
  public static GameInfoViewModel create(SavedStateHandle savedStateHandle,
      CoroutineDispatcher ioDispatcher, CoroutineDispatcher mainDispatcher,
      ReportSubmitUseCase reportSubmitUseCase, AllItemsUseCase allItemsUseCase) {
    return new GameInfoViewModel(savedStateHandle, ioDispatcher, mainDispatcher, reportSubmitUseCase, allItemsUseCase);
  }
}
