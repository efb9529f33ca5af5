package app.di2;

import com.lorberix.mea.pegasus.api.BarcodeApi;
import dagger.internal.Preconditions;
import app.inject.Provider2;

public final class BarcodeApiProvider implements Provider2 {
    /**
     * Static and stateless: each call asks ApiModule again for the barcode client.
     */
    public static BarcodeApi provide(CategoryModel serviceFactory) {
        return Preconditions.checkNotNullFromProvides(ApiModule.Companion.provideBarcodeApi(serviceFactory));
    }
}
