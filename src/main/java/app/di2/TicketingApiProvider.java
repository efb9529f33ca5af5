package app.di2;

import com.lorberix.mea.pegasus.api.TicketingApi;
import dagger.internal.Preconditions;
import app.inject.Provider2;

public final class TicketingApiProvider implements Provider2 {
    /**
     * Static and stateless: each call asks ApiModule again for the ticketing client.
     */
    public static TicketingApi provide(CategoryModel serviceFactory) {
        return Preconditions.checkNotNullFromProvides(ApiModule.Companion.provideTicketingApi(serviceFactory));
    }
}
