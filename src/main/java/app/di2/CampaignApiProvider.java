package app.di2;

import com.lorberix.mea.pegasus.api.CampaignApi;
import dagger.internal.Preconditions;
import app.inject.Provider2;

public final class CampaignApiProvider implements Provider2 {
    /**
     * Static and stateless: each call asks ApiModule again for the campaign client.
     */
    public static CampaignApi provide(CategoryModel serviceFactory) {
        return Preconditions.checkNotNullFromProvides(ApiModule.Companion.provideCampaignApi(serviceFactory));
    }
}
