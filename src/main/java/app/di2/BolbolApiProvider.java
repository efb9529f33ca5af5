package app.di2;

import com.lorberix.mea.pegasus.api.BolbolApi;
import dagger.internal.Preconditions;
import app.inject.Provider2;

public final class BolbolApiProvider implements Provider2 {
    /**
     * Static and stateless: each call asks ApiModule again for the bolbol client.
     */
    public static BolbolApi provide(CategoryModel serviceFactory) {
        return Preconditions.checkNotNullFromProvides(ApiModule.Companion.provideBolbolApi(serviceFactory));
    }
}
