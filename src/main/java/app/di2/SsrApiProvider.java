package app.di2;

import com.lorberix.mea.pegasus.api.SSRApi;
import dagger.internal.Preconditions;
import app.inject.Provider2;

public final class SsrApiProvider implements Provider2 {
    /**
     * Static and stateless: each call asks ApiModule again for the ssr client.
     */
    public static SSRApi provide(CategoryModel serviceFactory) {
        return Preconditions.checkNotNullFromProvides(ApiModule.Companion.provideSsrApi(serviceFactory));
    }
}
