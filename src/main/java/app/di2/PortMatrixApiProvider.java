package app.di2;

import com.lorberix.mea.pegasus.api.PortMatrixApi;
import dagger.internal.Preconditions;
import app.inject.Provider2;

public final class PortMatrixApiProvider implements Provider2 {
    /**
     * Static and stateless: each call asks ApiModule again for the port matrix client.
     */
    public static PortMatrixApi provide(CategoryModel serviceFactory) {
        return Preconditions.checkNotNullFromProvides(ApiModule.Companion.providePortMatrixApi(serviceFactory));
    }
}
