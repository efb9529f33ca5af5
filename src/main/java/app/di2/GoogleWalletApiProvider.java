package app.di2;

import com.lorberix.mea.pegasus.api.GoogleWalletCreateJWTApi;
import app.inject.ApiClientFactory;
import app.inject.Provider2;

public final class GoogleWalletApiProvider implements Provider2 {
    /**
     * Static and stateless: each call asks ApiModule again for the googleWallet client.
     */
    public static GoogleWalletCreateJWTApi provide(CategoryModel serviceFactory) {
        return ApiClientFactory.checkNotNull(ApiModule.Companion.provideGoogleWalletCreateJwtApi(serviceFactory));
    }
}
