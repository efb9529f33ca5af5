package app.di2;

import com.lorberix.mea.pegasus.api.GoogleWalletCreateJWTApi;
import dagger.internal.Preconditions;
import app.inject.Provider2;

public final class GoogleWalletApiProvider implements Provider2 {
    /**
     * Static and stateless: each call asks ApiModule again for the googleWallet client.
     */
    public static GoogleWalletCreateJWTApi provide(CategoryModel serviceFactory) {
        return Preconditions.checkNotNullFromProvides(ApiModule.Companion.provideGoogleWalletCreateJwtApi(serviceFactory));
    }
}
