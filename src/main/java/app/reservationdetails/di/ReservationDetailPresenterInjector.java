package app.reservationdetails.di;

import app.obtemex.FlightsRefreshPreferences;

/**
 * Injects presenter dependencies.
 */
public final class ReservationDetailPresenterInjector {

    /**
     * Replaces any earlier myFlightsHelper on the presenter; a null value is stored
     * unchanged.
     */
    public static void injectService(ReservationDetailsPresenter presenter,
                              FlightsRefreshPreferences flightsRefreshPreferences) {


        presenter.myFlightsHelper = flightsRefreshPreferences;

    }
}
