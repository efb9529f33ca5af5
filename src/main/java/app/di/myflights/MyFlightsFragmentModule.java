/*
 * Builds the view model that the my-flights screen uses.
 */
package app.di.myflights;

import com.lorberix.mea.pegasus.ui.home.myflights.MyFlightsViewModel;

import insider.InsiderAnalyticsRepository;

public final class MyFlightsFragmentModule implements na0.d_2 {
    /**
     * Every call builds a new MyFlightsViewModel around the given analytics repository, and
     * nothing is cached.
     */
    public static MyFlightsViewModel provideMyFlightsPresenter(InsiderAnalyticsRepository insiderAnalyticsRepository) {
        return new MyFlightsViewModel(insiderAnalyticsRepository);
    }
}
