package app.di2;

import com.lorberix.mea.pegasus.network.cms.CMSApi;
import app.inject.ApiClientFactory;
import app.inject.Provider2;

public final class CmsApiProvider implements Provider2 {
    /**
     * Takes a CmsServiceFactory, not the ServiceFactory that the other API providers use.
     */
    public static CMSApi provide(CmsServiceFactory cmsServiceFactory) {
        return ApiClientFactory.checkNotNull(ApiModule.api.cms(cmsServiceFactory));
    }
}
