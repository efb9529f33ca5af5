package app.talsalio;

import androidx.lifecycle.SavedStateHandle;

import app.search.PortSearch;

import dagger.internal.Factory;

public final class TalsaLioViewModelFactory implements Factory<PortSearchViewModel> {
  /**
   * Builds a new PortSearchViewModel per call, passing both arguments through unchanged.
   */
  public static PortSearchViewModel create(PortSearch portSearch, SavedStateHandle savedStateHandle) {
    return new PortSearchViewModel(portSearch, savedStateHandle);
  }
}
