package app.di2;

import com.lorberix.mea.pegasus.api.MemberAdvantageApi;
import dagger.internal.Preconditions;
import app.inject.Provider2;

public final class MemberAdvantageApiProvider implements Provider2 {
    /**
     * Static and stateless: each call asks ApiModule again for the member advantage client.
     */
    public static MemberAdvantageApi provide(CategoryModel serviceFactory) {
        return Preconditions.checkNotNullFromProvides(ApiModule.Companion.provideMemberAdvantageApi(serviceFactory));
    }
}
