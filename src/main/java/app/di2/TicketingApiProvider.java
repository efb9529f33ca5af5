package app.di2;

import com.lorberix.mea.pegasus.api.TicketingApi;
import app.inject.ApiClientFactory;
import app.inject.Provider2;

public final class TicketingApiProvider implements Provider2 {
    /**
     * Static and stateless: each call asks ApiModule again for the ticketing client.
     */
    public static TicketingApi provide(CategoryModel serviceFactory) {
        return ApiClientFactory.checkNotNull(ApiModule.Companion.provideTicketingApi(serviceFactory));
    }
}
