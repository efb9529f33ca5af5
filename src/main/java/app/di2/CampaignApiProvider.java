package app.di2;

import com.lorberix.mea.pegasus.api.CampaignApi;
import app.inject.ApiClientFactory;
import app.inject.Provider2;

public final class CampaignApiProvider implements Provider2 {
    /**
     * Static and stateless: each call asks ApiModule.api again for the campaign client.
     */
    public static CampaignApi provide(ServiceFactory serviceFactory) {
        return ApiClientFactory.checkNotNull(ApiModule.api.campaign(serviceFactory));
    }
}
