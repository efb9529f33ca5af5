package app.di2;

import com.lorberix.mea.pegasus.api.TicketingApi;
import app.inject.ApiClientFactory;
import app.inject.Provider2;

public final class TicketingApiProvider implements Provider2 {
    /**
     * Static and stateless: each call asks ApiModule.api again for the ticketing client.
     */
    public static TicketingApi provide(ServiceFactory serviceFactory) {
        return ApiClientFactory.checkNotNull(ApiModule.api.ticketing(serviceFactory));
    }
}
