package app.di2;

import com.lorberix.mea.pegasus.api.MemberApi;
import app.inject.ApiClientFactory;
import app.inject.Provider2;

public final class MemberApiProvider implements Provider2 {
    /**
     * Static and stateless: each call asks ApiModule again for the member client.
     */
    public static MemberApi provide(CategoryModel serviceFactory) {
        return ApiClientFactory.checkNotNull(ApiModule.Companion.provideMemberApi(serviceFactory));
    }
}
