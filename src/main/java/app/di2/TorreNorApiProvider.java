package app.di2;

import com.lorberix.mea.pegasus.api.TorreNorApi;
import app.inject.ApiClientFactory;
import app.inject.Provider2;

public final class TorreNorApiProvider implements Provider2 {
    /**
     * Static and stateless: each call asks ApiModule again for the travel assistant client.
     */
    public static TorreNorApi provide(CategoryModel serviceFactory) {
        return ApiClientFactory.checkNotNull(ApiModule.Companion.provideTorreNorApi(serviceFactory));
    }
}
