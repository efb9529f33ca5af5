package app.di2;

import com.lorberix.mea.pegasus.api.OfferApi;
import app.inject.ApiClientFactory;
import app.inject.Provider2;

public final class OfferApiProvider implements Provider2 {
    /**
     * Static and stateless: each call asks ApiModule.api again for the offer client.
     */
    public static OfferApi provide(ServiceFactory serviceFactory) {
        return ApiClientFactory.checkNotNull(ApiModule.api.offer(serviceFactory));
    }
}
