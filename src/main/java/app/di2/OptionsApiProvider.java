package app.di2;

import com.lorberix.mea.pegasus.api.OptionsApi;
import app.inject.ApiClientFactory;
import app.inject.Provider2;

public final class OptionsApiProvider implements Provider2 {
    /**
     * Static and stateless: each call asks ApiModule.api again for the options client.
     */
    public static OptionsApi provide(ServiceFactory serviceFactory) {
        return ApiClientFactory.checkNotNull(ApiModule.api.options(serviceFactory));
    }
}
