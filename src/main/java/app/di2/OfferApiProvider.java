package app.di2;

import com.lorberix.mea.pegasus.api.OfferApi;
import dagger.internal.Preconditions;
import app.inject.Provider2;

public final class OfferApiProvider implements Provider2 {
    /**
     * Static and stateless: each call asks ApiModule again for the offer client.
     */
    public static OfferApi provide(CategoryModel serviceFactory) {
        return Preconditions.checkNotNullFromProvides(ApiModule.Companion.provideOfferApi(serviceFactory));
    }
}
