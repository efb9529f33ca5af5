package app.di2;

import com.lorberix.mea.pegasus.api.PnrSearchApi;
import dagger.internal.Preconditions;
import app.inject.Provider2;

public final class PnrSearchApiProvider implements Provider2 {
    /**
     * Static and stateless: each call asks ApiModule again for the pnr search client.
     */
    public static PnrSearchApi provide(CategoryModel serviceFactory) {
        return Preconditions.checkNotNullFromProvides(ApiModule.Companion.providePnrSearchApi(serviceFactory));
    }
}
