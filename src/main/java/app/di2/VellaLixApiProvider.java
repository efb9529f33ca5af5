package app.di2;

import com.lorberix.mea.pegasus.api.VellaLixApi;
import app.inject.ApiClientFactory;
import app.inject.Provider2;

public final class VellaLixApiProvider implements Provider2 {
    /**
     * Static and stateless: each call asks ApiModule.api again for the cheapest fare client.
     */
    public static VellaLixApi provide(ServiceFactory serviceFactory) {
        return ApiClientFactory.checkNotNull(ApiModule.api.vellaLix(serviceFactory));
    }
}
