package app.di2;

import com.lorberix.mea.pegasus.api.BarcodeApi;
import app.inject.ApiClientFactory;
import app.inject.Provider2;

public final class BarcodeApiProvider implements Provider2 {
    /**
     * Static and stateless: each call asks ApiModule.api again for the barcode client.
     */
    public static BarcodeApi provide(ServiceFactory serviceFactory) {
        return ApiClientFactory.checkNotNull(ApiModule.api.barcode(serviceFactory));
    }
}
