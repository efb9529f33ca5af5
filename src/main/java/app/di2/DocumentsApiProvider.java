package app.di2;

import com.lorberix.mea.pegasus.api.DocumentsApi;
import dagger.internal.Preconditions;
import app.inject.Provider2;

public final class DocumentsApiProvider implements Provider2 {
    /**
     * Static and stateless: each call asks ApiModule again for the documents client.
     */
    public static DocumentsApi provide(CategoryModel serviceFactory) {
        return Preconditions.checkNotNullFromProvides(ApiModule.Companion.provideDocumentsApi(serviceFactory));
    }
}
