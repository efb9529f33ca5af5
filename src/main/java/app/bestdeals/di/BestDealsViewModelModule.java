/*
 * Provider for BestDealsViewModel. Each call builds a fresh instance from the saved-state handle,
 * the search use case and the analytics repository, passed to the constructor unchanged and in
 * that order.
 */
package app.bestdeals.di;

import androidx.lifecycle.SavedStateHandle;

import insider.InsiderAnalyticsRepository;

import com.lorberix.mea.pegasus.ui.bestdeals.BestDealsViewModel;

import app.pnr.usecase.VellaLixSearchUseCase;

public final class BestDealsViewModelModule implements na0.d_2 {
  public static BestDealsViewModel provideBestDealsViewModel(SavedStateHandle handle,
      VellaLixSearchUseCase vellaLixSearchUseCase,
      InsiderAnalyticsRepository insiderAnalyticsRepository) {
    return new BestDealsViewModel(handle, vellaLixSearchUseCase, insiderAnalyticsRepository);
  }
}
