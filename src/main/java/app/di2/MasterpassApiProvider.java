package app.di2;

import com.lorberix.mea.pegasus.api.MasterpassApi;
import dagger.internal.Preconditions;
import app.inject.Provider2;

public final class MasterpassApiProvider implements Provider2 {
    /**
     * Static and stateless: each call asks ApiModule again for the masterpass client.
     */
    public static MasterpassApi provide(CategoryModel serviceFactory) {
        return Preconditions.checkNotNullFromProvides(ApiModule.Companion.provideMasterpassApi(serviceFactory));
    }
}
