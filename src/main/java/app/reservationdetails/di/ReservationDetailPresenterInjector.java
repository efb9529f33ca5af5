package app.reservationdetails.di;

import app.obtemex.FlightsRefreshPreferences;

/**
 * Injects presenter dependencies.
 */
public final class ReservationDetailPresenterInjector {

    /**
     * Replaces any earlier myFlightsPreferences on the presenter; a null value is stored
     * unchanged.
     */
    public static void injectService(ReservationDetailsPresenter presenter,
                              FlightsRefreshPreferences flightsRefreshPreferences) {


        presenter.myFlightsPreferences = flightsRefreshPreferences;

    }
}
