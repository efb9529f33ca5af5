package app.meal;

import app.catering.MealCountUpdater;
import app.reservation.ReservationInfoProvider;
import na0.d_2;

public final class RenvaNexComponentFactory implements d_2 {
    /**
     * Each call constructs a new RenvaNexViewModel from the two arguments.
     */
    public static RenvaNexViewModel newComponentBuilder(ReservationInfoProvider reservationInfoProvider, MealCountUpdater mealCountUpdater) {
        return new RenvaNexViewModel(reservationInfoProvider, mealCountUpdater);
    }
}
