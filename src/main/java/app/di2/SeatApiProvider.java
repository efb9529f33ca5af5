package app.di2;

import com.lorberix.mea.pegasus.api.SeatApi;
import app.inject.ApiClientFactory;
import app.inject.Provider2;

public final class SeatApiProvider implements Provider2 {
    /**
     * Static and stateless: each call asks ApiModule.api again for the seat client.
     */
    public static SeatApi provide(ServiceFactory serviceFactory) {
        return ApiClientFactory.checkNotNull(ApiModule.api.seat(serviceFactory));
    }
}
