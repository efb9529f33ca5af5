/*
 * Static create returns a new VellaLixNoFlightViewModel on every call, passing the facade,
 * currency repository and flight search helper in constructor order.
 */
package app.vellalix;

import currency.CurrencyRepository;

import fare2.VellaLixFacade;

import search.FlightSearchHelper;

public final class VellaLixCalendarFactory implements na0.d_2 {
  public static VellaLixNoFlightViewModel create(VellaLixFacade facade,
      CurrencyRepository currencyRepository, FlightSearchHelper flightSearchHelper) {
    return new VellaLixNoFlightViewModel(facade, currencyRepository, flightSearchHelper);
  }
}
