package app.di2;

import com.lorberix.mea.pegasus.api.MemberApi;
import dagger.internal.Preconditions;
import app.inject.Provider2;

public final class MemberApiProvider implements Provider2 {
    /**
     * Static and stateless: each call asks ApiModule again for the member client.
     */
    public static MemberApi provide(CategoryModel serviceFactory) {
        return Preconditions.checkNotNullFromProvides(ApiModule.Companion.provideMemberApi(serviceFactory));
    }
}
