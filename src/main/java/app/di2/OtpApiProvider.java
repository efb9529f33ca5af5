package app.di2;

import com.lorberix.mea.pegasus.api.OTPApi;
import dagger.internal.Preconditions;
import app.inject.Provider2;

public final class OtpApiProvider implements Provider2 {
    /**
     * Static and stateless: each call asks ApiModule again for the otp client.
     */
    public static OTPApi provide(CategoryModel serviceFactory) {
        return Preconditions.checkNotNullFromProvides(ApiModule.Companion.provideOtpApi(serviceFactory));
    }
}
