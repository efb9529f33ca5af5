package app.di2;

import com.lorberix.mea.pegasus.api.PaymentApi;
import dagger.internal.Preconditions;
import app.inject.Provider2;

public final class PaymentApiProvider implements Provider2 {
    /**
     * Static and stateless: each call asks ApiModule again for the payment client.
     */
    public static PaymentApi provide(CategoryModel serviceFactory) {
        return Preconditions.checkNotNullFromProvides(ApiModule.Companion.providePaymentApi(serviceFactory));
    }
}
