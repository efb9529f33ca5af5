package app.di2;

import com.lorberix.mea.pegasus.api.MasterpassApi;
import app.inject.ApiClientFactory;
import app.inject.Provider2;

public final class MasterpassApiProvider implements Provider2 {
    /**
     * Static and stateless: each call asks ApiModule again for the masterpass client.
     */
    public static MasterpassApi provide(CategoryModel serviceFactory) {
        return ApiClientFactory.checkNotNull(ApiModule.Companion.provideMasterpassApi(serviceFactory));
    }
}
