package app.di2;

import com.lorberix.mea.pegasus.api.VellaLixListAndNoFlightDatesApi;
import app.inject.ApiClientFactory;
import app.inject.Provider2;

public final class VellaLixListApiProvider implements Provider2 {
    /**
     * Static and stateless: each call asks ApiModule again for the cheapest fare list client.
     */
    public static VellaLixListAndNoFlightDatesApi provide(CategoryModel serviceFactory) {
        return ApiClientFactory.checkNotNull(ApiModule.Companion.provideVellaLixListAndNoFlightDatesApi(serviceFactory));
    }
}
