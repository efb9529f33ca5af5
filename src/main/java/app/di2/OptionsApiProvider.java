package app.di2;

import com.lorberix.mea.pegasus.api.OptionsApi;
import dagger.internal.Preconditions;
import app.inject.Provider2;

public final class OptionsApiProvider implements Provider2 {
    /**
     * Static and stateless: each call asks ApiModule again for the options client.
     */
    public static OptionsApi provide(CategoryModel serviceFactory) {
        return Preconditions.checkNotNullFromProvides(ApiModule.Companion.provideOptionsApi(serviceFactory));
    }
}
