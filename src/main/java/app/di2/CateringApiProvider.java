package app.di2;

import com.lorberix.mea.pegasus.api.CateringApi;
import app.inject.ApiClientFactory;
import app.inject.Provider2;

public final class CateringApiProvider implements Provider2 {
    /**
     * Static and stateless: each call asks ApiModule.api again for the catering client.
     */
    public static CateringApi provide(ServiceFactory serviceFactory) {
        return ApiClientFactory.checkNotNull(ApiModule.api.catering(serviceFactory));
    }
}
