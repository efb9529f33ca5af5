package app.di2;

import com.lorberix.mea.pegasus.api.BundleApi;
import dagger.internal.Preconditions;
import app.inject.Provider2;

public final class BundleApiProvider implements Provider2 {
    /**
     * Static and stateless: each call asks ApiModule again for the bundle client.
     */
    public static BundleApi provide(CategoryModel serviceFactory) {
        return Preconditions.checkNotNullFromProvides(ApiModule.Companion.provideBundleApi(serviceFactory));
    }
}
