package app.di2;

import com.lorberix.mea.pegasus.api.PortMatrixApi;
import app.inject.ApiClientFactory;
import app.inject.Provider2;

public final class PortMatrixApiProvider implements Provider2 {
    /**
     * Static and stateless: each call asks ApiModule again for the port matrix client.
     */
    public static PortMatrixApi provide(CategoryModel serviceFactory) {
        return ApiClientFactory.checkNotNull(ApiModule.Companion.providePortMatrixApi(serviceFactory));
    }
}
