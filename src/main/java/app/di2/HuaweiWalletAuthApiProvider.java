/*
 * Supplies the Huawei wallet auth client from ApiModule, passing it through Dagger's
 * provides-method null check, which throws rather than hand out null.
 */
package app.di2;

import com.lorberix.mea.pegasus.ui.wallet.huawei.service.HuaweiWalletAuthApi;
import dagger.internal.Preconditions;
import app.inject.Provider2;

public final class HuaweiWalletAuthApiProvider implements Provider2 {
    /**
     * Takes its own MotionEvent2 rather than the shared CategoryModel.
     */
    public static HuaweiWalletAuthApi provide(MotionEvent2 huaweiWalletAuthServiceFactory) {
        return Preconditions.checkNotNullFromProvides(ApiModule.Companion.provideHuaweiWalletAuthApi(huaweiWalletAuthServiceFactory));
    }
}
