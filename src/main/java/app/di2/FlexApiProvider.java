package app.di2;

import com.lorberix.mea.pegasus.api.FlexApi;
import dagger.internal.Preconditions;
import app.inject.Provider2;

public final class FlexApiProvider implements Provider2 {
    /**
     * Static and stateless: each call asks ApiModule again for the flex client.
     */
    public static FlexApi provide(CategoryModel serviceFactory) {
        return Preconditions.checkNotNullFromProvides(ApiModule.Companion.provideFlexApi(serviceFactory));
    }
}
