package app.di2;

import com.lorberix.mea.pegasus.api.DocumentsApi;
import app.inject.ApiClientFactory;
import app.inject.Provider2;

public final class DocumentsApiProvider implements Provider2 {
    /**
     * Static and stateless: each call asks ApiModule again for the documents client.
     */
    public static DocumentsApi provide(CategoryModel serviceFactory) {
        return ApiClientFactory.checkNotNull(ApiModule.Companion.provideDocumentsApi(serviceFactory));
    }
}
