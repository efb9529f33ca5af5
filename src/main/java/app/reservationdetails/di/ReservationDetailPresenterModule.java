/*
 * Builds a new ReservationDetailsPresenter from the given UrlBuilder on each call, with no
 * caching.
 */
package app.reservationdetails.di;

import app.flow2.UrlBuilder;

public final class ReservationDetailPresenterModule implements app.binding.Provider {

    public static ReservationDetailsPresenter providePresenter(final UrlBuilder urlBuilder) {
        return new ReservationDetailsPresenter(urlBuilder);
    }


}
