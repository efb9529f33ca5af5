package app.di2;

import com.lorberix.mea.pegasus.api.MemberAdvantageApi;
import app.inject.ApiClientFactory;
import app.inject.Provider2;

public final class MemberAdvantageApiProvider implements Provider2 {
    /**
     * Static and stateless: each call asks ApiModule again for the member advantage client.
     */
    public static MemberAdvantageApi provide(CategoryModel serviceFactory) {
        return ApiClientFactory.checkNotNull(ApiModule.Companion.provideMemberAdvantageApi(serviceFactory));
    }
}
