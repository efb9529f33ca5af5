package app.di2;

import com.lorberix.mea.pegasus.api.ReissueApi;
import dagger.internal.Preconditions;
import app.inject.Provider2;

public final class ReissueApiProvider implements Provider2 {
    /**
     * Static and stateless: each call asks ApiModule again for the reissue client.
     */
    public static ReissueApi provide(CategoryModel serviceFactory) {
        return Preconditions.checkNotNullFromProvides(ApiModule.Companion.provideReissueApi(serviceFactory));
    }
}
