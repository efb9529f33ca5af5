package app.di2;

import com.lorberix.mea.pegasus.api.VellaLixListAndNoFlightDatesApi;
import dagger.internal.Preconditions;
import app.inject.Provider2;

public final class VellaLixListApiProvider implements Provider2 {
    /**
     * Static and stateless: each call asks ApiModule again for the cheapest fare list client.
     */
    public static VellaLixListAndNoFlightDatesApi provide(CategoryModel serviceFactory) {
        return Preconditions.checkNotNullFromProvides(ApiModule.Companion.provideVellaLixListAndNoFlightDatesApi(serviceFactory));
    }
}
