/*
 * Implements na0.d_2, and its static newInstance builds a GroupCheckinViewModel from a
 * SavedStateHandle and a PassengerCheckinUseCase.
 */
package app.checkin6;

import androidx.lifecycle.SavedStateHandle;

import app.pnr.usecase.PassengerCheckinUseCase;

public final class SavedStateViewModelFactory implements na0.d_2 {
  public static GroupCheckinViewModel newInstance(SavedStateHandle handle,
      PassengerCheckinUseCase checkin) {
    return new GroupCheckinViewModel(handle, checkin);
  }
}
