package app.di2;

import com.lorberix.mea.pegasus.api.SeatApi;
import dagger.internal.Preconditions;
import app.inject.Provider2;

public final class SeatApiProvider implements Provider2 {
    /**
     * Static and stateless: each call asks ApiModule again for the seat client.
     */
    public static SeatApi provide(CategoryModel serviceFactory) {
        return Preconditions.checkNotNullFromProvides(ApiModule.Companion.provideSeatApi(serviceFactory));
    }
}
