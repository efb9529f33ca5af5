/*
 * Provider that builds a new PassengerSelectionViewModel on each call and needs no dependencies.
 */
package passenger.selection;

import na0.d_2;

public final class HomePassengerSelectionViewModelModule implements d_2 {
  public static PassengerSelectionViewModel provideHomePassengerSelectionViewModel() {
    return new PassengerSelectionViewModel();
  }
}
