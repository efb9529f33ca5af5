package app.di2;

import com.lorberix.mea.pegasus.api.ReservationApi;
import dagger.internal.Preconditions;
import app.inject.Provider2;

public final class ReservationApiProvider implements Provider2 {
    /**
     * Static and stateless: each call asks ApiModule again for the reservation client.
     */
    public static ReservationApi provide(CategoryModel serviceFactory) {
        return Preconditions.checkNotNullFromProvides(ApiModule.Companion.provideReservationApi(serviceFactory));
    }
}
