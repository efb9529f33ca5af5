package app.di2;

import com.lorberix.mea.pegasus.api.CheckinApi;
import dagger.internal.Preconditions;
import app.inject.Provider2;

public final class CheckinApiProvider implements Provider2 {
    /**
     * Static and stateless: each call asks ApiModule again for the checkin client.
     */
    public static CheckinApi provide(CategoryModel serviceFactory) {
        return Preconditions.checkNotNullFromProvides(ApiModule.Companion.provideCheckinApi(serviceFactory));
    }
}
