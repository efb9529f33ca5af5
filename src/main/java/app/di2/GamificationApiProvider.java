package app.di2;

import com.lorberix.mea.pegasus.api.GamificationApi;
import dagger.internal.Preconditions;
import app.inject.Provider2;

public final class GamificationApiProvider implements Provider2 {
    /**
     * Static and stateless: each call asks ApiModule again for the gamification client.
     */
    public static GamificationApi provide(CategoryModel serviceFactory) {
        return Preconditions.checkNotNullFromProvides(ApiModule.Companion.provideGamificationApi(serviceFactory));
    }
}
