package app.di2;

import com.lorberix.mea.pegasus.network.cms.CMSApi;
import dagger.internal.Preconditions;
import app.inject.Provider2;

public final class CmsApiProvider implements Provider2 {
    /**
     * Takes the ServiceFactory, not the CategoryModel that the other API providers use.
     */
    public static CMSApi provide(ServiceFactory cmsServiceFactory) {
        return Preconditions.checkNotNullFromProvides(ApiModule.Companion.provideCmsApi(cmsServiceFactory));
    }
}
