package app.di2;

import com.lorberix.mea.pegasus.api.ReservationApi;
import app.inject.ApiClientFactory;
import app.inject.Provider2;

public final class ReservationApiProvider implements Provider2 {
    /**
     * Static and stateless: each call asks ApiModule.api again for the reservation client.
     */
    public static ReservationApi provide(ServiceFactory serviceFactory) {
        return ApiClientFactory.checkNotNull(ApiModule.api.reservation(serviceFactory));
    }
}
