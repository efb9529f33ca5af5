package app.di2;

import com.lorberix.mea.pegasus.api.GoogleWalletCreateJWTApi;
import app.inject.ApiClientFactory;
import app.inject.Provider2;

public final class GoogleWalletApiProvider implements Provider2 {
    /**
     * Static and stateless: each call asks ApiModule.api again for the googleWallet client.
     */
    public static GoogleWalletCreateJWTApi provide(ServiceFactory serviceFactory) {
        return ApiClientFactory.checkNotNull(ApiModule.api.googleWallet(serviceFactory));
    }
}
