package app.di2;

import com.lorberix.mea.pegasus.api.SSRApi;
import app.inject.ApiClientFactory;
import app.inject.Provider2;

public final class SsrApiProvider implements Provider2 {
    /**
     * Static and stateless: each call asks ApiModule.api again for the ssr client.
     */
    public static SSRApi provide(ServiceFactory serviceFactory) {
        return ApiClientFactory.checkNotNull(ApiModule.api.ssr(serviceFactory));
    }
}
