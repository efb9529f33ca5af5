package app.di2;

import com.lorberix.mea.pegasus.api.VellaLixApi;
import dagger.internal.Preconditions;
import app.inject.Provider2;

public final class VellaLixApiProvider implements Provider2 {
    /**
     * Static and stateless: each call asks ApiModule again for the cheapest fare client.
     */
    public static VellaLixApi provide(CategoryModel serviceFactory) {
        return Preconditions.checkNotNullFromProvides(ApiModule.Companion.provideVellaLixApi(serviceFactory));
    }
}
