package app.di2;

import com.lorberix.mea.pegasus.api.CateringApi;
import dagger.internal.Preconditions;
import app.inject.Provider2;

public final class CateringApiProvider implements Provider2 {
    /**
     * Static and stateless: each call asks ApiModule again for the catering client.
     */
    public static CateringApi provide(CategoryModel serviceFactory) {
        return Preconditions.checkNotNullFromProvides(ApiModule.Companion.provideCateringApi(serviceFactory));
    }
}
