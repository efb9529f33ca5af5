package app.di2;

import com.lorberix.mea.pegasus.api.SeatApi;
import app.inject.ApiClientFactory;
import app.inject.Provider2;

public final class SeatApiProvider implements Provider2 {
    /**
     * Static and stateless: each call asks ApiModule again for the seat client.
     */
    public static SeatApi provide(CategoryModel serviceFactory) {
        return ApiClientFactory.checkNotNull(ApiModule.Companion.provideSeatApi(serviceFactory));
    }
}
