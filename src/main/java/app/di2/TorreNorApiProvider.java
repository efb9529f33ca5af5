package app.di2;

import com.lorberix.mea.pegasus.api.TorreNorApi;
import dagger.internal.Preconditions;
import app.inject.Provider2;

public final class TorreNorApiProvider implements Provider2 {
    /**
     * Static and stateless: each call asks ApiModule again for the travel assistant client.
     */
    public static TorreNorApi provide(CategoryModel serviceFactory) {
        return Preconditions.checkNotNullFromProvides(ApiModule.Companion.provideTorreNorApi(serviceFactory));
    }
}
