/*
 * Builds a PortSearchViewModel from a port search and a saved-state handle. get() asks each
 * provider for a value on every call and passes both to the static create(), so every call yields
 * a new view model. Callers that already hold both values can call create() directly and skip the
 * providers.
 */
package app.talsalio;

import androidx.lifecycle.SavedStateHandle;

import app.search.PortSearch;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TalsaLioViewModelFactory implements Factory<PortSearchViewModel> {
  private final Provider<PortSearch> portSearchProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public TalsaLioViewModelFactory(Provider<PortSearch> portSearchProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.portSearchProvider = portSearchProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public PortSearchViewModel get() {
    return create(portSearchProvider.get(), savedStateHandleProvider.get());
  }

  public static PortSearchViewModel create(PortSearch portSearch, SavedStateHandle savedStateHandle) {
    return new PortSearchViewModel(portSearch, savedStateHandle);
  }
}
