package app.di2;

import com.lorberix.mea.pegasus.api.DocumentsApi;
import app.inject.ApiClientFactory;
import app.inject.Provider2;

public final class DocumentsApiProvider implements Provider2 {
    /**
     * Static and stateless: each call asks ApiModule.api again for the documents client.
     */
    public static DocumentsApi provide(ServiceFactory serviceFactory) {
        return ApiClientFactory.checkNotNull(ApiModule.api.documents(serviceFactory));
    }
}
